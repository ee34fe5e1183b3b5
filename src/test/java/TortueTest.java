/*
 * Tests the turtle's drawing, its edge modes and the stopping of pending drawing. Before each test
 * the screen is cleared and drawn, and results are checked either by the text a line writes or by
 * pixel colours that Fenetre.pixel reads at turtle coordinates. Edge tests read the turtle's _x0,
 * _y0, _xMax and _yMax fields to derive the expected positions. The stop tests queue many drawing
 * orders and then check that the button or the menu empties the shared __ordresDessin queue.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;

import org.junit.Before;
import org.junit.Test;

/** Jobs 3, 4 et 17 : le dessin de la tortue, les tortues, l'arret du dessin. */
public class TortueTest {
    /**
     * Colour index 5, used as the expected colour of drawn lines.
     */
    static final Color BLEU = jCouleurs.getCouleur(5);

    /**
     * Runs before each test: opens the window, clears it with ve, then draws.
     */
    @Before
    public void ecranVide() throws Exception {
        Fenetre.ouvre();
        Fenetre.lance("ve");
        Fenetre.dessine();
    }

    @Test
    public void repeteDessineUnCarreADroiteDuDepart() throws Exception {
        assertEquals("", Fenetre.sortie("repete 4 [av 100 td 90]"));
        Fenetre.dessine();
        // The square starts at the origin heading up and turns right, so it spans x 0 to 100 and y
        // 0 to 100; (0,50), (50,100) and (100,50) lie on its sides, and (-50,50) lies outside it.
        assertEquals(BLEU, Fenetre.pixel(0, 50));
        assertEquals(BLEU, Fenetre.pixel(50, 100));
        assertEquals(BLEU, Fenetre.pixel(100, 50));
        assertNotEquals(BLEU, Fenetre.pixel(-50, 50));
        assertEquals("30 50\n", Fenetre.sortie("ve av 50 td 90 av 30 ecris pos"));
        // A right turn of 90 from heading 0 reads as -90.
        assertEquals("-90\n", Fenetre.sortie("ecris cap"));
    }

    @Test
    public void lesAutresPrimitivesDeDessin() throws Exception {
        assertEquals("", Fenetre.sortie("polyplein [0 0 50 0 50 50] cercle 50 ellipse 60 30 arc 40 0 90"
            + " arcplein 30 0 90 etiquette \"bonjour nettoie"));
        // The triangle (0,0), (50,0), (50,50) lies below the line y = x, so (40,10) is filled and
        // (10,40) is not.
        assertEquals("", Fenetre.sortie("polyplein [0 0 50 0 50 50]"));
        Fenetre.dessine();
        assertEquals(BLEU, Fenetre.pixel(40, 10));
        assertNotEquals(BLEU, Fenetre.pixel(10, 40));
        assertEquals("faux\nvrai\n", Fenetre.sortie("lc ecris baisse? bc ecris baisse?"));
        assertEquals("faux\nvrai\n", Fenetre.sortie("ct ecris visible? mt ecris visible?"));
        assertEquals("180\n", Fenetre.sortie("fcc 180 ecris cc"));
        // origine puts the position back at 0 0 and resets the heading of 45 to 0.
        assertEquals("10 20\n0 0\n0\n", Fenetre.sortie("fpos [10 20] ecris pos td 45 origine ecris pos ecris cap"));
    }

    @Test
    public void closArreteAuBordEnrouleRevientFenetreSort() throws Exception {
        // Moving 1000 up from the origin gives message 5, and the turtle stays at y = _y0.
        assertEquals(Fenetre.erreur(5) + "\n", Fenetre.sortie("av 1000"));
        assertEquals("0 " + ((Tortue) EspaceDeTravailjLogo.__lesTortues.elementAt(0))._y0 + "\n",
                     Fenetre.sortie("ecris pos"));
        String pos = Fenetre.sortie("enroule td 30 av 1000 ecris pos");
        String[] xy = pos.trim().split(" ");
        Tortue t = (Tortue) EspaceDeTravailjLogo.__lesTortues.elementAt(0);
        // A decimal comma in the written position is turned into a point before parsing; after
        // wrapping, each coordinate stays within _x0 and _y0.
        assertTrue(pos, Math.abs(Double.parseDouble(xy[0].replace(',', '.'))) <= t._x0);
        assertTrue(pos, Math.abs(Double.parseDouble(xy[1].replace(',', '.'))) <= t._y0);
        assertEquals("0 1000\n", Fenetre.sortie("fenetre av 1000 ecris pos"));
        Fenetre.lance("clos");
    }

    @Test
    public void closArreteAuBordQueLeTraitPasseEnrouleVertical() throws Exception {
        Tortue t = (Tortue) EspaceDeTravailjLogo.__lesTortues.elementAt(0);
        // droite is the distance from the origin to the right edge, and haut the distance to the
        // top.
        int droite = t._xMax - t._x0, haut = t._y0;
        String bord = Fenetre.erreur(5) + "\n";
        assertEquals(bord, Fenetre.sortie("lc fpos [" + (5 - t._x0) + " 0] bc td 90 av 5000"));
        assertEquals(droite + " 0\n", Fenetre.sortie("ecris pos"));
        assertEquals(bord, Fenetre.sortie("fpos [0 " + haut + "] fpos [5000 " + haut + "]"));
        assertEquals(droite + " " + haut + "\n", Fenetre.sortie("ecris pos"));
        // The move from (droite-50, haut-400) to (droite+50, haut+600) rises 10 for each 1 across,
        // so it reaches the top after 40 across and stops at x = droite-10.
        assertEquals(bord, Fenetre.sortie("fpos [" + (droite - 50) + " " + (haut - 400) + "] fpos ["
                                          + (droite + 50) + " " + (haut + 600) + "]"));
        assertEquals((droite - 10) + " " + haut + "\n", Fenetre.sortie("ecris pos"));
        // Wrapping 1000 up: the screen row _y0-1000 is raised by _yMax until it is not negative,
        // then turned back into turtle y as _y0 minus that row.
        int y = t._y0 - 1000;
        while (y < 0) y += t._yMax;
        assertEquals("0 " + (t._y0 - y) + "\n", Fenetre.sortie("enroule av 1000 ecris pos"));
        // Leaves the turtle in clos mode for the tests that follow.
        Fenetre.lance("clos");
    }

    @Test
    public void plusieursTortues() throws Exception {
        // tortue 2 selects turtle 2, which draws, while tortues lists both 0 and 2.
        assertEquals("2\n0 2\n", Fenetre.sortie("tortue 2 av 50 ecris qui ecris tortues"));
        assertEquals("0\n", Fenetre.sortie("tuetortue 2 ecris tortues"));
        assertEquals("0\n", Fenetre.sortie("tuetortue 0 ecris qui"));
    }

    @Test
    public void leBoutonStopTortueVideLesOrdresDeDessin() throws Exception {
        Fenetre.lance("repete 360 [av 1 td 1]");
        // Over 100 orders are still queued when lance returns, so the stop acts on drawing that is
        // under way.
        assertTrue(EspaceDeTravailjLogo.__ordresDessin.size() > 100);
        Button b = (Button) Fenetre.champ(Fenetre.panneau(), "_boutonStopTortue");
        assertTrue(Fenetre.bientot(b::isEnabled));
        Fenetre.clique(b);
        assertEquals(0, EspaceDeTravailjLogo.__ordresDessin.size());
    }

    @Test
    public void leMenuStopperLaTortueVideLesOrdresDeDessin() throws Exception {
        Fenetre.lance("repete 360 [av 1 td 1]");
        // The Stop Turtle menu item must empty the queue just as the button does.
        Fenetre.menu(Fenetre.frame.menuActionsStopTortue);
        assertEquals(0, EspaceDeTravailjLogo.__ordresDessin.size());
    }
}
