/*
 * Stand-in for sun.audio.AudioStream, a JDK 8 internal that Java 17 no longer has. It wraps a
 * sound stream read through javax.sound.sampled.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends FilterInputStream {
    final AudioInputStream audio;

    public AudioStream(InputStream in) throws IOException {
        super(in);
        try {
            audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
        } catch (UnsupportedAudioFileException e) {
            throw new IOException(e);
        }
        this.in = audio;
    }
}
