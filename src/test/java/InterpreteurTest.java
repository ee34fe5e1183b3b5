/*
 * Checks interpreter results through the journal of the shared window. verifie takes pairs of a
 * line and its expected output, runs each with Fenetre.sortie and compares it with the output plus
 * a newline, using the line as message so a failure names its input. The tests cover arithmetic,
 * logic, words, lists, variables, properties, workspace commands and errors.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 5, 6, 7 et 21 : nombres, mots et listes, variables et proprietes, espace de travail. */
public class InterpreteurTest {

    @BeforeClass
    public static void ouvre() throws Exception {
        Fenetre.ouvre();
    }

    private static void verifie(String... lignesEtSorties) throws Exception {
        // Arguments come in pairs: even index the line, next index its output.
        for (int i = 0; i < lignesEtSorties.length; i += 2) {
            assertEquals(lignesEtSorties[i], lignesEtSorties[i + 1] + "\n", Fenetre.sortie(lignesEtSorties[i]));
        }
    }

    @Test
    public void nombresEtLogique() throws Exception {
        // 2 + 3 * 4 is 14 by precedence, 7 / 2 prints 3,5 with a decimal comma, reste -7 2 gives
        // 1, and whole results such as 5000 * 5000 print without decimals.
        verifie("ecris 2 + 3 * 4", "14", "ecris (2 + 3) * 4", "20", "ecris - 3 + 4", "1",
                "ecris 7 / 2", "3,5", "ecris quotiententier 7 2", "3", "ecris reste -7 2", "1",
                "ecris 3 > 2", "vrai", "ecris et vrai faux", "faux", "ecris rac 16", "4",
                "ecris sin 90", "1", "ecris 10 - 2 * 3 + 1", "5", "ecris 5000 * 5000", "25000000",
                "ecris \"a <> \"b", "vrai");
    }

    @Test
    public void motsEtListes() throws Exception {
        // mp puts its first input before the second and md after it; a list input is spliced in,
        // so md "a [b c] gives b c a.
        verifie("ecris premier [a b c]", "a", "ecris saufpremier \"bonjour", "onjour",
                "ecris item 2 [a b c]", "b", "ecris mp \"a [b c]", "a b c", "ecris md \"a [b c]", "b c a",
                "ecris mp \"a \"bc", "abc", "ecris phrase [a b] \"c", "a b c", "ecris compte \"abc", "3",
                "ecris membre? \"b [a b c]", "vrai", "ecris []", "", "ecris saufpremier [a]", "",
                "ecris vide? []", "vrai", "ecris car 65", "A");
    }

    @Test
    public void montreGardeLesCrochetsDeLaListeVide() throws Exception {
        verifie("montre []", "[]", "montre saufpremier [a]", "[]");
    }

    @Test
    public void variablesEtProprietes() throws Exception {
        verifie("donne \"x 5 ecris :x", "5", "ecris chose \"x", "5", "imvar \"x", "5",
                "efn \"x ecris :x", Fenetre.erreur(4, "x"),
                "dprop \"chat \"couleur \"noir ecris rprop \"chat \"couleur", "noir",
                "ecris prop? \"chat \"age", "faux");
    }

    @Test
    public void espaceDeTravail() throws Exception {
        assertTrue(Integer.parseInt(Fenetre.sortie("ecris memoire").trim()) > 0);
        assertTrue(Integer.parseInt(Fenetre.sortie("ecris memtotale").trim()) > 0);
        assertEquals("", Fenetre.sortie("menage bip"));
        Fenetre.lance("pour double :x");
        Fenetre.lance("rends :x * 2 ; deux fois");
        Fenetre.lance("fin");
        // Padding with spaces lets each name match as a whole word, first and last included.
        String contenu = " " + Fenetre.sortie("ecris contenu").trim() + " ";
        assertTrue(contenu.contains(" double ") && contenu.contains(" av ") && contenu.contains(" repete "));
        // texte gives the inputs and body as two lists without the ; comment, unchanged by a call.
        verifie("ecris texte \"double", "[x] [rends :x * 2]", "ecris double 3", "6",
                "ecris texte \"double", "[x] [rends :x * 2]");
        PrintStream console = System.out;
        ByteArrayOutputStream lu = new ByteArrayOutputStream();
        // improps prints to System.out, not the journal, so the stream goes to a buffer and is
        // restored in finally.
        System.setOut(new PrintStream(lu, true));
        try {
            assertEquals("", Fenetre.sortie("dprop \"chien \"taille \"grand improps"));
        } finally {
            System.setOut(console);
        }
        assertTrue(lu.toString().contains("chien"));
        assertTrue(lu.toString().contains("DPROP taille"));
    }

    @Test
    public void erreursDesDonnees() throws Exception {
        // 2 + 3 alone gives error 3 naming the unused value 5.
        verifie("av", Fenetre.erreur(2, "av"), "ecris 3 +", Fenetre.erreur(2, "+"),
                "av \"a", Fenetre.erreur(6, "av", "a"), "ecris premier []", Fenetre.erreur(6, "premier", "[]"),
                "ecris rac -4", Fenetre.erreur(6, "rac", "-4"),
                "2 + 3", Fenetre.erreur(3, "5"), "ecris )", Fenetre.erreur(12),
                "ecris item 5 [a b]", Fenetre.erreur(16),
                "ecris egal? 2 \"a", Fenetre.erreur(17, "egal?", "2", "a"));
    }

    @Test
    public void divisionParZero() throws Exception {
        verifie("ecris 1 / 0", Fenetre.erreur(14), "ecris quotient 1 0", Fenetre.erreur(14),
                "ecris reste 7 0", Fenetre.erreur(14));
    }
}
