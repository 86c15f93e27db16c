package audio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the microphone behind voice recording (a device): recording writes a short silent
 * WAV file (8 kHz, 8 bit, mono) as long as the recording lasted, at most one second of samples.
 */
public class VoiceRecorder {

    private File file;
    private long startedAt;

    public void start(File file) {
        this.file = file;
        startedAt = System.currentTimeMillis();
    }

    public boolean isRecording() {
        return file != null;
    }

    /** Ends the recording and writes its file; the length in seconds, at least 1. */
    public int stop() throws IOException {
        int seconds = (int) Math.max(1, (System.currentTimeMillis() - startedAt) / 1000);
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes());
        int32(out, 36 + samples);
        out.write("WAVEfmt ".getBytes());
        int32(out, 16);
        out.write(new byte[]{1, 0, 1, 0});
        int32(out, 8000);
        int32(out, 8000);
        out.write(new byte[]{1, 0, 8, 0});
        out.write("data".getBytes());
        int32(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        file = null;
        return seconds;
    }

    private static void int32(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }
}
