/*
 * Copies only the two message files Errs_fr.txt and GUI_fr.txt into a fresh temporary folder,
 * opens the window there, and checks that only the primitives-file error flag is set.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 1 : l'ecran d'erreur ne nomme que le fichier de messages qui manque. */
public class SansPrimitivesTest {
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();

    @Test
    public void lEcranDErreurNeNommeQueLeFichierManquant() throws Exception {
        for (String f : new String[] {"Errs_fr.txt", "GUI_fr.txt"}) {
            Files.copy(new File(f).toPath(), new File(dossier.getRoot(), f).toPath());
        }
        jLogoPanel p = Fenetre.ouvreDans(dossier.getRoot(), false)._logoPanel;
        assertEquals(jLogo.PRIMITIVES_FILE_ERR, jLogo.theErrors);
        // The shared scan should find the red title above three-eighths of the panel height and
        // exactly one red line below it, for the one missing file.
        int[] lignes = SansMessagesTest.lignesRouges(p);
        assertEquals(1, lignes[0]);
        assertEquals(1, lignes[1]);
    }
}
