/*
 * Stand-in for QuickTime for Java, which no registry serves: only the members jLogo,
 * jLogoQTMusicien and jQTjoueur call, handing the work to the JDK's javax.sound.midi.
 */
package quicktime;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;

/** Opens the session: it fails when Java has no MIDI synthesizer. */
public final class QTSession {
    private QTSession() { }

    public static void open() throws QTException {
        try {
            MidiSystem.getSynthesizer();
        } catch (MidiUnavailableException e) {
            throw new QTException(e.getMessage());
        }
    }

    public static void close() { }
}
