/*
 * Drives the command field and the turtle area with real key presses and clicks from
 * java.awt.Robot, on the window Fenetre opens once per JVM. repond starts a line that waits for
 * input, waits for the command field to be enabled, clicks it and types, then returns what the
 * journal gained minus the echoed command. The other tests cover history recall with the arrow
 * keys and the click position read by attendsclic.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.TextField;
import java.awt.event.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 13, 14 et l'historique du champ de commande (job 2). */
public class ClavierSourisTest {
    static TextField champ;

    @BeforeClass
    public static void ouvre() throws Exception {
        Fenetre.ouvre();
        champ = (TextField) Fenetre.champ(Fenetre.panneau(), "_txtCommande");
    }

    /** Frappe des lettres, des chiffres et des espaces, au rythme ou lismot les lit (100 ms). */
    private static void ecrit(String texte) throws Exception {
        for (char c : texte.toCharArray()) {
            // Spaces are sent as VK_SPACE, other characters by their extended key code; the 150 ms
            // pause is longer than the reading pace.
            Fenetre.frappe(c == ' ' ? KeyEvent.VK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c));
            Thread.sleep(150);
        }
    }

    /** Lance une ligne qui attend le clavier, puis frappe dans le champ de commande. */
    private static String repond(String ligne, String texte, int... touches) throws Exception {
        int avant = Fenetre.journal().length();
        Fenetre.tape(ligne);
        assertTrue(Fenetre.bientot(champ::isEnabled));
        Thread.sleep(200);
        Fenetre.clique(champ);
        ecrit(texte);
        Fenetre.frappe(touches);
        Fenetre.attends();
        String r = Fenetre.journal().substring(avant);
        // Drops the first added line, the echoed command, so only the answer remains.
        return r.substring(r.indexOf('\n') + 1);
    }

    @Test
    public void lireAuClavier() throws Exception {
        assertEquals("a b c\n", repond("ecris lisliste", "a b c", KeyEvent.VK_ENTER));
        // liscar returns after one key and lismot after the space ending the word, so neither call
        // is given an Enter.
        assertEquals("x\n", repond("ecris liscar", "x"));
        assertEquals("mot\n", repond("ecris lismot", "mot "));
    }

    @Test
    public void lesFlechesRappellentLesLignesPrecedentes() throws Exception {
        Fenetre.clique(champ);
        ecrit("ecris 1");
        Fenetre.frappe(KeyEvent.VK_ENTER);
        Fenetre.attends();
        assertTrue(Fenetre.bientot(champ::isEnabled));
        Fenetre.clique(champ);
        ecrit("ecris 2");
        Fenetre.frappe(KeyEvent.VK_ENTER);
        Fenetre.attends();
        assertTrue(Fenetre.journal().endsWith("? ecris 1\n1\n? ecris 2\n2\n"));
        assertTrue(Fenetre.bientot(champ::isEnabled));
        Fenetre.clique(champ);
        // Up walks back from the newest line and Down moves forward again.
        Fenetre.frappe(KeyEvent.VK_UP);
        assertEquals("ecris 2", champ.getText());
        Fenetre.frappe(KeyEvent.VK_UP);
        assertEquals("ecris 1", champ.getText());
        Fenetre.frappe(KeyEvent.VK_DOWN);
        assertEquals("ecris 2", champ.getText());
    }

    @Test
    public void attendsclicDonneLesCoordonneesDeLaTortue() throws Exception {
        Component tortues = (Component) Fenetre.champ(Fenetre.panneau(), "_terrainTortues");
        int avant = Fenetre.journal().length();
        Fenetre.tape("ecris attendsclic");
        Thread.sleep(300);
        // A click 40 px right of and 30 px above the area centre reads as 40 30, because turtle y
        // grows upward while screen y grows downward.
        Fenetre.clique(tortues, tortues.getWidth() / 2 + 40, tortues.getHeight() / 2 - 30);
        Fenetre.attends();
        assertTrue(Fenetre.journal().substring(avant).endsWith("\n40 30\n"));
        assertEquals("40 30\n", Fenetre.sortie("ecris possouris"));
        assertEquals("faux\n", Fenetre.sortie("ecris bouton?"));
    }
}
