/**
 * Pairs a text with an integer ID, which toString prints as {text id}.
 */
public class TexteID {
    public String nom;
    public int ID;

    public TexteID(String str, int id) {
        nom = str;
        ID = id;
    }

    public String toString() {
        return "{"+nom+" "+String.valueOf(ID)+"}";
    }
}
