  /**
   * A word value that evaluates to itself. sonNom gives the stored text, and sonNomLong puts the
   * quote prefix back in front of it. The one-string constructor drops the first character, while
   * the two-argument one keeps the text whole. clone copies only the text, so the copy gets the
   * default prefix.
   */
  public class Chaine implements jObjet {

    String _nom;
    String _prefixe = "\"";

    public Chaine() {
      _nom = null;
    }

    /**
     * Drops the first character, which sonNomLong puts back as _prefixe: "\"abc" stores "abc".
     */
    public Chaine(String st) {
      _nom = st.substring(1);
    }

    public Chaine(String st, int i) {
      _nom = st;
    }

    public void setNom(String st) {
      _nom = st;
    }

    public String sonNom() {
      return _nom;
    }

    public String sonNomLong() {
      return _prefixe.concat(_nom);
    }

    public jObjet evalue() throws jLogoException {
      return this;
    }

    public String toString() {
      return "*chaine*:"+_nom;
    }

    public synchronized Object clone() {
      Chaine c = new Chaine();
      c._nom = new String(_nom);
      return c;
    }

  }
