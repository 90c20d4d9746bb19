package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Makes an initialisation vector of the cipher's block size from the bytes of a text, cut or
 * padded with zeros.
 */
public class CipherIvFactory {

    public static byte[] createIv(Cipher cipher, String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), cipher.getBlockSize());
    }
}
