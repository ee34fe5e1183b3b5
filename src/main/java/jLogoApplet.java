/*
 * Runs the Logo window inside a web page. init reads the "erreurs", "interface" and "primitives"
 * parameters, resolves each against the page's URL and opens it once to check it can be read,
 * stopping at the first failure with a state code. Only when all three pass does it add a
 * jLogoPanel, with the optional editor URL and text, and set state to 1000. paint turns state into
 * a message, and the callback methods do nothing.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.net.URL;

public class jLogoApplet
  extends Applet
  implements jLogoPapa {
  /**
   * -1 before init. 0 to 5 index the error texts in paint: even means the parameter is missing,
   * odd means its file is unreachable. 1000 once the panel is in place.
   */
  int state = -1;
  
  // empty methods for papa
  public void editeurChanged(boolean cvrai) { }
  /**
   * Always null, so no load or save location is ever picked in the applet.
   */
  public URL askURL(String info, boolean save) {
    return null;
  }
  
  public Frame getFrame() {
    Container parent = this;
    // Climbs the container chain to the nearest Frame and returns null when none is above the
    // applet.
    for (;parent != null && !(parent instanceof Frame); parent = parent.getParent()) { }
    if (parent != null) {
      return (Frame)parent;
    } else {
      return null;
    }
  }
  
  public void tortue2stop(boolean state) { }
  
  public void ecoute(boolean stoped, boolean estDansEditeur) { }
  
  
  public void sauve(String txt) {
  }
  
  /**
   * Initialise l'applet
   */
  public void init() {
    removeAll();
    setBackground(Color.white);
    repaint();
    
    URL me = getDocumentBase();
    
    
    //**********************
    // RECUPERER LES PARAMETRES
    //**********************
    
    //Chemins vers les fichiers ressources
    
    
    //---------erreurs
    String st = this.getParameter("erreurs");
    if (st == null) {
      state = 0;
      repaint();
      return;
    }
    URL exc;
    try {
      exc = new URL(me,st);
      // Opening and closing the stream only checks that the file is reachable; the URL itself is
      // what gets passed on.
      exc.openStream().close();
    } catch (Exception e) {
      state = 1;
      repaint();
      return;
    }
    
    //---------interface
    st = this.getParameter("interface");
    if (st == null) {
      state = 2;
      repaint();
      return;
    }
    URL gui;
    try {
      gui = new URL(me,st);
      gui.openStream().close();
    } catch (Exception e) {
      state = 3;
      repaint();
      return;
    }
    
    //---------primitives
    st = this.getParameter("primitives");
    if (st == null) {
      state = 4;
      repaint();
      return;
    }
    URL pri;
    try {
      pri = new URL(me,st);
      pri.openStream().close();
    } catch (Exception e) {
      
      state = 5;
      repaint();
      return;
    }
    
    
    URL edit;
    st = this.getParameter("editeur_URL");
    if (st != null) {
      try {
        // A malformed editor URL becomes null instead of stopping init, and the text parameter may
        // be null too.
        edit = new URL(me,st);
      } catch (Exception e) {
        edit = null;
      }
    } else {
      edit = null;
    }
    
    String txtEdit = this.getParameter("editeur_Texte");
    
    //**********************
    // MISE EN PLACE DE L'INTERFACE
    //**********************
    state = 1000;
    setLayout(new GridLayout(1,1));
    add(new jLogoPanel(this, // papa
                       exc,gui,pri, // fichiers ressources
                       edit,txtEdit, // URL editeur et texte editeur
                       me, // document base
                       true
                       ));
    repaint();
    
    System.out.println("HelloWorld says jLogo");
  }
  
  
  public void paint(Graphics g) {
    Font f = g.getFont();
    String[] str = {
      "No Parameter 'erreurs'",
      "Can't reach file for 'erreurs'",
      "No Parameter 'interface'",
      "Can't reach file for 'interface'",
      "No Parameter 'primitives'",
      "Can't reach file for 'primitives'"
    };
    
    if (state < 0) {
      g.setFont(new Font(f.getName(),Font.BOLD,18));
      g.drawString("Initialisation en cours...",30,30);
    } else if (state <= str.length) {
      g.setColor(Color.red);
      g.setFont(new Font(f.getName(),Font.BOLD,18));
      g.drawString(str[state],30,30);
    }
  }
  
}
