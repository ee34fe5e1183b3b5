import java.awt.Rectangle;

import quicktime.QTException;
import quicktime.std.StdQTException;
import quicktime.std.music.NoteChannel;
import quicktime.std.music.NoteRequest;
import quicktime.std.music.ToneDescription;

/**
 * Threads pour jouer la musique.
 * Contient la FIFO, et tient chaque note pendant sa duree
 */
final class jQTjoueur implements Runnable {
/* --------------------------------------------------------------------------- */

    /** le channel de notes */
    NoteChannel channel;

    /** la file d'attente */
    FIFO notes;

    /** le thread */
    Thread joueur;

    /** mon livreur personnel ;-) */
    jLogoMusicien _dad;

    /** suspendre le thread */
    boolean _hold = false;
 
/* --------------------------------------------------------------------------- */

    public jQTjoueur(jLogoMusicien dad) {
        _dad = dad;
        // The queue is made first, so that notes still queue and last their time without a channel.
        notes = new FIFO();
        try {
            channel = new NoteChannel(new NoteRequest(new ToneDescription(2)));
        } catch (QTException ex) {
        }
        joueur = new Thread(this);
        joueur.start();
    }

    /* --------------------------------------------------------------------------- */

    public void joue(int instrument, int note, int duree) {
        // The Rectangle carries x = instrument, y = note, width = duration in ms (the sleep time).
        // height is unused.
        notes.addElement(new Rectangle(instrument, note, duree, 0));
    }

    /* --------------------------------------------------------------------------- */

    public void stop() {
        // Cuts the current note short and empties the queue. The thread keeps running.
        joueur.interrupt();
    }

    /* --------------------------------------------------------------------------- */

    public void hold(boolean attends) {
        _hold = attends;
    }

    /* --------------------------------------------------------------------------- */

    public boolean isHeld() {
        return _hold;
    }

    /* --------------------------------------------------------------------------- */

    public void flush() {
        notes.removeAllElements();
    }

/* --------------------------------------------------------------------------- */

    public void run() {

        boolean continuer = true;
        Rectangle r;

        Thread.currentThread().setPriority((Thread.MIN_PRIORITY + 1));

        while (continuer) {
            try {
                // While held or empty, the queue is untouched. A hold only takes effect between
                // notes.
                if (((notes.size() > 0) & !_hold)) {
                    r = (Rectangle) notes.get();
                    try {
                        _dad.yaMusique(true);
                        if (channel != null) channel.setInstrumentNumber(r.x);
                        // A note of 0 or below is a rest: the thread just sleeps for the duration.
                        if (r.y > 0 && channel != null) {
                            // Velocity 127 starts the note and 0 releases it.
                            channel.playNote(r.y, 127);
                        }
                        try { Thread.sleep(r.width); }
                        catch (InterruptedException ex) {
                            // Releases the note before rethrowing, so it does not keep sounding
                            // after an interrupt.
                            if (r.y > 0 && channel != null) {
                                channel.playNote(r.y, 0);
                            }
                            throw ex;
                        }
                        if (r.y > 0 && channel != null) {
                            channel.playNote(r.y, 0);
                        }
                    } catch (StdQTException ex) {
                    }
                } else {
                    _dad.yaMusique(false);
                    // A stop that comes while no note sounds empties the queue here and is spent,
                    // so that it cannot cut a later note.
                    if (Thread.interrupted()) notes.removeAllElements();
                }
            } catch (InterruptedException ex) {
                // An interrupt discards every pending note. The loop never ends.
                notes.removeAllElements();
            }
        }
    }

} // jQTjoueur

// end of file
