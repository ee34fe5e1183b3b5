/*
 * Un résultat est un objet particulier, renvoyé
 * par le logo en cas d'appel de commande.
*/
public class Resultat implements jObjet{
    jObjet _leResultat;

    public Resultat( jObjet obj ) {
        _leResultat = obj;
    }
    public String sonNom() {
        // sonNom and evalue both return null, so a Resultat used as an operand of Noeud raises
        // error 15.
        return null;
    }
    public String sonNomLong() {
	 return this.sonNom();	
	 }

    public jObjet evalue( ) throws jLogoException{return null;}
    public jObjet resultat() {
        return _leResultat;
    }
	/* ==========================================================
	 * 								CLONE
	 * ========================================================== */
   
    public Object clone() {
        synchronized ( this ){
            // The wrapped object is cloned as well.
            return new Resultat (
				(jObjet) _leResultat.clone()
                );
        }

    }

}
