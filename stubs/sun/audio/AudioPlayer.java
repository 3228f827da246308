/*
 * Stand-in for sun.audio.AudioPlayer, a JDK 8 internal that Java 17 no longer has. It plays an
 * AudioStream through javax.sound.sampled on a thread of its own.
 */
package sun.audio;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class AudioPlayer {
    public static final AudioPlayer player = new AudioPlayer();
    private static final Logger logger = Logger.getLogger(AudioPlayer.class.getName());

    /**
     * Returns at once; the sound plays on a daemon thread. A machine with no sound device only
     * logs it.
     */
    public void start(final InputStream in) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                play(in);
            }
        }, "AudioPlayer");
        thread.setDaemon(true);
        thread.start();
    }

    private void play(InputStream in) {
        try {
            AudioInputStream audio = in instanceof AudioStream ? ((AudioStream) in).audio
                : new AudioStream(in).audio;
            SourceDataLine line = AudioSystem.getSourceDataLine(audio.getFormat());
            line.open(audio.getFormat());
            line.start();
            byte[] buffer = new byte[4096];
            for (int n = audio.read(buffer); n > 0; n = audio.read(buffer)) {
                line.write(buffer, 0, n);
            }
            line.drain();
            line.close();
        } catch (IOException | LineUnavailableException | IllegalArgumentException e) {
            logger.info("The sound can't be played here: " + e);
        }
    }
}
