/*
 * Builds the main jLogo window: a Frame that works out URLs for support files in the working
 * directory, builds the Fichier and Actions menus, and hosts one jLogoPanel that fills the window.
 * The panel reports back through ecoute, tortue2stop and editeurChanged. Those calls keep the menu
 * states and the title in step with three flags: whether execution is stopped, whether the editor
 * is active and whether it is modified. Menu clicks are sent by actionPerformed to the panel or
 * its _logo. askURL records the chosen directory and file name, which later drive the title and
 * the "Version precedente" reload. quitter offers to save modified editor text before ending the
 * JVM.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;

public class jLogoFrame
	extends Frame
	implements ActionListener, WindowListener, jLogoPapa
{
	/**
	 * Stays null until initComponents creates it; paint uses that null to decide whether to draw
	 * the splash screen.
	 */
	jLogoPanel		_logoPanel		= null;

	/**	Stocke le nom du fichier de travail */
	String _fileName = "SANS TITRE.JLOGO";
	/**	Stocke le nom du répertoire contenant le fichier de travail */
	String _dirName = null;

	/**
	 * Toolkit.getImage returns at once and loads in the background, so getWidth/getHeight may
	 * still be -1 when paint first runs.
	 */
	Image	splash;				//Le splash

	MenuBar menuBar1		= new MenuBar();
	Menu menuFichier		= new Menu();
	MenuItem menuFichierEnregistrer			= new MenuItem();
	MenuItem menuFichierRevenir			= new MenuItem();
	MenuItem menuFichierEnregistrerSous		= new MenuItem();
	MenuItem menuFichierOuvrir		= new MenuItem();
	/**
	 * A MenuItem labelled "-" is drawn by AWT as a separator line, the same thing
	 * Menu.addSeparator creates.
	 */
	MenuItem menuFichierSeparator1	= new MenuItem();
	MenuItem menuFichierMiseenpage	= new MenuItem();
	MenuItem menuFichierImprimer	= new MenuItem();
	MenuItem menuFichierSeparator2	= new MenuItem();
	MenuItem menuFichierQuitter		= new MenuItem();
	Menu menuActions		= new Menu();
	MenuItem menuActionsExecuter	= new MenuItem();
	MenuItem menuActionsStop		= new MenuItem();
	MenuItem menuActionsSep0	= new MenuItem();
	MenuItem menuActionsStopTortue	= new MenuItem();
	MenuItem menuActionsSep1		= new MenuItem();
	MenuItem menuActionsEditeur		= new MenuItem();
	MenuItem menuActionsSep2		= new MenuItem();
	MenuItem menuActionsSortAn		= new MenuItem();
	MenuItem menuActionsSort		= new MenuItem();

//*****************************************************************************
//*****************************************************************************

/**
	Init URLs
*/
	//Echo erreurs
	URL err;
	/**
	 * Like err and boot, set to null when the URL cannot be built, and handed to jLogoPanel as is.
	 */
	URL gui;
	URL pri;

	//Boot
	URL boot;

	//Composition des noms des fichiers systemes
	String prefix;

//*****************************************************************************
//*****************************************************************************

	public jLogoFrame()
	{
		super();

		// Must run before initComponents, which passes err, gui, pri and boot to the panel and
		// builds the base URL from prefix.
		openFiles();
		initComponents();
	}

//*****************************************************************************
//*****************************************************************************

	public Frame getFrame() { return this; }

//*****************************************************************************
/**
* Réinitialise l'état des menus et le titre de la fenêtre.
**/
//*****************************************************************************

	boolean _isStoped;
	/**
	 * Cached so that cleanMenus and editeurChanged can recompute the menu states without being
	 * told them again.
	 */
	boolean _estDansEditeur;
	/**
	 * False until editeurChanged reports a change; drives the " + " title marker, the "Version
	 * precedente" item and the save prompt in quitter.
	 */
	boolean _editeurModifie;

	/**
	 * Recomputes every state-dependent item from the two flags. Example: stoped=true,
	 * estDansEditeur=false enables Executer and "Aller dans l'editeur" and disables Stop, both
	 * save items and both exit-editor items.
	 */
	public void ecoute(boolean stoped, boolean estDansEditeur)
	{
		_isStoped = stoped;
		_estDansEditeur = estDansEditeur;

		menuActionsExecuter.setEnabled(stoped&&!estDansEditeur);
		menuActionsStop.setEnabled(!stoped);
		//En mode execution, on ne peut pas retourner dans l'editeur,
		//ni se concentrer dessus, ni créer une Url pour un éventuel enregistrement.
		//Il faut d'abord executer le programme jusqu'au bout et revenir dans l'éditeur.

		menuActionsSortAn.setEnabled(stoped&&estDansEditeur);
		menuActionsSort.setEnabled(stoped&&estDansEditeur);
		menuFichierEnregistrer.setEnabled(stoped&&estDansEditeur);
		menuFichierEnregistrerSous.setEnabled(stoped&&estDansEditeur);
		// Reloading needs a file chosen earlier through askURL (_dirName set) and unsaved changes
		// to throw away.
		menuFichierRevenir.setEnabled(stoped&&estDansEditeur&&_editeurModifie&&_dirName!=null);

		menuActionsEditeur.setEnabled(stoped&&!estDansEditeur);
		updateTitle();
	}
	public void tortue2stop(boolean state)
	{
		// ecoute never touches this item, so its state comes only from here and from cleanMenus.
		menuActionsStopTortue.setEnabled(state);
	}

//*****************************************************************************
//*****************************************************************************


	public void openFiles()
	{
		//SplashScreen
		prefix= "file:"+System.getProperty("user.dir")+System.getProperty("file.separator");
		// prefix is a file URL to the JVM working directory ending in the platform separator;
		// every support file name is appended to it.
		splash = Toolkit.getDefaultToolkit().getImage(prefix+"splash.gif");

		// URL of the error messages file
		//
		try
		{
			// If construction fails, err is set to null and the panel receives a null error-file
			// URL.
			err = new URL( prefix + "Errs_fr.txt" );
		}
		catch( MalformedURLException exc )
		{
			System.err.println( "Attempted to open Errs_fr.txt with a bad URL: " + err );
			err = null;
		}

		// URL of the primitives help file
		//
			try
			{
				pri = new URL( prefix + "Prim_fr.txt" );
			}
			catch( MalformedURLException exc )
			{
				System.err.println( "Attempted to open Prim_fr.txt with a bad URL: " + pri );
				pri = null;
			}

		// URL of the GUI help file
		//
			try
			{
				gui= new URL( prefix + "GUI_fr.txt" );
			}
			catch( MalformedURLException exc )
			{
				System.err.println( "Attempted to open GUI_fr.txt with a bad URL: " + gui );
				gui = null;
			}

		// URL of the startup (boot) file
		//
			try
			{
				// Unlike the other files, a bad boot URL is dropped without any message.
				boot = new URL( prefix + "init.logo" );
			}
			catch( MalformedURLException exc )
			{
				boot= null;
			}
	}

//*****************************************************************************
//*****************************************************************************

	public void initComponents()
	{
		//{{INIT_CONTROLS
		menuFichier.setLabel("Fichier");
		menuActions.setLabel("Actions");
		menuBar1.add(menuFichier);
		menuBar1.add(menuActions);
		setMenuBar(menuBar1);
		setResizable(true);
		// The same light yellow (0xFFFF99) that paint sets for the splash screen.
		setBackground(new Color(16777113));
		setTitle("jLogo");
		//}}

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Shrinking by 30 and placing at (15,15) leaves a 15-pixel margin on each side; a 1280x800
		// screen gives a 1250x770 window.
		d.width -= 30; d.height -= 30;
		this.setBounds(15, 15,d.width, d.height);
		// The window is shown while _logoPanel is still null, so paint draws the splash screen
		// while the rest is built.
		this.invalidate(); this.validate(); this.show(); this.repaint();
		// A 1x1 grid makes the single panel added later fill the whole window.
		setLayout(new GridLayout(1,1));

		//***************

		menuFichier.add(menuFichierOuvrir);
		menuFichier.add(menuFichierSeparator1);
		menuFichier.add(menuFichierEnregistrer);
		menuFichier.add(menuFichierEnregistrerSous);
		menuFichier.add(menuFichierRevenir);
		menuFichier.addSeparator();
		menuFichier.add(menuFichierMiseenpage);
		menuFichier.add(menuFichierImprimer);
		menuFichier.add(menuFichierSeparator2);
		menuFichier.add(menuFichierQuitter);

		// Both save items start disabled; ecoute turns them on only when stopped and in the
		// editor.
		menuFichierEnregistrer.setEnabled(false);
		menuFichierEnregistrer.setLabel("Enregistrer");
		menuFichierEnregistrer.setShortcut(new MenuShortcut('S'));
		menuFichierEnregistrer.addActionListener(this);
		menuFichierRevenir.setEnabled(false);
		menuFichierRevenir.setLabel("Version precedente");
		menuFichierRevenir.setShortcut(new MenuShortcut('U'));
		menuFichierRevenir.addActionListener(this);
		menuFichierEnregistrerSous.setEnabled(false);
		menuFichierEnregistrerSous.setLabel("Enregister sous...");
		// The second argument adds Shift to the accelerator, so it differs from the plain 'S' of
		// Enregistrer.
		menuFichierEnregistrerSous.setShortcut(new MenuShortcut('S',true));
		menuFichierEnregistrerSous.addActionListener(this);

		menuFichierOuvrir.setEnabled(true);
		menuFichierOuvrir.setLabel("Ouvrir...");
		menuFichierOuvrir.addActionListener(this);
		menuFichierOuvrir.setShortcut(new MenuShortcut('O'));
		menuFichierSeparator1.setLabel("-");
		menuFichierMiseenpage.setEnabled(false);//pas implemente
		menuFichierMiseenpage.setLabel("Mise en page...");
		menuFichierImprimer.setLabel("Imprimer...");
		menuFichierImprimer.addActionListener(this);
		menuFichierImprimer.setShortcut(new MenuShortcut('P'));
		menuFichierSeparator2.setLabel("-");
		menuFichierQuitter.setLabel("Quitter");
		menuFichierQuitter.setShortcut(new MenuShortcut('Q'));
		menuFichierQuitter.addActionListener(this);

		//***************

		menuActions.add(menuActionsExecuter);
		menuActions.add(menuActionsStop);
		menuActions.add(menuActionsSep0);
		menuActions.add(menuActionsStopTortue);
		menuActions.add(menuActionsSep1);
		menuActions.add(menuActionsEditeur);
		menuActions.add(menuActionsSep2);
		menuActions.add(menuActionsSortAn);
		menuActions.add(menuActionsSort);

		menuActionsExecuter.setLabel("Executer");
		menuActionsStop.setLabel("Stop");
		menuActionsSep0.setLabel("-");
		menuActionsStopTortue.setLabel("Stopper la tortue");
		menuActionsSep1.setLabel("-");
		menuActionsEditeur.setLabel("Aller dans l'editeur");
		menuActionsSep2.setLabel("-");
		menuActionsSortAn.setLabel("Sortie en analysant");
		menuActionsSort.setLabel("Sortie sans analyser");

		menuActionsExecuter.setShortcut(new MenuShortcut('R'));
		menuActionsStop.setShortcut(new MenuShortcut('C'));
		menuActionsStopTortue.setShortcut(new MenuShortcut('K'));
		menuActionsEditeur.setShortcut(new MenuShortcut('G'));
		menuActionsSortAn.setShortcut(new MenuShortcut('B'));

		// Every item sends its events to this frame; actionPerformed tells them apart by source.
		menuActionsExecuter.addActionListener(this);
		menuActionsStop.addActionListener(this);
		menuActionsStopTortue.addActionListener(this);
		menuActionsSortAn.addActionListener(this);
		menuActionsSort.addActionListener(this);
		menuActionsEditeur.addActionListener(this);

	   // Closing the window goes through quitter, so the unsaved-changes prompt also applies to
	   // the close box.
	   this.addWindowListener(this);

		// Left null if the working-directory URL is malformed; the panel receives it either way.
		URL baseUrl = null;
		//Base URL : le repertoire de travail
		try
		{
			baseUrl = new URL( prefix );
		}
		catch (java.net.MalformedURLException e)
		{
			baseUrl = null;
		}

		// Panneau principal de jLogo, aux dimensions de la fenetre.
		_logoPanel   = new jLogoPanel( this, err, gui, pri, boot, null, baseUrl, false );
		// d still holds the reduced screen size from above, so the panel starts at the window's
		// size.
		_logoPanel.setSize(d.width, d.height);
		add( _logoPanel);
	}

//*****************************************************************************
//*****************************************************************************

	public void windowOpened(WindowEvent e) { }
	/**
	 * The only window event acted on.
	 */
	public void windowClosing(WindowEvent e) { quitter(); }
	public void windowClosed(WindowEvent e) { }
	public void windowIconified(WindowEvent e) { }
	public void windowDeiconified(WindowEvent e) { }
	public void windowActivated(WindowEvent e) { }
	public void windowDeactivated(WindowEvent e) { }

//*****************************************************************************
//*****************************************************************************

	public void actionPerformed(ActionEvent e)
	{
		// Matches the source by identity against the menu fields. The "Version precedente" branch
		// joins _dirName and _fileName directly, so it depends on that item being enabled only
		// after askURL has set _dirName.
		Object qui = e.getSource();

		// Quitting does not exit if the user cancels or the save fails; see quitter.
		if (qui == menuFichierQuitter) quitter();
		else if (qui == menuActionsExecuter) _logoPanel.analyserCommande();
		else if (qui == menuActionsStop) _logoPanel.terminerAnalyse();
		else if (qui == menuActionsStopTortue) _logoPanel.stopTortue();
		else if (qui == menuActionsSortAn) _logoPanel.sortieEditeur(true);
		else if (qui == menuActionsSort) _logoPanel.sortieEditeur(false);
		else if (qui == menuFichierOuvrir) _logoPanel._logo.ouvre();
		else if (qui == menuFichierImprimer) imprimer();
		else if (qui == menuFichierEnregistrer) _logoPanel._logo.sauve();
		else if (qui == menuFichierEnregistrerSous) _logoPanel._logo.sauveAs();
		else if (qui == menuFichierRevenir)	_logoPanel._logo.ouvre(_dirName.concat(_fileName));
		else if (qui == menuActionsEditeur) _logoPanel.vaDansEditeur(true);
	}

	public void imprimer()
	{
		// The panel supplies the job title; getPrintJob returns null if the user cancels the print
		// dialog, and then nothing is printed.
		PrintJob job = getToolkit().getPrintJob(this,_logoPanel.textePrint(), null);
		if (job != null)
		{
			Graphics pg = job.getGraphics();
			if (pg != null)
			{
				// Renders the whole frame, panel included, onto one page.
				printAll(pg);
				// Disposing of the page graphics sends the page to the printer.
				pg.dispose();
			}
			job.end();
		}
		// Restores the menu states after the modal print dialog, whatever the outcome.
		cleanMenus();
	}

//*****************************************************************************
//*****************************************************************************

	public void updateTitle()
	{
		// Example: in the editor, modified, default name gives "jLogo + SANS TITRE.JLOGO";
		// unmodified gives "jLogo - SANS TITRE.JLOGO"; outside the editor it is just "jLogo".
		String titre = "jLogo";
		if (_estDansEditeur)
			titre = titre.concat(_editeurModifie?" + ":" - ").concat(_fileName);
		setTitle(titre);
	}

//*****************************************************************************
//*****************************************************************************

	public void editeurChanged(boolean cvrai)
	{
		_editeurModifie = cvrai;
		updateTitle();
		// Uses the same rule as in ecoute, so the reload item follows the modified flag without a
		// full ecoute call.
		menuFichierRevenir.setEnabled(_isStoped&&_estDansEditeur&&_editeurModifie&&_dirName!=null);
	}

//*****************************************************************************
//*****************************************************************************

	/**
	URL askURL
	a pour fonction de demander un nom de fichier. Elle affiche une boîte
	FileDialog.
			save=true  => nom de fichier tapé, pour sauvegarde
			save=false => ouverture d'un fichier existant.
	*/
	public URL askURL(String txt, boolean save)
	{
		URL url = null;

		// SAVE lets the user type a new name; LOAD picks an existing file.
		FileDialog fd = new FileDialog(this,txt,(save?FileDialog.SAVE:FileDialog.LOAD));
		fd.setFilenameFilter(new FilejLogoFilter());
			// When saving, the dialog is pre-filled with the current working file name.
			if (save) fd.setFile(_fileName);
		// The dialog is modal, so this blocks until the user confirms or cancels.
		fd.show();

		cleanMenus();

		// A cancel returns null and leaves _dirName and _fileName unchanged.
		if (fd.getFile() == null) return null;
		// Stored for both load and save, so the title and the reload path follow the last chosen
		// file.
		_dirName = fd.getDirectory();
		_fileName = fd.getFile();
		// Directory and name are joined directly after "file:"; if the URL is malformed the method
		// returns null, but the names above are already updated.
		String file = "file:".concat(_dirName.concat(_fileName));
		try
		{
			url = new URL(file);
		}
		catch (java.net.MalformedURLException e)
		{
			url = null;
		}
		return url;
	}

//*****************************************************************************
//*****************************************************************************

   private void cleanMenus()
   {
		// Everything is enabled first, then ecoute disables what the current state forbids. Items
		// ecoute never touches (Ouvrir, Mise en page, Imprimer, Quitter, Stopper la tortue) end up
		// enabled.
		menuFichier.setEnabled(true);
		menuFichierEnregistrer.setEnabled(true);
		menuFichierOuvrir.setEnabled(true);
		menuFichierMiseenpage.setEnabled(true);
		menuFichierImprimer.setEnabled(true);
		menuFichierQuitter.setEnabled(true);
		menuActions.setEnabled(true);
		menuActionsExecuter.setEnabled(true);
		menuActionsStop.setEnabled(true);
		menuActionsStopTortue.setEnabled(true);
		menuActionsEditeur.setEnabled(true);
		menuActionsSortAn.setEnabled(true);
		menuActionsSort.setEnabled(true);

		// Uses the cached flags, so the last reported state is restored.
		ecoute(_isStoped, _estDansEditeur);
   }

//*****************************************************************************
//*****************************************************************************

	/**
		paint
		Afficher le logo jLogo de démarrage
	**/
	public void paint(Graphics g)
	{
		// Once the panel exists, this method draws nothing.
		if (_logoPanel == null)
		{
			String txt = "Initialisation de jLogo...";
			// Starting at -1 makes a missing or not yet loaded image select the text-only layout
			// below.
			int imgHeight=-1, imgWidth;

			//Recuperer les dimensions actuelles de la fenêtre du jLogoFrame
			Dimension d = this.getSize();

			//Mettre un fond autre que le comportement par defaut de AWT
			this.setBackground(new Color(16777113));	//0xFFFF99 jaune clair

			//Si l'image splash.gif s'affiche, laisser 1/3 du bas de l'ecran
			if (splash != null)
			{
				imgWidth = splash.getWidth(null);
				imgHeight= splash.getHeight(null);
				// Subtraction binds tighter than >>, so this is (d.width-imgWidth)/2; a 1250-wide
				// window and a 400-wide image give x=425.
				int x = d.width-imgWidth>>1;
				// Centres the image in the upper two thirds: height 770 gives 513, and a 200-high
				// image gives (513-200)>>1 = 156.
				int y = ((d.height*2)/3-imgHeight)>>1;

				g.drawImage(splash,x,y,this);
			}

			//Font & FontMetrics
			Font f= new Font("Serif",Font.ITALIC,24);
			g.setFont(f);
			// Metrics for this font give the text width and height used to centre it.
			FontMetrics fm = this.getFontMetrics(f);
			int width = fm.stringWidth(txt) ,
				height = fm.getHeight();

			//Le texte en orange, decale d'un pixel
			g.setColor(Color.orange);
			if (imgHeight > 0)
			{
				// Because + binds tighter than >>, x is (1+d.width-width)>>1 and y is the whole
				// sum (2h/3 + 1 + h/3 - height) halved.
				g.drawString(txt,1+(d.width-width)>>1, (d.height*2)/3+1+((d.height/3)-height)>>1);
			}
			else
			{
				g.drawString(txt,1+(d.width-width)>>1, 1+(d.height-height)>>1);
			}

			//Le texte en noir
			g.setColor(Color.black);
			if (imgHeight > 0)
			{
				g.drawString(txt,(d.width-width)>>1, (d.height*2)/3+1+((d.height/3)-height)>>1);
			}
			else
			{
				g.drawString(txt,(d.width-width)>>1, d.height-height>>1);
			}

			f= new Font("Serif",Font.ITALIC,16);
			g.setFont(f);
			fm = this.getFontMetrics(f);

			//Afficher la version et l'info-droit en 2e ligne
			txt = jLogo.copyright;
			width = fm.stringWidth(txt);
			height = fm.getHeight();

			//Le texte en orange
			g.setColor(Color.orange);
				if (imgHeight > 0)
				{
					g.drawString(txt,1+(d.width-width)>>1, (d.height*2)/3+1+((d.height/3)-height*2)>>1);
				}
				else
				{
					g.drawString(txt,1+(d.width-width)>>1, 1+(d.height-2*height));
				}

			//Le texte en noir
			g.setColor(Color.black);
				if (imgHeight > 0)
				{
					g.drawString(txt,(d.width-width)>>1, (d.height*2)/3+((d.height/3)-height*2)>>1);
				}
				else
				{
					g.drawString(txt,(d.width-width)>>1, d.height-2*height);
				}
		}
	}

//*****************************************************************************
//*****************************************************************************

	void quitter()
	{
			//enregistrer? ..
			if (_editeurModifie)
			{
				// Modal: the show call below blocks until a button hides the dialog.
				Dialog info;
				info= new Dialog(this,"Quitter jLogo",true);
				//width : 1 = quitter, 0 = annuler ; height : 1 = enregistrer d'abord
				final Dimension quitterEnregistrer= new Dimension();
				Panel boutons= new Panel() ;
				// One row of three buttons with 5-pixel gaps.
				boutons.setLayout(new GridLayout(1,3,5,5));
				Button boutonNePasEnregistrer= new Button("Ne pas enregistrer");
				boutons.add(boutonNePasEnregistrer);
				boutonNePasEnregistrer.addActionListener(new ActionAdapter()
					{
						public void actionPerformed(ActionEvent e)
						{
							info.hide();
							quitterEnregistrer.setSize(1,0);
						}
					});

				Button boutonAnnuler= new Button("Annuler"); boutons.add(boutonAnnuler);
				boutonAnnuler.addActionListener(new ActionAdapter()
					{
						public void actionPerformed(ActionEvent e)
						{
							info.hide();
							quitterEnregistrer.setSize(0,0);
						}
					});

				Button boutonEnregistrer= new Button("Enregistrer");   boutons.add(boutonEnregistrer);
				boutonEnregistrer.addActionListener(new ActionAdapter()
					{
						public void actionPerformed(ActionEvent e)
						{
							info.hide();
							quitterEnregistrer.setSize(1,1);
						}
					});

				TextArea speech= new TextArea("Souhaitez vous enregistrer les modifications apportées à l'éditeur avant de quitter jLogo ?",2,0,TextArea.SCROLLBARS_NONE);
				speech.setEditable(false);
				info.add("Center",speech); info.add("South",boutons);
				Rectangle r= new Rectangle(0,0,350,200); Rectangle b= getBounds();
				// Centres the 350x200 rectangle within the frame's size; pack then replaces the
				// size with the preferred size.
				r.x= b.width-350>>1; r.y= b.height-200>>1;
				info.setBounds(r);
				info.pack();
				boutonEnregistrer.requestFocus();
				getToolkit().beep();
				info.show();
				// Runs after show returns, once a button has hidden the dialog and set the
				// outcome.
				info.dispose();
				// If saving fails or is abandoned, quitting stops here; after a successful save,
				// width is 1, so execution goes on to exit.
				if (quitterEnregistrer.height == 1) if (!_logoPanel._logo.sauve()) return;

				// Annuler : on ne quitte pas
				if (quitterEnregistrer.width==0) return;
			}

		//Fermer jLogo, sans redemander confirmation.
		setVisible(false);
		dispose();
		// Ends the JVM right away; when the editor is unmodified this is reached with no prompt.
		System.exit(0);
	}

}
