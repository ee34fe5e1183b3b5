/** source d'une variable */
public class Variable extends Chaine implements EspaceDeTravailjLogo {

public Variable(String st) {
  super(st);
  _prefixe=":";
}

public Variable(Variable v) {
  _nom=v._nom;
  _prefixe=":";
}

public String toString() { return "*variable*"+_prefixe+_nom; }

/**
 * évaluation de la variable.<br>
 * Parcourt les environnements du dernier introduit au premier et renvoie la première valeur
 * associée à la variable; erreur si elle n'est définie dans aucun.
 */
public jObjet evalue() throws jLogoException {
  // The search runs from the last environment to the first, so a later binding hides an earlier
  // one with the same name.
  for (int j=__lesAutresMots.size()-1; j>=0; j--) {
    Object obj=((Mots)__lesAutresMots.elementAt(j)).chose(_nom);
    if (obj!=null) return (jObjet)obj;
    }
  // A name bound in no environment gives error 4.
  throw new jLogoException(4,_nom);
}

public Object clone() {
  Variable v=(Variable)super.clone();
  v._prefixe=":";
  return v;
}

}
