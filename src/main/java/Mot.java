import java.util.Enumeration;
import java.util.Vector;

/**
 * Doivent avoir les arguments ainsi que leur valeur <br>
 * dans Mots avant l'appel a leurs procedures.
 */
public class Mot
 implements EspaceDeTravailjLogo, jObjet {

  protected int _numArgs = -1;
  protected String _mot;
  protected Vector _args = null;
  protected String _nomLong;

  public Mot(String mot, int nbreArgs, Vector args) {
    _mot = mot;
    _numArgs = nbreArgs;
    _args = args;
  }

  public Mot(String st) {
    _mot = st;
    _numArgs = _donneNumArgs();
  }

  /**
   * Looks the word up in element 0 of __lesAutresMots, where definitions are stored. Gives -1 if
   * the word is unknown.
   */
  protected int _donneNumArgs() {
    return ((Mots)__lesAutresMots.elementAt(0)).numArgs(_mot);
  }

  public int numArgs() {
    return _numArgs;
  }

  public jObjet evalue() throws jLogoException {
    Enumeration var;
    Vector lesArgs;

    jLogoBrain cerveau = (jLogoBrain)Thread.currentThread();
    cerveau.down();
    // On ajoute en haut de la pile un nouveau (vide) Mots
    // pour les variables temporaires.
    __lesAutresMots.addElement(new Mots(1));
    // Parameters and text are read from element 0, not from the frame just pushed on top.
    Vector args = ((Mots)__lesAutresMots.elementAt(0)).args(_mot);
    Mots m = (Mots)__lesAutresMots.peek();
    if (args != null) {
      Enumeration arg;
      jObjet anArg;
      // Every argument is evaluated before any is bound, so the new frame is still empty while
      // they run.
      for (var = args.elements(),
           arg = _args.elements(),
           lesArgs = new Vector();
           arg.hasMoreElements(); ) {
        anArg = (jObjet)arg.nextElement();
        try {
          anArg = jLogoBrain.evalueNonNulSaufListe(anArg, _mot);
        }
        catch (jLogoException e) {
          // An argument that fails drops the frame pushed above before its error goes on.
          __lesAutresMots.removeElementAt(__lesAutresMots.size() - 1);
          cerveau.up();
          throw (e);
        }
        lesArgs.addElement(anArg);
      }
      arg = lesArgs.elements();
      var = args.elements();
      // Binds by position: the nth parameter gets the nth evaluated argument.
      while (var.hasMoreElements()) {
        m.donne(((Variable)var.nextElement()).sonNom(), (jObjet)arg.nextElement());
      }
    }
    Liste obj = ((Mots)__lesAutresMots.elementAt(0)).texteProc(_mot);
    if (obj != null) {
      jObjet resultat = null;
      int ligne = 1;
      try {
        // ligne starts at 1 and advances after each line, so on an exception it holds the number
        // of the failing line.
        for (Enumeration e = obj.elements(); e.hasMoreElements(); ligne++) {
          resultat = jLogoBrain.execute( (Liste)e.nextElement(), _mot );
        }
      }
      catch (jLogoException e) {
        // An exception carrying a value ends the procedure with that value, and error -2 ends it
        // with null. Other errors are tagged with the word and line, and rethrown once the frame
        // is popped.
        resultat = e.rends();
        if (resultat == null
        && e.err() != -2) {
          e.dans(_mot, ligne);
          __lesAutresMots.removeElementAt(__lesAutresMots.size() - 1);
          cerveau.up();
          throw (e);
        }
      }
      // This is the same as popping the frame pushed above, and up() pairs with the down() on
      // entry.
      __lesAutresMots.removeElementAt(__lesAutresMots.size() - 1);
      cerveau.up();
      return resultat;
    }
    else {
      __lesAutresMots.removeElementAt(__lesAutresMots.size() - 1);
      cerveau.up();
      throw new jLogoException(1, _mot);
    }
  }

  public String toString() {
    return "*mot*" + _mot + (_args == null ? "" : "*args*" + _args.toString() + "*");
  }

  public String sonNom() {
    return _mot;
  }

  public String sonNomLong() {
    Object arg;
    Enumeration e;

    // Built on the first call, then served from _nomLong.
    if (_nomLong == null) {
      _nomLong = _mot;
      if (_args != null) {
        for (e = _args.elements(); e.hasMoreElements();) {
          arg = e.nextElement();
          _nomLong = _nomLong.concat(" ").concat(((jObjet)arg).sonNomLong());
        }
      }
    }
    return _nomLong;
  }

  public void addUnArgument(jObjet arg) {

    if (_args == null) {
      _args = new Vector(2, 2);
    }
    _args.addElement(arg);
  }

  public Vector donneArguments() {
    return _args;
  }

  public synchronized Object clone() {
    // The argument Vector is copied, so adding arguments to the clone leaves this Mot unchanged.
    // The arguments themselves stay shared.
    return new Mot(new String(_mot),
                   _numArgs,
                   _args == null ? null : (Vector)_args.clone());
  }

}
