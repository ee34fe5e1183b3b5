/*
 * Stand-in for QuickTime for Java, which no registry serves: only the members jLogo,
 * jLogoQTMusicien and jQTjoueur call, handing the work to the JDK's javax.sound.midi.
 */
package quicktime.std.music;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Patch;
import javax.sound.midi.Soundbank;

import quicktime.QTException;

/** General MIDI instrument n (1 to 128) of the synthesizer's default soundbank, melodic bank 0. */
public final class ToneDescription {
    final int instrument;
    private final String name;

    public ToneDescription(int n) throws QTException {
        Instrument found = null;
        try {
            Soundbank bank = MidiSystem.getSynthesizer().getDefaultSoundbank();
            if (bank != null && n >= 1 && n <= 128) found = bank.getInstrument(new Patch(0, n - 1));
        } catch (MidiUnavailableException e) {
            throw new QTException(e.getMessage());
        }
        if (found == null) throw new QTException("no instrument " + n);
        instrument = n;
        name = found.getName();
    }

    public String getInstrumentName() {
        return name;
    }
}
