import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 1 : sans les fichiers de messages, la fenetre montre son ecran rouge FATAL ERROR. */
public class SansMessagesTest {
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();

    /** Les lignes de texte rouge de l'ecran d'erreur : le titre en haut, puis une par fichier manquant. */
    static int[] lignesRouges(jLogoPanel p) throws Exception {
        Thread.sleep(500);
        Point o = p.getLocationOnScreen();
        BufferedImage ecran = new Robot().createScreenCapture(new Rectangle(o.x, o.y, p.getWidth(), p.getHeight()));
        int[] lignes = new int[2];
        boolean avant = false;
        for (int y = 0; y < ecran.getHeight(); y++) {
            boolean rouge = false;
            for (int x = 0; x < ecran.getWidth() && !rouge; x++) rouge = ecran.getRGB(x, y) == 0xffff0000;
            if (rouge && !avant) lignes[y < ecran.getHeight() * 3 / 8 ? 0 : 1]++;
            avant = rouge;
        }
        return lignes;
    }

    @Test
    public void sansFichiersDeMessagesLEcranEstRouge() throws Exception {
        jLogoPanel p = Fenetre.ouvreDans(dossier.getRoot(), false)._logoPanel;
        assertEquals(jLogo.EXCEPTION_FILE_ERR | jLogo.GUI_FILE_ERR | jLogo.PRIMITIVES_FILE_ERR, jLogo.theErrors);
        assertEquals(0, p.getComponentCount());
        int[] lignes = lignesRouges(p);
        assertEquals(1, lignes[0]);
        assertEquals(3, lignes[1]);
    }
}
