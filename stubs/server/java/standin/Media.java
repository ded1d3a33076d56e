package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in for the app's backend: the media it serves, made in code. Chapter audio is a
 * short WAV tone scrambled with the chapter's key the way app/datasource/XorDataSource unscrambles
 * it; covers and avatars are solid-colour PNG placeholders.
 */
final class Media {
    private Media() {
    }

    /** The chapter's audio key: 32 values 0..255 (a power of two, as the player masks with size - 1). */
    static int[] keyFor(long chapterId) {
        Random random = new Random(chapterId * 7919L + 17L);
        int[] key = new int[32];
        for (int i = 0; i < key.length; i++) key[i] = random.nextInt(256);
        return key;
    }

    /** A mono 16-bit 8 kHz WAV of a sine tone. */
    static byte[] wav(double seconds, double frequency) {
        int rate = 8000;
        int samples = (int) Math.round(seconds * rate);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 9000));
        }
        return b.array();
    }

    /** XOR with the key stream XorDataSource applies: byte i uses key[(k * k + 80923) & (size - 1)]. */
    static byte[] scramble(byte[] plain, int[] key) {
        byte[] out = plain.clone();
        for (int i = 0; i < out.length; i++) {
            int k = i > Short.MAX_VALUE ? i % Short.MAX_VALUE : i;
            out[i] = (byte) (out[i] ^ (byte) key[(k * k + 80923) & (key.length - 1)]);
        }
        return out;
    }

    static String crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return Long.toHexString(crc.getValue());
    }

    /** A size x size PNG of one colour, picked from the name; mid tones so light text stays readable. */
    static byte[] png(String name, int size) {
        int h = name.hashCode();
        int r = 60 + (h & 0x7f), g = 60 + ((h >> 8) & 0x7f), bl = 60 + ((h >> 16) & 0x7f);
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            int row = y * (size * 3 + 1);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) r;
                raw[row + 2 + x * 3] = (byte) g;
                raw[row + 3 + x * 3] = (byte) bl;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
