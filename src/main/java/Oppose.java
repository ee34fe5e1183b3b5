/* objet "oppose de" l'argument :
 * utilisation de l'opérateur unaire -
 */

public class Oppose implements jObjet {
    //****************** Instances
    jObjet _obj;

    //****************** Constructeurs
    public Oppose( jObjet o ) {
        _obj = o;
    }

    public jObjet evalue() throws jLogoException{
        jObjet o = _obj.evalue();
        if(o==null)
            throw new jLogoException(15, "-", _obj.sonNom());
        // The type is checked before any string-to-number conversion, so a Chaine such as "5"
        // raises error 6 even though Noeud would accept it.
        if(!(o instanceof Nombre))
            throw new jLogoException(6, "-", _obj.sonNom());
        // The negation is computed as value * -1 through a Noeud, so it goes through the same
        // numeric path as binary expressions.
        return new Noeud( o, new Nombre(-1L), new Operateur("*") ).evalue();
    }

    public String sonNom() {
        return "-"+_obj.sonNom();
    }
    public String sonNomLong() {
	 return "-"+_obj.sonNomLong();	
	 }

    /* ==========================================================
    *                              CLONE
    * ========================================================== */
    public synchronized Object clone() {
        return new Oppose( (jObjet)_obj.clone());
    }
}
