import java.io.File;
import java.io.FilenameFilter;

/**
 * Filtre du dialogue de fichiers : n'accepte que les fichiers du programme,
 * ceux qui finissent par .jlogo ou .logo, quelle que soit la casse.
 */
public class FilejLogoFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        String nom = name.toLowerCase();
        return nom.endsWith(".jlogo") || nom.endsWith(".logo");
    }
}
