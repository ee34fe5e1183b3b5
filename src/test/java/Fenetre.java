import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * La fenetre de jLogo pour les tests, construite une seule fois par JVM comme le fait
 * jLogoApp.main (EspaceDeTravailjLogo garde un etat statique). Chaque classe de test tourne
 * dans sa propre JVM (voir pom.xml).
 */
public final class Fenetre {
    static jLogoFrame frame;

    private Fenetre() { }

    /** La fenetre, ouverte dans le repertoire de travail (la racine du depot). */
    static synchronized jLogoFrame ouvre() throws Exception {
        if (frame == null) {
            EventQueue.invokeAndWait(() -> frame = new jLogoFrame());
            attends();
            if (jLogo.theErrors == 0) {
                jLogoDessin d = dessin();
                bientot(() -> d.offImageTortue != null && EspaceDeTravailjLogo.__ordresDessin.isEmpty());
            }
        }
        return frame;
    }

    static jLogoDessin dessin() throws Exception {
        return (jLogoDessin) champ(frame._logoPanel, "_DessinPourTortues");
    }

    /** La couleur du dessin au point (x, y) de la tortue 0 (centre 0 0, y vers le haut). */
    static java.awt.Color pixel(int x, int y) throws Exception {
        Tortue t = (Tortue) EspaceDeTravailjLogo.__lesTortues.elementAt(0);
        java.awt.image.BufferedImage image = (java.awt.image.BufferedImage) dessin().offImageTortue;
        return new java.awt.Color(image.getRGB(t._x0 + x, t._y0 - y));
    }

    /** Attend que la tortue ait trace tous les ordres de dessin. */
    static void dessine() throws Exception {
        bientot(() -> EspaceDeTravailjLogo.__ordresDessin.isEmpty());
        Thread.sleep(100);
    }

    /** La fenetre, ouverte dans dossier : user.dir y pointe avant sa construction. */
    static synchronized jLogoFrame ouvreDans(File dossier, boolean avecMessages) throws Exception {
        if (avecMessages) {
            for (String f : new String[] {"Errs_fr.txt", "GUI_fr.txt", "Prim_fr.txt"}) {
                Files.copy(new File(f).toPath(), new File(dossier, f).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("user.dir", dossier.getAbsolutePath());
        return ouvre();
    }

    static jLogoPanel panneau() throws Exception {
        return ouvre()._logoPanel;
    }

    /** Lance une ligne comme le champ de commande (jLogoPanel.analyserCommande), sans attendre. */
    static void tape(String ligne) throws Exception {
        jLogo logo = panneau()._logo;
        EventQueue.invokeAndWait(() -> logo.analyserCommande(ligne));
    }

    /** Lance une ligne, attend la fin de son jLogoBrain et rend ce qu'elle a ajoute au journal. */
    static String lance(String ligne) throws Exception {
        int avant = journal().length();
        tape(ligne);
        attends();
        String apres = journal();
        return apres.length() >= avant ? apres.substring(avant) : apres;
    }

    /** Ce qu'une ligne ecrit dans le journal, sans la ligne tapee qui y est recopiee. */
    static String sortie(String ligne) throws Exception {
        String r = lance(ligne);
        return r.substring(r.indexOf('\n') + 1);
    }

    /** Attend que tous les jLogoBrain aient fini. */
    static void attends() throws Exception {
        long fin = System.currentTimeMillis() + 30000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof jLogoBrain) {
                t.join(Math.max(1, fin - System.currentTimeMillis()));
                if (t.isAlive()) throw new AssertionError("jLogoBrain toujours actif");
            }
        }
        EventQueue.invokeAndWait(() -> { });
    }

    /** Attend jusqu'a 10 s qu'une condition devienne vraie. */
    static boolean bientot(java.util.function.BooleanSupplier condition) throws Exception {
        long fin = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > fin) return false;
            Thread.sleep(20);
        }
        return true;
    }

    static Robot robot;

    /** Un clic de souris au point (x, y) du composant, comme l'utilisateur. */
    static void clique(Component c, int x, int y) throws Exception {
        if (robot == null) robot = new Robot();
        Point p = c.getLocationOnScreen();
        robot.mouseMove(p.x + x, p.y + y);
        robot.waitForIdle();
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        Thread.sleep(150);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    static void clique(Component c) throws Exception {
        clique(c, c.getWidth() / 2, c.getHeight() / 2);
    }

    /** Des touches frappees au clavier (codes KeyEvent.VK_...). */
    static void frappe(int... touches) throws Exception {
        if (robot == null) robot = new Robot();
        for (int t : touches) {
            robot.keyPress(t);
            robot.keyRelease(t);
            robot.delay(30);
        }
        robot.waitForIdle();
    }

    /** Un choix de menu, comme le clic sur l'article. */
    static void menu(MenuItem article) throws Exception {
        EventQueue.invokeAndWait(() -> article.dispatchEvent(
            new ActionEvent(article, ActionEvent.ACTION_PERFORMED, article.getLabel())));
    }

    /** Le texte du journal (mixeEcran remplace sa TextArea, d'ou la lecture du champ). */
    static String journal() throws Exception {
        return ((TextArea) champ(panneau(), "_txtJournal")).getText();
    }

    static Object champ(Object o, String nom) throws Exception {
        Field f = o.getClass().getDeclaredField(nom);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Le message d'erreur n (Errs_fr.txt), les %i remplaces par les textes donnes. */
    static String erreur(int n, String... textes) {
        String m = jMessages.disException(n);
        for (int i = 0; i < textes.length; i++) m = m.replace("%" + i, textes[i]);
        return m;
    }
}
