/**
 * Recognises a LOGO binary operator from its text and records its precedence: 0 for + and -, 1 for
 * * and /, -1 for the comparisons <, >, =, <=, >= and <>. Any other string leaves the object
 * invalid, with a null symbol and order 0, which estUnOperateur reports. Noeud calls equals to
 * pick the computation to run.
 */
public class Operateur implements jObjet {
    //****************** Instances
    String operateur;
    boolean estValide = false;
    /**
     * Ordre de l'operateur : 0 pour +-, 1 pour / *, -1 pour les comparaisons
     */
    int _ordre;
    //****************** Constructeurs


    private Operateur(String op, boolean val, int or) {
        operateur = op;
        estValide = val;
        _ordre = or;
    }
    /**
     * The one-character checks run before the two-character list, so "<" and "<>" both get order
     * -1, while "**", "=<" or an empty string match nothing.
     */
    public Operateur( String st ) {
        int len = st.length();
        boolean ok=false;
        if ((len==1) && ("-+".indexOf(st.charAt(0))!=-1)){
            ok = true;
            _ordre=0;
        } else if ((len==1) && ("/*".indexOf(st.charAt(0))!=-1)) {
            ok = true;
            _ordre=1;
        } else if ((len==1) && ("<>=".indexOf(st.charAt(0))!=-1)) {
            ok = true;
            _ordre=-1;
        } else if ((len==2) && (">=".equals(st) || "<=".equals(st) || "<>".equals(st))){
            ok = true;
            _ordre=-1;
        }
        if (ok) {
            operateur = st;
            estValide = true;
        }
    }
    public boolean estUnOperateur() {
        return estValide;
    }
    public String toString() {
        return "*op*"+operateur+"*"+String.valueOf(_ordre)+"*";
    }
    public String sonNom() {
        return operateur;
    }
    public String sonNomLong() {
	 return this.sonNom();	
	 }

    public jObjet evalue( ) throws jLogoException{return this;}
    public int ordre() {
        return _ordre;
    }
    public boolean equals( String st ) {
        return operateur.equals(st);
    }
	/* ==========================================================
	 * 									CLONE
	 * ========================================================== */
   
	 public synchronized Object clone() {
		 // The private constructor copies validity and order as they are, without parsing the
		 // symbol again.
		 return new Operateur(new String(operateur), estValide , _ordre);
		 }
}
