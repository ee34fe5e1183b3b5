/*
 * Stand-in for QuickTime for Java, which no registry serves: only the members jLogo,
 * jLogoQTMusicien and jQTjoueur call, handing the work to the JDK's javax.sound.midi.
 */
package quicktime.std.music;

/** Asks for a note channel playing the given tone. */
public final class NoteRequest {
    final ToneDescription tone;

    public NoteRequest(ToneDescription tone) {
        this.tone = tone;
    }
}
