import java.util.Enumeration;
import java.util.Hashtable;

/**
Classe qui va traiter les primitives de musiques de LOGO.
Les méthodes de cette classe sont specifiques du type de musicien ;
les sous-classes se chargent de jouer effectivement les notes.
*/

public class jLogoMusicien
{

//-------------------------
		double laDuree;

		/**
		 * Current voice: its number, the object made by _creeVoie, and a cache of those objects by
		 * number.
		 */
		int laVoieInt;
		Object  laVoie;
		Hashtable lesVoies;

		Object  lInstrument;
		String  lInstrumentStr;
		Hashtable lesInstruments;

		int lOctave;
			int minOctave, maxOctave;

		int leTempo;
			int minTempo, maxTempo;

		Hashtable nomNotes;

	jLogo _dad;

	public jLogoMusicien(jLogo dad)
	{
		super();

		_dad = dad;

		lesVoies= new Hashtable();
			// Needs lesVoies to be created first, because setVoie stores voice 0 in it.
			setVoie(0);
		minOctave= -1;
		maxOctave= 9 ;

		minTempo = 15;
		maxTempo = 400;

		lOctave = 4;
		laDuree = 1;
		leTempo = 90;

		nomNotes= new Hashtable();
		lesInstruments= new Hashtable();
	}

//---------------------------------

	public void doInit()
	{
		lOctave= 4;
		laDuree= 1;
		leTempo= 90;
		// In this class setInstrument(int) always throws, so the error is ignored here. Only
		// subclasses that override it get instrument 1.
		try {setInstrument(1);} catch (jLogoException e){}
	}

//---------------------------------

	public void setNomNote(String nom, int note)
	{
		nomNotes.put(nom, new Integer(note));
	}

	public Enumeration getNotes()
	{
		return nomNotes.keys();
	}

//---------------------------------

//PERMET DE CHANGER LA DUREE
	public final void setDuree(double duree) throws jLogoException
	{
		//duree admise : de 1/64 a 8
		if ((duree<0.015625)|(duree >8.0))
		{
			throw new jLogoException(25,new Nombre(duree).sonNom());
		}
		laDuree = duree;
	}

//---------------------------------

//RETOURNE LA DUREE
	/**
	retourne une double
	*/
	public final double getDuree()
	{
		return laDuree;
	}

//---------------------------------
//PASSE LE NUMERO D'INSTRUMENT
	public void setInstrument(int n)
		throws jLogoException
	{
		// The base class knows no numbered instruments and always reports error 26. Subclasses
		// override this.
		throw new jLogoException(26,String.valueOf(n));
	}

	public final void setInstrument(String instr)
		throws jLogoException
	{
		// Names are looked up in lesInstruments, which this class never fills, so here every name
		// is rejected.
		Object theInstr= lesInstruments.get(instr);
		if (theInstr == null)
		{
			throw new jLogoException(26,instr);
		}
		lInstrument    = theInstr;
		lInstrumentStr = instr;
	}

//---------------------------------

	public final String getInstrument()
	{
		return lInstrumentStr;
	}

//---------------------------------

	public final Enumeration getInstruments()
	{
		return lesInstruments.keys();
	}

//---------------------------------

//-------------we play----------------

//JOUE UNE NOTE DE MUSIQUE AVEC TOUT LES PARAM ACTUELS

	public final void joue(String note) throws jLogoException
		/**
		@param note nom de la note, cle du Hashtable nomNotes
		*/
	{
		Integer entier= (Integer) nomNotes.get(note);

		try
		{
			// An unknown name gives a null entier. Its NullPointerException is reported as error
			// 30, like any other NullPointerException raised in this block, including one from
			// _joue.
			int i = entier.intValue();
			// At octave 9 the MIDI number is 120 + i, so any note above SOL would pass 127.
			if (lOctave==9 & i > SOL)
			{
				throw new jLogoException(29);
			}
			_yaMusique = true;
			// Example: octave 4, LA (9), tempo 90 and duree 1 give MIDI 12*5+9 = 69 for 60000/90*1
			// = 666 ms.
			_joue(12*(lOctave + 1) + i, (int)(60000.0/leTempo*laDuree));
		}
		catch (NullPointerException e)
		{
			throw new jLogoException(30,note);
		}
	}

	//joue version int
	public void joue(int note) throws jLogoException
	{
		// Only MIDI note numbers 0 to 127 are accepted.
		if (note <0 || note>127)
		{
			throw new jLogoException(30,String.valueOf(note));
		}
		_yaMusique = true;
		int millis = (int) (60000.0 / leTempo  *   laDuree);
		_joue(note,millis);
	}

	//Joue une note MIDI pendant dureeMilis ; a redefinir dans les sous-classes.
	public void _joue(int midiNote, int dureeMilis) { ; }

	/**
	 * These are hooks for subclasses. In this class they do nothing, and isHeld always returns
	 * true.
	 */
	public void hold(boolean attends)
	{;}

	public boolean isHeld()
	{
		return true;
	}

	public void flush()
	{;}
//---------------------------------

	public final void setVoie(int v)
	{
		// Each voice number creates its object only once and reuses it after that.
		Integer i= new Integer(v);
		Object o = lesVoies.get(i);
			laVoieInt= v;
		if (o == null)
		{
			o= _creeVoie(v);
			lesVoies.put(i, o);
		}
		laVoie = o;
	}

	public Object _creeVoie(int i)
	{
		return new Integer(i);
	}
//---------------------------------

	public final int getVoie()
	{
		return laVoieInt;
	}

//---------------------------------

	public final Enumeration getVoies()
	{
		return lesVoies.keys();
	}

//---------------------------------

//RETOURNE LE NOM DE LINSTRUMENT
	public final String getNomInstrument(int i)
	{
		// Switches to instrument i just long enough to read its name, then switches back by name.
		// When i is rejected, the result is "" and the current instrument is unchanged.
		String old = lInstrumentStr;
			String resultat="";

		try
		{
			setInstrument(i);
			resultat=getInstrument();
			setInstrument(old);
		}
		catch (jLogoException e)
		{
		}

		return resultat;
	}

//---------------------------------
//PASSE L'OCTAVE COURANTE
	public final void setOctave(int o)
		throws jLogoException
	{
		// Both bounds are inclusive: -1 to 9.
		if (o > maxOctave | o < minOctave)
		{
			throw new jLogoException(27,
				String.valueOf(minOctave),String.valueOf(maxOctave));
		}
		else
		{
			lOctave= o;
		}
	}

//---------------------------------

//RETOURNE OCTAVE COURANTE
	public final int getOctave()
	{
		return lOctave;
	}

//---------------------------------

//CHANGE LE TEMPO
	public final void setTempo(int t)
		throws jLogoException
	{
		// Both bounds are inclusive: 15 to 400.
		if (t > maxTempo | t < minTempo)
		{
			throw new jLogoException(28,
			String.valueOf(minTempo),String.valueOf(maxTempo));
		}
		else
		{
			leTempo= t;
		}
	}

//---------------------------------

//RETOURNE LE TEMPO ACTUEL

	public final int getTempo()
	{
		return leTempo;
	}

	public void stop() {;}

	/**
	 * joue sets this flag directly. Only yaMusique(boolean) also informs _dad.
	 */
	boolean _yaMusique = false;
	public boolean yaMusique() { return _yaMusique; }
	//Repercute l'etat au parent
	public void yaMusique(boolean cvrai)
	{
		_yaMusique = cvrai;
		_dad.yaMusique(cvrai);
	}

	/**
	 * Semitone offsets from DO within one octave, added to 12*(octave+1) by joue. SILENCE sits
	 * outside this range.
	 */
	public static final int SILENCE = -1;
	public static final int DO   =  0;
	public static final int DOd  =  1;
	public static final int RE   =  2;
	public static final int REd  =  3;
	public static final int MI   =  4;
	public static final int FA   =  5;
	public static final int FAd  =  6;
	public static final int SOL  =  7;
	public static final int SOLd =  8;
	public static final int LA   =  9;
	public static final int LAd  = 10;
	public static final int SI   = 11;
}
