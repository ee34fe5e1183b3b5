/*
 * Defines procedures line by line at the prompt, runs them and checks the journal, the prompt
 * label and the drawing. After pour the prompt shows > until fin ends the definition; error and
 * stop tests check the return to ?. Two tests start a loop with no practical end and stop it with
 * _boutonGoStop or the Stop menu item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Label;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 8 et 9 : procedures, controle et arret. */
public class ProceduresTest {

    @BeforeClass
    public static void ouvre() throws Exception {
        Fenetre.ouvre();
    }

    private static String invite() throws Exception {
        return ((Label) Fenetre.champ(Fenetre.panneau(), "_txtPrompt")).getText();
    }

    private static void definit(String... lignes) throws Exception {
        for (String l : lignes) Fenetre.lance(l);
    }

    @Test
    public void pourDefinitUneProcedureALInvite() throws Exception {
        Fenetre.lance("pour carre :n");
        assertEquals(">", invite());
        Fenetre.lance("repete 4 [av :n td 90]");
        assertEquals(">", invite());
        // fin reports the defined procedure with message 7 and restores the ? prompt.
        assertEquals(Fenetre.erreur(7, "carre") + "\n", Fenetre.sortie("fin"));
        assertEquals("?", invite());
        Fenetre.lance("ve");
        assertEquals("", Fenetre.sortie("carre 50"));
        Fenetre.dessine();
        // After ve, carre 50 draws a square with corners 0 0, 0 50, 50 50 and 50 0; point 50 25
        // lies on its right side, drawn in colour 5.
        assertEquals(jCouleurs.getCouleur(5), Fenetre.pixel(50, 25));
        // Redefining an existing name gives error 8 and keeps the ? prompt.
        assertEquals(Fenetre.erreur(8, "carre") + "\n", Fenetre.sortie("pour carre :n"));
        assertEquals("?", invite());
        assertEquals(Fenetre.erreur(6, "pour", "b") + "\n", Fenetre.sortie("pour h :a b"));
        assertEquals("?", invite());
        // copiedef from a name that is only a variable raises no error, as the line still prints
        // ok.
        assertEquals("ok\n", Fenetre.sortie("donne \"v 3 copiedef \"w \"v ecris \"ok"));
        assertEquals("", Fenetre.sortie("copiedef \"carre2 \"carre"));
        // The copy runs like carre and efp erases it, so calling it again gives error 1.
        assertEquals("", Fenetre.sortie("carre2 20 efp \"carre2"));
        assertEquals(Fenetre.erreur(1, "carre2") + "\n", Fenetre.sortie("carre2 20"));
        String pots = Fenetre.sortie("pots");
        assertTrue(pots, (" " + pots).contains(" carre") && pots.endsWith("\n"));
        // po on a primitive gives error 20, on an unknown name error 19.
        assertEquals(Fenetre.erreur(20, "av") + "\n", Fenetre.sortie("po \"av"));
        assertEquals(Fenetre.erreur(19, "inconnu") + "\n", Fenetre.sortie("po \"inconnu"));
    }

    @Test
    public void uneProcedureRecursiveGardeSonTexte() throws Exception {
        definit("pour fact :n", "si :n = 0 [rends 1] [rends :n * fact :n - 1]", "fin");
        assertTrue(Fenetre.sortie("po \"fact").startsWith("pour fact :n\nsi :n = 0 "));
        assertEquals("120\n", Fenetre.sortie("ecris fact 5"));
        // After a run, po still prints the body as typed.
        assertEquals("pour fact :n\nsi :n = 0 [rends 1] [rends :n * fact :n - 1]\nfin\n",
                     Fenetre.sortie("po \"fact"));
        Fenetre.lance("edite [fact]");
        assertTrue(Fenetre.panneau()._logo.getClass() != null
                   && (Boolean) Fenetre.champ(Fenetre.panneau(), "_estDansEditeur"));
        Fenetre.clique((Button) Fenetre.champ(Fenetre.panneau(), "_boutonSortInterpret"));
        Fenetre.attends();
        assertEquals("120\n", Fenetre.sortie("ecris fact 5"));
    }

    @Test
    public void uneErreurDansUneProcedureDonneSonNomEtSaLigne() throws Exception {
        definit("pour casse :p", "ecris 1", "av \"a", "fin");
        assertEquals("1\n" + Fenetre.erreur(6, "av", "a") + Fenetre.erreur(10, "casse", "2") + "\n",
                     Fenetre.sortie("casse 4"));
        assertEquals(Fenetre.erreur(4, "p") + "\n", Fenetre.sortie("ecris :p"));
        assertEquals(Fenetre.erreur(14) + "\n", Fenetre.sortie("casse 1 / 0"));
        assertEquals(1, EspaceDeTravailjLogo.__lesAutresMots.size());
    }

    @Test
    public void controle() throws Exception {
        assertEquals("oui\n", Fenetre.sortie("si 1 = 1 [ecris \"oui] [ecris \"non]"));
        assertEquals("non\n", Fenetre.sortie("si 1 = 2 [ecris \"oui] [ecris \"non]"));
        assertEquals("5\n", Fenetre.sortie("execute [ecris 5]"));
        assertEquals("pris\n", Fenetre.sortie("attrape [ecris 1 / 0] [ecris \"pris]"));
        assertEquals(Fenetre.erreur(21, "rends") + "\n", Fenetre.sortie("rends 3"));
        assertEquals(Fenetre.erreur(21, "fin") + "\n", Fenetre.sortie("fin"));
        assertEquals(Fenetre.erreur(9) + "\n", Fenetre.sortie("attrape [aurevoir] [ecris \"pris]"));
    }

    @Test
    public void leBoutonStopArreteUneProcedureSansFin() throws Exception {
        // 9999999 squared repetitions cannot end within the test, so only the button stops the
        // call.
        definit("pour boucle :n", "repete 9999999 [repete 9999999 [donne \"x 1]]", "fin");
        Fenetre.tape("boucle 7");
        Button stop = (Button) Fenetre.champ(Fenetre.panneau(), "_boutonGoStop");
        // Waiting for the enabled button and 200 ms more lets the loop start before the click.
        assertTrue(Fenetre.bientot(stop::isEnabled));
        Thread.sleep(200);
        Fenetre.clique(stop);
        Fenetre.attends();
        assertTrue(Fenetre.journal(), Fenetre.journal().endsWith(Fenetre.erreur(9) + "\n"));
        assertEquals("?", invite());
        // A variable set inside the loop survives the stop, and new lines run normally.
        assertEquals("1\n", Fenetre.sortie("ecris :x"));
        assertEquals("5\n", Fenetre.sortie("donne \"n 5 ecris :n"));
    }

    @Test
    public void leMenuStopArreteUneProcedureSansFin() throws Exception {
        Fenetre.tape("repete 9999999 [repete 9999999 [donne \"y 1]]");
        Thread.sleep(200);
        Fenetre.menu(Fenetre.frame.menuActionsStop);
        Fenetre.attends();
        assertTrue(Fenetre.journal(), Fenetre.journal().endsWith(Fenetre.erreur(9) + "\n"));
        assertEquals("?", invite());
    }
}
