/*
 * Checks quitting in a separate JVM, since quitting calls System.exit. quitte starts Hote with the
 * same classpath, sends its output and errors to a temporary file, waits up to 60 s, requires exit
 * status 0 and returns the printed text. Hote opens jLogoApp, closes the window or chooses the
 * Quit item, and when the editor is modified clicks the first button of the save dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Job 19 : quitter ferme le programme (dans une JVM a part, puisqu'il appelle System.exit). */
public class QuitterTest {

    /** Lance jLogoApp dans une autre JVM, qui quitte comme le dit mode. */
    private static String quitte(String mode) throws Exception {
        File sortie = File.createTempFile("quitter", ".txt");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), Hote.class.getName(), mode)
            .redirectErrorStream(true).redirectOutput(sortie).start();
        boolean fini = p.waitFor(60, TimeUnit.SECONDS);
        // A hung child is killed so the test fails on the timeout check; its output is read first
        // so it shows in the failure message.
        if (!fini) p.destroyForcibly();
        String lu = new String(Files.readAllBytes(sortie.toPath()));
        sortie.delete();
        assertTrue(lu, fini);
        assertEquals(lu, 0, p.exitValue());
        return lu;
    }

    @Test
    public void fermerLaFenetreQuitte() throws Exception {
        quitte("fermer");
    }

    @Test
    public void leMenuQuitterQuitte() throws Exception {
        quitte("menu");
    }

    @Test
    public void avecDesModificationsUnDialogueProposeDEnregistrer() throws Exception {
        String lu = quitte("modifie");
        // The dialog buttons are printed as a list, so this checks their labels and order.
        assertTrue(lu, lu.contains("[Ne pas enregistrer, Annuler, Enregistrer]"));
    }

    /** La JVM a part : la fenetre de jLogoApp.main, puis la sortie. */
    public static class Hote {
        public static void main(String[] args) throws Exception {
            jLogoApp.main(args);
            jLogoFrame f = null;
            // jLogoApp.main has already built the frame, found here among all open frames.
            for (Frame cadre : Frame.getFrames()) if (cadre instanceof jLogoFrame) f = (jLogoFrame) cadre;
            final jLogoFrame frame = f;
            if (args[0].equals("menu")) {
                EventQueue.invokeLater(() -> frame.menuFichierQuitter.dispatchEvent(
                    new ActionEvent(frame.menuFichierQuitter, ActionEvent.ACTION_PERFORMED, "Quitter")));
            } else {
                // Marking the editor modified makes closing ask about saving.
                if (args[0].equals("modifie")) frame.editeurChanged(true);
                EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            }
            if (args[0].equals("modifie")) {
                Dialog d = null;
                // Polls every 100 ms for a shown Dialog; nePas becomes the first button in its
                // panels, Ne pas enregistrer by the expected order.
                while (d == null) {
                    Thread.sleep(100);
                    for (Window w : Window.getWindows()) if (w instanceof Dialog && w.isShowing()) d = (Dialog) w;
                }
                java.util.List<String> noms = new java.util.ArrayList<>();
                Button nePas = null;
                for (Component c : d.getComponents()) {
                    if (c instanceof Panel) for (Component b : ((Panel) c).getComponents()) {
                        noms.add(((Button) b).getLabel());
                        if (nePas == null) nePas = (Button) b;
                    }
                }
                System.out.println(noms);
                final Button clic = nePas;
                EventQueue.invokeLater(() -> clic.dispatchEvent(
                    new ActionEvent(clic, ActionEvent.ACTION_PERFORMED, clic.getLabel())));
            }
            // If quitting has not exited within 30 s, status 3 makes the status check in quitte
            // fail.
            Thread.sleep(30000);
            System.exit(3);
        }
    }
}
