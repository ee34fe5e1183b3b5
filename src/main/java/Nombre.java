public final class Nombre
	implements
		jObjet,
		EspaceDeTravailjLogo {
	//****************** Instances
	public static String INFINI = "infini";
	public static String NAN = "NaN";
	
	double numDouble;

	/*
	 * Cette donnée est mise à FALSE si
	 * l'objet ne représente pas un nombre
	 */
	boolean estValide = true;

	String _sonNom;

	//****************** Constructeurs

	/* ***************************************
	 * Construction en fonction de la chaine
	 * (la virgule est acceptée comme séparateur décimal)
	 * ***************************************/
	public Nombre(String str) {
		try {
			// The comma is accepted as decimal separator, so "3,5" parses as 3.5.
			str = str.replace(',', '.');
			numDouble = Double.valueOf(str).doubleValue();
		} catch (NumberFormatException e) {
			// On a parse failure numDouble stays 0 and only estValide records it; callers must
			// check estUnNombre().
			estValide = false;
		}
	}

	public Nombre(long l) {
		numDouble = l;
	}

	public Nombre(double n) {
		numDouble = n;
	}

	public boolean estUnNombre() {
		return estValide;
	}

	public boolean estEntier() {
		// Integer here means a finite number whose printed form has no comma and no exponent, so
		// 1e20 prints "1e20" and is not integer.
		String s = this.sonNom();
		boolean entier = s.indexOf(",") < 0 && s.indexOf('e') < 0
			&& !Double.isInfinite(numDouble) && !Double.isNaN(numDouble);
		return entier;
	}

	public String toString() {
		return "*nbreD*" + String.valueOf(numDouble);
	}
	////////////////////// Number formating ///////////////////////////////////\
	public String sonNom() {
		// The printed form is computed once and cached in _sonNom.
		if (_sonNom == null) {
			// Est-ce un entier ?
			long nbreL = Math.round(numDouble);
			if (isZero(nbreL - (numDouble))) {
				_sonNom = Long.toString(nbreL);
			}
			Double d = new Double(numDouble);
			// Infinite and NaN values print as the INFINI and NAN strings; a whole number keeps
			// the digits found above.
			if (d.isInfinite()) {
				_sonNom = Nombre.INFINI;
			} else if (d.isNaN()) {
				_sonNom = Nombre.NAN;
			} else if (_sonNom == null) {
				// Double.toString uses exponent form for magnitudes of 1e7 and above or below
				// 1e-3, so the integer part of the mantissa fits an int.
				String s = d.toString();
				int exp = s.indexOf('E');
				String expStr, nbreStr;
				if (exp < 0) {
					// pas d'exposant
					expStr = "";
					nbreStr = s;
				} else {
					// "1.5E-10" gives mantissa "1.5" and exponent "e-10"; "1.0E10" gives "1" and
					// "e10".
					expStr = s.substring(exp + 1, s.length());
					nbreStr = s.substring(0, exp);
					// découpage de l'exposant
					if (expStr.charAt(0) == '+')
						expStr = expStr.substring(1, expStr.length());
					// enleve le '+' inutile en LOGO
					expStr = "e".concat(expStr); // 'e' au lieu de 'E'
				}
				
				// traitement de la mantisse
				if (nbreStr.endsWith(".0")) {
					nbreStr = nbreStr.substring(0, nbreStr.length() - 2);
				} else {
					// Anglophone default symbol is '.'
					int ptPos = nbreStr.indexOf('.');
					// virgule keeps the point: ".9999999999" parses as 0.9999999999.
					String virgule = nbreStr.substring(
						ptPos,
						nbreStr.length());
					// recupere la partie décimale => pouvant être arrondie
					double virg = (Double.valueOf(virgule)).doubleValue();
					// On vérifie que l'arrondi est valable
					double arrondi = Math.round(virg);
					// A fraction within 1e-7 of 0 or 1 is folded into the integer part:
					// 2.99999999999 prints "3", -2.99999999999 prints "-3", and since "-0" parses
					// as 0, -0.99999999999 prints "-1". Otherwise 2.5 prints "2,5".
					if (isZero(virg - arrondi)) {
						String t = nbreStr.substring(0, ptPos);
						int entier = Integer.valueOf(t).intValue();
						boolean neg = nbreStr.startsWith("-");
						entier = neg ? -entier : entier;
						entier += (int) arrondi;
						nbreStr = Integer.toString(neg ? -entier : entier);
					} else
						nbreStr = nbreStr.replace('.', ',');
				}
				_sonNom = nbreStr.concat(expStr);
			}
		}
		return _sonNom;
	}

	public String sonNomLong() {
		return this.sonNom();
	}

	public double doubleValue() {
		return numDouble;
	}

	// si on me demande de m'evaluer je me retourne !
	public jObjet evalue() throws jLogoException {
		return this;
	}
	///////////////////////// Calculs ////////////////////////////////
	/* Calculs */
	public Nombre add(Nombre nb) {
		double f = numDouble + nb.numDouble;
		return new Nombre(f);
	}

	public Nombre sub(Nombre nb) {
		double f = numDouble - nb.numDouble;
		return new Nombre(f);
	}

	public Nombre mul(Nombre nb) {
		double f = numDouble * nb.numDouble;
		return new Nombre(f);
	}

	public Nombre div(Nombre nb) throws jLogoException {
		// Petit ajout pour erreur expresse Division by Zero
		// N'empêche pas les calculs avec
		// des valeurs infinies
		double fg = nb.numDouble;
		// Divisors within 1e-7 of zero raise error 14, so 1 / 0,00000001 fails as well; infinite
		// operands still divide.
		if (Nombre.isZero(fg)) {
			throw new jLogoException(14);
		} else {
			double f = numDouble / fg;
			return new Nombre(f);
		}
	}

	/* Comparisons */
	public Chaine isSmaller(Nombre nb) {
		return this.numDouble < nb.numDouble ? __vrai : __faux;
	}

	public Chaine isGreater(Nombre nb) {
		return this.numDouble > nb.numDouble ? __vrai : __faux;
	}

	public Chaine isSmallerOrEqual(Nombre nb) {
		return this.numDouble <= nb.numDouble ? __vrai : __faux;
	}

	public Chaine isGreaterOrEqual(Nombre nb) {
		return this.numDouble >= nb.numDouble ? __vrai : __faux;
	}

	public Chaine isEqual(Nombre nb) {
		/* Petit ajout
		 * sinon les imprécisions des Float et double font que
		 * décimale.test=23,999999999995
		 * 
		 */
		return isZero(this.numDouble - nb.numDouble) ? __vrai : __faux;
	}

	public Chaine isNotEqual(Nombre nb) {
		// Exact negation of isEqual; NaN is unequal to everything, itself included, and every
		// ordering test on NaN gives __faux.
		return isZero(this.numDouble - nb.numDouble) ? __faux : __vrai;
	}

	/* ===========================================================
	 *                          UTILS
	 * =========================================================== */
	public static int nbreZero = 5;
	/* 
	 * Teste si un nombre (éventuellement négatif) est plus proche
	 * de zéro que 1e-7.
	 */
	public static boolean isZero(double n) {
		// Open interval: exactly 1e-7 is not zero. 0.1 + 0.2 - 0.3, about 5.6e-17, counts as zero.
		return -1e-7 < n && n < 1e-7;
	}

	/* ==========================================================
	*                              CLONE
	* ========================================================== */
	public synchronized Object clone() {
		// estValide is copied because the double constructor would leave it true; the cached name
		// is rebuilt when first asked for.
		Nombre n = new Nombre(numDouble);
		n.estValide = this.estValide;
		return n;
	}

}
