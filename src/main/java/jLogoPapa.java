/*
 * Callbacks the panel expects from its owner: frame access, background, listening and editor
 * state, turtle activity and URL prompts.
 */
import java.awt.Color;
import java.awt.Frame;
import java.net.URL;

public interface jLogoPapa
 {

public void setBackground(Color couleur);
public Frame getFrame();

public void tortue2stop(boolean isWorking);

public void ecoute(boolean oui, boolean estDansEditeur);

public void editeurChanged(boolean changed);

public URL askURL(String txt, boolean save);

}
