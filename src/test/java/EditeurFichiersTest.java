/*
 * Exercises the editor view, the Logo file commands and the File menu on the shared window. Before
 * each test the panel leaves the editor without interpreting, so each test starts in the command
 * view; dansEditeur waits for running lines and queued events before reading the private
 * _estDansEditeur flag. File tests work in a per-test temporary folder and compare file and editor
 * text exactly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 10, 11 et 18 : l'editeur, les fichiers, le titre de l'impression. */
public class EditeurFichiersTest {
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();

    static jLogoPanel panneau;
    static TextArea editeur;

    @BeforeClass
    public static void ouvre() throws Exception {
        Fenetre.ouvre();
        panneau = Fenetre.panneau();
        editeur = (TextArea) Fenetre.champ(panneau, "_txtEditeur");
    }

    @Before
    public void horsDeLEditeur() throws Exception {
        // sortieEditeur(false) leaves without running the editor text; it runs on the event thread
        // because it changes AWT components.
        EventQueue.invokeAndWait(() -> panneau.sortieEditeur(false));
    }

    private static boolean dansEditeur() throws Exception {
        Fenetre.attends();
        // Both the flag and the shown TextArea are required, so a flag set before the view
        // switches is not enough.
        return (Boolean) Fenetre.champ(panneau, "_estDansEditeur") && editeur.isShowing();
    }

    /** L'utilisateur remplace le texte de l'editeur. */
    private static void ecritDansEditeur(String texte) throws Exception {
        EventQueue.invokeAndWait(() -> editeur.setText(texte));
    }

    private static void sors(String bouton) throws Exception {
        Fenetre.clique((Button) Fenetre.champ(panneau, bouton));
        Fenetre.attends();
    }

    @Test
    public void lEditeurAnalyseOuGardeSonTexte() throws Exception {
        Fenetre.menu(Fenetre.frame.menuActionsEditeur);
        assertTrue(dansEditeur());
        ecritDansEditeur("pour double :x\nrends :x * 2\nfin\necris double 4\n");
        int avant = Fenetre.journal().length();
        // Leaving with interpretation runs the text: defining double prints message 7 with its
        // name, then ecris double 4 prints 8.
        sors("_boutonSortInterpret");
        assertFalse(dansEditeur());
        assertEquals(Fenetre.erreur(7, "double") + "\n8\n", Fenetre.journal().substring(avant));

        Fenetre.lance("ed");
        assertTrue(dansEditeur());
        ecritDansEditeur("ecris 5\n");
        avant = Fenetre.journal().length();
        // Leaving without interpretation prints nothing but keeps the text, which getEditeur
        // returns unchanged.
        sors("_boutonSortNInterpret");
        assertFalse(dansEditeur());
        assertEquals("", Fenetre.journal().substring(avant));
        assertEquals("ecris 5\n", panneau.getEditeur());
    }

    @Test
    public void editeEtEdtoutMettentLesProceduresDansLEditeur() throws Exception {
        Fenetre.lance("pour triple :x");
        Fenetre.lance("rends :x * 3");
        Fenetre.lance("fin");
        Fenetre.lance("edite [triple]");
        assertTrue(dansEditeur());
        // edite writes each named procedure followed by a blank line.
        assertEquals("pour triple :x\nrends :x * 3\nfin\n\n", editeur.getText());
        horsDeLEditeur();
        Fenetre.lance("edtout");
        assertTrue(dansEditeur());
        assertTrue(editeur.getText().contains("pour triple :x\nrends :x * 3\nfin\n"));
        // A word instead of a list gives error 6 with the command and its input.
        assertEquals(Fenetre.erreur(6, "edite", "triple") + "\n", Fenetre.sortie("edite \"triple"));
    }

    @Test
    public void edsuEcritEdfEtChargeLisent() throws Exception {
        File f = new File(dossier.getRoot(), "f.logo");
        panneau.setEditeur("ecris 7\n");
        // edsu saves the editor text to the file in the list; edf and charge then load it into the
        // shown editor, and the file is rewritten before each read so the new content proves a
        // real read.
        Fenetre.lance("edsu [" + f.getPath() + "]");
        assertEquals("ecris 7\n", new String(Files.readAllBytes(f.toPath())));

        Files.write(f.toPath(), "ecris 8\n".getBytes());
        Fenetre.lance("edf [" + f.getPath() + "]");
        assertTrue(dansEditeur());
        assertEquals("ecris 8\n", editeur.getText());
        horsDeLEditeur();

        Files.write(f.toPath(), "ecris 9\n".getBytes());
        Fenetre.lance("charge [" + f.getPath() + "]");
        assertTrue(dansEditeur());
        assertEquals("ecris 9\n", editeur.getText());
        assertEquals(Fenetre.erreur(6, "charge", "f.logo") + "\n", Fenetre.sortie("charge \"f.logo"));
    }

    @Test
    public void lesErreursDeFichierSeVoientEtLaLectureVaJusquAuBout() throws Exception {
        File absent = new File(dossier.getRoot(), "absent.logo");
        panneau.setEditeur("ecris 7\n");
        // A missing file gives error 19 with the file: URL of its path, and the editor keeps its
        // text.
        assertEquals(Fenetre.erreur(19, "file:" + absent.getPath()) + "\n",
                     Fenetre.sortie("edf [" + absent.getPath() + "]"));
        assertEquals("ecris 7\n", panneau.getEditeur());
        // /dev/full refuses writes, so the failed save must leave the editor marked as modified.
        Fenetre.lance("edsu [/dev/full]");
        assertTrue(Fenetre.frame._editeurModifie);

        // Un fichier servi en deux fois : available() ne compte que la premiere.
        HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A length of 0 makes the body chunked; the pause between the two writes lets the first
        // line be readable well before the second arrives.
        serveur.createContext("/f.logo", e -> {
            e.sendResponseHeaders(200, 0);
            e.getResponseBody().write("ecris 8\n".getBytes());
            e.getResponseBody().flush();
            try { Thread.sleep(300); } catch (InterruptedException x) { }
            e.getResponseBody().write("ecris 9\n".getBytes());
            e.close();
        });
        serveur.start();
        try {
            Fenetre.lance("edf [http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                          + serveur.getAddress().getPort() + "/f.logo]");
        } finally {
            // stop(0) runs once edf has returned, even if it threw, and frees the port at once.
            serveur.stop(0);
        }
        assertEquals("ecris 8\necris 9\n", editeur.getText());
    }

    @Test
    public void enregistrerEtVersionPrecedente() throws Exception {
        File f = new File(dossier.getRoot(), "g.jlogo");
        Files.write(f.toPath(), "ecris 1\n".getBytes());
        Fenetre.lance("charge [" + f.getPath() + "]");
        assertTrue(dansEditeur());
        ecritDansEditeur("ecris 2\n");
        // Save goes to the file charge loaded, replacing ecris 1 with the edited text.
        Fenetre.menu(Fenetre.frame.menuFichierEnregistrer);
        assertEquals("ecris 2\n", new String(Files.readAllBytes(f.toPath())));

        // Le dialogue d'ouverture aurait donne ce repertoire et ce nom.
        Fenetre.frame._dirName = dossier.getRoot().getPath() + File.separator;
        Fenetre.frame._fileName = "g.jlogo";
        ecritDansEditeur("ecris 3\n");
        // Revert reloads _dirName plus _fileName, dropping the unsaved ecris 3 for the saved ecris
        // 2.
        Fenetre.menu(Fenetre.frame.menuFichierRevenir);
        assertEquals("ecris 2\n", editeur.getText());
    }

    @Test
    public void leDialogueNeMontreQueLesFichiersLogo() {
        FilejLogoFilter filtre = new FilejLogoFilter();
        assertTrue(filtre.accept(null, "carre.logo"));
        assertTrue(filtre.accept(null, "SANS TITRE.JLOGO"));
        assertFalse(filtre.accept(null, "notes.txt"));
        // logo with no dot is refused, since only the full suffix with its dot matches.
        assertFalse(filtre.accept(null, "logo"));
    }

    @Test
    public void leTitreDeLImpressionSuitLaVue() throws Exception {
        // The print title is interface message 102 in the command view and 101 once ed opens the
        // editor.
        assertEquals(jMessages.disInterface(102), panneau.textePrint());
        Fenetre.lance("ed");
        assertEquals(jMessages.disInterface(101), panneau.textePrint());
    }
}
