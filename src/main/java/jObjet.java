/**
 * Objects that can be named, evaluated into another jObjet, and cloned.
 */
public interface jObjet {
	
	String sonNom();
	String sonNomLong();
	
	jObjet evalue() throws jLogoException;
	
	Object clone();
	
} // jObjet

// end of file
