import java.awt.EventQueue;
import java.awt.TextArea;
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
        }
        return frame;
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
