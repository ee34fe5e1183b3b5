/*
 * Interprets Logo text on a thread of its own: the constructor starts the thread, which splits the
 * text into lines, cuts each line into tokens and runs them. Parsing rewrites the token vector in
 * place. Each string becomes a primitive, word, quoted word, variable, number, operator, list or
 * parenthesised group, a command's inputs are moved into it, and binary operators are folded into
 * trees by precedence. executePrimitive routes a primitive by the hundreds of its ID to one family
 * method, which reads its inputs through the shared conversion helpers. State is shared through
 * static fields and the workspace collections: frames of names, turtles, and the procedure being
 * defined. While a procedure is being defined, execute stores lines instead of running them, until
 * END.
 */
import java.awt.AWTError;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance analyses one piece of text and then reports back. Most parsing and primitive code
 * is static, so it works on shared state only. The primitives that need the current turtle, the
 * execution level, the timer deadline or whether the text came from the editor are instance
 * methods.
 */
public final class jLogoBrain extends Thread implements EspaceDeTravailjLogo {
    // compteur de jLogoBrain 
    static long _numSerie = 0; 
    static long _moi;


    /**
     * Text given to the constructor; run hands it to _analyseTexte once.
     */
    String _texte2parse;
    /**
     * Collects the error messages produced during the run, in order; it is passed to
     * analyseTerminee when the run ends or is stopped, even if still empty.
     */
    String _texteArendre;
    /**
     * True when the text comes from the editor: run then splits it into lines, and TO (ID 500) may
     * redefine an existing procedure.
     */
    boolean _fromEditeur;

    /**
     * Turtle that the turtle primitives act on; it is kept equal to element 0 of __tortueEnCours
     * by the constructor and by primitives 60 and 63.
     */
    Tortue _maTortueEnCours;
    /**
     * Depth counter changed by up and down; OUTPUT (ID 403) raises error 21 while it is zero or
     * below.
     */
    int _niveauExecution;
    /**
     * Deadline in milliseconds set by primitive 1104; zero means it was never set, which primitive
     * 1105 reports as error 18.
     */
    long _finTemps;

    // pointeur sur le jLogo mère
    static jLogo _logo;
    /**
     * Static, so every new instance replaces it; the static music primitives reach the player only
     * through this field.
     */
    static jLogoMusicien _musicien;
    /**
     * Static like _musicien; the mouse primitives read the cursor and button state through it.
     */
    static jLogoGUI _interface;
	
	// clock perso
	private long _time;

    /**
     * Every field must be set before start(), because run reads them on the new thread and may
     * begin at once.
     */
    public jLogoBrain(jLogo qui, String texte2analyser, boolean fromEditeur, jLogoMusicien iMusicien, jLogoGUI iInterface) {
        super();

        // Post-increment: the first instance gets 0 and the counter moves to 1.
        _moi = _numSerie ++;

        _logo = qui;
        _niveauExecution = 0;
        _finTemps = 0;

        _texte2parse = texte2analyser;
        _fromEditeur = fromEditeur;

        _texteArendre = "";

        // Element 0 of __tortueEnCours holds the current turtle; element 1 holds the drawing size
        // as a Dimension, read by primitive 60.
        _maTortueEnCours = (Tortue) __tortueEnCours.elementAt(0);
        
        // instrument
        _musicien = iMusicien;
        
        _interface = iInterface;
		
		// Only _attendsSiIlFaut reads this value.
		_time = System.currentTimeMillis() + 200;

        // Starting from the constructor means creating an instance is enough to launch the
        // analysis.
        start();
    }
    /**
     * Runs the whole text, then always reports, so errors caught in _analyseTexte still reach the
     * jLogo.
     */
    public void run() {
        // Thread.MAX_PRIORITY is 10, so the interpreter runs at priority 8.
        setPriority(Thread.MAX_PRIORITY - 2);
        _analyseTexte(_texte2parse, _fromEditeur);
        _logo.analyseTerminee(_texteArendre);
    }

    /**
     * Ends the run from outside: any half-built procedure is discarded so the next line is not
     * taken as part of its body, the message of error 9 is appended and the collected text is
     * reported before the thread is stopped.
     */
    public void arreter() { // on a appuyé sur STOP
        
        // on efface les fonctions en cours de définition
	    __pourEnCoursParams.removeAllElements();
	    __pourEnCoursContenu.removeAllElements();
        
        // Error 9 is also the code BYE throws, so both ways of ending give the same message.
        _texteArendre += (new jLogoException (9)).toString();
        _logo.analyseTerminee(_texteArendre);
        stop();
        // The frames that its procedures pushed are left behind: once it has ended, only the
        // global one is kept.
        try { join(1000); } catch (InterruptedException e) {}
        __lesAutresMots.setSize(1);
    }
   
	private void _attendsSiIlFaut() {
		long tm = System.currentTimeMillis();
		if (_time < tm) {
			_time = tm + 100;
			try {
				Thread.sleep(5);
			}
			catch (InterruptedException e) {}
		}
	}
	
    /**
     * Any jLogoException ends the whole analysis, so the lines after the failing one are not run.
     * StringTokenizer never returns empty tokens, so blank lines and CR LF pairs produce no empty
     * calls to analyseLigne.
     */
    private void _analyseTexte(String str, boolean plusieursLignes) {
        try {
            if (plusieursLignes) {
                StringTokenizer st = new StringTokenizer(str, "\n\r");
                while (st.hasMoreTokens()) {
					analyseLigne(st.nextToken());
                }
            }
            else analyseLigne(str);
        }
        catch (jLogoException e) {
            // -1 : on doit passer dans l'éditeur
            if (e.err() == -1) _logo.vaDansEditeur (true);
            else _texteArendre += e.toString();
        }   
    }

    /**
     * Tokenizes the line and executes the resulting vector; the vector is changed by parsing and
     * is not kept.
     */
    public static void analyseLigne(String line) throws jLogoException {
        execute(_Vectorisateur(line));
    }
    // gestion des LOCAL
    public void up() {
	    _niveauExecution--;
    }

    /**
     * down and up are meant to be called in pairs so that _niveauExecution returns to its earlier
     * value.
     */
    public void down() {
        _niveauExecution++;
    }
    
    public static jObjet  execute (Vector v, String procQui) throws jLogoException {
        return execute(v);
    }
	/**
	* @param v la ligne découpée en mots
	* @return le résultat de l'évaluation
	*/
	public static jObjet execute(Vector v) throws jLogoException {
        // Two modes. With no definition in progress each element is parsed from idx, which moves
        // the command's inputs into it and removes them from v, so idx + 1 is always the next
        // command. A non-null value ends the line: a Resultat is unwrapped and returned, any other
        // value raises error 3 with its name. While a definition is open the raw tokens are stored
        // instead.
        if (__pourEnCoursParams.size() <= 0) {
            // exécution des objets ou primitives de la ligne, l'un après l'autre
            for (int idx = 0; idx < v.size(); idx++) {
				// For example REPEAT 4 [FD 10] PU leaves v as [REPEAT, PU] after the first call,
				// with 4 and the list held inside REPEAT.
				jObjet  resul = _faisUneCommande(v, idx);
				if (resul != null) 
				if (resul instanceof Resultat) return ((Resultat)resul).resultat();
				else throw new jLogoException(3, resul.sonNom());

            }
        }
        else {
            // dans une definition
            // on reconstruit la ligne
            Liste uneLigne = new Liste();
            String s;
            for (Enumeration e = v.elements(); e.hasMoreElements();) {
                uneLigne.addElement(s = (String) e.nextElement());
                // A Primitive is built from each token only to test whether it is END (ID 501).
                Primitive p = new Primitive(s);
                // On END the name, the parameter vector and the collected lines go to the global
                // frame's pour; the line holding END is not added to the body.
                if (p.ID() == 501) { // END
                    ((Mots) __lesAutresMots.elementAt(0)).pour(
                        (String) __pourEnCoursParams.elementAt(0), 
                        (Vector) __pourEnCoursParams.elementAt(1),
                        __pourEnCoursContenu);
                    // Reports that the definition is done with message 7 naming the procedure.
                    _logo.afficheTexte(new jLogoException(7, (String)__pourEnCoursParams.elementAt(0)).toString() + "\n");
                    // clean up
					__pourEnCoursParams.removeAllElements();     				
				    __pourEnCoursContenu.removeAllElements();
					// The tokens after END on the same line are run normally, so END PU defines
					// the procedure and then runs PU.
					Vector r = new Vector();
					while (e.hasMoreElements()) r.addElement(e.nextElement());
					return execute(r);
                }
            }
            // ajoute la ligne dans __pourEnCoursContenu
            __pourEnCoursContenu.addElement(uneLigne);
        }
        // null means the line gave no value, or it was stored as part of a definition.
        return null;
	}
	/**
	 * @param iV - le vecteur en question
	 * @param iStart - l'index courant
	 * @return le résultat de la commande
	 */
	private static final jObjet  _faisUneCommande(Vector iV, int iStart)  throws jLogoException {
        Object obj;
        if ((obj = iV.elementAt(iStart)) instanceof String) {
			donneUnSuperObjet(iV, iStart, false);
			obj = iV.elementAt(iStart);
        }
    
        // A list is returned as is and not run, so a bare [..] on a line becomes the line's value;
        // everything else is evaluated.
        return _estListe((jObjet)obj) ? (jObjet)obj : ((jObjet) obj).evalue();
	}
	/**
	 * @param v - le vecteur en question
	 * @param i - le pointeur shared dessus
	 * @return type de l'objet
	 */
	public static final int donneUnObjetSimple(Vector v, int i)  throws jLogoException {
		Object r;
		if (!((r = v.elementAt(i)) instanceof String)) return (-1);
		String s = (String) r;
	
		// remplace le nom par l'objet
	
		// une primitive ? (pour trouver les good'heu primitives enfoui'heu dans le texte
		r = new Primitive(s);
		// Checked first so that primitive names are recognised before any other rule.
		if (((Primitive) r).estUnePrimitive()) {
			v.setElementAt(r, i);
			return 0;
		}
	
		// est-ce une possible Chaine "continue
		// ou une possible variable :monemule
	
		switch (s.charAt(0)) {
			case '"':
				v.setElementAt(new Chaine(s), i); return 1;
			case ':':
				v.setElementAt(new Variable(s), i); return 2;
		}
	
		// est-ce qu'on a affaire à un nombre ?
		r = new Nombre(s);
		if (((Nombre) r).estUnNombre()) {
			v.setElementAt(r, i);
			return 3;
		}
	
		// est-ce un opérateur ?
		r = new Operateur(s);
		if (((Operateur)r).estUnOperateur()) {
			v.setElementAt(r, i);
			return 4;
		}
	
		// Brackets stay Strings here; the caller builds the list or group that they open.
		if ((s.length() == 1) && ("[]()".indexOf(s.charAt(0)) != -1)) return 5;

		// sinon c'est un bon'heu mot                     
		r = new Mot(s);
		v.setElementAt(r, i);
		return 7;
	}
	/**
	 * Parses the object at iStart together with its inputs, but without unary minus or binary
	 * operators. With iPour true a word takes no inputs, which keeps the name and :parameters of a
	 * TO header as they are.
	 */
	private static final void _donneUnSuperObjetSaufNoeudSaufOppose(Vector v, int iStart, boolean iPour) 
		throws jLogoException {
		if (!(v.elementAt(iStart) instanceof String)) return; // couldn't be a super object
		donneUnObjetSimple(v, iStart);

		Object obj = v.elementAt(iStart);

		//////////////////
		// gestion des mots dedans	
		if (obj instanceof Mot && ! iPour) {
				Mot m = (Mot) obj;

				// Number of inputs to collect; the special cases below may raise it.
				int num = m.numArgs();
				int j = 0;
				boolean pour = false;
				boolean si = false;
				boolean prendsTout = false;
				if (obj instanceof Primitive) {
					 Primitive p = (Primitive) obj;
					 // TO (500), and IDs 900 and 1200, take every token left on the line: num is
					 // set to the vector's size and the loop is stopped by running off the end.
					 if (p.ID() == 500) {
						 pour = true;
						 num = v.size();
						 prendsTout = true;
					 }
					 else if (p.ID() == 400) si = true;
					 else if (p.ID() == 900 || p.ID() == 1200) {
						 num = v.size();
						 prendsTout = true;
					 }
				}
				// mise en place des objets en arguments
				try {
						if (si) {
						    donneUnSuperObjet(v, iStart + 1 , false);
						    m.addUnArgument((jObjet)v.elementAt(iStart + 1));
						    v.removeElementAt(iStart + 1);
						    donneUnSuperObjet(v, iStart + 1 , false);
						    m.addUnArgument((jObjet)v.elementAt(iStart + 1));
						    v.removeElementAt(iStart + 1);
						    // True when at least one slot follows the primitive, so the optional
						    // else branch can be looked at.
						    if (v.size() >= iStart + 2) {
								donneUnSuperObjet(v, iStart + 1 , false);
								jObjet faux = (jObjet)v.elementAt(iStart + 1);
								if (_estListe(faux)) {
									m.addUnArgument(faux);
									v.removeElementAt(iStart + 1);
								}
						    }
					       return;
						}
						else {
							// Each input is parsed fully, operators included, then moved into the
							// word and removed, so iStart + 1 is always the next unparsed slot.
							for (; j < num; j++) {
								donneUnSuperObjet(v, iStart + 1 , pour);
								m.addUnArgument((jObjet)v.elementAt(iStart + 1));
								v.removeElementAt(iStart + 1);
							}
							return;
						}
		        }
			   catch (ArrayIndexOutOfBoundsException e) {
							   // Vector.elementAt throws ArrayIndexOutOfBoundsException past the
							   // end. For take-all words that is the normal end: TO SQUARE :c
							   // takes SQUARE and :c, then the third pass fails and returns. For
							   // other words it becomes error 2 naming the word.
							   if (prendsTout) return;
							   else throw new jLogoException(2, m.sonNom());
			   }
		}

		//////////////////
		//gestion des listes et parenthèses	
		else if (obj instanceof String) {
			String s = (String) obj;

			if (s.equals("[")) {
				construisUneListe(v, iStart);                              
				return;
			}
			else if (s.equals("(")) {
				_construisParentheses(v, iStart);
				return;
			}
			else throw new jLogoException(12);
		}

		return;
				   
	}
   /**
 * @param v - le vecteur en question
 * @param iStart - le pointeur shared dessus
 * @param iPour - boolean (true quand dans la définition d'une nouvelle proc)
 */
	private static final void _donneUnSuperObjetSaufNoeud(Vector v, int iStart, boolean iPour) throws jLogoException {

		// charge le premier bout de truc (sans traiter les ops unaires
		_donneUnSuperObjetSaufNoeudSaufOppose(v, iStart, iPour);
   
		// et on tente des opérations unaires (et qu'est ce que c'est, une opération unaire
		// ben c'est quelque chose d'unique et qui est relatif a un seul chouette.
		// comme par exemple un "OOOOPPPPPOOOSSSSSSEEEEEE !!!!!!!
    
		Object obj = v.elementAt(iStart);
		if (obj instanceof Operateur && ((Operateur)obj).equals("-")) {
		   // A - that ends the line has no operand, so error 2 is raised with its name.
		   if (iStart + 1 == v.size())  throw new jLogoException(2, ((jObjet)obj).sonNom());
		   _donneUnSuperObjetSaufNoeudSaufOppose(v, iStart + 1, iPour);
    
		   // The Oppose takes the minus's slot and the operand's slot is removed.
		   v.setElementAt(new Oppose((jObjet)v.elementAt(iStart +1)), iStart);
		   v.removeElementAt(iStart + 1);
		}
	}

	/**
 * @param v - le vecteur en question
 * @param iStart - le pointeur shared dessus
 * @param iPour - boolean (true quand dans la définition d'une nouvelle proc)
 */
	public static final void donneUnSuperObjet(Vector v, int iStart, boolean iPour) throws jLogoException {

		// Gives the object at iStart with its inputs and unary minus; binary operators are folded
		// next.
		_donneUnSuperObjetSaufNoeud(v, iStart, iPour);
    
		// finalement, est ce que l'objet en cours est suivi d'operation de maths ??
		// il va falloir le savoir en poplant les operateurs et en appliquant les maths qui vont
		// bien ...    
		Object obj = v.elementAt(iStart);              
		// An operator still in the slot means the expression began with a binary operator, so
		// error 2 is raised. A list gets no operator folding. Integer.MIN_VALUE as the floor lets
		// every operator qualify.
		if (obj instanceof Operateur) throw new jLogoException(2, ((jObjet)obj).sonNom());
		else if (!_estListe((jObjet)obj)) _construisNoeud(v, iStart, Integer.MIN_VALUE); 
		else return;
	}
	
	/**
	 * Folds the binary operators that follow the operand at iS into a Noeud tree, in place. Only
	 * operators whose ordre() is above iOrdre are folded; the others are left to the caller. When
	 * the operator after the right operand has a higher ordre(), the right side is built first,
	 * up to the next operator that does not outrank this one. This node is then built and the
	 * method repeats with it as the new left operand, so chains of equal precedence group from
	 * the left. Example 3*4+6*7: + does not outrank *, so (3*4) is built first. The repeat then
	 * sees + 6, finds that * outranks +, and builds (6*7) before the + node, giving (3*4)+(6*7).
	 * Example 10-2*3+1: (2*3) stops before +, giving (10-(2*3))+1.
	 */
	private static final void _construisNoeud(Vector iV, int iS, int iOrdre) throws jLogoException {
        Object obj;
        jObjet job;
        boolean resteUnOperateur = false;
        Operateur op;
        
        // Nothing follows the operand, so there is nothing to fold.
        if (iV.size() - 1 == iS) return; // quand on est au bout du bout ...
        // The next token is classified only (no inputs, no operators) to see whether it is an
        // operator.
        if (iV.elementAt(iS + 1) instanceof String) _donneUnSuperObjetSaufNoeudSaufOppose(iV, iS + 1, false);
        if (!((obj = iV.elementAt(iS + 1)) instanceof Operateur)) return; // on a plus d'opérateur : donc on a fini le Noeud
 
        op = (Operateur) obj;
        // An operator that does not outrank the caller's is folded by the caller.
        if (op.ordre() <= iOrdre) return;
    
        // An operator at the end of the line has no right operand, so error 2 is raised.
        if (iV.size() - 2 == iS) throw new jLogoException(2, op.sonNom());
        // The right operand is parsed with its inputs and unary minus, but its own binary
        // operators are folded by the steps below.
        if (iV.elementAt(iS + 2) instanceof String) _donneUnSuperObjetSaufNoeud(iV, iS + 2, false);
    
        job = (jObjet)(obj =  iV.elementAt(iS + 2));
    
        // A list or a second operator cannot be a right operand; that case raises error 6 naming
        // the operator and the object.
        if (!(_estListe(job) || (obj instanceof Operateur))) { // on a un nombre
			/* Gestion de précédence :
				3*4+6*7 (3*4)+(6*7)
				3+4*6+7 3+(4*6)+7
				3*4*6+7 (3*4*6)+7
				2+3+4+7 (2+3+4)+7
				si l'opérateur suivant est plus prioritaire, on construit d'abord
				le noeud de droite ; sinon on construit ce noeud puis on recommence
				avec lui comme opérande gauche.
			*/
			
			if (iV.size() - 3 != iS) { // il reste un objet après : on regarde sa précédence
				// The token after the right operand is classified the same way to read its
				// precedence.
				if (iV.elementAt(iS + 3) instanceof String) _donneUnSuperObjetSaufNoeudSaufOppose(iV, iS + 3, false);
 
				obj = iV.elementAt(iS + 3);
				if (obj instanceof Operateur) {
					if (((Operateur) obj).ordre() > op.ordre()) {
						// Trace for 1 + 2 * 3: op is +, the operand is 2, and * outranks +, so the
						// call at iS + 2 folds 2 * 3 into one node with + as its floor. Then
						// Noeud(1, +, (2*3)) is built here, and the repeat finds nothing left.
						_construisNoeud(iV, iS + 2, op.ordre());
				    }
					// The operators left are folded by the repeat below.
					resteUnOperateur = true;
				} 

			} 
				
			// The three slots operand, operator and operand are replaced by one Noeud: set at iS,
			// then slot iS + 1 is removed twice.
			Noeud n = new Noeud( (jObjet) iV.elementAt(iS), (jObjet) iV.elementAt(iS + 2), op); 
			iV.setElementAt( n, iS);
			iV.removeElementAt(iS + 1);
			iV.removeElementAt(iS + 1);
			
			// A following operator that is left takes the new node as its left operand.
			if (resteUnOperateur) _construisNoeud(iV, iS, iOrdre);

			return;
        }           
        else throw new jLogoException(6, op.sonNom(), job.sonNom());
    }
	/**
	* @param iData - à parser ...
	* @param iStart - on commence a parser par la gauche
	*/
	private static final void _construisParentheses(Vector iData, int iStart) {
			int max, i, j;
		 
			Parenthese l;
			Object obj;
		 
			l = new Parenthese();
			max = iData.size();
			int numOuverts = 1;
		 
			// Each ( opens one level and each ) closes one; only the closing bracket of level zero
			// is left out of the group.
			for (i = iStart + 1; i < max; i++) {
				obj = iData.elementAt(i);
				if (obj instanceof String) {
					if ("(".equals(obj)) numOuverts++;
		            else if (")".equals(obj)) {
						numOuverts--;
						if (numOuverts == 0) {
							// i is moved past the closing bracket so that i - iStart - 1 below
							// counts the slots to drop.
							i++;
							break;            
						}
		            }              
				}
				l.addElement(obj);
			}
		 
			// Trace for [(, 1, +, 2, ), *, 3] at iStart 0: the loop stops with i at 5, so 4 slots
			// are removed from iStart, which leaves [), *, 3]. The set below then puts the group
			// where the ) was, giving [(1 + 2), *, 3].
			for (j = i - iStart - 1;j > 0;j--) iData.removeElementAt(iStart);
			iData.setElementAt(l, iStart);
		}   
	/**
	* @param iData - à parser ...
	* @param iStart - on commence a parser par la gauche
	*/
	public static final void construisUneListe(Vector iData, int iStart) {
		int max, i, j;
	 
		Liste l;
		Object obj;
	 
		l = new Liste();
		max = iData.size();
		int numOuverts = 1;
	 
		for (i = iStart + 1; i < max; i++) {
			obj = iData.elementAt(i);
			if (obj instanceof String) {
				if ("[".equals(obj)) numOuverts++;
		        else if ("]".equals(obj)) {
					numOuverts--;
					if (numOuverts == 0) {
						i++;
						break;            
					}
		        }

			}
			l.addElement(obj);
		}
	 
		// For [[, FD, 10, ], PU] at iStart 0 the loop ends with i at 4, 3 slots are removed, and
		// the list [FD 10] replaces the ], giving [[FD 10], PU].
		for (j = i - iStart - 1;j > 0;j--) iData.removeElementAt(iStart);
		iData.setElementAt(l, iStart);
	} 
	/**
	 * Découpe une ligne en mots ; les séparateurs ()[]; sont gardés, les blancs retirés.
	 * @param str - une ligne
	 * @return Vector - le tableau resultat
	 */
	private static final Vector _Vectorisateur(String  str) {
		Vector v = new Vector(10, 4);
	
		StringTokenizer st = new StringTokenizer(str, " \n\r\t()[];", true);
	
		while (st.hasMoreTokens()) {
			String s = st.nextToken();
			// Only single-character whitespace tokens are skipped; with returned delimiters each
			// blank comes as its own token, so no other token is lost.
			if (s.length() == 1 && " \t\n\r".indexOf(s.charAt(0)) != -1) continue;
			v.addElement(s);
		}
	
		return v;
	}

	///////////////////////////////////////////////////////////////////////
	// Méthodes statiques, chouettes parce que sans interface ou classe abstraite
	///////////////////////////////////////////////////////////////////////
 
	///////////////////////////////////////////////////////////////////////
	// Tests sur la nature des objets
	static final boolean _estChaine(jObjet iObj) {
		// A Variable counts as a Chaine by type, so it is excluded: only quoted words pass.
		if (iObj instanceof Chaine && !(iObj instanceof Variable)) return true;
		else return false;
	}

	static final boolean _estMot(jObjet iObj) {
		// A Primitive is also a Mot, so it is excluded: only procedure names and plain words pass.
		if (iObj instanceof Mot && !(iObj instanceof Primitive)) return true;
		else return false;
	}
	static final boolean _estListe(jObjet iObj) {
		// A Parenthese is also a Liste, so it is excluded: only bracketed lists pass.
		if (iObj instanceof Liste && !(iObj instanceof Parenthese)) return true;
		else return false;
	}
	/**
	 * Evaluates the object and requires a non-null value; a null value raises error 15 with the
	 * name of the primitive that asked and the object's own name.
	 */
	static final jObjet _evalueNonNul(jObjet iObj, String plaignant) throws jLogoException {
		jObjet r;
		if (iObj != null && (r = iObj.evalue()) != null) {
			return r;
		}
		else throw new jLogoException(15, plaignant, iObj.sonNom());
	}
	/**
	 * Lists are returned without being evaluated so that they stay data, such as the instruction
	 * lists of REPEAT and IF.
	 */
	public static final jObjet evalueNonNulSaufListe(jObjet iObj, String plaignant) throws jLogoException {
		if (_estListe(iObj)) return iObj;
		else return _evalueNonNul(iObj, plaignant);
	}
	/**
	 * A Nombre gives its value at once; a node, group, word, unary minus or variable is evaluated
	 * and the result is tried again, so an expression that yields a number gives that number.
	 * Anything else, such as a list or a quoted word, raises error 6.
	 */
	static final double _donneUnDouble(jObjet iJob, String nomPrimEnCours) throws jLogoException {

			if (iJob instanceof Nombre) return ((Nombre)iJob).doubleValue();
			else if (iJob instanceof Noeud || iJob instanceof Parenthese 
					 || iJob instanceof Mot || iJob instanceof Oppose 
					 || iJob instanceof Variable)
				return _donneUnDouble(_evalueNonNul(iJob, nomPrimEnCours), nomPrimEnCours);    
			else throw new jLogoException(6, nomPrimEnCours, iJob.sonNom());
	}
	/**
	 * Same path as _donneUnDouble, but the number must be whole: 4 gives 4, while 2.5 raises error
	 * 6 naming the primitive and the value.
	 */
	static final int _donneUnInt(jObjet iJob, String nomPrimEnCours) throws jLogoException {

			if (iJob instanceof Nombre) {
				Nombre n = (Nombre)iJob;
				if (n.estEntier()) return (int) n.doubleValue();
				else throw new jLogoException(6, nomPrimEnCours, iJob.sonNom());
			}
			else if (iJob instanceof Noeud || iJob instanceof Parenthese 
					 || iJob instanceof Mot || iJob instanceof Oppose 
					 || iJob instanceof Variable)
				return _donneUnInt(_evalueNonNul(iJob, nomPrimEnCours), nomPrimEnCours);    
			else throw new jLogoException(6, nomPrimEnCours, iJob.sonNom());
	}
	//---------------------------------------------------------------------
	// une petite passerelle
	protected static final double _donneNthArgDouble(Primitive iPrim, int index) throws jLogoException {
		// index counts from 0 among the inputs the parser moved into the primitive.
		return _donneUnDouble((jObjet) iPrim.donneArguments().elementAt(index), iPrim.sonNom());
	}
	
	//---------------------------------------------------------------------------
	// function chouette : transforme une chaine de caractères avec des espaces
	// en une liste de mots logo
	private static final Liste string2liste(String s) {
		// The tokens stay raw Strings in the list, not parsed objects; brackets inside the text
		// become separate entries.
		Liste l = new Liste();
		Vector v = _Vectorisateur(s);
		for (Enumeration e = v.elements(); e.hasMoreElements();)
			l.addElement(e.nextElement());
		return l;
	}

	///////////////////////////////////////////////////////////////////////
	// Boolean fun
	///////////////////////////////////////////////////////////////////////
	public static final Chaine jBoolean(boolean vrai) {
		// Returns the shared constants, so their names can be compared by renvoisVraiFaux and by
		// the predicates.
		return vrai ? __vrai : __faux;
	}

	/**
	* @param obj - l'objet à évaluer en booléen
	* @param plaignant - le nom de la primitive en cours
	* @return la valeur booléenne de l'objet
	*/
	public static final boolean renvoisVraiFaux(jObjet obj, String plaignant) throws jLogoException {
		// The value's name must match the name of __vrai or __faux; any other value raises error
		// 6.
		obj = evalueNonNulSaufListe(obj, plaignant);
		String str = obj.sonNom();
		if (__vrai.sonNom().equals(str)) return true;
		else if (__faux.sonNom().equals(str)) return false;
		else throw new jLogoException(6, plaignant, obj.sonNom());
	}
	///////////////////////////////////////////////////////////////////////
	// les primitives
	///////////////////////////////////////////////////////////////////////
	/**
	* Primitives de la tortue.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	jObjet executeTortue(Primitive iPrim) throws jLogoException {
		String              nomPrimEnCours;
		Vector              arguments;
		int					id;
		double              x, y;
	
		jObjet obj;
		Liste l;
		Nombre N1, N2;

		nomPrimEnCours = iPrim.sonNom();
		arguments = iPrim.donneArguments();
		
		// id is reused below as a scratch variable for sizes and colour numbers.
		switch(id = iPrim.ID()) { 
			case 1: // AV
				_maTortueEnCours.deplace(_donneNthArgDouble(iPrim, 0));
				break;
	   
			case 2: // BK
				// Backward is a forward move by the negated distance.
				_maTortueEnCours.deplace(-1 * _donneNthArgDouble(iPrim, 0));
				break;                               
  
			// Takes a list of x y pairs and moves to each in turn: [0 0 100 50] goes to (0, 0) and
			// then to (100, 50). An odd count raises error 2 only when a single value is left,
			// after the earlier pairs have already moved the turtle.
			case 3: { //CHANGE LES COORD
				obj = (jObjet) arguments.elementAt(0);
				if ( (obj = evalueNonNulSaufListe(obj, nomPrimEnCours)) == null) throw new jLogoException(15, nomPrimEnCours, ((jObjet) arguments.elementAt(0)).sonNom());
				if (!_estListe(obj))throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
				// The clone is consumed by removeElementAt below, so the caller's list keeps its
				// elements.
				l = (Liste)((Liste)obj).clone();// surtout pas la liste elle meme !!!!! 
				l.evalueSimple();             
				while ((id = l.size()) > 0) {
					if (id == 1) throw new jLogoException(2, nomPrimEnCours);

					x = _donneUnDouble((jObjet)l.elementAt(0), nomPrimEnCours);
					y = _donneUnDouble((jObjet)l.elementAt(1), nomPrimEnCours);
					_maTortueEnCours.fPosition(x,y);

					l.removeElementAt(0);
					l.removeElementAt(0);
				}
			};break;
       
			case 4: // HOME
				_maTortueEnCours.origine();
				break;
	   
			case 6: // CERCLE
				// A circle is an ellipse whose two radii are the same first input.
				_maTortueEnCours.ellipse(_donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 0));
				break;
	   
			case 7: // ELLIPSE
				_maTortueEnCours.ellipse(_donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 1));
				break;
			
			case 8: // ARC
				// The one radius is passed twice, followed by the other two inputs; ID 9 passes
				// four separate inputs.
				_maTortueEnCours.earc(_donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 1), _donneNthArgDouble(iPrim, 2));
				break;
	   
			case 9: // ARC
				_maTortueEnCours.earc(_donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 1), _donneNthArgDouble(iPrim, 2), _donneNthArgDouble(iPrim, 3));
			   	break;    

			case 10: // FARC
				_maTortueEnCours.fEarc(_donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 1), _donneNthArgDouble(iPrim, 2));
				break;
	   
			case 11: // FEARC
				_maTortueEnCours.fEarc(_donneNthArgDouble(iPrim, 0), _donneNthArgDouble(iPrim, 1), _donneNthArgDouble(iPrim, 2), _donneNthArgDouble(iPrim, 3));
			   	break;                    

			case 12: // LT
				// Left is a right turn by the negated angle.
				_maTortueEnCours.tourne( -1 * _donneNthArgDouble(iPrim, 0));
				break;
	   
			case 13: // RT
				_maTortueEnCours.tourne(_donneNthArgDouble(iPrim, 0));
				break;
	   
			case 14: // SETHEADING
				_maTortueEnCours.fCap(_donneNthArgDouble(iPrim, 0));
				break;
	   
			case 15: // PD
				_maTortueEnCours.baisse();
				break;
	
			case 16: // PU
				_maTortueEnCours.leve();
				break;
	   
			case 17: // ST
				_maTortueEnCours.montre();
				break;
	   
			case 18: // HIDETURTLE
				_maTortueEnCours.cache();
				break;
	   
			case 19:{ // SETCOLOR
				obj = (jObjet)arguments.elementAt(0);
				id = _donneUnInt(obj, nomPrimEnCours);
	                                                        
				_maTortueEnCours.fCouleur(id);
				
			};break;
	   
			case 20: {// SETSCREENCOLOR
				obj = (jObjet)arguments.elementAt(0);
				id = _donneUnInt(obj, nomPrimEnCours);
	                                                        
				_logo.setFColor(id);
				
			};break;
	
			case 21: // FILLSCREEN
				_logo.mixeEcran(_donneUnInt((jObjet)arguments.elementAt(0), nomPrimEnCours));
				break;
	
			case 22: // FILLSCREEN0
				// The form with no input passes -1 to mixeEcran.
				_logo.mixeEcran(-1);
				break;
	
			case 23: // CLS
				// The screen is cleared, then every turtle, not only the current one.
				_logo.videEcran();            
				for (Enumeration e = __lesTortues.elements(); e.hasMoreElements();)
					((Tortue) e.nextElement()).efface();
				break;
	       
			case 24: // CLEAN
	            // Unlike CLS, only the turtles are cleaned; the screen itself is not cleared.
	            for (Enumeration e = __lesTortues.elements(); e.hasMoreElements();)
					((Tortue) e.nextElement()).nettoie();
				break;
			
			case 25: // CLOS
				_maTortueEnCours.clos();
				break;
			case 26: // ENROULE
				_maTortueEnCours.enroule();
				break;
			case 27: // FENETRE
				_maTortueEnCours.fenetre();
				break;
		   	// The input must be a list of exactly two Nombre once evaluated. A non-number element
		   	// raises error 17 with both names; a non-list or a wrong size falls to error 6 after
		   	// the if.
		   	case 28: {                   // SCALE
				obj = (jObjet)arguments.elementAt(0);
				obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
	    
				if (_estListe(obj)) {
					l = (Liste)obj;
					l.evalueSimple();
					if (l.size() == 2) {
						try { 
							N1 = (Nombre)l.elementAt(0);
							N2 = (Nombre)l.elementAt(1);
							_maTortueEnCours.echelle(N1.doubleValue(), N2.doubleValue());
						} 
						catch (ClassCastException e) {
							jObjet jobj1 = (jObjet)l.elementAt(0),
								   jobj2 = (jObjet)l.elementAt(1);
							throw new jLogoException (17, nomPrimEnCours, jobj1.sonNom(), jobj2.sonNom());
						}
						break;
					}
				}
				throw new jLogoException(6, nomPrimEnCours, obj.sonNom());    
			}                     
			case 29: // HEADING
				return (new Nombre (_maTortueEnCours.cap()));

			case 30: // POSITION
					l = new Liste();
					l.addElement(new Nombre (_maTortueEnCours.xCor()));
					l.addElement(new Nombre (_maTortueEnCours.yCor()));
					return l;

			// Same list check as SCALE; returns the distance from the turtle to the point given by
			// the two numbers.
			case 31: { //DISTANCE
				obj = (jObjet)arguments.elementAt(0);
				obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
	    
				if (_estListe(obj)) {
					l = (Liste)obj;
					l.evalueSimple();
					if (l.size() == 2) {
						try { 
		                             	N1 = (Nombre)l.elementAt(0);
		                             N2 = (Nombre)l.elementAt(1);
			                              return new Nombre  (_maTortueEnCours.distance(N1.doubleValue(), N2.doubleValue()));
						} 
						catch (ClassCastException e) {
							jObjet jobj1 = (jObjet)l.elementAt(0),
								  jobj2 = (jObjet)l.elementAt(1);
							throw new jLogoException (17, nomPrimEnCours, jobj1.sonNom(), jobj2.sonNom());
						}
					}
				}
				throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
			}
		// Same list check as SCALE; returns the result of the turtle's vers for the given point.
		case 32: { //TOWARDS
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			if (_estListe(obj)) {
				l = (Liste)obj;
				l.evalueSimple();
				if (l.size() == 2) {
					try { 
		               N1 = (Nombre)l.elementAt(0);
		               N2 = (Nombre)l.elementAt(1);
		               return new Nombre (_maTortueEnCours.vers(N1.doubleValue(), N2.doubleValue()));
					} 
					catch (ClassCastException e) {
						jObjet jobj1 = (jObjet)l.elementAt(0),
							   jobj2 = (jObjet)l.elementAt(1);
						throw new jLogoException (17, nomPrimEnCours, jobj1.sonNom(), jobj2.sonNom());
					}
				}
			}
			throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
		}
		case 33: // PENCOLOR
		    return(new Nombre (_maTortueEnCours.couleur()));
	                                
		case 34: // SCREENCOLOR
		    return(new Nombre (_logo.getFColor()));
	    
		case 35: // LOCALSCALE
		    l = new Liste();
		    l.addElement(new Nombre (_maTortueEnCours.xEchelle()));
		    l.addElement(new Nombre (_maTortueEnCours.yEchelle()));
		    return l;

		case 36: { // SCREENSIZE
		    Dimension d;
		    l = new Liste();
		    d = _maTortueEnCours.tailleGraph();
		    l.addElement(new Nombre (d.width));
		    l.addElement(new Nombre (d.height));
		    return l;
		}                    
		case 37: // PENDOWNP
		    return(jBoolean(!_maTortueEnCours.estLevee()));
	    
		case 38: // SHOWNP
		    return(jBoolean(_maTortueEnCours.estMontree()));
	    
		case 39: // ISSCREENBITMAP
			// on ne gere rien pour l'instant
	    	break;
	    
		case 41: // MAXSCREENCOLOR
			return(new Nombre ((jCouleurs.getNumCouleurs())));
	    
		// A list's name is its printed form; dropping the first and last character removes the
		// brackets, and a name of two characters or less becomes the empty font name.
		case 42: { // SETFONT
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			String s = obj.sonNom();
	    		
			if (_estListe(obj)) {
				id = s.length();
				if (id > 2) s = s.substring(1, id - 1);
				else s = "";
			}
		
			_logo.fPolice(s);
		}; break;    
	    
		case 43: // FONT
			return(string2liste(_logo.police()));

		// Sizes from 0 to 255 are accepted; any other value raises error 6 with the number.
		case 44: // SETFONTSIZE
			id = _donneUnInt((jObjet)arguments.elementAt(0), nomPrimEnCours);

			if (id >= 0 && id <= 255) {
				_logo.fTaille(id);
				break;
			}
			else throw new jLogoException(6, nomPrimEnCours, String.valueOf( id)); 
		
		case 45: // FONTSIZE
			return(new Nombre (_logo.taille()));
				
		// A non-list fails the cast and becomes error 6. An error from setTxtStyle gets the
		// primitive name set before it is thrown again.
		case 46: { // SETTEXTSTYLE
			obj = (jObjet)arguments.elementAt(0);
  			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			if (_estListe(obj)) ((Liste)obj).evalueSimple();

			try {
				_logo.setTxtStyle((Liste)obj);
				break;
			}
			catch (ClassCastException e) {
				throw new jLogoException(6, nomPrimEnCours,  obj.sonNom()); 
			}
			catch (jLogoException e) {
				e.setMessage(nomPrimEnCours);
				throw e;
			}			
		}
		case 47: // getTxtStyle
			return _logo.getTxtStyle();

		// Flat list of coordinates, two per point, so the count must be even or error 2 is raised.
		// [0 0 50 0 25 40] gives the x values 0, 50, 25 and the y values 0, 0, 40. An empty list
		// passes zero points.
		case 48: { // FILLPOLY
			obj = (jObjet)arguments.elementAt(0);
			if ( (obj = evalueNonNulSaufListe(obj, nomPrimEnCours)) == null) throw new jLogoException(15, nomPrimEnCours, ((jObjet) arguments.elementAt(0)).sonNom());
			if (!_estListe(obj)) throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
			l = (Liste)obj;                                      
			l.evalueSimple();
			int nbreCoords = l.size();

			// nbreCoords >> 1 is the number of points, for example 6 >> 1 = 3.
			if (nbreCoords % 2 == 0) {
				int i = 0, j = 0;
				int[]
					xPoints = new int [ (nbreCoords >> 1)],
					yPoints = new int [ (nbreCoords >> 1)];
				while (i < nbreCoords) {
					Nombre X, Y;
					try       {X = (Nombre) l.elementAt(i);}
					catch (ClassCastException e){ throw new jLogoException(6, nomPrimEnCours, ((jObjet)l.elementAt(i)).sonNom());}
					try       {Y = (Nombre) l.elementAt(i + 1);}
					catch (ClassCastException e){ throw new jLogoException(6, nomPrimEnCours, ((jObjet)l.elementAt(i + 1)).sonNom());}

					// The int cast drops the fraction, so 12.7 becomes 12.
					xPoints[j] = (int)X.doubleValue();	
					yPoints[j] = (int)Y.doubleValue();
					i += 2;		
					j++;
				}        		                    	
				_maTortueEnCours.fillPoly(xPoints, yPoints, j);       
				break;        		
			}
			else throw new jLogoException(2, nomPrimEnCours);
		}
	
			// Writes text with the turtle; a list's brackets are dropped as in SETFONT.
			case 50: {// write
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			String s = obj.sonNom();
	    		
			if (_estListe(obj)) {
				id = s.length();
				if (id > 2) s = s.substring(1, id - 1);
				else s = "";
			}
		
			_maTortueEnCours.ecris(s);
			}; break;
			
			
			// Same text handling as SETFONT, but the font is set on the current turtle.
			case 51: {// FAITPOLICE
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			String s = obj.sonNom();
	    		
			if (_estListe(obj)) {
				id = s.length();
				if (id > 2) s = s.substring(1, id - 1);
				else s = "";
			}
		
			_maTortueEnCours.fPolice(s);
			}; break;
	    
			case 52: // POLICE
				return(string2liste(_maTortueEnCours.police()));	    
			// Each font name becomes a list of its words. An AWTError from the toolkit gives an
			// empty list.
			case 53: // FONTLIST()
				try
				{
					Toolkit t;
					t = Toolkit.getDefaultToolkit();
					String st[] = t.getFontList();    
		     		Liste    resultat = new Liste();

		     		for (int i = 0, max = st.length; i < max; i++)
						resultat.addElement(string2liste(st[i]));

					return resultat;
				}
				catch (AWTError e) {return new Liste();}	

    
			// Same 0 to 255 rule as SETFONTSIZE, applied to the turtle's size.
			case 54: // FAITTAP
				id = _donneUnInt((jObjet)arguments.elementAt(0), nomPrimEnCours); 
				if (id >= 0 && id <= 255 ) {
					_maTortueEnCours.fTaille(id);
					break;
				}				
				else throw new jLogoException(6, nomPrimEnCours, String.valueOf( id)); 


			case 55: // TAP
				return(new Nombre (_maTortueEnCours.taille()));	

			case 58: // FAITPOLICESTYLE
				obj = (jObjet)arguments.elementAt(0);
				int style = 0;
			
				obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
	    		
				if (_estListe(obj)) {
					// le style n'est pas encore analysé
				}

				_maTortueEnCours.fStyle(style);  
				return oupsPrimitive(iPrim);
	    
			// Makes the turtle with the given number current. An existing one is chosen; otherwise
			// a new one is sized to the Dimension in slot 1 of __tortueEnCours, made current and
			// added to the list.
			case 60: { // CREEUNETORTUE
			obj = (jObjet)arguments.elementAt(0);
			int qui;
	    	qui = _donneUnInt(obj, nomPrimEnCours); 

		for (Enumeration e = __lesTortues.elements(); e.hasMoreElements();) {
		    	Tortue t = (Tortue) e.nextElement();
		    	if (qui == t.qui()) { // la tortue existe déjà - prenons-la
					_maTortueEnCours = t;
					// Slot 0 of __tortueEnCours is kept equal to _maTortueEnCours so that later
					// instances start with the same turtle.
					__tortueEnCours.setElementAt(t, 0);
					return null;
			} 
		}
		// on est ici, cela veut dire que la tortue cherchée n'existe 
		// pas encore - rajoutons-la
		Tortue t = new Tortue(qui);
		Dimension d =(Dimension) __tortueEnCours.elementAt(1);
		t.resize(d.width, d.height);
		_maTortueEnCours = t;
		__tortueEnCours.setElementAt(t, 0);
		__lesTortues.addElement(t); 

			break;
			}		
			case 61: // QUI
				return(new Nombre (_maTortueEnCours.qui()));	

			case 62: // LISTETORTUE
				l = new Liste();
				for (Enumeration e = __lesTortues.elements(); e.hasMoreElements();)
					l.addElement(new Nombre (((Tortue)e.nextElement()).qui()));
				return l;
			
			// Removes the turtle with the given number. Nothing happens when only one turtle is
			// left or the number is unknown. If the current turtle is removed, the first one left
			// becomes current.
			case 63: { // TUEUNETORTUE
			obj = (jObjet)arguments.elementAt(0);
			int qui;
	    	qui = _donneUnInt(obj, nomPrimEnCours);
			int i = 0; 
			
			if (__lesTortues.size() == 1) return null;
			for (Enumeration e = __lesTortues.elements(); e.hasMoreElements();) {
		    	Tortue t = (Tortue) e.nextElement();
		    	if (qui == t.qui()) {
					t.dispose();
					// i counts the turtles already passed, so it is the index of the match; the
					// loop breaks right after the removal.
					__lesTortues.removeElementAt(i);
					if (qui == _maTortueEnCours.qui()) {
						_maTortueEnCours = (Tortue) __lesTortues.elementAt(0);
						__tortueEnCours.setElementAt(_maTortueEnCours, 0);
					}
					break;
			} 
			i++;
		}

			break;
			}		
	      
		// An ID in the turtle range with no case here ends with error 22 through oupsPrimitive.
		default:{
			return oupsPrimitive(iPrim);
		}
	}
	// Commands that give no value end here with null.
	return null;
}
	/**
	* Primitives sur les mots et les listes.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat
	*/
	public static jObjet executeMotsListes(Primitive iPrim) throws jLogoException {
	String              nomPrimEnCours;
	Vector              arguments;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

	switch(iPrim.ID()) {
		// Words and numbers give the length of their name; lists give their element count once
		// evaluated, so [a b c] gives 3.
		case 100: { // WORDSIZE
		jObjet a = (jObjet) arguments.elementAt(0);

		a = evalueNonNulSaufListe(a, nomPrimEnCours);

		if (_estChaine(a) || a instanceof Nombre) return(new Nombre (a.sonNom().length()));
		if (_estListe(a)) {
					Liste l = (Liste) a;
					l.evalueSimple();
					return(new Nombre (l.size()));
		}
		throw new jLogoException(6, nomPrimEnCours, a.sonNom());
		}
		// Positions count from 1. For a word the character n - 1 of its name is taken; for a list,
		// element n - 1 after evalueSuperSimple. Any position out of range, 0 included, raises
		// error 16.
		case 101: // ITEM
		{
			jObjet obj = (jObjet) arguments.elementAt(0);
			int n;
			jObjet a;
			n = _donneUnInt(obj, nomPrimEnCours);

			a = (jObjet) arguments.elementAt(1);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);

			try {
				// The constructor form with 0 is given bare text here. The one-argument form is
				// given text that starts with a quote, as the parser does for "word tokens.
				if (_estChaine(a) || a instanceof Nombre) return(new Chaine(String.valueOf(a.sonNom().charAt(n - 1)), 0));
			}
			catch (StringIndexOutOfBoundsException e) {throw new jLogoException(16);}
			try {
				if (_estListe(a)) {
					Liste l = (Liste) a;
					l.evalueSuperSimple();
					jObjet r = (jObjet) l.elementAt(n - 1);
					return(r);
				}
			} catch (IndexOutOfBoundsException e) {throw new jLogoException(16);}
			throw new jLogoException(6, nomPrimEnCours, a.sonNom());
		
		}
		// An empty word or empty list makes the lookup throw, which is caught and turned into
		// error 6 below.
		case 102: // FIRST
		{
			jObjet a = (jObjet) arguments.elementAt(0);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			if (_estChaine(a) || a instanceof Nombre) {
				try {
					char c = a.sonNom().charAt(0);
					// A quote is put before the character so the one-argument Chaine constructor
					// receives a quoted token.
					char[] r = {'"', c};
					String s = new String(r, 0, 2);
					return(new Chaine(s));               
				}
				catch (StringIndexOutOfBoundsException e) {}
			}
			if (_estListe(a)) {
				Liste l = (Liste) a;
				try {
					l.evalueSimple();
					return((jObjet) l.elementAt(0));
				} catch (IndexOutOfBoundsException e) {}
			}
			throw new jLogoException(6, nomPrimEnCours, a.sonNom());
		}
		// Same rules as FIRST, taking the last character or element instead.
		case 103: // LAST
		{
			jObjet a = (jObjet) arguments.elementAt(0);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			if (_estChaine(a) || a instanceof Nombre) {
				try {
					String mot = a.sonNom();
					char[] r = {'"', mot.charAt(mot.length() - 1)};
					return(new Chaine(new String(r, 0, 2)));  
				}
				catch (StringIndexOutOfBoundsException e) {}
			}
			
			if (_estListe(a)) {
				Liste l = (Liste) a;

				try {
					l.evalueSimple();
					return((jObjet) l.elementAt(l.size() - 1));
				} catch (IndexOutOfBoundsException e) {}
			}
			throw new jLogoException(6, nomPrimEnCours, a.sonNom());
		}
		// An empty word or empty list makes substring or setSize throw, which becomes error 6. The
		// list is cloned first, so the input list keeps all its elements.
		case 104: // BUTLAST
		{
			jObjet a = (jObjet) arguments.elementAt(0);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			if (_estChaine(a) || a instanceof Nombre) {
				try {
					String mot = a.sonNom();
					return(new Chaine(mot.substring(0, mot.length() - 1), 0));   
				}
				catch (StringIndexOutOfBoundsException e) {}
			}
			if (_estListe(a)) {
				Liste l = (Liste)((Liste)a).clone();
				try {
					l.evalueSimple();
					l.setSize(l.size() - 1);
					return(l);
				} catch (IndexOutOfBoundsException e) {}
			}
			throw new jLogoException(6, nomPrimEnCours, a.sonNom());
		}
		// Same as BUTLAST, but drops the first character or element.
		case 105:  // BUTFIRST
		{
			jObjet a = (jObjet) arguments.elementAt(0);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			if (_estChaine(a) || a instanceof Nombre) {
				try {
					String mot = a.sonNom();
					return(new Chaine(mot.substring(1), 0));   
				}
				catch (StringIndexOutOfBoundsException e) {}
			}
			if (_estListe(a)) {
				Liste l = (Liste)((Liste)a).clone();
				try {
					l.evalueSimple();
					l.removeElementAt(0);
					return(l);
				} catch (IndexOutOfBoundsException e) {}
			}
			throw new jLogoException(6, nomPrimEnCours, a.sonNom());
		}                          
		// A list b gets a added at its end with addElement, and b itself is returned changed; for
		// two words the result is b's name followed by a's name. Other mixes raise error 17.
		case 106: // FPUT
		{
			jObjet a = (jObjet) arguments.elementAt(0),
				   b = (jObjet) arguments.elementAt(1);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			b = evalueNonNulSaufListe(b, nomPrimEnCours);

			if (_estListe(b)) {
				((Liste)b).addElement(a);
				return(b);
			}
			else if ((_estChaine(b) || b instanceof Nombre) && (_estChaine(a) || a instanceof Nombre)) {
				return(new Chaine(b.sonNom().concat(a.sonNom()), 0));
			}
			throw new jLogoException(17, nomPrimEnCours, a.sonNom(), b.sonNom());
		}
		// A list b gets a inserted at index 0, and b itself is returned changed; for two words the
		// result is a's name followed by b's name.
		case 107: // LPUT    
		{
			jObjet a = (jObjet) arguments.elementAt(0),
				   b = (jObjet) arguments.elementAt(1);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			b = evalueNonNulSaufListe(b, nomPrimEnCours);

			if (_estListe(b)) {
				((Liste)b).insertElementAt(a, 0);
				return(b);
			}
			else if ((_estChaine(b) || b instanceof Nombre) && (_estChaine(a) || a instanceof Nombre)) {
				return(new Chaine(a.sonNom().concat(b.sonNom()), 0));
			}
			throw new jLogoException(17, nomPrimEnCours, a.sonNom(), b.sonNom());
		}

		// Builds a list of the two inputs, skipping an input whose name is empty; the empty test
		// is made before evaluation, on the inputs as parsed.
		case 108: {// SEPARATE
            jObjet a = (jObjet) arguments.elementAt(0),
                   b = (jObjet) arguments.elementAt(1);
            Liste l = new Liste();
            if (!"".equals(a.sonNom())) l.addElement(evalueNonNulSaufListe(a, nomPrimEnCours));
            if (!"".equals(b.sonNom())) l.addElement(evalueNonNulSaufListe(b, nomPrimEnCours));
            return l;
      	}                      
		// Builds a new list: list inputs are spread one level and words are added whole, while
		// empty words are skipped. For example [a b] and "c give [a b c].
		case 109: { // JOIN
            jObjet a = (jObjet) arguments.elementAt(0),
                   b = (jObjet) arguments.elementAt(1);
            Enumeration e;
                   
            Liste l = new Liste();
            
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			b = evalueNonNulSaufListe(b, nomPrimEnCours);
						      
            if (_estListe(a)) {
				e = ((Liste)a).elements();
				while (e.hasMoreElements()) l.addElement(e.nextElement());
            }
            else if (!"".equals(a.sonNom())) l.addElement(a);
                  
            if (_estListe(b)) {
				e = ((Liste)b).elements();
				while (e.hasMoreElements()) l.addElement(e.nextElement());
				return l;
			}
			else if (!"".equals(b.sonNom()))l.addElement(b);
				
			return l;                  
      	}
		// Concatenates the names of two non-list values; a list on either side raises error 6.
		case 110: // WORD
		{
			jObjet a = (jObjet) arguments.elementAt(0),
				   b = (jObjet) arguments.elementAt(1);
			a = evalueNonNulSaufListe(a, nomPrimEnCours);
			b = evalueNonNulSaufListe(b, nomPrimEnCours);

			if (_estListe(a)) throw new jLogoException(6, nomPrimEnCours, a.sonNom());
			if (_estListe(b)) throw new jLogoException(6, nomPrimEnCours, b.sonNom());
			return(new Chaine(a.sonNom().concat(b.sonNom()), 0));
		}
		// A list inside a list is found as a run of consecutive elements compared by name. A word
		// inside a list must equal one element's name. A word inside a word is a substring test. A
		// list inside a word raises error 17.
		case 111: // MEMBERP
		{
			jObjet chose = (jObjet) arguments.elementAt(0);
			jObjet conteneur = (jObjet) arguments.elementAt(1);
			chose = evalueNonNulSaufListe(chose, nomPrimEnCours);
			conteneur = evalueNonNulSaufListe(conteneur, nomPrimEnCours);

			String c;
			if (_estListe(conteneur)) { // les deux sont des listes?
				Liste lc = (Liste) conteneur;
				lc.evalueSimple();
				if (_estListe(chose)) {
					Liste l = (Liste) chose;
					int lenLc = lc.size(), lenL = l.size();
					if (lenL > lenLc) return __faux;
					l.evalueSimple();	
					String s = ((jObjet) l.elementAt(0)).sonNom();

					// on cherche la sous-liste à chaque position possible
					for (int i = 0; i <= lenLc - lenL; i++) {
						if (s.equals(((jObjet) lc.elementAt(i)).sonNom())) {
						    int j = lenL - 1;
						    while (j > 0 && ((jObjet) lc.elementAt(i + j)).sonNom().equals(((jObjet) l.elementAt(j)).sonNom())) j--;
						    if (j == 0) return __vrai;
						}                               
					}
					return __faux;
				}
				else {
					c = chose.sonNom();
					for (Enumeration e = lc.elements(); e.hasMoreElements();)
					if (c.equals(((jObjet) e.nextElement()).sonNom())) return __vrai;
					return __faux;
				}
			}
			else {
				c = conteneur.sonNom();
				if (_estListe(chose)) throw new jLogoException(17, nomPrimEnCours, chose.sonNom(), c);
				else return jBoolean(c.indexOf(chose.sonNom()) >= 0);            
			}
		}
					
		// True for a list with no elements or a value whose name is empty.
		case 112: // EMPTY
		    {
			jObjet chose = (jObjet) arguments.elementAt(0);
			chose = evalueNonNulSaufListe(chose, nomPrimEnCours);

			if (_estListe(chose)) return jBoolean( ((Liste)chose).size() <= 0);             
			return jBoolean("".equals(chose.sonNom()));
		    }
		case 113: // ISLIST
		    {
			jObjet chose = (jObjet) arguments.elementAt(0);
			chose = evalueNonNulSaufListe(chose, nomPrimEnCours); 
			return jBoolean(_estListe(chose));
		    }
		case 114: // ISWORD
		    {
			jObjet chose = (jObjet) arguments.elementAt(0);
			chose = evalueNonNulSaufListe(chose, nomPrimEnCours);
			return jBoolean(!_estListe(chose));
 		    } 
		case 115: // ISNUMBER
		    {
			jObjet obj = (jObjet) arguments.elementAt(0);

			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			return (obj instanceof Nombre) ? __vrai : __faux;
		    }
		// Lists and numbers are never primitives; any other value is true when its name is a
		// primitive name.
		case 117: // est-ce une primitive ?
		    {
			jObjet obj = (jObjet) arguments.elementAt(0);

			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			return ((obj instanceof Liste) || (obj instanceof Nombre)) ? __faux : jBoolean((new Primitive(obj.sonNom())).estUnePrimitive());
		   }                	           
		// True only for a quoted word whose name has procedure text in the global frame.
		case 118: // est-ce une procédure ?
		    {
			jObjet obj = (jObjet) arguments.elementAt(0);

			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			if (_estChaine(obj)) {
			   obj = ((Mots)__lesAutresMots.elementAt(0)).texteProc(obj.sonNom());
			   return jBoolean(obj != null);
			}
			else return __faux;
		   }                	           
		// The whole number becomes one character after a quote; the char cast keeps only its low
		// 16 bits.
		case 119: { // character
            jObjet chose = (jObjet) arguments.elementAt(0);
            char[] r;
            int n = _donneUnInt(chose, nomPrimEnCours);
            r = new char[] {'"', (char) n};
            return(new Chaine(new String(r, 0, 2)));
      	}
		// Gives the code of the first character of a quoted word. An empty name makes charAt
		// throw, which executePrimitive turns into error 23.
		case 120: { // ascii
            jObjet chose = (jObjet) arguments.elementAt(0);
			chose = evalueNonNulSaufListe(chose, nomPrimEnCours);
            if (_estChaine(chose)) {
				return (new Nombre (chose.sonNom().charAt(0)));
			}
			throw new jLogoException(6, nomPrimEnCours, chose.sonNom());
		}
		default:{
			return oupsPrimitive(iPrim);
		}
    }
}
	/**
	* Primitives sur les variables.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public static jObjet executeVariables(Primitive iPrim) throws jLogoException {
	String                nomPrimEnCours;
	Vector                arguments;
	jObjet                obj;
	int                   id;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

	switch(iPrim.ID()) {

		// Looks the name up in the global frame only; an unknown name raises error 4.
		case 200: { // THING
	    
			jObjet qui = (jObjet) arguments.elementAt(0);
			qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
	    	
			if (_estChaine(qui) || qui instanceof Mot) { // pas fameux, hein ?
				obj = ((Mots)__lesAutresMots.elementAt(0)).chose(qui.sonNom());
				if (obj != null)return(obj);
				else throw new jLogoException(4, qui.sonNom());          
			}
			throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
		}
		// Always assigns in the global frame, element 0 of __lesAutresMots, even inside a
		// procedure.
		case 201: { // MAKE
	    
			jObjet qui = (jObjet) arguments.elementAt(0),
		           quoi = (jObjet) arguments.elementAt(1);
			qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
			quoi = evalueNonNulSaufListe(quoi, nomPrimEnCours);

			if (_estChaine(qui) || qui instanceof Mot) { // pas fameux, hein ?
		    	((Mots)__lesAutresMots.elementAt(0)).donne(qui.sonNom(), quoi);
				return null;
			}
			throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
		}  
		// Assigns in the top frame through peek, which is the frame of the procedure now running;
		// at top level that is the global frame.
		case 202: { // LOCALMAKE
	    
			jObjet qui = (jObjet) arguments.elementAt(0),
		           quoi = (jObjet) arguments.elementAt(1);
			qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
			quoi = evalueNonNulSaufListe(quoi, nomPrimEnCours);

			if (_estChaine(qui) || qui instanceof Mot) { // pas fameux, hein ?
		    	((Mots)__lesAutresMots.peek()).donne(qui.sonNom(), quoi);
				return null;
			}
			throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
		}
		// Any Chaine is accepted here, variables included, and its name is erased from the global
		// frame.
		case 203: { // ERASENAME
			obj = evalueNonNulSaufListe((jObjet)arguments.elementAt(0), nomPrimEnCours);
			if (obj instanceof Chaine) {
				((Mots)__lesAutresMots.elementAt(0)).effaceVar(obj.sonNom());
				return null;
			} 
			else throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
		}                 
		// Prints the value of the named global variable, with a list's brackets removed, then a
		// newline. An unknown name raises error 4.
		case 205: { // PRINT
			jObjet qui = (jObjet) arguments.elementAt(0);
			qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
	    
			if (_estChaine(qui)) { // pas fameux, hein ?
				obj = ((Mots)__lesAutresMots.elementAt(0)).chose(qui.sonNom());
	    		if (obj == null) throw new jLogoException(4, qui.sonNom());
		
				String s = obj.sonNom();
	    		if (_estListe(obj)) {
					id = s.length();
					if (id > 2) s = s.substring(1, id - 1);
					else s = "";
				}
		
				s = s.concat("\n");
				_logo.afficheTexte(s);
				return null;
			}
			else throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
		}
		// Concatenates the imProcs(false) text of every frame, from the global one to the top, and
		// shows it in one call.
		case 206: {
			// show names
			String r = "";                        
				for (Enumeration e = __lesAutresMots.elements(); e.hasMoreElements();) {
				Mots m = (Mots) e.nextElement();
				r = r.concat(m.imProcs(false));
			}
			_logo.afficheTexte(r);	
			return null;
		}                        
		default:{
			return oupsPrimitive(iPrim);
		}
	}
	}
   
	/**
	* Primitives sur les propriétés.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public static jObjet executeProprietes(Primitive iPrim) throws jLogoException {
		String                nomPrimEnCours;	
		Vector								arguments;
		jObjet								qui, quelle;

		nomPrimEnCours = iPrim.sonNom();
		arguments = iPrim.donneArguments();

		switch(iPrim.ID()) {

			// Reads one property of a name from the global frame; an unset property gives an empty
			// list rather than an error.
			case 300: { // GPROP
				jObjet quoi;
				qui = (jObjet) arguments.elementAt(0);
				quelle = (jObjet) arguments.elementAt(1);

				qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
				quelle = evalueNonNulSaufListe(quelle, nomPrimEnCours);

				if (!_estChaine(qui)) throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
	
				if (!_estChaine(quelle)) throw new jLogoException(6, nomPrimEnCours, quelle.sonNom());
		
				quoi = ((Mots)__lesAutresMots.elementAt(0)).rprop(qui.sonNom(), quelle.sonNom());  
				if (quoi == null) return new Liste();  
				else return(quoi);
			
			}
			// Both the name and the property must be quoted words; the value may be of any kind.
			case 302: { // PPROP
		
				qui = (jObjet)arguments.elementAt(0);
				quelle = (jObjet)arguments.elementAt(1)	;
				jObjet quoi = (jObjet)arguments.elementAt(2);	    		
	
				qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
				quelle = evalueNonNulSaufListe(quelle, nomPrimEnCours);
				quoi = evalueNonNulSaufListe(quoi, nomPrimEnCours);

				if (!_estChaine(qui)) throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
				if (!_estChaine(quelle)) throw new jLogoException(6, nomPrimEnCours, quelle.sonNom());
	        
				((Mots)__lesAutresMots.elementAt(0)).dprop(qui.sonNom(), quelle.sonNom(), quoi);
				return null;
			}
			// Returns the shared true or false according to whether rprop finds the property.
			case 303: { // PROPERP
		
				qui = (jObjet)arguments.elementAt(0);
				quelle = (jObjet)arguments.elementAt(1)	;
				jObjet quoi;

				qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
				quelle = evalueNonNulSaufListe(quelle, nomPrimEnCours);

				if (!_estChaine(qui)) throw new jLogoException(6, nomPrimEnCours, qui.sonNom());
				if (!_estChaine(quelle)) throw new jLogoException(6, nomPrimEnCours, quelle.sonNom());

				quoi = ((Mots)__lesAutresMots.elementAt(0)).rprop(qui.sonNom(), quelle.sonNom());  
				if (quoi == null) return __faux;  
				else return(__vrai);
			}

			// Removes every property of the name.
			case 305: { // REMPROP
		
				qui = (jObjet)arguments.elementAt(0);
				qui = evalueNonNulSaufListe(qui, nomPrimEnCours);
				if (!_estChaine(qui)) throw new jLogoException(6, nomPrimEnCours, qui.sonNom());

				((Mots)__lesAutresMots.elementAt(0)).efprops(qui.sonNom());
				return null;
			}
			// Prints the global frame to standard output, not to the text screen.
			case 307:
				System.out.println(((Mots)__lesAutresMots.elementAt(0)));
				return null;
		}              
		return oupsPrimitive(iPrim);
	}
	/**
	* Primitives de contrôle de l'exécution.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public jObjet executeControleExec(Primitive iPrim) throws jLogoException {
	String                nomPrimEnCours;
	boolean               bobj;
	Vector                arguments;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

	switch(iPrim.ID()) {

		// The parser gives IF two or three inputs. The condition is tested first; both branches
		// are checked only to be non-null lists, and only the chosen one is evaluated. Without an
		// else list a false condition gives null.
		case 400: { // IFELSE
		boolean hasFaux = arguments.size() == 3;
		jObjet cond, vrai, faux;
		cond = (jObjet)arguments.elementAt(0);
		vrai = (jObjet)arguments.elementAt(1);
		 
		if (hasFaux) faux = (jObjet)arguments.elementAt(2);  
		else faux = null;
		
		bobj = renvoisVraiFaux(cond, nomPrimEnCours);

		vrai = evalueNonNulSaufListe(vrai, nomPrimEnCours);
		if ( hasFaux) faux = evalueNonNulSaufListe(faux, nomPrimEnCours);
       
		if (bobj) {
			if (!_estListe(vrai)) throw new jLogoException(6, nomPrimEnCours, vrai.sonNom());
			return (vrai.evalue());
		}
		else if (hasFaux) {
			if (!_estListe(faux)) throw new jLogoException(6, nomPrimEnCours, faux.sonNom());
			return (faux.evalue());
		}
		else return null;
			}
		// Runs the list n times; n of 0 or below runs it zero times. The first pass replaces the
		// list's tokens with parsed objects in place, so the later passes evaluate those objects
		// without parsing again.
		case 401: {  //REPEAT
		jObjet obj;
		int n;
		obj = (jObjet)arguments.elementAt(0);                                     
    	n = _donneUnInt(obj, nomPrimEnCours); 

		obj = (jObjet)arguments.elementAt(1);
		
		obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
		
		if (_estListe(obj)) {
		    Liste l = (Liste) obj;
		
		    for (; n > 0; n--) execute(l);
		}
		else throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
	
		return null;                                                            
			}
		// The list is evaluated and its value returned.
		case 402: { // RUN
		jObjet obj = (jObjet)arguments.elementAt(0);
		obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
	    
		if (_estListe(obj)) return obj.evalue(); 
		else throw new jLogoException(6, nomPrimEnCours,  obj.sonNom());
			}
		// Legal only while _niveauExecution is above zero, otherwise error 21. The value leaves
		// through a jLogoException built from it, so the rest of the line is not run.
		case 403: { // OUTPUT
	    
			if (_niveauExecution <= 0) throw new jLogoException(21, nomPrimEnCours);
			else throw new jLogoException(evalueNonNulSaufListe((jObjet) arguments.elementAt(0), nomPrimEnCours));
		}	                   
		// STOP and BYE end the run by exception: -2 and 9.
		case 404: { // STOP
		throw new jLogoException(-2);
		}
		case 405: { // BYE
	
		throw new jLogoException(9);
		}
		// Runs the first list. An error with a code of 0 or more, other than 9, is replaced by the
		// value of the second list. Negative codes, such as the editor switch -1 and STOP's -2,
		// and code 9 pass through unchanged.
		case 406: { // CATCH
	    
		jObjet obj, m;
		obj = (jObjet)arguments.elementAt(0);
		m = (jObjet)arguments.elementAt(1);
		 
		obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
		m = evalueNonNulSaufListe(m, nomPrimEnCours);

	    
    	if (!_estListe(obj)) throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
		try {return (obj.evalue());}
		catch (jLogoException e) {
	    	if (e.err() >= 0 && e.err() != 9) {}
	    	else throw e;
	                                
	    	if (_estListe(m)) return (m.evalue());
	    	else throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
		}
	}
	}
	return oupsPrimitive(iPrim);		  
}
	/**
	* Primitives de l'espace de travail.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public jObjet executeEspace(Primitive iPrim) throws jLogoException {
	String                nomPrimEnCours;
	jObjet obj, ancien, nouveau;
	Vector                arguments;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

	switch(iPrim.ID()) {
		// The name must be a plain word. The name and the parameter list are pushed into
		// __pourEnCoursParams, and that puts execute into definition mode for the next lines. The
		// parser kept these inputs unevaluated through its iPour flag.
		case 500: {// définition d'une procédure
			obj = (jObjet)arguments.elementAt(0);
			Vector arg = new Vector();
			int n = 0;
	    
			if (!_estMot(obj)) throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
			String qui = obj.sonNom();
	                        
			// numArgs of 0 or more means the name is already defined; only text from the editor
			// may redefine it.
			if (((Mots)__lesAutresMots.elementAt(0)).numArgs(qui) >= 0 && !_fromEditeur) {
				throw new jLogoException(8, qui);
			}
			else for (int j = 1; j < arguments.size(); j++) {
							   
				// Parameters must be variables such as :x. A parameter that is not a variable ends
				// the header with error 6, without entering definition mode.
				obj = (jObjet) arguments.elementAt(j);
				if (obj instanceof Variable) arg.addElement(obj);
				else {
					n = j;
					break;
				}
			}
	        
			if (n == 0) {
				__pourEnCoursParams.addElement(qui);
				__pourEnCoursParams.addElement(arg);
			}
			else throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
			return null;
		}
		// Inside a definition END is caught by execute before parsing, so reaching this case means
		// no definition is open.
		case 501: { // END hors d'une définition
	
			throw new jLogoException(21, nomPrimEnCours);
		}  
		// Both names must be Chaine values; the global frame's donnedef receives the new name
		// first.
		case 503: {              // RENAME        
			nouveau = (jObjet)arguments.elementAt(0);
			ancien = (jObjet)arguments.elementAt(1);
			nouveau = evalueNonNulSaufListe(nouveau, nomPrimEnCours);
			ancien = evalueNonNulSaufListe(ancien, nomPrimEnCours);

			if (!(nouveau instanceof Chaine)) throw new jLogoException(6, nomPrimEnCours, nouveau.sonNom());
			if (!(ancien instanceof Chaine)) throw new jLogoException(6, nomPrimEnCours, ancien.sonNom());
	    	((Mots)__lesAutresMots.elementAt(0)).donnedef(nouveau.sonNom(), ancien.sonNom());  
			return null;
		}                        
		case 504: { // ERASE
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			if (obj instanceof Chaine) {
				((Mots)__lesAutresMots.elementAt(0)).effaceProc(obj.sonNom());
				return null;
			} else throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
		}
		// Primitives cannot be printed: message 20 is shown as text instead of being thrown. An
		// unknown procedure gives null from imprime, which raises error 19.
		case 506: { // PO

			obj = (jObjet)arguments.elementAt(0); 
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			String qui, res;
			qui = obj.sonNom();
			if (!_estChaine(obj)) throw new jLogoException(6, nomPrimEnCours, qui);
			if (__lesPrimitives.ID(qui) < 0) res = ((Mots) __lesAutresMots.elementAt(0)).imprime(qui);
				else res = (new jLogoException(20, qui)).toString().concat("\n");
			if (res == null) throw new jLogoException(19, qui);
			_logo.afficheTexte(res);
			return null;
		}

		// Prints the list of procedure names without its brackets.
		case 507: {// PO()
			Mots m = (Mots) __lesAutresMots.elementAt(0);
			Liste l = m.lesProcs();
			String s = l.sonNom();
			
	    	int id = s.length();

	    	if (id > 2) s = s.substring(1, id - 1);
			else s = "";
		
			_logo.afficheTexte(s.concat("\n"));
			return null;
		}
		// The file name is given as a list; its brackets are dropped before ouvre is called, and
		// [] gives the empty name.
		case 508: { // LOAD
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			String s = obj.sonNom();
	    	int id = s.length();
	    	if (!_estListe(obj)) throw new jLogoException(6, nomPrimEnCours, s);  
			else
			if (id > 2) s = s.substring(1, id - 1);
			else s = "";
			_logo.ouvre(s);
			return null;
		}
		case 509: { // WRITE
			_logo.sauveAs();
			return null;
		}
		// Shrinks the internal storage of the primitive table, the frames and the turtle list.
		case 510: { // gc
			// petite routine d'optimisation :
			// histoire de recuperer un peu de RAM non fragmentee en attendant
			// le Garbage Collector Java

	    	__lesPrimitives.minimize();

	    	__lesAutresMots.trimToSize();
	    	for (Enumeration e = __lesAutresMots.elements(); e.hasMoreElements();) ((Mots) e.nextElement()).minimize();
	    	
			__lesTortues.trimToSize();	
			return null;
		}
		// Gives the text of the named procedure, or an empty list when it has none.
		case 511: {  // TEXT	
			obj = (jObjet)(arguments.elementAt(0));
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			if (_estChaine(obj)) {
				jObjet theTexte = ((Mots)__lesAutresMots.elementAt(0)).texte(obj.sonNom());  
				if (theTexte != null) return(theTexte);
				else return(new Liste());
			}
	    	else throw new jLogoException(6, nomPrimEnCours, obj.sonNom());
		}
		// >> 10 divides by 1024, giving kilobytes: 5242880 free bytes give 5120.
		case 512:
			// fonction rendant le nombre de kilo-octets de memoire libre
			// c'est pas tout a fait la memoire vive libre, mais c'est un bon indicateur
	   		return (new Nombre ((int) (Runtime.getRuntime().freeMemory() >> 10)));
	   		
		// The list built from the primitive table is passed to the global frame's lesProcs, whose
		// result is returned.
		case 513: {// text()
			Mots m = (Mots) __lesAutresMots.elementAt(0);
			Liste l = __lesPrimitives.lesProcs();

	    	return m.lesProcs(l);
		}
		case 514:
			// memoire totale prise par la JVM, en kilo-octets
			// c'est pas tout a fait la memoire vive totale, mais c'est un bon indicateur
			return (new Nombre ((int) (Runtime.getRuntime().totalMemory() >> 10)));

		case 516:
	    	Toolkit.getDefaultToolkit().beep();
			return null;
	}
    return oupsPrimitive(iPrim);
}
	/**
	 * Prédicats et comparaisons.
	 * @param iPrim - la primitive et ses arguments
	 * @return le résultat
	 */
	public static jObjet executePredicat(Primitive iPrim) throws jLogoException {
		String		nomPrimEnCours;
		Vector		arguments;
		int			id;
		jObjet		obj, 
					droite;
	
		Nombre		n;

		nomPrimEnCours = iPrim.sonNom();
		arguments = iPrim.donneArguments();

		switch(iPrim.ID()) {
			// Both values must be of the same runtime class, otherwise error 17: the number 3 and
			// the word "3 differ, because the parser makes a quoted token a Chaine. Matching
			// values are compared by name.
			case 600: {// égalité systématique
				droite = (jObjet)arguments.elementAt(1);
				jObjet gauche = (jObjet) arguments.elementAt(0);

				droite = evalueNonNulSaufListe(droite, nomPrimEnCours);
				gauche = evalueNonNulSaufListe(gauche, nomPrimEnCours);
	
				if (!droite.getClass().getName().equals(gauche.getClass().getName())) throw new jLogoException(17, nomPrimEnCours, gauche.sonNom(), droite.sonNom());
				return jBoolean(droite.sonNom().equals(gauche.sonNom()));
				}

			// Same class rule as 600, with the negated result.
			case 601: {
				droite = (jObjet)arguments.elementAt(1);
				jObjet gauche = (jObjet) arguments.elementAt(0);


				droite = evalueNonNulSaufListe(droite, nomPrimEnCours);
				gauche = evalueNonNulSaufListe(gauche, nomPrimEnCours);
				
				if (!droite.getClass().getName().equals(gauche.getClass().getName())) throw new jLogoException(17, nomPrimEnCours, gauche.sonNom(), droite.sonNom());
	
				return jBoolean(!droite.sonNom().equals(gauche.sonNom()));
			}
			// Both inputs are evaluated with evalue, lists included, and a null value raises error
			// 15. Quoted words that read as numbers are turned into Nombre. If the kinds still
			// differ, the number is turned into a word, so the comparison becomes textual. Only
			// numbers and words may be compared, otherwise error 17.
			case 602:  {// >
				jObjet _gauche = (jObjet) arguments.elementAt(0);
				jObjet _droit = (jObjet)arguments.elementAt(1);
				jObjet gauche = _gauche.evalue();
				jObjet droit = _droit.evalue();
			
				if (gauche == null) throw new jLogoException(15, nomPrimEnCours, _gauche.sonNom());
				if (droit == null ) throw new jLogoException(15, nomPrimEnCours, _droit.sonNom());

				if (gauche instanceof Chaine && !(gauche instanceof Variable)) {
					n = new Nombre(gauche.sonNom());
					if (n.estUnNombre()) gauche = n;
				}

				if (droit instanceof Chaine && !(droit instanceof Variable)) {	       
					n = new Nombre (droit.sonNom());
					if (n.estUnNombre()) droit = n;
				}
	    
				if (!(droit.getClass().toString().equals(gauche.getClass().toString()))) {
					if (droit instanceof Nombre) droit = new Chaine (droit.sonNom(), 0);
					else if (gauche instanceof Nombre) gauche = new Chaine (gauche.sonNom(), 0);
				}
	    
				if (!(droit instanceof Nombre || (droit instanceof Chaine && !(droit instanceof Variable))) ||
				!(gauche instanceof Nombre || (gauche instanceof Chaine && !(gauche instanceof Variable))) )
					throw new jLogoException(17, gauche.sonNom(), droit.sonNom());
	    
				if (gauche instanceof Nombre && droit instanceof Nombre) {
					Nombre g = (Nombre) gauche;
					Nombre d = (Nombre) droit;
					return (g.isGreater(d));
				}
				else if (gauche instanceof Chaine && droit instanceof Chaine) {
					// String.compareTo compares UTF-16 code units, so "10 against "abc compares 1
					// with a and gives false.
					id = gauche.sonNom().compareTo(droit.sonNom());
					if (id > 0) return __vrai;
					else return __faux;
				}
				else return __faux;
			}
			// Same steps as 602, with the test changed to greater or equal, so two equal words
			// give true.
			case 603: {// >=
				jObjet _gauche = (jObjet) arguments.elementAt(0);
				jObjet _droit = (jObjet)arguments.elementAt(1);
				jObjet gauche = _gauche.evalue();
				jObjet droit = _droit.evalue();

				if (gauche == null) throw new jLogoException(15, nomPrimEnCours, _gauche.sonNom());
				if (droit == null ) throw new jLogoException(15, nomPrimEnCours, _droit.sonNom());

				if (gauche instanceof Chaine && !(gauche instanceof Variable)) {
					n = new Nombre(gauche.sonNom());
					if (n.estUnNombre()) gauche = n;
				}
	
				if (droit instanceof Chaine && !(droit instanceof Variable)) {	       
		    		n = new Nombre (droit.sonNom());
		    		if (n.estUnNombre()) droit = n;
				}
	    
				if (!(droit.getClass().toString().equals(gauche.getClass().toString()))) {
					if (droit instanceof Nombre) droit = new Chaine (droit.sonNom(), 0);
					else if (gauche instanceof Nombre) gauche = new Chaine (gauche.sonNom(), 0);
				}
	    
				if (!(droit instanceof Nombre || (droit instanceof Chaine && !(droit instanceof Variable))) ||
				!(gauche instanceof Nombre || (gauche instanceof Chaine && !(gauche instanceof Variable))) )
					throw new jLogoException(17, gauche.sonNom(), droit.sonNom());
	    
				if (gauche instanceof Nombre && droit instanceof Nombre) {
					Nombre g = (Nombre) gauche;
					Nombre d = (Nombre) droit;
					return (g.isGreaterOrEqual(d));
				}
				else if (gauche instanceof Chaine && droit instanceof Chaine) {
					id = gauche.sonNom().compareTo(droit.sonNom());
					if (id >= 0) return __vrai;
					else return __faux;
				}
				else return __faux; // code mort
			}

			// Same steps as 602, with the test changed to strictly smaller.
			case 604: {// <
				jObjet _gauche = (jObjet) arguments.elementAt(0);
				jObjet _droit = (jObjet)arguments.elementAt(1);
				jObjet gauche = _gauche.evalue();
				jObjet droit = _droit.evalue();

				if (gauche == null) throw new jLogoException(15, nomPrimEnCours, _gauche.sonNom());
				if (droit == null ) throw new jLogoException(15, nomPrimEnCours, _droit.sonNom());

				if (gauche instanceof Chaine && !(gauche instanceof Variable)) {
					n = new Nombre(gauche.sonNom());
					if (n.estUnNombre()) gauche = n;
				}

				if (droit instanceof Chaine && !(droit instanceof Variable)) {	       
					n = new Nombre (droit.sonNom());
					if (n.estUnNombre()) droit = n;
				}
	    
				if (!(droit.getClass().toString().equals(gauche.getClass().toString()))) {
					if (droit instanceof Nombre) droit = new Chaine (droit.sonNom(), 0);
					else if (gauche instanceof Nombre) gauche = new Chaine (gauche.sonNom(), 0);
				}
	    
				if (!(droit instanceof Nombre || (droit instanceof Chaine && !(droit instanceof Variable))) ||
				!(gauche instanceof Nombre || (gauche instanceof Chaine && !(gauche instanceof Variable))) )
					throw new jLogoException(17, gauche.sonNom(), droit.sonNom());
	    
				if (gauche instanceof Nombre && droit instanceof Nombre) {
					Nombre g = (Nombre) gauche;
					Nombre d = (Nombre) droit;
					return (g.isSmaller(d));
				}
				else if (gauche instanceof Chaine && droit instanceof Chaine) {
					id = gauche.sonNom().compareTo(droit.sonNom());
					if (id < 0) return __vrai;
					else return __faux;
				}
				else return __faux;
			}
			// Same steps as 602, with the test changed to smaller or equal.
			case 605: {// <=
				jObjet _gauche = (jObjet) arguments.elementAt(0);
				jObjet _droit = (jObjet)arguments.elementAt(1);
				jObjet gauche = _gauche.evalue();
				jObjet droit = _droit.evalue();

				if (gauche == null) throw new jLogoException(15, nomPrimEnCours, _gauche.sonNom());
				if (droit == null ) throw new jLogoException(15, nomPrimEnCours, _droit.sonNom());

				if (gauche instanceof Chaine && !(gauche instanceof Variable)) {
					n = new Nombre(gauche.sonNom());
					if (n.estUnNombre()) gauche = n;
				}
	
				if (droit instanceof Chaine && !(droit instanceof Variable)) {	       
					n = new Nombre (droit.sonNom());
					if (n.estUnNombre()) droit = n;
				}
	    
				if (!(droit.getClass().toString().equals(gauche.getClass().toString()))) {
					if (droit instanceof Nombre) droit = new Chaine (droit.sonNom(), 0);
					else if (gauche instanceof Nombre) gauche = new Chaine (gauche.sonNom(), 0);
				}
	    
				if (!(droit instanceof Nombre || (droit instanceof Chaine && !(droit instanceof Variable))) ||
				!(gauche instanceof Nombre || (gauche instanceof Chaine && !(gauche instanceof Variable))) )
					throw new jLogoException(17, gauche.sonNom(), droit.sonNom());
	    
				if (gauche instanceof Nombre && droit instanceof Nombre) {
					Nombre g = (Nombre) gauche;
					Nombre d = (Nombre) droit;
					return (g.isSmallerOrEqual(d));
				}
				else if (gauche instanceof Chaine && droit instanceof Chaine) {
					id = gauche.sonNom().compareTo(droit.sonNom());
					if (id <= 0) return __vrai;
					else return __faux;
				}
				else {
					// ben je ne sais pas comparer
					return __faux;
				} // code mort
			}

			// The input is read as a number and tested with Nombre.isZero.
			case 606: // ZEROP
				return jBoolean (Nombre.isZero(_donneNthArgDouble(iPrim, 0)));

			case 607: // NOTZEROP
				return jBoolean (!Nombre.isZero(_donneNthArgDouble(iPrim, 0)));
			
			case 608: // !
				obj = (jObjet)arguments.elementAt(0);
				return jBoolean(! renvoisVraiFaux(obj, nomPrimEnCours));

			// Both sides are evaluated, right first, before the result is combined, so an error in
			// either one is raised even when the other is false.
			case 609: // AND
				droite = (jObjet)arguments.elementAt(1);
				jObjet gauche = (jObjet)arguments.elementAt(0);
				boolean right = renvoisVraiFaux (droite, nomPrimEnCours);
				boolean left = renvoisVraiFaux (gauche, nomPrimEnCours);
	    
				return jBoolean(right && left);          

			// Both sides are evaluated before combining, as for AND, so the result matches ID 611.
			case 610: // OR
				droite = (jObjet)arguments.elementAt(1);
				gauche = (jObjet)arguments.elementAt(0);
				right = renvoisVraiFaux (droite, nomPrimEnCours);
				left = renvoisVraiFaux (gauche, nomPrimEnCours);

				return jBoolean(right || left);

			case 611: // OU sans court-circuit
				droite = (jObjet)arguments.elementAt(1);
				gauche = (jObjet)arguments.elementAt(0);
				right = renvoisVraiFaux (droite, nomPrimEnCours);
				left = renvoisVraiFaux (gauche, nomPrimEnCours);

				return jBoolean(right | left);                 

			case 612: // TRUE
				return __vrai;

			case 613: // FALSE
				return __faux;
	    }

		return oupsPrimitive(iPrim);
	}
	/**
	* Primitives arithmétiques.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat
	*/  
	public static jObjet executeArithmetique(Primitive iPrim) throws jLogoException {
	String                nomPrimEnCours;
	Vector                arguments;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

	double s1, s2;
	int id;

	switch(iPrim.ID()) {
		case 700: // SUM
		{
			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			return(new Nombre (s1 + s2));
		}

		case 701: // DIFFERENCE
		{
			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			return(new Nombre (s1 - s2));
		}
       
		case 702: // QUOTIENT
		{
			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			// A divisor of zero raises error 14; the double test also matches -0.0.
			if (s2 == 0) throw new jLogoException(14);
			else return(new Nombre (s1 / s2));
		}
       
		case 703: // PRODUCT
		{
			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			return(new Nombre (s1 * s2));
		}
		                            
		case 704: // MINUS
		{
			return(new Nombre (-_donneNthArgDouble(iPrim, 0)));
		}
        
		// Floor division: 7 and 2 give 3, while -7 and 2 give floor(-3.5) = -4.
		case 705: { // INT  (DIVISION ENTIERS)

			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			if (s2 == 0) throw new jLogoException(14);
            
			return(new Nombre((long) Math.floor(s1 / s2)));
		}

		case 706: { // REMAINDER
			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			if (s2 == 0) throw new jLogoException(14);
            
			// The remainder takes the divisor's sign: -7 and 2 give -7 - 2 * (-4) = 1, and 7 and
			// -2 give 7 - (-2) * (-4) = -1. The long cast drops a fraction, so 7.5 and 2 give 1.
			return(new Nombre((long) (s1 - s2 * (Math.floor(s1 / s2)))));
      	}
		case 707: // abs
		{
			return(new Nombre (Math.abs(_donneNthArgDouble(iPrim, 0))));
		}                            
		case 708: { // int
			// Rounds down, not toward zero: -2.5 gives -3.
			return(new Nombre ((long)Math.floor(_donneNthArgDouble(iPrim, 0))));
		}
		case 709: { // round
			// Math.round rounds half up: 2.5 gives 3 and -2.5 gives -2.
			return(new Nombre (Math.round(_donneNthArgDouble(iPrim, 0))));
		}
		case 710: { // sqrt
		    s1 = _donneNthArgDouble(iPrim, 0);
		    // A negative input raises error 6 with the number's name.
		    if (s1 < 0) throw new jLogoException(6, nomPrimEnCours, new Nombre(s1).sonNom());
		    return(new Nombre (Math.sqrt(s1)));
		}  
		case 711: { // exp
			return(new Nombre ( Math.exp(_donneUnDouble((jObjet)arguments.elementAt(0), nomPrimEnCours))));
		}       
		case 712: { // ln
			return(new Nombre ( Math.log(_donneUnDouble((jObjet)arguments.elementAt(0), nomPrimEnCours))));
		}                                              
		case 713: { // Power
			s1 = _donneNthArgDouble(iPrim, 0);
			s2 = _donneNthArgDouble(iPrim, 1);
			return(new Nombre (Math.pow(s1, s2)));
		} 
		// Gives a whole number from 0 up to n - 1, so 6 gives 0 to 5; 0 always gives 0, and a
		// negative input raises error 6.
		case 714: { // random
		    id = _donneUnInt((jObjet)arguments.elementAt(0), nomPrimEnCours);
		    if (id < 0) throw new jLogoException(6, nomPrimEnCours, String.valueOf(id));
	    
			return(new Nombre ( (int) (Math.random() * id)));
		}
		// The angle is given in degrees and converted to radians first: 30 gives about 0.5.
		case 715:{ // sin, angle en degrés
		return(new Nombre ( Math.sin(_donneNthArgDouble(iPrim, 0) * Math.PI / 180)));
		}
		case 716:{ // cos, angle en degrés
		return(new Nombre ( Math.cos(_donneNthArgDouble(iPrim, 0) * Math.PI / 180)));
		}
		case 717:{ // tan, angle en degrés
		return(new Nombre ( Math.tan(_donneNthArgDouble(iPrim, 0) * Math.PI / 180)));
		}
		// The inverse functions return degrees: arcsin of 1 gives 90.
		case 718:{ // arcsin
		return(new Nombre ( (Math.asin(_donneNthArgDouble(iPrim, 0)) / Math.PI * 180) ));
		}
		case 719:{ // arccos
		return(new Nombre ( (Math.acos( (_donneNthArgDouble(iPrim, 0)) ) /  Math.PI * 180)));
		}
		case 720:{ // arctan
		return(new Nombre ( (Math.atan(_donneNthArgDouble(iPrim, 0)) / Math.PI * 180) ));
		}                                                          
		// Takes radians and gives degrees: pi gives 180.
		case 721:{ // radians -> degrés
		return(new Nombre ( (_donneNthArgDouble(iPrim, 0)) / Math.PI * 180) );
		}
		case 722:{ // degrés -> radians
		return(new Nombre ( Math.PI *  (_donneNthArgDouble(iPrim, 0)) / 180) );
		} 
	}

	return oupsPrimitive(iPrim);
	}
	/**
	 * Primitives d'entrée / sortie texte.
	 * @param iPrim - la primitive et ses arguments
	 * @return le résultat, ou null
	 */
	public static jObjet executeIO(Primitive iPrim) throws jLogoException {
		String                nomPrimEnCours;
		Vector                arguments;

		nomPrimEnCours = iPrim.sonNom();
		arguments = iPrim.donneArguments();

		switch(iPrim.ID()) {


			// Prints the value with a list's brackets removed, then a newline.
			case 801: {// PRINT
					jObjet obj = (jObjet) arguments.elementAt(0);
					obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

					String s = obj.sonNom();
	    		
					if (_estListe(obj)) {
						int id = s.length();
						if (id > 2) s = s.substring(1, id - 1);
						else s = "";
					}

					s = s.concat("\n");
					_logo.afficheTexte(s);
					return null;
			}
			// Prints the value's name unchanged, brackets included for a list, then a newline.
			case 802: {// TYPE
					jObjet obj = (jObjet) arguments.elementAt(0);
					obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
					String s = obj.sonNom();
	    		
					s = s.concat("\n");
					_logo.afficheTexte(s);
					return null;
			}
			case 806: // TSCREENCOLOR	
				return(new Nombre (_logo.getFTxtColor()));
		
			// The line read is split into a list of raw tokens, as string2liste does.
			case 807: {// lis une liste
				String s = _logo.lisliste();
				return(string2liste(s));	
			}
			case 808: {// lis un caractère
				char c = _logo.liscar();
				return(new Chaine(new Character(c).toString(), 0));	
			}				
			// Reads a word up to blank or line end; text that reads as a number becomes a Nombre,
			// otherwise a bare word.
			case 809: {// lis un mot
				String s = _logo.lismot(" \t\n\r");
				Nombre n;
				if ((n = new Nombre(s)).estUnNombre()) return n;
				else return(new Chaine(s, 0));	
			}
			case 803: // TSCREENCOLORI
				_logo.setTxtColor(_donneUnInt((jObjet)arguments.elementAt(0), nomPrimEnCours));
				return null;	
		
			case 805: // FTSCREENCOLOR	
				_logo.setFTxtColor(_donneUnInt((jObjet)arguments.elementAt(0), nomPrimEnCours));
				return null;	
		
			case 800: // TCOLOR	
				return (new Nombre (_logo.getTxtColor()));
		
		
			case 804: // VIDETEXTE
				_logo.videTexte();
				return null;
		}
	return oupsPrimitive(iPrim);
	}
	/**
	* Primitives de l'éditeur.
	* @param iPrim - la primitive et ses arguments
	* @return null
	*/
	public static jObjet executeEditeur(Primitive iPrim) throws jLogoException {
	String                nomPrimEnCours;
	jObjet      obj;
	Vector                arguments;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

  	switch(iPrim.ID()) {
		// Given a list, each element is printed through the global frame's imprime and the texts
		// go into the editor, one per line. Every path ends by throwing -1, which _analyseTexte
		// turns into a switch to the editor. The parser gives this ID every token left on the
		// line.
		case 900: // ED
		if (arguments != null && arguments.size() > 0) {

    
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			String res;
			if (_estListe(obj)) {
				String s;
				res = "";
				for (Enumeration e = ((Liste)obj).elements(); e.hasMoreElements();) {
			    Object lobj = e.nextElement();
			    if (lobj instanceof String) s = (String) lobj;
			    else s = ((jObjet) lobj).sonNomLong(); // mise en forme de *MOTS*                                 
			    res = res.concat(((Mots)__lesAutresMots.elementAt(0)).imprime(s)).concat("\n");
			}         
			_logo.setEditeur(res);		
		    }
		}    
		throw new jLogoException(-1);                   

		// Same loading as ED, but the input must be a list, otherwise error 6.
		case 901: {
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			String qui, res;
			qui = obj.sonNom();
			if (_estListe(obj)) {
				String s;
				res = "";
				for (Enumeration e = ((Liste)obj).elements(); e.hasMoreElements();) {
			    Object lobj = e.nextElement();
			    if (lobj instanceof String) s = (String) lobj;
			    else s = ((jObjet) lobj).sonNomLong(); // mise en forme de *MOTS*                                 
			    res = res.concat(((Mots)__lesAutresMots.elementAt(0)).imprime(s)).concat("\n");
			}         
			_logo.setEditeur(res);		
			throw new jLogoException(-1);
			}
		throw new jLogoException(6, nomPrimEnCours, qui);
		}
		// Puts the text of all procedures into the editor, then switches to it with -1.
		case 902: {// editp() edc
			Mots m;
			m = (Mots) __lesAutresMots.elementAt(0);
			
					
			_logo.setEditeur(m.imProcs(true));
	    		
		    throw new jLogoException(-1);
		}		
		// A list naming a file opens that file; an empty list opens with no name. A non-list
		// raises error 6.
		case 903: {// edf
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			String qui;
			qui = obj.sonNom();
			int id;
			if (_estListe(obj))id = qui.length();
			else throw new jLogoException(6, nomPrimEnCours, qui);

	    	if (id > 2) _logo.ouvre(qui.substring(1, id - 1));
			else _logo.ouvre();

			return null;	
		}                        
		// A list naming a file saves under that name; an empty list asks through sauveAs.
		case 904: {// edsu
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			String qui;
			qui = obj.sonNom();
			int id;
			if (_estListe(obj))id = qui.length();
			else throw new jLogoException(6, nomPrimEnCours, qui);

	    	if (id > 2) _logo.sauve(qui.substring(1, id - 1));
			else _logo.sauveAs();

			return null;                                         
		}
	}
	return oupsPrimitive(iPrim);
  }
	/**
	* Primitives de la souris.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat
	*/
	public static jObjet executeSouris(Primitive iPrim) throws jLogoException {
	Liste               l;


	switch (iPrim.ID()) {
		// Waits for a fresh click: first until any held button is released, then until a button is
		// pressed, polling every 50 ms on the interpreter thread. It then returns the mouse
		// position as [x y].
		case 1000: { // attend un clic
    
			_interface.setCursor (Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
	    
	    	while (_interface.isMousePressed()) {try {Thread.sleep(50);} catch (InterruptedException e) {}}
					    		
	    	while (!_interface.isMousePressed()) {try {Thread.sleep(50);} catch (InterruptedException e) {}}
			    		
	    	_interface.setCursor (Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    	
		    l = new Liste();
	    	Point p = _interface.mouseLocation();

		    l.addElement(new Nombre (p.x));
		    l.addElement(new Nombre (p.y));
	    	return l;}
		// Returns the current mouse position at once, without waiting.
		case 1001: // position de la souris
		    l = new Liste();
	    	Point p = _interface.mouseLocation();

		    l.addElement(new Nombre (p.x));
		    l.addElement(new Nombre (p.y));
		    return l;
		case 1002: // TESTBUTTONS
	    	return jBoolean(_interface.isMousePressed());
	}

	return oupsPrimitive(iPrim);
}
	/**
	* Primitives sur le temps.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public jObjet executeTemps(Primitive iPrim) throws jLogoException {
		String                nomPrimEnCours;
		Vector                arguments;

		nomPrimEnCours = iPrim.sonNom();
		arguments = iPrim.donneArguments();

		switch(iPrim.ID()) {
			// Gives [day month year]; getDate is the day of the month.
			case 1100: {// TEMPSD
				Date dt = new Date(System.currentTimeMillis());
				Liste l = new Liste();
				l.addElement( new Nombre (dt.getDate()));
				// Date.getMonth counts from 0 and getYear from 1900, so both are shifted: January is 1.
				l.addElement( new Nombre (dt.getMonth() + 1));
				l.addElement( new Nombre (dt.getYear() + 1900));
				return l;
			}       		                                
			// Gives [hours minutes seconds milliseconds]; l % 1000 is the millisecond part of the
			// same reading.
			case 1101: {// TEMPST
				long l = System.currentTimeMillis();
				Date dt = new Date(l);
				Liste li = new Liste();
				li.addElement( new Nombre (dt.getHours()));
				li.addElement( new Nombre (dt.getMinutes()));
				li.addElement( new Nombre (dt.getSeconds()));
				li.addElement( new Nombre (l % 1000));
				return li;
			}
			case 1102: // TEMPSJS
			// getDay counts 0 for Sunday, which is mapped to 7, so the week runs 1 for Monday to 7
			// for Sunday.
			int jd = (new Date(System.currentTimeMillis()).getDay());
			return new Nombre (jd == 0 ? 7L : jd);

		// Seconds are split into milliseconds and leftover nanoseconds: 1.5 gives 1500 ms and 0
		// ns, 0.0025 gives 2 ms and 500 ns. A negative time makes sleep throw, which
		// executePrimitive turns into error 23.
		case 1103: // ATTENDS
			double s1 = _donneNthArgDouble(iPrim, 0);
	    	int milis = (int) (s1 * 1000);
	    	int nanos = (int) ((s1 * 1000000) - milis * 1000.0);
	    	try {Thread.sleep(milis, nanos);} catch (InterruptedException e){}
			return null;
		// Sets the deadline to now plus t seconds, counted in milliseconds.
		case 1104:  // SETCOMPTEBOURRIN
			double t = _donneNthArgDouble(iPrim, 0);
			_finTemps = System.currentTimeMillis();
			_finTemps += (long) (t * 1000);
			return null;
		// Error 18 names primitive 1104 when no deadline was set; afterwards the answer is true
		// once the deadline is reached.
		case 1105: // ISCOMPTEBOURRIN
			if (_finTemps == 0) throw new jLogoException(18, nomPrimEnCours, ((String) (jMessages.disPrimitive(1104).elementAt(0))));
			return jBoolean(System.currentTimeMillis() >= _finTemps);
		// Blocks until the drawing queue __ordresDessin is empty, checking every 100 ms.
		case 1106: // syncro
	    	while (__ordresDessin.size() > 0) {try {Thread.sleep(100);} catch (InterruptedException e) {}}	
			return null;                                    
		}
	return oupsPrimitive(iPrim);
}
	/**
	* Primitives de musique.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public static jObjet executeMusique(Primitive iPrim) throws jLogoException {
	String nomPrimEnCours;
	Vector arguments;

	nomPrimEnCours = iPrim.sonNom();
	arguments = iPrim.donneArguments();

	jObjet obj; 

	switch(iPrim.ID()) {
		case 1300: {// SETDUREE
			double t = _donneNthArgDouble(iPrim, 0);
			_musicien.setDuree(t);
			return null;
		}
		// A list gives an instrument name with its brackets removed; a number gives an instrument
		// number. Anything else raises error 6.
		case 1301: {// SETINSTRUMENT
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			String qui = obj.sonNom();

			if (_estListe(obj)) {
				int len = qui.length();
				if (len > 2)qui = qui.substring(1, len - 1);
				else qui = "";
				_musicien.setInstrument(qui);
				return null;
			}
			else if (obj instanceof Nombre) {
				_musicien.setInstrument(_donneUnInt(obj, nomPrimEnCours));
				return null;	
			}
			throw new jLogoException(6, nomPrimEnCours, qui);
		}

		case 1302: { // INSTRUMENT
			return(string2liste(_musicien.getInstrument()));
		}
		case 1303: {//ALLINSTRNAMES
		     Liste resultat = new Liste();

		     for (Enumeration e = _musicien.getInstruments(); e.hasMoreElements();)
					resultat.addElement(string2liste( (String) e.nextElement()));

		     return resultat;       		
		}
		// A quoted word is played by name, a number by its whole value; other values raise error
		// 6.
		case 1304: {// PLAY
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			String qui = obj.sonNom();

			if (_estChaine(obj)) {
				_musicien.joue(qui);
				return null;
			}
			else if (obj instanceof Nombre) {
				_musicien.joue(_donneUnInt(obj, nomPrimEnCours));
				return null;	
			}
			throw new jLogoException(6, nomPrimEnCours, qui);
		}
		case 1305: {// SETVOICE
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);

			_musicien.setVoie(_donneUnInt(obj, nomPrimEnCours));
			return null;
		}
		case 1306: {// VOICE
			return new Nombre (_musicien.getVoie());
		}
		case 1307: {// ALLVOICES
		     Liste resultat = new Liste();

		     for (Enumeration e = _musicien.getVoies(); e.hasMoreElements();)
				resultat.addElement(new Nombre (((Integer) e.nextElement()).intValue()));

		     return resultat;   
		}
		// Only a number is accepted; its instrument name is returned as a list of words.
		case 1308: {// INSTNAME
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			String qui = obj.sonNom();

			if (obj instanceof Nombre) {
				return string2liste(_musicien.getNomInstrument(_donneUnInt(obj, nomPrimEnCours)));
			}
			throw new jLogoException(6, nomPrimEnCours, qui);
		}

		case 1309: {// OCTAVE
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			_musicien.setOctave(_donneUnInt(obj, nomPrimEnCours));
			return null;
		}
		case 1310: {// MOCTAVE
			return new Nombre(_musicien.getOctave());
		}

		case 1311: {// TEMPOM  
			obj = (jObjet)arguments.elementAt(0);
			obj = evalueNonNulSaufListe(obj, nomPrimEnCours);
			_musicien.setTempo(_donneUnInt(obj, nomPrimEnCours));
			return null;
		}
		case 1312: {// MTEMPO  
			return new Nombre(_musicien.getTempo());
		}
		case 1313: // DUREE
			return new Nombre(_musicien.getDuree());
		case 1314: {// NOTES
		    Liste resultat = new Liste();
		     
		    for (Enumeration e = _musicien.getNotes(); e.hasMoreElements();)
				resultat.addElement((String) e.nextElement());

		    return resultat;       		             
		}
		// Blocks the interpreter while music is playing, checking every 100 ms.
		case 1315: // attend la fin de la musique
			while (_musicien.yaMusique()) {try {Thread.sleep(100);} catch (InterruptedException e) {}}	
			return null;                                    

		// The input must evaluate to true or false, as renvoisVraiFaux requires.
		case 1316: {// HOLD
			obj = (jObjet)arguments.elementAt(0);
			_musicien.hold(renvoisVraiFaux(obj, nomPrimEnCours));
			return null;
		}   
		case 1317:// ISHELD
			return jBoolean(_musicien.isHeld());
		case 1318: // FLUSHMUSIC
			_musicien.flush();
			return null;
	}
	return oupsPrimitive(iPrim);
}
	/**
	* Aiguille la primitive vers sa famille selon son identifiant.
	* @param iPrim - la primitive et ses arguments
	* @return le résultat, ou null
	*/
	public jObjet executePrimitive(Primitive iPrim) throws jLogoException {    
		int id;

		try {
			if ( (id = iPrim.ID()) < 100) return executeTortue(iPrim);
			else if (id < 200) return executeMotsListes(iPrim);
			else if (id < 300) return executeVariables(iPrim);
			else if (id < 400) return executeProprietes(iPrim);
			else if (id < 500) return executeControleExec(iPrim);
			else if (id < 600) return executeEspace(iPrim);
			else if (id < 700) return executePredicat(iPrim);
			else if (id < 800) return executeArithmetique(iPrim);
			else if (id < 900) return executeIO(iPrim);
			else if (id < 1000) return executeEditeur(iPrim);
			else if (id < 1100) return executeSouris(iPrim);
			else if (id < 1200) return executeTemps(iPrim);
			else if (id == 1200) {} 
			else return executeMusique(iPrim);
		}
		catch (Exception e) {
			// Logo errors pass unchanged; any other exception, such as a failed cast, is printed
			// and wrapped as error 23 with its message.
			if (e instanceof jLogoException) throw (jLogoException) e;
				e.printStackTrace(System.out); // on affiche ce truc ...
				
	    	throw new jLogoException(23, iPrim.sonNom(), e.getMessage());
		}
	
		return null;
	}
	/**
	 * Always throws error 22; the return type lets callers write return oupsPrimitive(iPrim) as
	 * the end of a method.
	 */
	static public final jObjet oupsPrimitive(Primitive iPrim) throws jLogoException {
		throw new jLogoException(22, iPrim.sonNom());
	}
	/**
	 * Reports the static _moi, which holds the number of the most recently created instance.
	 */
	public String toString () {
		return "jLogoBrain " + String.valueOf(_moi);
	}
}
