import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 1 et 2 : la fenetre demarre, une ligne tapee s'execute. */
public class DemarrageTest {

    @Test
    public void laFenetreOuvreSurLeMessageDeBienvenue() throws Exception {
        Fenetre.ouvre();
        assertTrue(Fenetre.bientot(() -> {
            // Reading the journal can throw while the panel is still being built, which counts as
            // not yet.
            try { return Fenetre.journal().contains(jMessages.disInterface(100)); }
            catch (Exception e) { return false; }
        }));
        assertTrue(Fenetre.journal().contains(jLogo.copyright));
        assertEquals(0, jLogo.theErrors);
        assertEquals("?", ((java.awt.Label) Fenetre.champ(Fenetre.panneau(), "_txtPrompt")).getText());
        assertEquals("", Fenetre.panneau().getEditeur());
        String[] boutons = {"_boutonGoStop", "_boutonStopTortue", "_boutonStopMusique"};
        for (int i = 0; i < boutons.length; i++) {
            java.awt.Button b = (java.awt.Button) Fenetre.champ(Fenetre.panneau(), boutons[i]);
            assertEquals(jMessages.disInterface(new int[] {1, 4, 5}[i]), b.getLabel());
            assertTrue(b.isShowing());
        }
    }

    @Test
    public void uneLigneTapeeEstEcrite() throws Exception {
        String r = Fenetre.lance("ecris somme 2 3 * 4");
        assertEquals("? ecris somme 2 3 * 4\n14\n", r);
    }

    @Test
    public void unMotInconnuEstLErreur1() throws Exception {
        assertEquals("? foo 3\n" + Fenetre.erreur(1, "foo") + "\n", Fenetre.lance("foo 3"));
    }
}
