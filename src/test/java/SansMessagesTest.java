import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void sansFichiersDeMessagesLEcranEstRouge() throws Exception {
        jLogoPanel p = Fenetre.ouvreDans(dossier.getRoot(), false)._logoPanel;
        assertEquals(jLogo.EXCEPTION_FILE_ERR | jLogo.GUI_FILE_ERR | jLogo.PRIMITIVES_FILE_ERR, jLogo.theErrors);
        assertEquals(0, p.getComponentCount());
        Thread.sleep(500);
        Point o = p.getLocationOnScreen();
        BufferedImage ecran = new Robot().createScreenCapture(new Rectangle(o.x, o.y, p.getWidth(), p.getHeight() / 2));
        boolean rouge = false;
        for (int x = 0; x < ecran.getWidth() && !rouge; x++) {
            for (int y = 0; y < ecran.getHeight() && !rouge; y++) {
                rouge = ecran.getRGB(x, y) == 0xffff0000;
            }
        }
        assertTrue(rouge);
    }
}
