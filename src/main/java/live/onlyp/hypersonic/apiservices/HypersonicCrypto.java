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

    private static char[] hexCodes(final byte[] array) {
        final char[] array2 = new char[array.length * 2];
        for (int i = 0; i < array.length; ++i) {
            final String string = StringDecoder.decode(new byte[]{}) + Integer.toHexString(array[i]);
            string.toUpperCase().getChars(string.length() - 2, string.length(), array2, i * 2);
        }
        return array2;
    }

    public static String hash(final String s) {
        final MessageDigest md = HypersonicCrypto.md;
        if (md != null) {
            return new String(hexCodes(md.digest(s.getBytes())));
        }
        return null;
    }
}
