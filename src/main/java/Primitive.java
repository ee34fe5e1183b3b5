/**
 * Represents a word naming a built-in command. The constructor looks the word up in the shared
 * primitive table, and a negative ID marks an unknown word. The argument count comes from the same
 * table. Evaluation passes the object to the current thread, which must be a jLogoBrain, to
 * execute it.
 */
public class Primitive extends Mot{
    private int _ID = -1;

    public Primitive(String st) {
        super( st );
        _ID = EspaceDeTravailjLogo.__lesPrimitives.ID(_mot);
    }

    protected int _donneNumArgs() {
        return EspaceDeTravailjLogo.__lesPrimitives.numArgs( _mot );
    }

    public boolean estUnePrimitive() {
        return _ID>=0;
    }

    public jObjet evalue() throws jLogoException {
        return ((jLogoBrain)Thread.currentThread()).executePrimitive(this);
    }

    public String toString() {
        return "*prim*"+_mot+
        ( _args==null ?
            "" :
            "*args>"+_args.toString()+"<"
        )
        ;
    }

    public int ID() {
        return _ID;
    }
    
	/* ==========================================================
	 * 								CLONE
	 * ========================================================== */

    public Object clone() {
        synchronized ( this ){
		Primitive p = (Primitive)super.clone();
		// The ID is copied onto the superclass clone so the copy keeps its table entry.
		p._ID = _ID;
		return p;
        }
    }

}
