/*
 * Sits between the Logo workspace and its window. The constructor loads message text, sets up the
 * first turtle, registers the primitive names, picks a music player and builds the font-style
 * words; visualInit then fills the window and the editor. Most other methods forward to the static
 * _dad window and keep a copy of what they set (colours, font, prompt), so the getters can answer
 * without asking it. Commands and editor text go to _analyserTexte, which stores a new jLogoBrain
 * in __leCerveau. analyseTerminee clears it again and restores the prompt and cursor.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import quicktime.QTSession;

/**
 * Cette classe réalise un lien entre
 * <B>EspaceDeTravailjLogo</B> et <B>jLogoGUI</B>
 *
 */
public final class jLogo
  implements EspaceDeTravailjLogo
{

  //PUBLIC STATICS
  public static final String copyright = "©Jean Dupont, 1999-2002, version 2.0b6";
  /**
   * Holds error flags. The values below are single bits (1, 2, 4), so several can be set at once;
   * visualInit stops the window when any is set.
   */
  public static int theErrors = 0;
  public final static int EXCEPTION_FILE_ERR      =     1;
  /**
   * Each mask is the complement of its flag: ~1 has every bit set except the lowest, so theErrors
   * & EXCEPTION_FILE_ERR_MASK clears only that flag.
   */
  public final static int EXCEPTION_FILE_ERR_MASK = ~   1;
  public final static int GUI_FILE_ERR            =     2;
  public final static int GUI_FILE_ERR_MASK       = ~   2;
  public final static int PRIMITIVES_FILE_ERR     =     4;
  public final static int PRIMITIVES_FILE_ERR_MASK= ~   4;
  
  /**
   * Collects notices made during construction, such as the no-music message; visualInit prints it
   * after the welcome text.
   */
  private  String _log = "";
  /**
   * Static, so the static startTortue can reach it without an instance; each new jLogo replaces it
   * for all.
   */
  private  static jLogoGUI _dad;

  private Font _police;
  /**
   * Last prompt string set by setPrompt, echoed in front of each typed command.
   */
  String _lePrompt;
  /**
   * Colour indexes into jCouleurs, kept so the getters report what was last set without asking the
   * window.
   */
  int _couleurTexte;
  int _couleurFondTexte;
  int _couleurFondTortue;
  int _couleurFond;
  private boolean _estDansEditeur;

  jLogoMusicien _musicien;

  /**
   * Base for resolving relative names in ouvre(String).
   */
  private URL _baseURL;


  //Contructeur
  public jLogo(jLogoGUI iDad,
               URL iExc,URL iGui,URL iPri,URL iBase,
               boolean async){
    _baseURL = iBase;
    _dad = iDad;

    // Message text is loaded first because the later init steps read names and strings through
    // jMessages.
    lisConstantesTexte(iExc,iGui,iPri,async);

    tortueInit();

    primitivesInit();
    musiqueInit();

    fontInit();
  }

  
  /**
   * Initialize the visual part
   */
  public void visualInit(URL iTxtURL, String iTxt) {

    // Any error flag means a resource file failed, so the window is stopped instead of filled.
    if (theErrors > 0) {// Une erreur s'est produite
      _dad.stopOnError();
      
    } else { // Tout se passe bien
      vaDansEditeur(false);
      setPrompt(NORMAL);
      videEcran();
      
      editeurInit(iTxtURL, iTxt);
      
      String txtBienvenue = jMessages.disInterface(100).concat("\n");
      txtBienvenue = txtBienvenue.concat(copyright).concat("\n\n");
      _dad.ajouteTexte(txtBienvenue);
      
      _dad.ajouteTexte(_log); //le rapport de vissicitude
    }
  }

  public void editeurInit(URL iTxtURL, String iTxt) {
    // Analysis runs when no extra text is given, or when the editor holds something after opening.
    // Example: with some iTxt, an unreadable URL and an empty editor, both tests give false, so
    // the appended text is shown but not run.
    boolean qqChose = iTxt==null;
    _ouvrirInEditeur(iTxtURL);
    qqChose |= !"".equals(_dad.getEditeur());
    if (iTxt!=null) {
      _dad.appendEditeur("\n".concat(iTxt));
    }
    if (qqChose) {
      analyseEditeur();
    }
  }

  public static void lisConstantesTexte(URL iExc, URL iGui, URL iPri,
                                        boolean async) {
    jMessages m;
    Thread t;
    
    // One loader per resource: interface text, primitive names, error messages. With async each
    // runs on its own thread and this method returns without waiting; otherwise run executes them
    // in turn on the caller's thread.
    m = new jMessages(null,iGui, null,async);
    if (async) {
      t = new Thread(m);
      t.start();
    } else {
      m.run();
    }
    m = new jMessages(null,null, iPri,async);
    if (async) {
      t = new Thread(m);
      t.start();
    } else {
      m.run();
    }
    m = new jMessages(iExc,null, null,async);
    if (async) {
      t = new Thread(m);
      t.start();
    } else {
      m.run();
    }
  }


  //PRIMITIVES DE TORTUE
  public void tortueInit() {
    /* il s'agit de la tortue en cours, et du pion courant */
    __tortueEnCours.addElement(new Tortue(0));
    // Element 0 is the current turtle and element 1 a Dimension beside it; the same Tortue object
    // also becomes the first entry of __lesTortues.
    __tortueEnCours.addElement(new Dimension());
    
    __lesTortues.addElement(__tortueEnCours.elementAt(0));
  }


  //DEFINITIONS DE PRIMITIVES & AUTRES MOTS
  public void primitivesInit() {
    // Each row lists primitive ids. The row index is stored with every name of those ids, and 612
    // and 613 are registered here as well as named below.
    int[][] args = {
      {4,15,16,17,18,22,23,24,25,26,27,29,30,33,34,35,36,37,38,40,
       204,206,
       307,404,405,501,505,507,510,512,513,
       800,804,806,900,902,1100,1101,1102,1105,612,613,
       514,807,808,809,41,1200,
       1106,52,53,55,57,515,61,62,516,509,
       43,45,47,1302,1303,1306,1307,1310,1312,1313,1314,1315,1000,1001,1002,1318,1317
      },
      
      {1,2,3,5,6,12,13,14,19,20,28,
       31,32,39,100,102,103,104,105,112,113,114,115,116,117,118,200,
       203,205,301,305,306,
       402,403,504,506,508,511,608,704,707,708,
       709,710,711,712,714,715,716,717,718,719,720,721,722,
       801,802,803,805,901,903,904,1103,1104,500,
       50,51,54,56,60,63,119,120,
       21,42,44,46,48,49,1300,1301,1304,1305,1308,1309,1311,1316,606,607},
      
      {7,101,106,107,108,109,110,111,201,202,300,303,
       401,502,503,600,601,602,603,604,605,609,610,611,700,701,702,703,705,706,713,
       406},
      
      {8,10,302,400},
      
      {9,11}};
    
    int i,j,id;

    // index the primitives for the interface.
    for (i=args.length - 1; i >= 0; i--) {
      for (j=args[i].length-1; j >= 0; j--) {
        id = args[i][j];
        // One id can have several names; each is registered with the same row index i and id.
        Enumeration e = jMessages.disPrimitive(id).elements();
        while (e.hasMoreElements()) {
          __lesPrimitives.pour((String)(e.nextElement()),i,id);
        }
      }
    }
    __lesPrimitives.minimize();

    // index the autres mots
    try {
      // True and false take the first name of ids 612 and 613. An empty list for 612 skips both
      // assignments; one for 613 skips only the second.
      __vrai.setNom((String)(jMessages.disPrimitive(612).elementAt(0)));
      __faux.setNom((String)(jMessages.disPrimitive(613).elementAt(0)));
    } catch (ArrayIndexOutOfBoundsException e) {
      
    }
    __lesAutresMots.addElement(new Mots(0));
  }


  // close the QuickTime session
  protected void finalize() {
    // When the QuickTime classes cannot be loaded, close fails with NoClassDefFoundError, which is
    // ignored like any other exception.
    try {
      QTSession.close();
    } catch (NoClassDefFoundError e) {
    } catch (Exception e) { }
  }
  
  //MUSIQUE
  public void musiqueInit() {
    boolean hasMusicien;
    
    // start with a default song maker
    _musicien = new jLogoMusicien(this);
      
    // test if quicktime is installed.
    hasMusicien = false;
    // Any Throwable, including link errors when QuickTime is absent, leaves the default player in
    // place and hasMusicien false.
    try {
      QTSession.open();
      hasMusicien = true;
      _musicien = new jLogoQTMusicien(this);
    } catch (Throwable e) {
      // LinkageErrors end up here
    }
    
    if (hasMusicien) {
      int i;
      Enumeration e;
      // For each note value from SILENCE to SI, names come from primitive id 1350 plus the value,
      // and doInit runs after each note's names are set.
      for (i=jLogoMusicien.SILENCE; i<=jLogoMusicien.SI; i++) {
        e = jMessages.disPrimitive(1350+i).elements();
        while (e.hasMoreElements()) {
          _musicien.setNomNote((String)(e.nextElement()),i);
        }
        _musicien.doInit();
      }
    } else {
      // Without QuickTime the notice goes to _log, which visualInit shows later.
      _log = _log.concat(jMessages.disInterface(103).concat("\n"));
    }

    
  }
  
  public void yaMusique(boolean cvrai) { 
    _dad.yaMusique(cvrai);
  }

  public void stopMusique() { 
    _musicien.stop();
  }

  /**
   * Style and alignment words for the Logo side, built by fontInit from interface text with a
   * leading double quote.
   */
  static Chaine _fNormal;
  static Chaine _fGras;
  static Chaine _fItalique;
  static Chaine _fGauche;
  static Chaine _fDroite;
  static Chaine _fCentre;

  public void fontInit() {
    _fNormal   = new Chaine("\"" + jMessages.disInterface(59));
    _fGras     = new Chaine("\"" + jMessages.disInterface(60));
    _fItalique = new Chaine("\"" + jMessages.disInterface(61));
    _fGauche   = new Chaine("\"" + jMessages.disInterface(62));
    _fDroite   = new Chaine("\"" + jMessages.disInterface(63));
    _fCentre   = new Chaine("\"" + jMessages.disInterface(64));
  }



  //PRIMITIVES
  
  public void videTexte() {
    _dad.videTexte();
  }

  /**
   * Static, and tolerant of a null _dad, since it may be called before any jLogo has been built.
   */
  public static void startTortue() {
    try {
      _dad.startTortue();
   } catch (NullPointerException e) {
      // _dad may not be set yet
    }
  }

  /**
   * Resets the screen to its starting look: 3 for mixeEcran, plain 14-point SansSerif, and fixed
   * colour indexes for text background, text and turtle background.
   */
  public void videEcran() {
    _dad.mixeEcran(3);
    _police = new Font("SansSerif",Font.PLAIN,14);
    _dad.setPolice(_police);
    setFTxtColor(215);
    setTxtColor(0);
    setFColor(107); 
  }


  public synchronized void setTxtColor(int iCol) {
    _couleurTexte = iCol;
    _dad.setTxtColor(jCouleurs.getCouleur(iCol));
  }

  public synchronized void setFTxtColor(int iCol) {
    _couleurFondTexte = iCol;
    _dad.setFTxtColor(jCouleurs.getCouleur(iCol));
  }

  public synchronized void setFColor(int iCol) {
    Color c = jCouleurs.getCouleur(iCol);
    // The index is kept for getFColor; the Color goes both to the window and to the drawing order
    // queued on __ordresDessin below.
    _couleurFond = iCol;
    _dad.setTortueColor(c);

    // tracons un rectangle de la couleur du fond.
    __ordresDessin.addElement(new jPrimTortue(-1,2,c,0,0,0,0,0,0,null,null,0,0,0.0,true,true));

  }


  public synchronized void fPolice(String quoi) {
    // A Font cannot be changed in place, so a new one keeps the style and size and takes the new
    // family name.
    int style = _police.getStyle();
    int taille = _police.getSize();
    _police = new Font(quoi,style,taille);
    _dad.setPolice(_police);
  }


  public String police() {
    return _police.getName();
  }


  public synchronized void fTaille(int quoi) {
    int style = _police.getStyle();
    String nom = _police.getName();
    _police = new Font(nom,style,quoi);
    _dad.setPolice(_police);
  }


  public int taille() {
    return _police.getSize();
  }


  public boolean isBold() {
    return _police.isBold();
  }


  public boolean isItalic() {
    return _police.isItalic();
  }



  /**
   * Bold and italic each add their word, and a font with neither gives the normal word alone.
   * Example: a BOLD|ITALIC font gives the gras word, then the italique word.
   */
  public final static Liste font2liste(Font f) {
    Liste l = new Liste();

    if (f.isBold()) l.addElement(_fGras);
    if (f.isItalic()) l.addElement(_fItalique);
    
    if (l.size() == 0) l.addElement(_fNormal);

    return l;
  }


  public final static int liste2style(Liste l)
    throws jLogoException {
    // Words add up their Font constants: bold 1 plus italic 2 gives 3. Normal adds 0, and an empty
    // list gives PLAIN. Any other word throws jLogoException 6 carrying that word.
    int r = 0;
    String attr;
    Enumeration e = l.elements();
    while (e.hasMoreElements()) {
      attr = ((jObjet)(e.nextElement())).sonNom();
      if (_fGras.sonNom().equals(attr)) {
        r = r+Font.BOLD;
      } else if (_fItalique.sonNom().equals(attr)) {
        r = r+Font.ITALIC;
      } else if (_fNormal.sonNom().equals(attr)) {
        r = r+Font.PLAIN;
      } else {
        throw new jLogoException(6,
                                 "jLogo",
                                 attr);
      }
    }
    return r;
  }

  public Liste getTxtStyle() {
    return font2liste(_police);
  }


  public void setTxtStyle(Liste l)
    throws jLogoException {
    // liste2style runs before _police is replaced, so an unknown word leaves the font unchanged.
    int style = liste2style(l);
    int taille = _police.getSize();
    String nom = _police.getName();
    _police = new Font(nom,style,taille);
    _dad.setPolice(_police);
  }


  public int getTxtColor() {
    return _couleurTexte;
  }


  public int getFTxtColor() {
    return _couleurFondTexte;
  }


  public int getFColor() {
    return _couleurFond;
  }


  public void afficheTexte(String s){
    _dad.ajouteTexte(s);
  }


  public void setEditeur(String s) {
    _dad.setEditeur(s);
  }

 
  public void vaDansEditeur(boolean foYAller) {
    _dad.vaDansEditeur(foYAller);
    _estDansEditeur = foYAller;
  }


  public void mixeEcran(int nbreLignes){
    _dad.mixeEcran(nbreLignes);
  }


  public char liscar() {
    return _dad.liscar();
  }

  public String lisliste(){
    return _dad.lisliste();
  }


  public String lismot(String separateurs) {
    return _dad.lismot(separateurs);
  }




  /**
   * On stocke l'URL de sauvegarde.
   */
  URL _urlSauve = null;

  public void sauveAs() {
    // Forgetting the stored URL makes sauve ask for a new one.
    _urlSauve = null;
    sauve();
  }

  public boolean sauve() {
    // It asks only while no URL is stored. A null answer returns false, and the next call asks
    // again.
    if (_urlSauve == null) {
      _urlSauve = _dad.askURL("Enregistrer l'éditeur :",true);
    }
    if (_urlSauve == null) {
      return false;
    } else {
      // Only the path part of the URL is used, as a local file name.
      return sauve(_urlSauve.getFile());
    }
  }
  
  public boolean sauve(String path)
  {
    try{
      PrintStream d;
      // Creating the FileOutputStream is the only step that reaches the IOException handler; print
      // failures show up through checkError instead.
      d = new PrintStream(new FileOutputStream(path));
      d.print(_dad.getEditeur());
      d.close();
      // PrintStream keeps its write errors to itself: checkError tells them. The editor is marked
      // clean only after a successful write.
      if (d.checkError()) return false;
      _dad.editeurClean();
      return true;
    } catch (IOException e){
      return false;
    }
  }

  public void ouvre() {
    URL url = _dad.askURL("Ouvrir...",false);
    // A null answer from the dialog opens nothing.
    if (url != null) ouvre(url);
  }


  /**
   * Même si le code appelle cette fonction directement (jamais trop
   * fort), passez par un de ses deux collègues. Ceci n'en est pas vraiment
   * une ...
   */
  public void ouvre(URL url) {
    // The opened URL becomes the save target, so a later sauve writes back to it. One that
    // cannot be read is error 19, and the editor and the save target stay as they were.
    if (!_ouvrirInEditeur(url)) {
      afficheTexte(new jLogoException(19, url.toString()).toString().concat("\n"));
      return;
    }
    _urlSauve = url;
    afficheTexte(url.toString().concat("\n"));
    vaDansEditeur(true);
  }

  public void ouvre(String theUrl) {
    URL url = null;
    try {
      // Relative names resolve against _baseURL; a malformed one is silently dropped.
      url = new URL(_baseURL,theUrl);
    } catch (MalformedURLException e) { }
    if (url != null) ouvre(url);
  }

  /**
   * A null URL, or one that cannot be read, gives false and leaves the editor as it was. Otherwise
   * the editor gets the whole text and is marked clean.
   */
  private boolean _ouvrirInEditeur(URL theURL) {
    InputStream inStream = null;
    if (theURL == null) return false;
    try{
      inStream = theURL.openStream();
      /* Ouvrir une URL non FILE est un peu plus long. On essaie d'ouvrir
       * le fichier comme cela nous va ... !
       */
      byte[] lu;
      try {
        // The stream is read to its end before the editor is touched. If that runs out of memory,
        // the text is read in 1000-byte chunks instead.
        lu = inStream.readAllBytes();
        _dad.setEditeur(new String(lu));
      } catch (OutOfMemoryError e) {
        /* ah bah, on choisit arbitrairement la taille de 1000: */
        _dad.setEditeur("");
        lu = new byte[1000];
        while (inStream.available() > 1000) {
          inStream.read(lu);
          _dad.appendEditeur(new String(lu));
        }
        lu = new byte[inStream.available()];
        inStream.read(lu);
        _dad.appendEditeur(new String(lu));
      }
      inStream.close();
    } catch (Exception e) {
      // On failure the stream is closed here, and errors from that close are ignored.
      if (inStream != null) {
        try {
          inStream.close();
        } catch (Exception eio) {}
      }
      return false;
    }
    // Reached only after a full read, so freshly loaded text does not count as unsaved.
    _dad.editeurClean();
    return true;
  }



  /**
   * Prompt states for setPrompt. Any code not listed there, NORMAL included, shows "?".
   */
  static final int NORMAL  = 1;
  static final int POUR    = 2;
  static final int ATTENTE = 3;
  static final int ENCOURS = 4;

  public void setPrompt(int code) {
    String s;
    switch (code) {
    case POUR: s = ">";
      break;
    case ATTENTE: s = "%";
      break;
    case ENCOURS: s = "";
      break;
    default : s = "?";
      break;
    }
    _lePrompt = s;
    _dad.setPrompt(s);
  }


  public void analyserCommande(String commande) {
    // The command is echoed after the prompt before analysis; for example, prompt "?" and command
    // x print "? x".
    _dad.ajouteTexte(_lePrompt.concat(" ".concat(commande)).concat("\n"));
    _analyserTexte(commande, false); 
  }


  public void analyseEditeur() {
    vaDansEditeur(false);
    _analyserTexte(_dad.getEditeur(), true);
  }

  private void _analyserTexte(String txt, boolean multiLines) {
    // The window is told that analysis starts and gets a wait cursor; analyseTerminee undoes both.
    // The new brain is stored while holding the __leCerveau lock.
    _dad.debutAnalyse();
    
    _dad.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    
    synchronized (__leCerveau) {
      __leCerveau.setValue(new jLogoBrain(this,txt,multiLines,_musicien,_dad));
    }
  }

  // MESSAGE from jLogoBrain
  public void analyseTerminee(String iResul) {
    // Clears the running brain so stopperAnalyse has nothing to stop.
    __leCerveau.setValue(null);
    if (!"".equals(iResul)) _dad.ajouteTexte(iResul.concat("\n"));

    // A non-empty __pourEnCoursParams selects the ">" prompt; otherwise NORMAL, shown as "?".
    setPrompt((__pourEnCoursParams.size()!=0)?POUR:NORMAL);

    _dad.finAnalyse();
    
    _dad.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public void stopperAnalyse() {
    // With no running brain there is nothing to stop.
    jLogoBrain c = __leCerveau.getValue();
    if (c != null) {
      c.arreter();
    }
  }
  
}
