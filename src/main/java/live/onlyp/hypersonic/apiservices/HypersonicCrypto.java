/*
 * Produces an uppercase hex string from a message digest of some text. The digest object is
 * created once when the class loads and shared by every call; if creation fails, hash returns
 * null.
 */
package live.onlyp.hypersonic.apiservices;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import codec.StringDecoder;

public class HypersonicCrypto {
    public static final String EMPTY_CRYPTO_TEXT = "";
    private static MessageDigest md;

    static {
        try {
            md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static char[] hexCodes(final byte[] bytes) {
        final char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; ++i) {
            final String digits = StringDecoder.decode(new byte[]{}) + Integer.toHexString(bytes[i]);
            // Only the last two characters are kept, so a negative byte such as -1, whose hex
            // string is ffffffff, becomes FF.
            digits.toUpperCase().getChars(digits.length() - 2, digits.length(), hex, i * 2);
        }
        return hex;
    }

    public static String hash(final String text) {
        if (md != null) {
            // getBytes uses the platform's default charset, so the same text can hash differently
            // where that charset differs.
            return new String(hexCodes(md.digest(text.getBytes())));
        }
        return null;
    }
}
