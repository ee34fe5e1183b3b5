/*
 * Writes init.logo into a temporary folder, opens the window there with the three message files
 * copied in, and checks that the file's text fills the editor and that its procedure salut was
 * defined and runs.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 11 : le fichier init.logo du repertoire de travail est charge et lance au demarrage. */
public class InitLogoTest {
    @ClassRule
    public static TemporaryFolder dossier = new TemporaryFolder();

    static final String INIT = "pour salut\necris \"bonjour\nfin\n";

    @BeforeClass
    public static void ouvre() throws Exception {
        Files.write(new File(dossier.getRoot(), "init.logo").toPath(), INIT.getBytes());
        Fenetre.ouvreDans(dossier.getRoot(), true);
    }

    @Test
    public void initLogoEstDansLEditeurEtSesProceduresSontDefinies() throws Exception {
        assertEquals(INIT, Fenetre.panneau().getEditeur());
        assertEquals("bonjour\n", Fenetre.sortie("salut"));
    }
}
