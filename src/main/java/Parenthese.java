/*
 * Une parenthèse est une liste dont l'évaluation
 * donne celle de son unique élément.
 */
public class Parenthese extends Liste implements EspaceDeTravailjLogo{
    public Parenthese(){
        super();
        _open = "(";
        _close = ")";
    }

    public jObjet evalue() throws jLogoException {
        // Must run on a jLogoBrain thread; any other thread makes this cast throw
        // ClassCastException.
        jLogoBrain cerveau = (jLogoBrain)Thread.currentThread();
        // Every element goes through donneUnSuperObjet before the count check, even when error 12
        // follows.
        for (int i=0 ; i<elementCount ; i++)
            jLogoBrain.donneUnSuperObjet( this, i, false );
        // Anything but one element raises error 12; only element 0 is evaluated.
        if( elementCount != 1 )
            throw new jLogoException(12);
        jObjet r = ((jObjet)elementData[0]).evalue();
        return r;
    }

    /* ================================================
     * **************** CLONE *****************
     * ================================================ */
    public Object clone() {
        return super.clone();
    }

}
