/*
 * Keeps a table of words in parallel arrays. Slot i holds a name, its value, its definition, its
 * parameter Variables and its property set. A definition is either a Liste of line lists for a
 * procedure, or, for a primitive, a Dimension whose width is the argument count and whose height
 * is the ID. Names are found by a linear search for the first match. New names are appended, and a
 * removal shifts the later slots down. Mot.evalue reads procedure text and parameters from the
 * table at the bottom of __lesAutresMots, and pushes a new Mots(1) for each call to hold its
 * argument values.
 */
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

public final class Mots {

  /**
   * The no-argument constructor sets -1, and only a level of 0 or more gives three table columns.
   */
  int _niveauExecution;
  /**
   * All arrays below keep the same length and are grown, shrunk and shifted together, so an index
   * means the same word in each.
   */
  String[] _noms = new String[10];
  Object[] _choses = new Object[10];
  Object[] _definitions = new Object[10];
  Proprietes[] _proprietes = new Proprietes[10];
  Vector[] _args = new Vector[10];
  boolean[] _oublie = new boolean[10];
  /**
   * Index of the last used slot, so the table holds _numMots + 1 entries and -1 means empty.
   */
  int _numMots = -1;
  String _dernierAgresse;
  int _placeDuDernierAgresse;

  public Mots(int iNiveauExecution) {
    _niveauExecution = iNiveauExecution;
  }

  public Mots() {
    this(-1);
  }

  /**
   * Appends a slot with every column cleared, without checking whether the name already exists.
   */
  private final synchronized int _ajoute(String iNom) {
    // Grows only when full: with 10 slots and _numMots 9, 11 > 10, so the arrays become 19 long
    // before slot 10 is filled.
    if ((_numMots + 2) > _noms.length) {
      _setArraysToSize(_numMots + 10);
    }
    _numMots++;
    _noms[_numMots] = iNom;
    _choses[_numMots] = null;
    _definitions[_numMots] = null;
    _proprietes[_numMots] = null;
    _oublie[_numMots] = false;
    _args[_numMots] = null;
    return _numMots;
  }

  /**
   * Returns the first slot whose name equals iNom, or -1. A null iNom throws NullPointerException
   * once there is at least one entry.
   */
  private final synchronized int _indexDe(String iNom) {
    for (int j = 0; j <= _numMots; j++) {
      if (iNom.equals(_noms[j])) {
        _dernierAgresse = iNom;
        _placeDuDernierAgresse = j;
        return j;
      }
    }
    return -1;
  }

  /**
   * Adds the word if it is new; its definition and properties stay as they are.
   */
  public final synchronized void donne(String iNom, jObjet iChose) {
    int ou = _indexDe(iNom);
    if (ou < 0)
      ou = _ajoute(iNom);
    _choses[ou] = iChose;
  }

  /**
   * Gives null both for an unknown name and for a known word with no value, such as a procedure.
   */
  public final jObjet chose(String iNom) {
    int ou = _indexDe(iNom);

    if ((ou >= 0) && (_choses[ou] != null)) {
      return (jObjet)_choses[ou];
    }
    return null;
  }

  public final String imVars() {
    String r = "";
    // Each output line is the first element of message 201, then a quote and the value's own name,
    // for each slot holding a value.
    String donne = (String)jMessages.disPrimitive(201).elementAt(0);
    jObjet chose;
    for (int i = 0; i <= _numMots; i++) {
      chose = (jObjet)_choses[i];
      if (chose != null) {
        r = r.concat(donne.concat(" \"").concat(chose.sonNom())).concat("\n");
      }
    }
    return r;
  }

  /**
   * Slots for which imprime or nomProc give null, such as empty slots, are left out.
   */
  public final String imProcs(boolean pourEditeur) {
    String r = "", s;
    for (int i = 0; i <= _numMots; i++) {
      if (pourEditeur) {
        s = imprime(i);
      } else {
        s = nomProc(i);
      }
      if (s != null) {
        r = r.concat(s.concat("\n"));
      }
    }
    return r;
  }

  public final Liste lesProcs() {
    return lesProcs(new Liste((_numMots > 0)? _numMots: 10, 10));
  }

  /**
   * Adds a Chaine with the whole name for every slot with a definition, primitives included.
   */
  public final Liste lesProcs(Liste l) {
    for (int i = 0; i <= _numMots; i++) {
      if (_definitions[i] != null)
        l.addElement(new Chaine(_noms[i], 0));
    }
    return l;
  }

  /**
   * Builds the form name [ :a ] [ lines ], leaving out the parameter brackets when there are none.
   * Each line comes from sonNomCourt, which ends every element with a space, so the lines need no
   * separator.
   */
  public final String nomProc(int i) {
    Enumeration e;
    Object def = _definitions[i];

    if (def != null) {
      String r = "";

      r = r.concat(_noms[i]);

      if (_args[i] != null) {
        Vector arg = _args[i];
        int j, max = arg.size();

        r = r.concat(" [");

        for (j = 0; j < max; j++) {
          r = r.concat(" :").concat(((Variable)arg.elementAt(j)).sonNom());
        }
        r = r.concat(" ]");
      }

      r = r.concat(" [ ");

      for (e = ((Liste)def).elements();
           e.hasMoreElements();) {
        String tmp = ((Liste)e.nextElement()).sonNomCourt();
        r = r.concat(tmp);
      }
      return r.concat(" ]");
    }
    else
      return null;
  }

  /**
   * Unknown names throw error 19. A word without a definition loses its whole slot, but a
   * procedure keeps its slot and only loses its value.
   */
  public final synchronized void effaceVar(String iNom) throws jLogoException {
    int ou = _indexDe(iNom);
    if (ou < 0)
      throw new jLogoException(19, iNom);

    // ne jamais effacer l'entree d'une procedure!
    if (_definitions[ou] == null) {
      // Number of later slots to shift: with _numMots 4 and ou 1, slots 2 to 4 move to 1 to 3, and
      // slot 4 is cleared.
      int j = _numMots - ou;
      if (j > 0) {
        System.arraycopy(_noms, ou + 1, _noms, ou, j);
        System.arraycopy(_choses, ou + 1, _choses, ou, j);
        System.arraycopy(_definitions, ou + 1, _definitions, ou, j);
        System.arraycopy(_args, ou + 1, _args, ou, j);
        System.arraycopy(_oublie, ou + 1, _oublie, ou, j);
        System.arraycopy(_proprietes, ou + 1, _proprietes, ou, j);
      }
      _noms[_numMots] = null;
      _choses[_numMots] = null;
      _definitions[_numMots] = null;
      _args[_numMots] = null;
      _proprietes[_numMots] = null;
      _numMots--;
    } else {
      _choses[ou] = null;
    }
  }

  public final int ID(String iNom) {
    int ou = _indexDe(iNom);
    if (ou >= 0) {
      Object obj = _definitions[ou];
      if (obj instanceof Dimension)
        return ((Dimension)obj).height;
    }
    return -1;
  }

  /**
   * Returns the Dimension width for a primitive. For a procedure it returns the parameter count,
   * or 0 when there are none or there is no definition. An unknown name gives -1.
   */
  public final int numArgs(String iNom) {
    int ou = _indexDe(iNom);
    if (ou >= 0) {
      Object obj = _definitions[ou];
      if (obj instanceof Dimension)
        return ((Dimension)obj).width;
      else
        return (_args != null && _args[ou] != null ? _args[ou].size() : 0);
    }
    return -1;
  }

  public final Vector args(String iNom) {
    int ou = _indexDe(iNom);
    if (ou < 0)
      return null;
    return _args[ou];
  }

  /**
   * Defines or redefines a procedure and keeps any value already in the slot. Both Vectors are
   * cloned, so later additions to them are not seen, and an empty or null iArgs is stored as null.
   */
  public final synchronized void pour(String iNom, java.util.Vector iArgs, Liste iContenu) {
    int ou = _indexDe(iNom);
    int numArgs = (iArgs == null ? 0 : iArgs.size());

    if (ou < 0)
      ou = _ajoute(iNom);

    _definitions[ou] = iContenu.clone();
    if (numArgs == 0)
      _args[ou] = null;
    else
      _args[ou] = (java.util.Vector)iArgs.clone();
  }

  /**
   * Copies the definition and parameters of ancien onto nouveau, cloning a Liste and making a new
   * Dimension for a primitive. Any value nouveau already has is kept.
   */
  public final synchronized void donnedef(String nouveau, String ancien) {
    int ouNew = _indexDe(nouveau);
    int ouOld = _indexDe(ancien);
    // An unknown source name, or one with no definition, is ignored; the target is created if it
    // is missing.
    if (ouOld < 0 || _definitions[ouOld] == null)
      return;
    if (ouNew < 0)
      ouNew = _ajoute(nouveau);

    Object def = _definitions[ouOld];
    if (def instanceof Dimension) {
      _definitions[ouNew] = new Dimension((Dimension)def);
    }
    else {
      _definitions[ouNew] = ((Liste)def).clone();
    }
    _args[ouNew] = _args[ouOld] == null ? null : (java.util.Vector)_args[ouOld].clone();
  }

  /**
   * Registers a primitive in a fresh slot without a lookup, so if a name is registered twice,
   * lookups only find its first slot.
   */
  public final synchronized void pour(String iNom, int iNumArgs, int iID) {
    int ou = _ajoute(iNom);
    _definitions[ou] = new Dimension(iNumArgs, iID);
    _args[ou] = null;
  }

  /**
   * Unknown names throw 19 and primitives throw 20. A procedure with no value loses its slot,
   * properties included. One with a value keeps the slot and loses only its definition and
   * parameters.
   */
  public final synchronized void effaceProc(String iNom) throws jLogoException {
    int ou = _indexDe(iNom);
    if (ou < 0)
      throw new jLogoException(19, iNom);

    Object obj = _definitions[ou];
    if (obj instanceof Dimension)
      throw new jLogoException(20, iNom);

    // ne jamais effacer une procedure pour laquelle une _choses existe!
    if (_choses[ou] == null) {
      int j = _numMots - ou;
      if (j > 0) {
        System.arraycopy(_noms, ou + 1, _noms, ou, j);
        System.arraycopy(_choses, ou + 1, _choses, ou, j);
        System.arraycopy(_definitions, ou + 1, _definitions, ou, j);
        System.arraycopy(_args, ou + 1, _args, ou, j);
        System.arraycopy(_oublie, ou + 1, _oublie, ou, j);
        System.arraycopy(_proprietes, ou + 1, _proprietes, ou, j);
      }
      _noms[_numMots] = null;
      _choses[_numMots] = null;
      _definitions[_numMots] = null;
      _args[_numMots] = null;
      _proprietes[_numMots] = null;
      _numMots--;
    } else {
      _args[ou] = null;
      _definitions[ou] = null;
    }
  }

  public final String imprime(String iNom) {
    return imprime(_indexDe(iNom));
  }

  /**
   * Returns null for -1, an empty slot or a primitive. Otherwise the text is: the first element of
   * message 500, the name and its :parameters; then each line on its own line; then the first
   * element of message 501 and a newline.
   */
  public final String imprime(int i) {
    Object definition;
    String res = "", tmp;

    if ((i < 0)
     || ((definition = _definitions[i]) == null)
     || definition instanceof Dimension) {
      res = null;
    }
    else {
      res = (String)jMessages.disPrimitive(500).elementAt(0);
      res = res.concat(" ").concat(_noms[i]);

      if (_args[i] != null) {
        int j;
        int max = _args[i].size();
        for (j = 0; j < max; j++) {
          res = res.concat(" :").concat(((Variable)_args[i].elementAt(j)).sonNom());
        }
      }
      for(Enumeration e = ((Liste)_definitions[i]).elements();
          e.hasMoreElements();) {
        tmp = ((Liste)e.nextElement()).sonNomLong();
        // sonNomLong wraps each line in _open and _close, so "[fd 10]" gives "fd 10", and an empty
        // line gives "".
        tmp = tmp.substring(1, tmp.length() - 1); // virer les crochets
        res = res.concat("\n").concat(tmp);
      }

      res = res.concat("\n").concat((String)jMessages.disPrimitive(501).elementAt(0)).concat("\n");
    }
    return res;
  }

  /**
   * Donne le texte d'une procedure, sans les commentaires
   */
  public final Liste texte(String qui) {
    int ou = _indexDe(qui);
    if (ou >= 0) {
      return texte(ou);
    }
    return null;
  }

  /**
   * Returns null for a slot without a Liste definition. The index is not checked, and
   * texte(String) only passes slots it found. Each line is cut at its first comment by
   * sansCommentaires.
   */
  public final Liste texte(int i) {
    Object def = _definitions[i];
    
    if (def == null || !(def instanceof Liste)) {
      return null;
    }
    Liste r = new Liste();
    Liste argu = new Liste();

    if (_args[i] != null) {
      Vector arg = _args[i];
      int max = arg.size();
      for (int j = 0; j < max; j++) {
        argu.addElement(new Variable((Variable)arg.elementAt(j)));
      }
    }
    // The parameter list comes first, then one list per line.
    r.addElement(argu);

    for(Enumeration e = ((Liste)def).elements();
        e.hasMoreElements();) {
      r.addElement(((Liste)e.nextElement()).sansCommentaires());
    }
    return r;
  }

  /**
   * Donne le texte d'une procedure
   */
  public final Liste texteProc(String iNom) {
    // Returns the stored list itself, so changing the result changes the procedure.
    int ou = _indexDe(iNom);
    if (ou >= 0
    && _definitions[ou] instanceof Liste) {
      return (Liste)_definitions[ou];
    }
    return null;
  }

  /**
   * Creates the word if it is missing, then either starts its property set with this pair or
   * updates the existing set.
   */
  public final synchronized void dprop(String iNom, String iProp, jObjet iValeur) { // Synchronized
    int ou = _indexDe(iNom);
    if (ou < 0)
      ou = _ajoute(iNom);
    if (_proprietes[ou] == null) {
      _proprietes[ou] = new Proprietes(iProp, iValeur);
    } else {
      _proprietes[ou].dprop(iProp, iValeur);
    }
  }

  public final void efprops(String iNom) {
    synchronized (this) {
      int ou = _indexDe(iNom);

      if (ou < 0)
        return;
      _proprietes[ou] = null;
    }
  }

  /**
   * Donne la valeur d'une propriété
   */
  public final synchronized jObjet rprop(String iNom, String iProp) { // Synchronized
    int ou = _indexDe(iNom);
    if (ou >= 0 && _proprietes[ou] != null) {
      return _proprietes[ou].rprop(iProp);
    }
    return null;
  }

  /**
   * Donne les propriétés d'une procedure
   */
  public final synchronized String improp(String iNom) { // Synchronized
    // Returns null for an unknown word, "" for one without properties, and otherwise the text of
    // its property set.
    int ou = _indexDe(iNom);
    if (ou < 0)
      return null;
    if (_proprietes[ou] == null)
      return "";
    return _proprietes[ou].toString();
  }

  /**
   * Joins the text of each property set with newlines and gives "" when no slot has properties.
   */
  public final synchronized String improps() { // Synchronized
    String res = "";

    for (int i = 0; i <= _numMots; ++i) {
      if (_proprietes[i] != null) {
        res = res.concat(_proprietes[i].toString());
        res = res.concat("\n");
      }
    }
    return res.substring(0, (res.length() == 0 ? 0 : res.length() - 1));
    // Enleve le dernier retour a la ligne
  }

  public int disNiveau() {
    return _niveauExecution;
  }

  public void metsNiveau(int iNiveau) {
    _niveauExecution = iNiveau;
  }

  /**
   * Copies the _numMots + 1 used slots into arrays of newSize. _numMots is raised for the copy
   * count and then restored, and a newSize below _numMots throws IllegalArgumentException.
   */
  private void _setArraysToSize(int newSize)
    throws IllegalArgumentException {
    if (newSize < _numMots)
      throw new IllegalArgumentException("Perte de mots");
    _numMots++;
    Object[] oldObject;
    oldObject = _noms;
    _noms = new String[newSize];
    System.arraycopy(oldObject, 0, _noms, 0, _numMots);
    oldObject = _choses;
    _choses = new Object[newSize];
    System.arraycopy(oldObject, 0, _choses, 0, _numMots);
    oldObject = _definitions;
    _definitions = new Object[newSize];
    System.arraycopy(oldObject, 0, _definitions, 0, _numMots);
    oldObject = _args;
    _args = new Vector[newSize];
    System.arraycopy(oldObject, 0, _args, 0, _numMots);
    boolean[] oldBool = _oublie;

    _oublie = new boolean[newSize];
    System.arraycopy(oldBool, 0, _oublie, 0, _numMots);
    oldObject = _proprietes;
    _proprietes = new Proprietes[newSize];
    System.arraycopy(oldObject, 0, _proprietes, 0, _numMots);
    _numMots--;

    oldObject = null;
    oldBool = null;
  }

  /**
   * Réposition les tableaux aux nombre d'éléments ou valeurs sont<br>
   * finalement stockées.
   */
  public void minimize() {
    // Shrinks the arrays to exactly the used slots, so the next insert grows them again: with
    // _numMots 4 and 5 slots, 6 > 5, so they become 14 long.
    final int oldCapacity = _noms.length;

    if (_numMots < oldCapacity) {
      _setArraysToSize(_numMots + 1);
    }

    for(int i = _numMots; i >= 0; i--) {
      if (_args[i] != null)
        _args[i].trimToSize();
      if (_proprietes[i] != null)
        _proprietes[i].minimize();
    }
  }

  /**
   * Lists the slots from last to first, skipping primitives. Each entry gives the name, the slot
   * index, and then its properties or ** no props **.
   */
  public String toString() {
    String str = "";
    
    for(int i = _numMots; i >= 0; i--) {
      Object obj = _definitions[i];
      if (obj instanceof Dimension) { // les primitives ne sont pas listees
        continue;
      }
      str = str.concat("\n---------------------------------\n");
      str = str.concat(_noms[i]).concat(" ") + i + "\n";
      if (_proprietes[i] != null)
        str = str.concat(_proprietes[i].toString());
      else
        str = str.concat("** no props **");
      str = str.concat("\n");
    }
    return str;
  }

  public int getRowCount() {
    return _numMots + 1;
  }

  public int getColumnCount() {
    return ((_niveauExecution >= 0) ? 3 : 1);
  }

  public String getColumnName(int columnIndex) {
    String res;

    if (_niveauExecution >= 0) {
      switch (columnIndex) {
      case 0:
        res = "Mot";
        break;
      case 1:
        res = "Chose";
        break;
      default:
        res = "Contenu";
      }
    } else
      res = "Primitive";
    return res;
  }

  public Class getColumnClass(int columnIndex) {
    return String.class;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * Column 1 shows a jObjet by sonNom, any other value by toString, and "" when there is none.
   * Column 2 returns a primitive's Dimension object itself rather than text.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    String res = "";
    Object o;

    switch (columnIndex) {
    case 0:
      res = _noms[rowIndex];
      break;
    case 1:
      o = _choses[rowIndex];
      if (o instanceof jObjet)
        res = ((jObjet)o).sonNom();
      else if (o != null)
        res = o.toString();
      break;
    case 2:
      if ((o = _definitions[rowIndex]) == null)
        res = "";
      else if (o instanceof Dimension) {
        return o;
      } else
        res = imprime(rowIndex);
    default:
    }
    return res;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

}
