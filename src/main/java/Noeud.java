/*
 * Un noeud est composé de deux opérandes
 * et d'un opérateur.
 */
public class Noeud
	implements
		jObjet,
		EspaceDeTravailjLogo {

	//****************** Instances
	jObjet _gauche;
	jObjet _droit;
	Operateur _op;
	//****************** Constructeurs

	public Noeud(jObjet g, jObjet d, Operateur o) {
		_gauche = g;
		_droit = d;
		_op = o;
	}

	/*
	 *  **************************** Public methods
	 */
	public jObjet evalue() throws jLogoException {
		// Both operands are evaluated first. A null result, such as the one Resultat.evalue
		// returns, raises error 15 naming the operator and the operand's unevaluated text.
		jObjet gauche = _gauche.evalue(); // evalue arg de gauche
		jObjet droit = _droit.evalue(); // et de droite

		if (gauche == null)
			throw new jLogoException(15, _op.sonNom(), _gauche.sonNom());
		if (droit == null)
			throw new jLogoException(15, _op.sonNom(), _droit.sonNom());
		// Les chaines qui représentent des nombres deviennent des nombres
		if ((gauche instanceof Chaine) && !(gauche instanceof Variable)) {
			// Strings that parse as numbers become Nombre, with a comma accepted as the decimal
			// sign, so "3,5" becomes 3.5. Variable values are left as they are.
			Nombre n = new Nombre(gauche.sonNom());
			if (n.estUnNombre())
				gauche = n;
		}
		if ((droit instanceof Chaine) && !(droit instanceof Variable)) {
			Nombre n = new Nombre(droit.sonNom());
			if (n.estUnNombre())
				droit = n;
		}
		// When the operand types differ, the numeric side is turned back into a Chaine of its
		// printed name, so "abc" < 3 compares the texts "abc" and "3".
		if (!droit.getClass().toString().equals(gauche.getClass().toString())) {
			if (droit instanceof Nombre)
				droit = new Chaine(droit.sonNom(), 0);
			else if (gauche instanceof Nombre)
				gauche = new Chaine(gauche.sonNom(), 0);
		}

		// An operand that is neither Nombre nor Chaine, or that is a Variable, raises error 17
		// with both evaluated names.
		if (!(droit instanceof Nombre) && !(droit instanceof Chaine) || droit instanceof Variable
			|| !(gauche instanceof Nombre)
				&& !(gauche instanceof Chaine)
				|| gauche instanceof Variable)
			throw new jLogoException(17, gauche.sonNom(), droit.sonNom());

		else if ((gauche instanceof Nombre) && (droit instanceof Nombre)) {

			// Les deux chaines représentent des nombres
			Nombre g = (Nombre) gauche;
			Nombre d = (Nombre) droit;
			// Arithmetic returns a new Nombre and comparisons return __vrai or __faux. A zero
			// divisor makes div throw.
			if (_op.equals("-"))
				return g.sub(d);
			else if (_op.equals("+"))
				return g.add(d);
			else if (_op.equals("*"))
				return g.mul(d);
			else if (_op.equals("/"))
				return g.div(d); // renvoie une ex. éventuelle

			else if (_op.equals("<"))
				return g.isSmaller(d);
			else if (_op.equals(">"))
				return g.isGreater(d);
			else if (_op.equals("<="))
				return g.isSmallerOrEqual(d);
			else if (_op.equals(">="))
				return g.isGreaterOrEqual(d);
			else if (_op.equals("<>"))
				return g.isNotEqual(d);
			else if (_op.equals("="))
				return g.isEqual(d);
		} else if ((gauche instanceof Chaine) && (droit instanceof Chaine)) {
			// Arithmetic on text raises error 6 naming the operator and the left string.
			if (_op.equals("-") || _op.equals("+") || _op.equals("*") || _op.equals("/")) {
				throw new jLogoException(
					6,
					_op.sonNom(),
					gauche.sonNom());
			} else {
				// Les deux chaines comparees
				int res = gauche.sonNom().compareTo(droit.sonNom());

				// Texts are compared lexicographically. For "abc" against "abd", res < 0, so "<",
				// "<=" and "<>" give __vrai and the other operators give __faux.
				if ((res == 0)
					&& (_op.equals("=") || _op.equals(">=") || _op.equals("<=")) // =, >= ou <=
					|| (res < 0)
					&& (_op.equals("<") || _op.equals("<=")) // <
					|| (res > 0)
					&& (_op.equals(">") || _op.equals(">="))
					|| (res != 0) && _op.equals("<>"))
					// >, <>
					return __vrai;
				else
					return __faux;
			}
		}
		// Reached when two numbers meet an operator that matches none of the tested symbols.
		return __faux;
	}

	public String toString() {
		return "*noeud*( "
			+ _gauche.toString()
			+ " "
			+ _op
			+ " "
			+ _droit.toString()
			+ " )";
	}

	public String sonNom() {
		// Rebuilds the expression's source text with single spaces, for example "a + 2".
		return _gauche.sonNom() + " " + _op.sonNom() + " " + _droit.sonNom();
	}
	public String sonNomLong() {
		return _gauche.sonNomLong() + " " + _op.sonNomLong() + " " + _droit.sonNomLong();
	}

	/* ==========================================================
	*                              CLONE
	* ========================================================== */

	// Copie profonde du noeud : opérandes et opérateur sont clonés
	public synchronized Object clone() {
		// The operands and the operator are each cloned, so the copy shares no node with the
		// original.
		return new Noeud((jObjet) _gauche.clone(), (jObjet) _droit.clone(), (Operateur) _op.clone());
	}
}
