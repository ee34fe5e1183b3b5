/*
 * Tests the time and music primitives on a single window that every test shares, so the tests that
 * change the instrument, voice or octave set them back before they end. Most checks run a Logo
 * line and compare the text it writes, or a message built by Fenetre.erreur, with what is
 * expected. Timing checks use wall-clock bounds. The stop-music button is read from the panel's
 * private field and must be enabled only while notes sound.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 15 et 16 : le temps et la musique (sur le remplacant de QuickTime). */
public class TempsMusiqueTest {

    /**
     * Runs once for the class, so the window and its state carry over from one test to the next.
     */
    @BeforeClass
    public static void ouvre() throws Exception {
        Fenetre.ouvre();
    }

    /**
     * Milliseconds elapsed around Fenetre.lance, so the bounds asserted on it hold only if lance
     * returns after the line has run.
     */
    private static long duree(String ligne) throws Exception {
        long debut = System.currentTimeMillis();
        Fenetre.lance(ligne);
        return System.currentTimeMillis() - debut;
    }

    @Test
    public void dateHeureJour() throws Exception {
        LocalDate d = LocalDate.now();
        assertEquals(d.getDayOfMonth() + " " + d.getMonthValue() + " " + d.getYear() + "\n",
                     Fenetre.sortie("ecris date"));
        // The hour is written as four space-separated fields.
        assertEquals(4, Fenetre.sortie("ecris heure").trim().split(" ").length);
        assertEquals(d.getDayOfWeek().getValue() + "\n", Fenetre.sortie("ecris jour"));
    }

    @Test
    public void attendsEtDecompte() throws Exception {
        assertTrue(duree("attends 1") >= 1000);
        // The countdown of 1 is not over at once, so fini? gives faux, and after attends 2 it
        // gives vrai.
        assertEquals("faux\nvrai\n", Fenetre.sortie("decompte 1 ecris fini? attends 2 ecris fini?"));
        // A further fini? now yields message 18 with the arguments fini? and decompte.
        assertEquals(Fenetre.erreur(18, "fini?", "decompte") + "\n", Fenetre.sortie("ecris fini?"));
    }

    @Test
    public void synchroAttendLaFinDuDessin() throws Exception {
        Fenetre.lance("ve repete 100 [av 1 td 1] synchro");
        assertEquals(0, EspaceDeTravailjLogo.__ordresDessin.size());
    }

    @Test
    public void instruments() throws Exception {
        // Instrument 1 is the default, and 41 is named Violin from the synthesizer's default
        // soundbank.
        assertEquals("Acoustic Grand Piano\n", Fenetre.sortie("ecris instrument"));
        assertEquals("Violin\n", Fenetre.sortie("finstrument 41 ecris instrument"));
        // 200 is rejected with message 26, and the next line shows that instrument 41 is kept.
        assertEquals(Fenetre.erreur(26, "") + "\n", Fenetre.sortie("finstrument 200"));
        assertEquals("Violin\n", Fenetre.sortie("ecris instrument"));
        // Restores instrument 1 for the tests that follow.
        Fenetre.lance("finstrument 1");
    }

    @Test
    public void joueLesNotesPuisAttendLaFinDeLaMusique() throws Exception {
        Button stopMusique = (Button) Fenetre.champ(Fenetre.panneau(), "_boutonStopMusique");
        long debut = System.currentTimeMillis();
        int avant = Fenetre.journal().length();
        Fenetre.tape("joue \"do joue \"mi joue 67 attendsmusique ecris \"fin");
        assertTrue(Fenetre.bientot(stopMusique::isEnabled));
        Fenetre.attends();
        // Three notes and attendsmusique took at least 1900 ms before fin was written.
        assertTrue(System.currentTimeMillis() - debut >= 1900);
        // Only the journal text added by this line is checked, starting from its earlier length.
        assertTrue(Fenetre.journal().substring(avant).endsWith("\nfin\n"));
        assertTrue(Fenetre.bientot(() -> !stopMusique.isEnabled()));
    }

    @Test
    public void leBoutonStopMusiqueCoupeLesNotes() throws Exception {
        Button stopMusique = (Button) Fenetre.champ(Fenetre.panneau(), "_boutonStopMusique");
        // Long notes at fduree 8 keep the button enabled long enough to click it, and fduree 1 is
        // then restored.
        Fenetre.lance("fduree 8 joue \"do joue \"re fduree 1");
        assertTrue(Fenetre.bientot(stopMusique::isEnabled));
        Fenetre.clique(stopMusique);
        assertTrue(duree("attendsmusique") < 2000);
        assertFalse(stopMusique.isEnabled());
    }

    @Test
    public void unStopSansNoteNeCoupePasLesSuivantes() throws Exception {
        // Stop musique quand la derniere note vient de finir.
        jLogo logo = Fenetre.panneau()._logo;
        // Stops the music on the event thread while no note is playing; the two later notes must
        // still sound for at least 1200 ms.
        EventQueue.invokeAndWait(logo::stopMusique);
        assertTrue(duree("joue \"do joue \"mi attendsmusique") >= 1200);
    }

    @Test
    public void voixEtSuspension() throws Exception {
        // Padding with spaces lets contains(" 0 ") match only the whole number, so a channel such
        // as 10 cannot pass for 0.
        String voies = " " + Fenetre.sortie("fvoix 2 ecris voies").trim() + " ";
        assertTrue(voies, voies.contains(" 0 ") && voies.contains(" 2 "));
        assertEquals("2\n", Fenetre.sortie("ecris voix"));
        assertEquals("vrai\n", Fenetre.sortie("suspends vrai ecris suspendu?"));
        assertEquals("faux\n", Fenetre.sortie("joue \"do videmusique suspends faux ecris suspendu?"));
        Fenetre.lance("fvoix 0");
    }

    @Test
    public void erreursDeMusique() throws Exception {
        // The range messages carry their bounds: octave -1 to 9, tempo 15 to 400.
        assertEquals(Fenetre.erreur(27, "-1", "9") + "\n", Fenetre.sortie("foctave 12"));
        assertEquals(Fenetre.erreur(28, "15", "400") + "\n", Fenetre.sortie("ftempo 500"));
        assertEquals(Fenetre.erreur(30, "xx") + "\n", Fenetre.sortie("joue \"xx"));
        assertEquals(Fenetre.erreur(30, "200") + "\n", Fenetre.sortie("joue 200"));
        assertEquals(Fenetre.erreur(25, "10") + "\n", Fenetre.sortie("fduree 10"));
        assertEquals(Fenetre.erreur(29) + "\n", Fenetre.sortie("foctave 9 joue \"la"));
        // Puts octave 4 back after the octave 9 above.
        Fenetre.lance("foctave 4");
    }
}
