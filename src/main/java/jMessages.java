import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Chargement des messages.
 */

public final class jMessages implements Runnable {

	
	/********************************************************************
	 *** variables globales
	 ********************************************************************/
	
	/**
     * structures des erreurs
	 */
	private static volatile Vector lesExceptions;
	
	/**
     * structure des messages d'interface
	 */
	private static volatile Vector lInterface;
    
	/**
     * structures de stockage des primitives
	 */
	private static volatile Vector lesPrimitives;

	
	/********************************************************************
	 *** instances elementaires
	 ********************************************************************/

	/**
     * threads de chargement (renseignes seulement en mode asynchrone)
	 */
	private static Thread excThrd = null;
	private static Thread guiThrd = null;
	private static volatile Thread priThrd = null;

	/**
     * les chemins d'access
	 */
	private URL exc;
	private URL gui;
	private URL pri;

	/**
     * mode asynchrone
	 */
	private boolean async;

	
	/********************************************************************
	 *** instance principale
	 ********************************************************************/
	
	/**
     * seul le premier URL non nul est lu (exceptions, interface, puis primitives)
	 */
	public jMessages (URL excep, URL inter, URL prim, boolean async) {
		// Only the first non-null URL is used by run(), so each loader thread needs its own
		// instance.
		exc = excep; gui = inter; pri = prim;
		this.async = async;
	} // jMessages()
    
	/**
     * lit le fichier de messages et remplit la structure correspondante
	 */
	public void run() {
		boolean cont;
		URL url;
		Vector v;
		
		// The vector is published before it is filled, so the lookups stop polling for null at
		// once and then wait on the loader thread instead, which is recorded first.
		v = new Vector (10,10);
		
		if (exc != null) {
			url = exc;
			if (async) { excThrd = Thread.currentThread(); excThrd.setPriority(Thread.MIN_PRIORITY); }
			lesExceptions = v;
		} else if (gui != null) {
			url = gui;
			if (async) { guiThrd = Thread.currentThread(); guiThrd.setPriority(Thread.MAX_PRIORITY-1); }
			lInterface = v;
		} else {
			url = pri;
			if (async) { priThrd = Thread.currentThread(); priThrd.setPriority(Thread.MAX_PRIORITY-2); }
			lesPrimitives = v;
			// The primitives list always starts with ";" under ID 1200, ahead of the file's
			// entries.
			v.addElement(new TexteID(";", 1200));
		}
		
		// pour le suivi ds la console...
		System.out.print(new Date().toLocaleString()+" Lecture de : "); System.out.println(url);
		// le stream
		InputStream is;
		try { is = url.openStream(); }
		catch (Exception e) {
			int theErr;
			if (exc != null) theErr = jLogo.EXCEPTION_FILE_ERR;
			else if (gui != null) theErr = jLogo.GUI_FILE_ERR;
			else theErr = jLogo.PRIMITIVES_FILE_ERR;
			// Error bits: 1 exceptions, 2 interface, 4 primitives. They are OR-ed, so several
			// failures add up. The vector stays empty but non-null, so lookups find nothing, and
			// priThrd is cleared so that disPrimitive stops waiting.
			if (theErr == jLogo.PRIMITIVES_FILE_ERR) priThrd = null;
			jLogo.theErrors = jLogo.theErrors | theErr; return;
		}

		try {
		
			cont = true;
			Reader r = new BufferedReader(new InputStreamReader(is));
			StreamTokenizer st = new StreamTokenizer(r);
			st.eolIsSignificant(true);
			st.slashStarComments(true);
			st.slashSlashComments(true); // [* ...*] et //
			// Makes '?' part of words, so it is not split off as its own token.
			st.wordChars('?', '?');
			int ID;
			String mot;
			
			while (cont) {
				ID = -1;
				mot = null;
				switch (st.nextToken()) {
					case StreamTokenizer.TT_EOF:
						cont = false; break; // on finit
					case StreamTokenizer.TT_EOL:
					case StreamTokenizer.TT_NUMBER: break;
					case '\"':
					case StreamTokenizer.TT_WORD:
						// An entry is a word or quoted string followed by a number. The token
						// after the word is consumed either way, and if it is not a number the
						// pair is dropped.
						mot = st.sval; if (st.nextToken() == StreamTokenizer.TT_NUMBER) ID = (int)st.nval;
						break;
				}
				if (ID != -1) v.addElement(new TexteID(mot, ID));
			}
			
		} catch (Exception e) {}
		
		// A read error ends the loop silently, so the entries read up to that point are kept.
		v.trimToSize();
		
		/********************************************************************
		 *** on ferme le flux et on libere le thread de chargement
		 ********************************************************************/
		
		try { if (is != null) is.close(); }
		catch (Exception e) {}
		// Clearing the thread field is what tells disPrimitive that loading has finished.
		if (exc != null) excThrd = null;
		else if (gui != null) guiThrd = null;
		else priThrd = null;
		
	} // run()
	
	/**
	 * Returns null for a negative num, otherwise the first matching name, or "" if none matches.
	 * If the loader is still running, it gets top priority and the caller polls every 100 ms. A
	 * null thread (synchronous mode or already finished) throws NPE, which skips the wait.
	 */
	private static String _disVector(int num, Vector v, Thread thrd) {
		Thread me = Thread.currentThread();
		Enumeration e;
		TexteID t;
		
		int p = me.getPriority();
		
		if (num<0) return null;
		
		me.setPriority(Thread.MIN_PRIORITY);
		try { thrd.setPriority(Thread.MAX_PRIORITY); while (thrd.isAlive()) try { Thread.sleep(100); } catch (InterruptedException ex) {} }
		catch (NullPointerException ex) { }
		me.setPriority(p);
			
		e = v.elements();
		while (e.hasMoreElements()) {
			t = (TexteID)e.nextElement();
			if (t.ID == num) return t.nom;
		}
		return "";
	}
	
	/**
     * envoie un message d'erreur associe a une exception
	 */
	public static String disException(int num) {
		
		while (lesExceptions == null)
			try { Thread.sleep(50); }
			catch (InterruptedException e) {}
		
		return _disVector(num, lesExceptions, excThrd);
	}
	
	public static String disInterface(int num) {
		
		while (lInterface == null)
			try { Thread.sleep(100); }
			catch (InterruptedException e) {}
		
		String msg = _disVector(num, lInterface, guiThrd);
		// null only comes from a negative num.
		if (msg != null) return msg;
		return "";
	}
	
	/**
	 * renvoie tous les noms de primitives associes a num
	 */
	public static Vector disPrimitive(int num)  {
		Thread me = Thread.currentThread();
		int p = me.getPriority();

		Vector r = new Vector(2, 1);
	
		// A negative num gives null. Otherwise the result may be empty and keeps every name with
		// that ID, in file order.
		if (num<0) return null;
		
		while (lesPrimitives == null) {
			try { Thread.sleep(50); }
			catch (InterruptedException e) {}
		}
		
		
		me.setPriority(Thread.MIN_PRIORITY);
		// Polls every 10 ms until run() sets priThrd to null.
		try { priThrd.setPriority(Thread.MAX_PRIORITY); while (priThrd != null) try { Thread.sleep(10); } catch (InterruptedException ex) {} }
		catch (NullPointerException ex) { }
		me.setPriority(p);
			
		Enumeration e = lesPrimitives.elements();
		while (e.hasMoreElements()) {
				TexteID t = (TexteID)e.nextElement();
				if (t.ID == num) { // on recopie tout dans le vecteurs
					r.addElement(t.nom);
				}
		}
		
		return r;
	}	
	
} // jMessages

// end of file
