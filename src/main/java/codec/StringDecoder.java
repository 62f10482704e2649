package codec;

import java.nio.charset.StandardCharsets;

/** Turns the code's hidden string constants back into text; the bytes are taken as they stand. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
