/*
 * start opens the microphone and hands it to a new thread. The thread writes a 44-byte
 * placeholder, then the PCM data, and at the end overwrites the placeholder with a WAV header once
 * the data length is known. The recording flag is shared: stop clears it to end the loop, and the
 * thread clears it itself when the time limit is reached or a read fails. stop then joins the
 * thread, so the file and its header are complete before it returns the length. On any read or
 * write failure dataBytes is set to 0, and stop then reports 0.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a WAV file (16 kHz, mono, 16 bit) on a thread of its own, for at
 * most a given time. Needs the RECORD_AUDIO permission.
 */
public class VoiceRecorder {

    private static final int RATE = 16000;
    /**
     * Two bytes per 16-bit mono sample: 16000 × 2 = 32000 bytes a second.
     */
    private static final int BYTES_PER_SECOND = RATE * 2;

    private final File file;
    private final long maxMillis;
    private volatile boolean recording;
    private Thread thread;
    private long dataBytes;

    public VoiceRecorder(File file, long maxMillis) {
        this.file = file;
        this.maxMillis = maxMillis;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording; false when the microphone cannot be opened. */
    public boolean start() {
        int minBuffer = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            // The buffer is at least 4096 bytes, the size of each read below.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096));
        } catch (RuntimeException e) {
            return false;
        }
        // A recorder that failed to initialize is released at once, and no thread is started.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return false;
        }
        recording = true;
        dataBytes = 0;
        thread = new Thread(() -> record(record), "voice-recorder");
        thread.start();
        return true;
    }

    private void record(AudioRecord record) {
        byte[] buffer = new byte[4096];
        long started = System.nanoTime();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A placeholder for the header, overwritten by writeHeader at the end.
            out.write(new byte[44]);
            record.startRecording();
            while (recording) {
                // Example: 500 ms in, the limit is 500 × 32000 / 1000 = 16000 bytes, so with 12288
                // already written, another 4096-byte read would exceed it and the loop sleeps for
                // 20 ms.
                long elapsed = (System.nanoTime() - started) / 1000000;
                if (elapsed >= maxMillis) {
                    break;
                }
                // Never ahead of the clock: read blocks on a phone, this keeps any source in step.
                if (dataBytes + buffer.length > elapsed * BYTES_PER_SECOND / 1000) {
                    Thread.sleep(20);
                    continue;
                }
                int n = record.read(buffer, 0, buffer.length);
                // A negative count is an error code from AudioRecord; recording ends with what was
                // written so far.
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                dataBytes += n;
            }
        } catch (IOException | InterruptedException e) {
            dataBytes = 0;
        } finally {
            // Cleared here too, so isRecording turns false when the time limit ends the recording
            // without a call to stop.
            recording = false;
            record.stop();
            record.release();
        }
        // Runs after the stream is closed, still on the recorder thread, so the join in stop waits
        // for it too.
        writeHeader();
    }

    /** Stops and waits for the file to be complete; the recorded time in milliseconds. */
    public long stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Example: 64000 bytes of data give 64000 × 1000 / 32000 = 2000 ms.
        return dataBytes * 1000 / BYTES_PER_SECOND;
    }

    public File getFile() {
        return file;
    }

    private void writeHeader() {
        try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
            wav.seek(0);
            wav.writeBytes("RIFF");
            // RandomAccessFile writes big-endian and WAV wants little-endian, hence reverseBytes;
            // the RIFF size is the 36 remaining header bytes plus the data.
            wav.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
            wav.writeBytes("WAVEfmt ");
            wav.writeInt(Integer.reverseBytes(16));
            // PCM format, then one channel; further down, block align 2 and 16 bits match one mono
            // 16-bit sample.
            wav.writeShort(Short.reverseBytes((short) 1));
            wav.writeShort(Short.reverseBytes((short) 1));
            wav.writeInt(Integer.reverseBytes(RATE));
            wav.writeInt(Integer.reverseBytes(BYTES_PER_SECOND));
            wav.writeShort(Short.reverseBytes((short) 2));
            wav.writeShort(Short.reverseBytes((short) 16));
            wav.writeBytes("data");
            wav.writeInt(Integer.reverseBytes((int) dataBytes));
        } catch (IOException e) {
            dataBytes = 0;
        }
    }
}
