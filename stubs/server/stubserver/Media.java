/*
 * Builds each file in memory on every request and keeps nothing, so the same name always gives the
 * same bytes: the tune depends only on sid and the sample range, and the image only on the key's
 * hash.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): makes the files the real backend would host, a
 * song's audio as a 16-bit mono PCM WAV and a small PNG for every photo or avatar URL.
 */
final class Media {
    static final int RATE = 8000;
    static final int SONG_SECONDS = 60;
    private static final double[] SCALE = {262, 294, 330, 392, 440, 523, 587, 659};

    private Media() {
    }

    /** Seconds from..from+len of song sid's tune: a note every half second, picked by sid. */
    static byte[] wav(long sid, int from, int len) {
        from = Math.max(0, Math.min(from, SONG_SECONDS - 1));
        len = Math.max(1, Math.min(len, SONG_SECONDS - from));
        int n = len * RATE;
        ByteBuffer out = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.put(ascii("RIFF")).putInt(36 + n * 2).put(ascii("WAVE"))
                .put(ascii("fmt ")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put(ascii("data")).putInt(n * 2);
        int half = RATE / 2;
        for (int i = from * RATE; i < (from + len) * RATE; i++) {
            long note = i / half;
            double f = SCALE[(int) ((note * (sid % 5 + 2) + sid) % SCALE.length)];
            double t = (i % half) / (double) RATE;
            double amp = (0.3 + 0.15 * ((note + sid) % 4)) * Math.exp(-4 * t);
            out.putShort((short) (amp * 32767 * Math.sin(2 * Math.PI * f * i / RATE)));
        }
        return out.array();
    }

    /** A 64x64 RGB PNG striped in two shades of a colour taken from the key. */
    static byte[] png(String key) {
        int w = 64, h = 64, c = key.hashCode();
        int[] rgb = {(c >> 16) & 255, (c >> 8) & 255, c & 255};
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    boolean light = ((x + y) / 8) % 2 == 0;
                    for (int v : rgb) {
                        z.write(light ? v : v / 2);
                    }
                }
            }
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h)
                    .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(ascii(type));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(ascii(type));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
