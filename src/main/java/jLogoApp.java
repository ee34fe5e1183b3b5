/**
 * jLogoApp est la classe qui instancie la fenetre du logiciel en mode
 * application.
 */ 
public class jLogoApp {
    /* Construction de la fenetre */
    public jLogoApp(){
        // Errors here are printed rather than thrown; main builds the frame without this catch.
        try {
            jLogoFrame frame = new jLogoFrame();
            frame.show();
        } catch (Exception e) {
            
            // Normalement il n'y a pas d'erreur ici !!
            System.err.println("Unknown error... Please launch it again / get another (full ?) version");
            e.printStackTrace();
            
        }
    }

    /* Lancement de l'application */
    public static void main(String[] args) {
        jLogoFrame frame = new jLogoFrame();
        frame.show();
    }
}
