/*
 * Hosts an AWT Logo workspace: a card layout switches between a turtle card (drawing area,
 * read-only journal, prompt, command field and buttons) and an editor card. Commands typed while
 * the panel is listening are kept in a history and passed to the jLogo interpreter, which is
 * created with this panel as its GUI callback. The interpreter's debutAnalyse and finAnalyse calls
 * flip the listening state, which decides whether Enter runs a command or feeds one of the
 * blocking reads. liscar, lisliste and lismot poll fields that the key and action listeners fill
 * in on the event thread. After stopOnError, children are removed and paint draws an error screen.
 * mixeEcran and vaDansEditeur do nothing until the constructor sets _isInited.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.URL;
import java.util.Vector;

public final class jLogoPanel
 extends Panel
 implements jLogoGUI, ActionListener,KeyListener, EspaceDeTravailjLogo

 {


private CardLayout _lesCartes;
private jLogoDessinateur _DessinPourTortues;

private Component _terrainTortues;

private Label _txtPrompt;
private TextField _txtCommande;

private TextArea _txtJournal;
private TextArea _txtEditeur;

private Panel _tortuePanel;
private String _leTexte;


/**
 * Go/Stop is built when the field is declared so the constructor can read its default colours
 * before any layout exists; the two editor buttons are created later in the constructor.
 */
private Button _boutonGoStop = new Button(),_boutonSortInterpret,_boutonSortNInterpret;

private Button _boutonStopTortue = new Button();
private Button _boutonStopMusique = new Button();
private Thread _dessinateur = null;
private Panel _laSurface;

jLogoPapa _dad;

public jLogo _logo; // l'interpréteur

private Color _txtBtn;
private Color _backBtn;

/**
 * History of submitted commands; _posCommandes runs from 0 to size(), where size() stands for the
 * empty line shown after a new entry.
 */
private Vector _lesCommandes = new Vector(50,20);
private int _posCommandes = 0;

/**
 * Written by the listeners on the drawing component and read by isMousePressed and mouseLocation.
 */
boolean _sourisEnfonce = false;
Point _posSouris = new Point();
		
/**
 * True while the panel accepts a new command; it decides whether keys and Enter browse history and
 * run commands or go to the blocking reads.
 */
private boolean _isEcouting;
private int     _state;
private int     _maxState = 6;
private String _stateTxt = "";
private boolean _errorOccured = false;

Color _couleurTexte,_couleurFondTexte,_couleurFondTortue;

private boolean _isInited = false;


private boolean  _estDansEditeur;
/**
 * Holds the editor text while the editor card is hidden; vaDansEditeur copies it into the TextArea
 * on entry and back out on exit.
 */
private String   _txtInEditeur;
/**
 * Handoff slots from the event listeners to the polling reads: null and '\0' mean nothing received
 * yet.
 */
private String   _theTexte;
private char     _theChar;

//----------
// Methods
//----------



public jLogoPanel(jLogoPapa dad, URL iExc, URL iGui, URL iPri, URL iTxtURL, String iTxt, URL iBase, boolean async)
{

 // The wait cursor stays until the panel is built, or until stopOnError resets it.
 setCursor(new Cursor(Cursor.WAIT_CURSOR));

 _dad = dad;
_isInited = false;
// The interpreter is built before any widget, with this panel as its GUI, so it must not call back
// into widgets during construction.
_logo = new jLogo(this,iExc,iGui,iPri,iBase,async);

_laSurface = new Panel();
_laSurface.setBackground(Color.white);


_lesCartes = new CardLayout();
_laSurface.setLayout(_lesCartes);


_tortuePanel = new Panel();
_tortuePanel.setLayout(new BorderLayout());

jLogoDessin j;
// The same jLogoDessin object is both the drawing engine (demarre, setBackground) and the AWT
// component placed in the turtle card.
j = new jLogoDessin(this);
_DessinPourTortues = j;
 _terrainTortues = j;

_txtJournal = new TextArea("",3,50,TextArea.SCROLLBARS_VERTICAL_ONLY);

_txtBtn = _boutonGoStop.getForeground();
_backBtn = _boutonGoStop.getBackground();
_boutonGoStop.setEnabled(false);


_txtPrompt = new Label("?" ,Label.RIGHT);
_txtPrompt.setBackground(getBackground());

 _txtCommande = new TextField();
_txtCommande.setEditable(true);

_boutonStopTortue.setEnabled(false);
_boutonStopMusique.setEnabled(false);
// _isInited is still false here, so mixeEcran returns at once and leaves _nbreLignes at -5; the
// turtle card stays empty until a later mixeEcran call.
mixeEcran(3);

Panel editeurPanel = new Panel() , basEditeur;
editeurPanel.setLayout(new BorderLayout());

_txtEditeur = new TextArea();
_txtEditeur.setEditable(true);
_txtEditeur.setBackground(Color.white);
_txtEditeur.setForeground(Color.black);
		editeurPanel.add("Center", _txtEditeur);

basEditeur = new Panel();
basEditeur.setLayout(new GridLayout(1, 2, 10, 2));
_boutonSortInterpret    = new Button();
basEditeur.add(_boutonSortInterpret);
_boutonSortNInterpret   = new Button();
		basEditeur.add(_boutonSortNInterpret);
		editeurPanel.add("South", basEditeur);

		// These card names must match the ones vaDansEditeur passes to show.
		_laSurface.add("Tortue", _tortuePanel);
		_laSurface.add("Editeur", editeurPanel);

_boutonGoStop.setLabel(jMessages.disInterface(1));

_boutonSortInterpret.setLabel(jMessages.disInterface(2));
_boutonSortNInterpret.setLabel(jMessages.disInterface(3));
_boutonStopTortue.setLabel(jMessages.disInterface(4));
			_boutonStopMusique.setLabel(jMessages.disInterface(5));


 _boutonStopMusique.addActionListener(this);
 _boutonStopTortue.addActionListener(this);

_boutonSortInterpret.addActionListener(this);
_boutonSortNInterpret.addActionListener(this);

			// Only the pressed state is tracked here. Position comes from mouseMoved alone, and
			// AWT sends mouseDragged instead while a button is held, so _posSouris stays fixed
			// during a drag.
			_terrainTortues.addMouseListener
				(new MouseAdapter() {

						 public void mousePressed(MouseEvent e)
						 {


							 _sourisEnfonce = true;
						 }

						 public void mouseReleased(MouseEvent e)
						 {

							 _sourisEnfonce = false;

						 }
					});

			_terrainTortues.addMouseMotionListener
				(new MouseMotionAdapter() {

						 public void mouseMoved(MouseEvent e)
						 {


							 _posSouris = e.getPoint();

						 }

				 });

			_txtEditeur.addKeyListener
				(new KeyAdapter() {

						 public void keyTyped(KeyEvent e)
						 {


							 // Any keystroke in the editor tells the owner that the editor content
							 // has changed.
							 _dad.editeurChanged(true);
						 }
					});


 _boutonGoStop.addActionListener(this);
  // The command field's action listener is not added here; _ecoute(true) and lisliste attach it.
  _txtCommande.addKeyListener(this);

  // Set before visualInit so any mixeEcran or vaDansEditeur callback made during it is no longer
  // ignored.
  _isInited = true;

  // An analysis that visualInit starts sets the wait cursor again until it ends.
  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  _logo.visualInit(iTxtURL,iTxt);
		setLayout(new GridLayout(1,1));

  // If stopOnError ran during visualInit, the surface is never added and paint draws the error
  // screen on the empty panel.
  if (!_errorOccured) add(_laSurface);

		repaint();


} // Fin de jLogoPanel



public boolean isMousePressed() {

 return(_sourisEnfonce);
 }

public Point mouseLocation() {

 Dimension d = _terrainTortues.getSize();

 // Converts AWT coordinates (origin top-left, y down) into centred coordinates with y up: for a
 // 400x300 area and a mouse at (250,100), the result is (250-200, 150-100) = (50,50).
 return(new Point(_posSouris.x - (d.width >> 1),
                  (d.height >> 1) - _posSouris.y));


  }

public void yaMusique(boolean cvrai) {

_boutonStopMusique.setEnabled(cvrai);

}



		/**
		 * Sentinel meaning no layout has been built yet; mixeEcran rebuilds only when the
		 * requested count differs from this value.
		 */
		int _nbreLignes = -5;

		public void mixeEcran(int nbreLignes) {

				boolean hasTortue = true;

				// Read before the journal is replaced so the new TextArea keeps the existing text.
				String txt = _txtJournal.getText();

				if ( !_isInited ) return;


				if ( nbreLignes == _nbreLignes) return;

				_nbreLignes = nbreLignes;
				// A negative count means text only: it becomes 1000, takes the over-30 branch, and
				// the journal fills the card with no drawing area. With 0, no journal is laid out,
				// but the old _txtJournal object still receives text.
				if (nbreLignes < 0) nbreLignes = 1000;

				_tortuePanel.removeAll();

				Panel textePanel = new Panel();

				textePanel.setBackground(getBackground());
				textePanel.setLayout(new BorderLayout());

				Panel lignePanel = new Panel();
				lignePanel.setBackground(getBackground());

				lignePanel.setLayout(new BorderLayout());

				Panel btnPanel = new Panel();

				if (nbreLignes > 0) {

						// Above 30 lines the journal takes the centre and the drawing area is left
						// out; from 1 to 30, the journal sits above the prompt line with that many
						// rows and the drawing area fills the centre.
						if (nbreLignes > 30) {

								_txtJournal = new TextArea(txt,0,50,TextArea.SCROLLBARS_VERTICAL_ONLY);

								hasTortue = false;

								_tortuePanel.add("Center",_txtJournal);
						}
						else {

								_txtJournal = new TextArea(txt,nbreLignes,50,TextArea.SCROLLBARS_VERTICAL_ONLY);
								textePanel.add("Center",_txtJournal);
						}

				}

				btnPanel.add(_boutonGoStop);

				btnPanel.add(_boutonStopTortue);

				btnPanel.add(_boutonStopMusique);

				lignePanel.add("West", _txtPrompt);

				lignePanel.add("Center", _txtCommande);

				lignePanel.add("East",btnPanel);

				lignePanel.invalidate();
				lignePanel.validate();

				textePanel.add("South",lignePanel);

				_tortuePanel.add("South",textePanel);

				if (hasTortue) _tortuePanel.add("Center",_terrainTortues);

				// The new journal starts with default colours, so the current text colours are
				// applied again.
				majTexte();

				_txtJournal.setEditable(false);

				_txtJournal.append(" ");
		}


/**
 * Message 101 is returned while the editor is shown, 102 otherwise; componentPrint picks the
 * matching component.
 */
public String textePrint() {
  int id = 102;

  if ( _estDansEditeur ) id = 101;

  return(jMessages.disInterface(id));

}


 public Component componentPrint() {

  if (_estDansEditeur) return(_txtEditeur);

  return(_terrainTortues);

   }

public void paint(Graphics g)
 {

	 // Painting is custom only after a fatal error; otherwise the child components draw
	 // themselves.
	 if ( _errorOccured ) {

		 Color rouge = new Color(0x00ff3333);
		 Dimension d = getSize();
		 setBackground(new Color(0x00ffcccc));

		 g.setColor(Color.black);

		 String txt = "FATAL ERROR !!!";
		 Font f = new Font("Serif",Font.PLAIN,30);
		 g.setFont(f);
		 FontMetrics fm = getFontMetrics(f);

		 int width = fm.stringWidth(txt);
		 int height = fm.getHeight();

		 g.setColor(rouge);
		 // Each line is drawn twice, first one pixel lower-right in light red as a shadow, then in
		 // red. The title is centred horizontally and placed at ((h/2)-height)/2: for h=400 and a
		 // font height of 35, y = 82.
		 g.drawString(txt,(1+d.width-width)>>1,(1+(d.height>>1)-height)>>1);
		 g.setColor(Color.red);
		 g.drawString(txt,(d.width-width)>>1,((d.height>>1)-height)>>1);

		 f = new Font("Serif",Font.ITALIC,16);
		 g.setFont(f);
		 fm = getFontMetrics(f);

		 height = fm.getHeight();

		 int y = (d.height >>1);

		 // Detail lines start at mid-height and are spaced two font heights apart.
		 height <<= 1; // x2

		 // Each detail line is shown when theErrors OR the mask equals -1, that is, when theErrors
		 // has every bit set that the mask does not have.
		 if ( -1 == (jLogo.theErrors | jLogo.EXCEPTION_FILE_ERR_MASK)) {

			 txt = "No Exception file";

			 width = fm.stringWidth(txt);

			 g.setColor(rouge);
			 g.drawString(txt,(1+d.width-width)>>1,1+y);
			 g.setColor(Color.red);
			 g.drawString(txt,(d.width-width)>>1,y);

			 y += height;
		 }

		 if ( -1 == (jLogo.theErrors | jLogo.GUI_FILE_ERR_MASK)) {

			 txt = "No Interface file";

			 width = fm.stringWidth(txt);

			 g.setColor(rouge);
			 g.drawString(txt,(1+d.width-width)>>1,1+y);
			 g.setColor(Color.red);
			 g.drawString(txt,(d.width-width)>>1,y);

			 y += height;
		 }

		 if ( -1 == (jLogo.theErrors | jLogo.PRIMITIVES_FILE_ERR_MASK)) {

			 txt = "No Primitives file";

			 width = fm.stringWidth(txt);

			 g.setColor(rouge);
			 g.drawString(txt,(1+d.width-width)>>1,1+y);
			 g.setColor(Color.red);
			 g.drawString(txt,(d.width-width)>>1,y);

			 y += height;
		 }




	 }
 }

 public URL askURL(String txt, boolean save) {

	 return(_dad.askURL(txt, save));
 }

public void startTortue()
 {

 _DessinPourTortues.demarre();

 }



/**
 * The stop-turtle button is enabled only while the owner is told drawing is in progress.
 */
public void tortue2stop(boolean isWorking) {

 _dad.tortue2stop(isWorking);

 _boutonStopTortue.setEnabled(isWorking);
repaint();

 }




/**
 * Clears the wait cursor and the children and sets the flag that paint checks; during construction
 * the flag also keeps _laSurface from being added.
 */
public void stopOnError() {

setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		removeAll();

 _errorOccured = true;
 repaint();
}

/**
 * Cycles through max+1 positions, where position max is an empty line. With 3 commands: up from 3
 * shows index 2; up from 0 wraps to 3 (empty); down from 3 wraps to 0.
 */
public void rollCommandes(boolean versHaut)
 {
  int max = _lesCommandes.size();

  if (max == 0) return;

  if (versHaut)// Roll de haut en bas
   {
    _posCommandes--;
	if (_posCommandes < 0) _posCommandes = max;

   }

	else // Roll de bas en haut
   {
    _posCommandes++;
	if (_posCommandes > max) _posCommandes = 0;

   }

 // la position max correspond à une ligne vide
 _txtCommande.setText(_posCommandes < max ? (String)  _lesCommandes.elementAt(_posCommandes) : "");

 }

private boolean _isActionListener(Component k)

 {
 return(false);
 }

/**
 * Toggles listening mode. When listening, Go/Stop gets its default colours and a plain font, and
 * Enter on the command field triggers actionPerformed. When not listening, Go/Stop turns bold
 * white on red and Enter is detached.
 */
private void _ecoute(boolean oui)

 {

 _isEcouting = oui;

 _boutonSortInterpret.setEnabled(oui);
 _boutonSortNInterpret.setEnabled(oui);

 _txtCommande.setEnabled(oui);
// The owner is told both the listening state and which card is shown.
_dad.ecoute(oui, _estDansEditeur);

 if (oui)
 {

 _boutonGoStop.setForeground(_txtBtn);
 _boutonGoStop.setBackground(_backBtn);

 try
 {
 // getFont may return null before the button has a font, so the NullPointerException is caught and
 // the font is left unchanged.
 Font f = _boutonGoStop.getFont();
 f = new Font(f.getName(), Font.PLAIN, f.getSize());
 _boutonGoStop.setFont(f);
 }
 catch (NullPointerException e) {}

 if (!(_isActionListener(_txtCommande))) _txtCommande.addActionListener(this);

 }

 else
 {
 _boutonGoStop.setForeground(Color.white);
 _boutonGoStop.setBackground(Color.red);

 try
 {
 Font f = _boutonGoStop.getFont();
 f = new Font(f.getName(), Font.BOLD, f.getSize());
 _boutonGoStop.setFont(f);
 }
 catch (NullPointerException e) {}

 _txtCommande.removeActionListener(this);
 }


 }




/**
 * While not listening, the typed char is stored for liscar and lismot.
 */
public void keyTyped(KeyEvent e) {

	// Characters are captured only outside listening mode; liscar and lismot poll and clear
	// _theChar.
	if ( !_isEcouting ) {

		_theChar = e.getKeyChar();
	}
}

/**
 * While listening, arrow keys or Meta+2/Meta+8 browse the history: only key-pressed events carry
 * their key codes.
 */
public void keyPressed(KeyEvent e) {

	// History browsing works only while listening; key codes such as VK_UP arrive only with
	// key-pressed events.
	if ( _isEcouting ) {

		int c = e.getKeyCode();
		char s = e.getKeyChar();


		if (

			( (c == KeyEvent.VK_DOWN)
				||
				( (s == '2') && e.isMetaDown() )
				)

			) {

			rollCommandes(false); // Roll de bas en haut

		}
		else if (

						 ( (c == KeyEvent.VK_UP)
							 ||
							 ( (s == '8') && e.isMetaDown())
							 )

						 ) {

			rollCommandes(true); // Roll de haut en bas
		}
	}
}

public void keyReleased(KeyEvent e) {
}


public void actionPerformed(ActionEvent e)

 {


Object qui = e.getSource();

System.out.println(qui);
 if (qui == _txtCommande)
	 {

		 // Enter either submits a command (listening) or hands the field's text to the waiting
		 // lisliste through _theTexte.
		 if (_isEcouting) analyserCommande();

		 else _theTexte = ((TextComponent) e.getSource()).getText();

	 }
	else if (qui == _boutonGoStop)

	 {

		terminerAnalyse();

	 }

	 else if (qui == _boutonStopTortue)

	 {System.out.println(666);

	 stopTortue();
	 }

else if (qui == _boutonSortInterpret)

	 sortieEditeur(true);
else if (qui == _boutonSortNInterpret)

	 sortieEditeur(false);
 else if (qui == _boutonStopMusique) _logo.stopMusique();



 }

/**
 * Blocks by sleeping in 100 ms steps until keyTyped stores a character. It must run off the AWT
 * event thread, since keyTyped runs there and could never fire while that thread is looping.
 */
public char liscar() {

 _theChar = '\0';

 _txtCommande.setText("");
 _txtCommande.setEnabled(true);
 _txtCommande.selectAll();
 _txtCommande.requestFocus();
 _txtCommande.setCaretPosition(0);

 // attente active jusqu'à la frappe d'un caractère
 while (_theChar == '\0' ) {

	 try {

			 Thread.sleep(100);

		 }
	 catch (InterruptedException  e) { }

 }

// The field is cleared and disabled again, and the slot is reset so a later read does not see the
// same character.
_txtCommande.setText("");
_txtCommande.setEnabled(false);
 char c = _theChar;
_theChar = '\0';

return(c);

}

/**
 * Waits for Enter in the command field. Its own action listener is added for the wait and removed
 * afterwards; actionPerformed fills _theTexte only when not listening.
 */
public String lisliste() {

	 _theTexte = null;

 _txtCommande.setText("");
 _txtCommande.setEnabled(true);
 _txtCommande.selectAll();
 _txtCommande.requestFocus();
 _txtCommande.setCaretPosition(0);
 _txtCommande.addActionListener(this);
 while (_theTexte == null ) {

	 try {

			 Thread.sleep(100);

		 }
	 catch (InterruptedException  e) { }

 }

 _txtCommande.removeActionListener(this);

_txtCommande.setText("");
_txtCommande.setEnabled(false);
 String s = _theTexte;
_theTexte = null;

return(s);

}


/**
 * Collects typed characters until one appears in sep, which ends the word and is not included.
 * '\b' removes the last character. For sep " ", typing a, b, backspace, c, space returns "ac".
 */
public String lismot(String sep) {

 StringBuffer sb = new StringBuffer(20);

 _theChar = '\0';

 _txtCommande.setText("");
 _txtCommande.setEnabled(true);
 _txtCommande.selectAll();
 _txtCommande.requestFocus();
 _txtCommande.setCaretPosition(0);


 while (true) {

 if ( _theChar != '\0') {
	 if ( sep.indexOf(_theChar) >= 0) {

		 // si c'est un caractère de séparation : on renvoie ce qu'il y a dans le buffer

			 _txtCommande.setText("");
			 _txtCommande.setEnabled(false);

			 _theChar = '\0';

			 return(new String(sb));

	 }

	 if (_theChar == '\b') {

		 // si c'est une effacement
		 if (sb.length() > 0 ) {
				 int len = sb.length() - 1;
				sb.setLength(len);
		 }
	 }
	 else {

		 sb.append(_theChar);
	 }
	 // Marks the character as consumed so the next poll waits for a new one.
	 _theChar = '\0';

 }
 else {
		 try {

				 Thread.sleep(100);

			 }
		 catch (InterruptedException  e) { }

 }
 }



}


 public void stopTortue() {

	 System.out.println("k;l");


// Empties the shared static queue of pending drawing orders held on the EspaceDeTravailjLogo
// interface.
EspaceDeTravailjLogo.__ordresDessin.removeAllElements();

 }

	public void sortieEditeur(boolean interpret) {

		// When asked, the editor text is analysed before the interpreter is told to leave the
		// editor.
		if (interpret) _logo.analyseEditeur();

		_logo.vaDansEditeur(false);
	}

	public Frame getFrame() {
		if ( _dad == null ) return null;
				return _dad.getFrame();
	}

	/**
	 * Ignored before initialisation. Entering loads the saved text into the editor card; leaving
	 * saves the TextArea text back into _txtInEditeur, which getEditeur and appendEditeur use
	 * while the card is hidden.
	 */
	public void vaDansEditeur(boolean iLetsGo) {

		if (!_isInited) return;

		if ( iLetsGo ) {

			_txtEditeur.setText(_txtInEditeur);

			_lesCartes.show(_laSurface,"Editeur");
			_estDansEditeur = true;
		}
		else {
			_lesCartes.show(_laSurface,"Tortue");
			_estDansEditeur = false;
			_txtInEditeur = _txtEditeur.getText();
		}

		_dad.ecoute(_isEcouting, _estDansEditeur);

		// The panel background is white in the editor and the text background colour on the turtle
		// card.
		setBackground(_estDansEditeur?Color.white:_couleurFondTexte);
	}

	public void majTexte() {

// Applies the current text and background colours to the journal, the prompt, the command field
// and the panel, then lays out and repaints the turtle card.
_txtJournal.setForeground(_couleurTexte);
_txtPrompt.setForeground(_couleurTexte);
_txtCommande.setForeground(_couleurTexte);


_txtJournal.setBackground(_couleurFondTexte);
_txtPrompt.setBackground(_couleurFondTexte);
_txtCommande.setBackground(_couleurFondTexte);

		 setBackground(_couleurFondTexte);

_txtJournal.invalidate();
_txtPrompt.invalidate();
_txtCommande.invalidate();

		_txtJournal.validate();
		_txtPrompt.validate();
		_txtCommande.validate();


		_txtJournal.repaint();
		_txtPrompt.repaint();
		_txtCommande.repaint();

		_tortuePanel.validate();
_tortuePanel.invalidate();

_terrainTortues.setLocation(1,1);

_tortuePanel.validate();
_tortuePanel.invalidate();

_terrainTortues.setLocation(0,0);

_tortuePanel.validate();
_tortuePanel.repaint();

	}

 public synchronized void setTortueColor(Color c) {

 _DessinPourTortues.setBackground(c);

}

 public synchronized void setTxtColor(Color c) {

 _couleurTexte = c;
		majTexte();

	}

 public synchronized void setFTxtColor(Color iCol) {

 _couleurFondTexte = iCol;
		majTexte();

	}

	public synchronized void setPolice(Font police) {

_txtJournal.setFont(police);

  _txtPrompt.setFont(police);

 _txtCommande.setFont(police);

	majTexte();
	}

public void editeurClean() {

  _dad.editeurChanged(false);
}
 public synchronized void setEditeur(String iTxt) {

  _txtEditeur.setText(iTxt);
  _txtInEditeur = iTxt;

  _dad.editeurChanged(true);
}

 public synchronized void appendEditeur(String iTxt) {

  // _txtInEditeur must already be set, by setEditeur or by leaving the editor; concat on null
  // would throw.
  _txtInEditeur = _txtInEditeur.concat(iTxt);
  _txtEditeur.setText(_txtInEditeur);

  _dad.editeurChanged(true);
}

 public synchronized String getEditeur() {

  // Dans l'editeur, le texte tape n'est encore que dans _txtEditeur.
  if (_estDansEditeur) _txtInEditeur = _txtEditeur.getText();
  return(_txtInEditeur);
}

 public void setPrompt(String s) {

 _txtPrompt.setText(s);
 _txtPrompt.repaint();

}

public synchronized void ajouteTexte(String iTxt) {

	_txtJournal.append(iTxt);
	_txtJournal.repaint();

}

public synchronized void videTexte() {

	_txtJournal.setText("");
	_txtJournal.repaint();

}


public void analyserCommande()

 {

  String t = _txtCommande.getText();

// After recording, the history position points at the empty line, so the first up-arrow shows this
// command.
_lesCommandes.addElement(t);
 _posCommandes = _lesCommandes.size();
_txtCommande.setText("");

_logo.analyserCommande(t);

 }

public void debutAnalyse()

 {

// Stops listening and enables Go/Stop so the user can interrupt the running analysis through
// terminerAnalyse.
_ecoute(false);

 _boutonGoStop.setEnabled(true);
 _boutonGoStop.repaint();

_txtCommande.setEnabled(false);

_txtEditeur.setEnabled(false);

_txtPrompt.setText("");
 _txtPrompt.repaint();

 }

public void finAnalyse()

 {

 _boutonGoStop.setEnabled(false);
 _boutonGoStop.invalidate();
_boutonGoStop.repaint();

_txtCommande.setEnabled(true);
_txtCommande.repaint();

_txtEditeur.setEnabled(true);
_txtEditeur.repaint();

_terrainTortues.repaint();

// Listening is restored only after the widgets are re-enabled; focus then goes to whichever card
// is shown.
_ecoute(true);


 _boutonGoStop.repaint();

 try {

		 if (_estDansEditeur) {

				 _txtEditeur.select(0,0);
				 _txtEditeur.requestFocus();
				 _txtEditeur.setCaretPosition(0);

		 }
		 else {

				 _txtCommande.selectAll();
				 _txtCommande.requestFocus();
				 _txtCommande.setCaretPosition(0);

		 }
 }
 catch (IllegalComponentStateException e) {
 }

repaint();

 }

public void terminerAnalyse()

 {

// Go/Stop only asks the interpreter to stop; finAnalyse restores the widgets afterwards.
_logo.stopperAnalyse();

 }






   }
