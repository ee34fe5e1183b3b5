/*
 * Stand-in for QuickTime for Java, which no registry serves: only the members jLogo,
 * jLogoQTMusicien and jQTjoueur call, handing the work to the JDK's javax.sound.midi.
 * Where the synthesizer cannot be opened (no sound device) the channel takes the same calls
 * silently.
 */
package quicktime.std.music;

import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Synthesizer;

import quicktime.QTException;
import quicktime.std.StdQTException;

/** One melodic channel of the shared synthesizer. */
public final class NoteChannel {
    private static Synthesizer synthesizer;
    private static int channelsTaken = 0;

    private final MidiChannel channel;

    public NoteChannel(NoteRequest request) throws QTException {
        channel = takeChannel();
        setInstrumentNumber(request.tone.instrument);
    }

    /** Channels are handed out in turn, skipping channel 10 (index 9), the drum kit. */
    private static synchronized MidiChannel takeChannel() {
        try {
            if (synthesizer == null) {
                Synthesizer s = MidiSystem.getSynthesizer();
                s.open();
                synthesizer = s;
            }
        } catch (Exception e) {
            return null;
        }
        MidiChannel[] all = synthesizer.getChannels();
        int i = channelsTaken++ % (all.length - 1);
        return all[i < 9 ? i : i + 1];
    }

    public void setInstrumentNumber(int n) throws StdQTException {
        if (channel != null) channel.programChange(n - 1);
    }

    public void playNote(int note, int velocity) throws StdQTException {
        if (channel == null) return;
        if (velocity == 0) channel.noteOff(note);
        else channel.noteOn(note, velocity);
    }
}
