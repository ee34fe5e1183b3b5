import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Properties;

/**
 * Exemple : joue le role du navigateur pour jLogoApplet, et rien de plus.
 * Une Frame tient l'applet ; la base du document est le repertoire de travail et les
 * parametres (les PARAM de la page) viennent des arguments nom=valeur.
 * Exemple : java -cp target/classes jLogoNavigateur erreurs=Errs_fr.txt interface=GUI_fr.txt primitives=Prim_fr.txt
 */
public class jLogoNavigateur implements AppletStub {

	private final Properties _params = new Properties();
	private final URL _base;

	public jLogoNavigateur(String[] args) throws Exception {
		for (String a : args) {
			int i = a.indexOf('=');
			if (i > 0) _params.setProperty(a.substring(0, i), a.substring(i + 1));
		}
		_base = new File(System.getProperty("user.dir")).toURI().toURL();
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return _base; }
	public URL getCodeBase() { return _base; }
	public String getParameter(String nom) { return _params.getProperty(nom); }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int largeur, int hauteur) { }

	public static void main(String[] args) throws Exception {
		Frame f = new Frame("jLogoApplet");
		jLogoApplet applet = new jLogoApplet();
		applet.setStub(new jLogoNavigateur(args));
		f.add(applet);
		f.setSize(800, 600);
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		f.show();
		applet.init();
		applet.start();
		f.validate();
	}
}
