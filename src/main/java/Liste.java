import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class Liste
 extends Vector
 implements jObjet, EspaceDeTravailjLogo {

  String _open = "[";
  String _close = "]";

  public Liste(int num, int inc) {
    super(num, inc);
  }

  public Liste() {
    super();
  }

  public String sonNom() {
    Object obj;
    String r = _open;
    Enumeration e;
    boolean foContinuer = elementCount > 0;
    
    for (e = elements(); foContinuer;) {
      obj = e.nextElement();
      if (obj instanceof String)
        r = r.concat((String)obj);
      else
        r = r.concat( ((jObjet)obj).sonNom());
      if (foContinuer = e.hasMoreElements())
        r = r.concat(" ");
    }
    r = r.concat(_close);
    return r;
  }

  /**
   * Rend une copie de la liste, arretee au premier commentaire.
   */
  public Liste sansCommentaires() {
    Object obj;
    Enumeration e;
    Liste r = new Liste();

    // Copying stops at the first Primitive with ID 1200, the first ";" token or the first Chaine
    // whose name starts with ";". Nothing after it is kept. A Chaine with a null name never stops
    // the copy. A parsed element is copied as its long name, with its inputs.
    for (e = elements(); e.hasMoreElements(); ) {
      obj = e.nextElement();
      if ((obj instanceof Primitive && ((Primitive)obj).ID() == 1200) || ";".equals(obj)
       || (obj instanceof Chaine && ((Chaine)obj).sonNom() != null
           && ((Chaine)obj).sonNom().startsWith(";"))) {
        break;
      }
      r.addElement(obj instanceof String ? obj : ((jObjet)obj).sonNomLong());
    }
    return r;
  }

  public String sonNomCourt() {
    Object obj;
    String r = "";
    Enumeration e;

    // Every element, the last one too, is followed by a space: elements a and b give "a b ".
    for (e = elements(); e.hasMoreElements(); r = r.concat(" ")) {
      obj = e.nextElement();
      if (obj instanceof String) {
        r = r.concat((String)obj);
      }
      else {
        if (obj instanceof Primitive && ((Primitive)obj).ID() == 1200) {
          break;
        }
        r = r.concat(((jObjet)obj).sonNomLong());
      }
    }
    return r;
  }

  public String sonNomLong() {
    String r = _open;
    Object obj;
    Enumeration e;
    boolean foContinuer = true;
    
    // On an empty list the first nextElement throws. The catch ends the loop, giving "[]".
    for (e = elements(); foContinuer;) {
      try {
        obj = e.nextElement();
        if (obj instanceof String)
          r = r.concat((String)obj);
        else
          r = r.concat( ((jObjet)obj).sonNomLong());
        if (foContinuer = e.hasMoreElements())
          r = r.concat(" ");
      }
      catch (NoSuchElementException exc) {
        foContinuer = false;
      }
    }
    r = r.concat(_close);
    return r;
  }

  /**
   * Liste.evalue<br>
   * Remet les elements sous forme de texte, puis execute la liste.
   */
  public jObjet evalue() throws jLogoException {
    Object o;
    Liste r = new Liste();
    Enumeration e;
    
    // Elements that are jObjet are replaced by their sonNom text. Any other element fails the cast
    // and is copied as is.
    for (e = elements(); e.hasMoreElements();) {
      o = e.nextElement();
      try {
        r.addElement(((jObjet)o).sonNom());
      }
      catch(ClassCastException err) {
        r.addElement(o);
      }
    }
    
    // Works only on a jLogoBrain thread; any other thread fails this cast.
    jLogoBrain cerveau = (jLogoBrain)Thread.currentThread();
    cerveau.execute(r);

    // The result of execution is not passed on; this always gives null.
    return null;
  }

  /**
   * permet de faire une execution rapide<br>
   * les objets simples sont transformes et les listes aussi.
   */
  public void evalueSimple() throws jLogoException {
    int quoi;
    jLogoBrain cerveau = (jLogoBrain)Thread.currentThread();
    
    // elementCount is read on each pass, so the bound follows any change made to this list at
    // position i.
    for (int i = 0; i < elementCount; i++) {
      quoi = cerveau.donneUnObjetSimple(this, i);
      if (quoi == 5) {
        cerveau.construisUneListe(this, i);
      }
    }
  }
    
  /**
   * permet de faire une execution rapide<br>
   * les String sont transformes en nombres, listes ou chaines<br>
   */
  public void evalueSuperSimple() throws jLogoException {
    String s;
    Nombre n;
    Object obj;
    jLogoBrain cerveau = (jLogoBrain)Thread.currentThread();
    
    for (int i = 0; i < elementCount; i++) {
      obj = elementAt(i);
      // Elements must be String or jObjet; anything else fails the String cast.
      if (!(obj instanceof jObjet)) {
        s = (String)obj;
        n = new Nombre(s);
        if (n.estUnNombre()) {
          setElementAt(n, i);
        }
        else if ("[".equals(s)) {
          cerveau.construisUneListe(this, i);
        }
        else {
          // Kept verbatim, because the two-argument Chaine constructor does not drop a first
          // character.
          setElementAt(new Chaine(s, 0), i);
        }
      }
    }
  }

  private Liste _copie() {
    Enumeration e;
    Liste r = new Liste();
    for (e = elements(); e.hasMoreElements(); ) {
      r.addElement(e.nextElement());
    }
    return r;
  }

  public synchronized Object clone() {
    // Vector.clone copies the element array only, so the elements stay shared with this list.
    Liste l = (Liste)super.clone();
    l._open = _open;
    l._close = _close;
    return l;
  }

}
