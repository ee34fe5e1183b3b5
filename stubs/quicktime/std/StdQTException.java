/*
 * Stand-in for QuickTime for Java, which no registry serves: only the members jLogo,
 * jLogoQTMusicien and jQTjoueur call, handing the work to the JDK's javax.sound.midi.
 */
package quicktime.std;

import quicktime.QTException;

/** Failure of a note channel call. */
public class StdQTException extends QTException {
    public StdQTException(String message) {
        super(message);
    }
}
