/*
 * Triple DES in CBC mode with PKCS5 padding, keyed by the key string's bytes and using an IV that
 * CipherIvFactory builds from the cipher and the iv string; the String variants add Base64 on the
 * ciphertext side, and every method returns null instead of throwing.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher {
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String decryptString(String key, String encrypted, String iv) {
        try {
            // If decryptBytes returns null, new String throws a NullPointerException, which the
            // catch turns into null.
            return new String(decryptBytes(key, Base64Util.decode(encrypted), iv));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptBytes(String key, byte[] data, String iv) {
        try {
            // getBytes uses the default charset; a byte length the DESede provider rejects makes
            // init throw, giving null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(CipherIvFactory.createIv(cipher, iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptString(String key, String plain, String iv) {
        try {
            return Base64Util.encode(encryptBytes(key, plain.getBytes(), iv));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encryptBytes(String key, byte[] data, String iv) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, new IvParameterSpec(CipherIvFactory.createIv(cipher, iv)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
