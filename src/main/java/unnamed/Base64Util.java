/*
 * Wraps java.util.Base64's basic encoder and decoder; decode throws IllegalArgumentException for
 * text that is not valid Base64.
 */
package unnamed;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648) with padding.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
