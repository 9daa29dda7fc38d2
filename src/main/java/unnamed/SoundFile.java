/*
 * Parses a RIFF/WAVE file in one forward pass. read walks the chunks to pick up the format and the
 * start of the samples, then reads the data frame by frame and keeps a peak gain for each frame.
 * The header fields stay in the instance, and getByteOffset uses them to map a frame back to a
 * file position. A listener can follow progress and stop the load partway through.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A decoded PCM WAV file (8 or 16 bit, any channel count) as the waveform needs it: the samples
 * are cut into frames of samplesPerFrame, and each frame keeps one gain from 0 to 255, the loudest
 * sample in it.
 */
public class SoundFile {
    private static final int SAMPLES_PER_FRAME = 1152;

    /**
     * Told the fraction of the file read so far; returning false stops the load.
     */
    public interface ProgressListener {
        boolean onProgress(double fractionComplete);
    }

    private int sampleRate;
    private int blockAlign;
    private int dataOffset;
    private int dataSize;
    private int numFrames;
    private int[] frameGains;

    private SoundFile() {
    }

    /**
     * Returns null when the listener stops the load. Throws IOException for a file that is not a
     * PCM WAV.
     */
    public static SoundFile load(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            SoundFile soundFile = new SoundFile();
            if (!soundFile.read(in, file.length(), listener)) {
                return null;
            }
            return soundFile;
        } finally {
            in.close();
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /**
     * Where the frame's samples start in the file; frames past the end give the end of the data.
     */
    public int getByteOffset(int frame) {
        // Computed in long so that a large frame number cannot overflow int. With blockAlign 4,
        // frame 3 gives 3 * 1152 * 4 = 13824; clamped to a dataSize of 10000, the result is
        // dataOffset + 10000.
        long offset = (long) frame * SAMPLES_PER_FRAME * blockAlign;
        return dataOffset + (int) Math.min(offset, dataSize);
    }

    private boolean read(InputStream in, long fileLength, ProgressListener listener) throws IOException {
        if (!"RIFF".equals(readTag(in))) {
            throw new IOException("Not a RIFF file");
        }
        readInt(in);
        if (!"WAVE".equals(readTag(in))) {
            throw new IOException("Not a WAVE file");
        }
        int bitsPerSample = 0;
        int channels = 0;
        // Bytes consumed so far: "RIFF", its size and "WAVE" take 12 bytes. The count is kept by
        // hand because an InputStream has no readable offset.
        int position = 12;
        while (true) {
            String tag = readTag(in);
            int size = readInt(in);
            position += 8;
            if ("fmt ".equals(tag)) {
                int format = readShort(in);
                channels = readShort(in);
                sampleRate = readInt(in);
                readInt(in);
                blockAlign = readShort(in);
                bitsPerSample = readShort(in);
                // The 16 bytes just read are format, channels, sample rate, byte rate, blockAlign
                // and bits per sample. Any extension bytes and the pad byte of an odd size are
                // skipped so that the next tag lines up.
                skip(in, size - 16 + (size & 1));
                if (format != 1 || (bitsPerSample != 8 && bitsPerSample != 16) || channels < 1) {
                    throw new IOException("Not 8 or 16 bit PCM: format " + format + ", " + bitsPerSample + " bits");
                }
            } else if ("data".equals(tag)) {
                // blockAlign is 0 until a fmt chunk has been read, so data that comes before fmt
                // is refused rather than giving a zero frame size.
                if (blockAlign == 0) {
                    throw new IOException("No fmt chunk before the data");
                }
                dataOffset = position;
                // A streamed file may give a data size larger than what was written.
                dataSize = (int) Math.min(size & 0xffffffffL, fileLength - position);
                break;
            } else {
                skip(in, size + (size & 1));
            }
            // Moves past the chunk body and its pad byte; a size of 7 advances 8 bytes.
            position += size + (size & 1);
        }

        int bytesPerFrame = SAMPLES_PER_FRAME * blockAlign;
        // Rounds up so that a partial last frame still counts. With dataSize 10000 and 4608-byte
        // frames (16-bit stereo), (10000 + 4607) / 4608 = 3 frames, and the last one holds 784
        // bytes.
        numFrames = (dataSize + bytesPerFrame - 1) / bytesPerFrame;
        frameGains = new int[numFrames];
        byte[] buffer = new byte[bytesPerFrame];
        int bytesPerSample = bitsPerSample / 8;
        for (int frame = 0; frame < numFrames; frame++) {
            int length = Math.min(bytesPerFrame, dataSize - frame * bytesPerFrame);
            readFully(in, buffer, length);
            int peak = 0;
            // Channels are interleaved and every sample is checked, so the gain is the peak across
            // all channels; a trailing byte too short for a whole sample is ignored.
            for (int i = 0; i + bytesPerSample <= length; i += bytesPerSample) {
                int amplitude;
                if (bytesPerSample == 1) {
                    // 8-bit samples are unsigned around 128; the shift puts them on the 16-bit
                    // scale, so byte 200 gives 72 << 8 = 18432.
                    amplitude = Math.abs((buffer[i] & 0xff) - 128) << 8;
                } else {
                    amplitude = Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
                }
                if (amplitude > peak) {
                    peak = amplitude;
                }
            }
            // Maps the 16-bit range onto 0..255; 18432 >> 7 = 144, and the cap is needed because
            // 32768 >> 7 = 256.
            frameGains[frame] = Math.min(255, peak >> 7);
            // Reports at frame 0 and then every 100th frame. A false answer leaves frameGains
            // partly filled, and load returns null.
            if (listener != null && frame % 100 == 0
                    && !listener.onProgress((double) frame / numFrames)) {
                return false;
            }
        }
        return true;
    }

    private static String readTag(InputStream in) throws IOException {
        byte[] tag = new byte[4];
        readFully(in, tag, 4);
        return new String(tag, "US-ASCII");
    }

    private static int readInt(InputStream in) throws IOException {
        // Little-endian: Java evaluates the left readShort first, so it supplies the low 16 bits.
        return readShort(in) | (readShort(in) << 16);
    }

    private static int readShort(InputStream in) throws IOException {
        int low = in.read();
        int high = in.read();
        if ((low | high) < 0) {
            throw new EOFException();
        }
        return low | (high << 8);
    }

    private static void readFully(InputStream in, byte[] buffer, int length) throws IOException {
        int read = 0;
        while (read < length) {
            int n = in.read(buffer, read, length - read);
            if (n < 0) {
                throw new EOFException();
            }
            read += n;
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            // skip may return 0 without being at the end, so reading one byte tells the end of the
            // stream from a stall and still moves forward.
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                n = 1;
            }
            count -= n;
        }
    }
}
