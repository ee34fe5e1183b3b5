/*
 * Tests the text window on the shared window: how the screen is split between the journal and the
 * turtle area, and the journal's colours, size, style and font. The journal TextArea and the
 * turtle component are read from the panel's private fields. Each Logo line is checked both by the
 * value that the matching query writes and by the AWT property it sets. Values changed on the
 * shared window, such as the text size, are set back for later tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.TextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 12 : la fenetre de texte. */
public class TexteTest {

    @BeforeClass
    public static void ouvre() throws Exception {
        Fenetre.ouvre();
    }

    /**
     * The journal is read from the panel's private field _txtJournal each time it is needed.
     */
    private static TextArea journal() throws Exception {
        return (TextArea) Fenetre.champ(Fenetre.panneau(), "_txtJournal");
    }

    /**
     * Calls Fenetre.attends before isShowing, so the visibility is checked only after it returns.
     */
    private static boolean visible(Component c) throws Exception {
        Fenetre.attends();
        return c.isShowing();
    }

    @Test
    public void ecranMixteEtEcranTexte() throws Exception {
        Component tortues = (Component) Fenetre.champ(Fenetre.panneau(), "_terrainTortues");
        Fenetre.lance("ecranmixte 10");
        // The number given to ecranmixte becomes the journal's row count.
        assertEquals(10, journal().getRows());
        assertTrue(visible(journal()) && visible(tortues));
        Fenetre.lance("ecrantexte");
        assertTrue(visible(journal()));
        // ecrantexte hides the turtle area and keeps the journal, while ecranmixte 0 hides the
        // journal instead.
        assertFalse(visible(tortues));
        Fenetre.lance("ecranmixte 0");
        assertFalse(visible(journal()));
        assertTrue(visible(tortues));
        Fenetre.lance("ecranmixte 3");
        // Echoed command lines stay in the journal after the screen has been switched.
        assertTrue(journal().getText().contains("? ecranmixte 10\n"));
    }

    @Test
    public void couleursEtVideTexte() throws Exception {
        assertEquals("5\n", Fenetre.sortie("fcouleurtexte 5 ecris couleurtexte"));
        // Colour index 5 must give the same Color that jCouleurs maps it to.
        assertEquals(jCouleurs.getCouleur(5), journal().getForeground());
        assertEquals("180\n", Fenetre.sortie("ffondtexte 180 ecris fondtexte"));
        assertEquals(jCouleurs.getCouleur(180), journal().getBackground());
        Fenetre.lance("videtexte");
        assertEquals("", journal().getText());
    }

    @Test
    public void tailleDuTexte() throws Exception {
        assertEquals("20\n", Fenetre.sortie("ftailletexte 20 ecris tailletexte"));
        assertEquals(20, journal().getFont().getSize());
        // A size of 300 is refused with message 6, which names the primitive and the value.
        assertEquals(Fenetre.erreur(6, "ftailletexte", "300") + "\n", Fenetre.sortie("ftailletexte 300"));
        // Sets the size back to 14 for the tests that share the window.
        Fenetre.lance("ftailletexte 14");
    }

    @Test
    public void styleDuTexte() throws Exception {
        assertEquals("[gras]\n", Fenetre.sortie("fstyletexte [gras] montre styletexte"));
        assertEquals(Font.BOLD, journal().getFont().getStyle());
        assertEquals("[gras italique]\n", Fenetre.sortie("fstyletexte [gras italique] montre styletexte"));
        assertEquals(Fenetre.erreur(6, "fstyletexte", "souligne") + "\n", Fenetre.sortie("fstyletexte [souligne]"));
        // An empty style list is reported as [normal] and gives a plain font.
        assertEquals("[normal]\n", Fenetre.sortie("fstyletexte [] montre styletexte"));
        assertEquals(Font.PLAIN, journal().getFont().getStyle());
    }

    @Test
    public void policeDuTexte() throws Exception {
        assertEquals("Serif\n", Fenetre.sortie("fpolicetexte [Serif] ecris policetexte"));
        assertEquals("Serif", journal().getFont().getName());
    }
}
