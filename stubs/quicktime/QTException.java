/*
 * Stand-in for QuickTime for Java, which no registry serves: only the members jLogo,
 * jLogoQTMusicien and jQTjoueur call, handing the work to the JDK's javax.sound.midi.
 */
package quicktime;

/** Failure reported by the QuickTime stand-in. */
public class QTException extends Exception {
    public QTException(String message) {
        super(message);
    }
}
