/*
 * Runs jLogoApplet inside the jLogoNavigateur stub, which gives it name=value parameters and a
 * document base in the working directory. The first test starts the whole frame through main and
 * checks the applet's state, panel and journal. The second builds the applet alone without erreurs
 * and checks that init leaves state 0 and adds no component.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;

import org.junit.Test;

/** Job 20 : jLogoApplet dans l'exemple jLogoNavigateur, qui joue le navigateur. */
public class AppletTest {

    @Test(timeout = 60000)
    public void avecSesTroisParametresLAppletMontreLePanneau() throws Exception {
        jLogoNavigateur.main(new String[] {"erreurs=Errs_fr.txt", "interface=GUI_fr.txt", "primitives=Prim_fr.txt"});
        jLogoApplet applet = null;
        for (Frame f : Frame.getFrames()) {
            // main has already added the applet to its frame, so it is found among all open
            // frames; if several match, the last one wins.
            for (Component c : f.getComponents()) if (c instanceof jLogoApplet) applet = (jLogoApplet) c;
        }
        assertEquals(1000, applet.state);
        assertEquals(1, applet.getComponentCount());
        jLogoPanel p = (jLogoPanel) applet.getComponent(0);
        assertTrue(((java.awt.TextArea) Fenetre.champ(p, "_txtJournal")).getText().contains(jMessages.disInterface(100)));
    }

    @Test
    public void sansLeParametreErreursLAppletLeDit() throws Exception {
        jLogoApplet applet = new jLogoApplet();
        applet.setStub(new jLogoNavigateur(new String[] {"interface=GUI_fr.txt", "primitives=Prim_fr.txt"}));
        applet.init();
        assertEquals(0, applet.state);
        assertEquals(0, applet.getComponentCount());
    }
}
