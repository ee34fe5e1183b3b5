/*
 * Contract for a drawing surface: start, stop, and set the background colour.
 */
import java.awt.Color;

interface jLogoDessinateur {
void demarre();
void termine();
void setBackground(Color couleur);
}
