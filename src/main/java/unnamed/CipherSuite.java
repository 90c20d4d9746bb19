/*
 * Encrypts and decrypts byte arrays with AES, DES or RSA through the JCA Cipher API. Each cipher
 * builds its transformation as the algorithm name plus the stored mode string, so a mode such as
 * "/CBC/PKCS5Padding" yields "AES/CBC/PKCS5Padding". The symmetric ciphers take raw key bytes and
 * reuse their leading bytes as the IV, while RSA parses encoded key bytes into a private key to
 * encrypt or a public key to decrypt. forName and randomSuite return only AES or DES; RSA is
 * reached through rsa.
 */
package unnamed;

import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Random;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES, DES and RSA ciphers. The mode string is appended to the algorithm name
 * to build the cipher transformation.
 */
public interface CipherSuite {

    char[] ALPHABET = "".toCharArray();

    static CipherSuite randomSuite(String mode) {
        // A plain Random picks AES or DES with equal chance.
        final Random random = new Random();
        final String[] array = {AesCipher.ALGORITHM, DesCipher.ALGORITHM};
        return forName(array[random.nextInt(array.length)], mode);
    }

    static String randomString(int length) {
        // Each of the length positions gets an independently chosen ALPHABET entry; a length of
        // zero yields an empty string.
        final Random random = new SecureRandom();
        final char[] chars = new char[length];
        IntStream.range(0, chars.length).forEach(index -> chars[index] = ALPHABET[random.nextInt(ALPHABET.length)]);
        return new String(chars);
    }

    /**
     * Names match exactly and case-sensitively, so "aes" or "RSA" throw
     * UnsupportedOperationException.
     */
    static CipherSuite forName(String name, String mode) {
        if (name.equals(AesCipher.ALGORITHM)) return new AesCipher(mode);
        if (name.equals(DesCipher.ALGORITHM)) return new DesCipher(mode);
        throw new UnsupportedOperationException();
    }

    static RsaCipher rsa(String mode) {
        return new RsaCipher(mode);
    }

    String name();

    /**
     * How key is read depends on the implementation: raw secret bytes for AES and DES, encoded key
     * bytes for RSA.
     */
    byte[] decrypt(byte[] key, byte[] data) throws Exception;

    byte[] encrypt(byte[] key, byte[] data) throws Exception;

    class AesCipher implements CipherSuite {

        public static final String ALGORITHM = "AES";

        public final String paddingMode;

        public AesCipher(String paddingMode) {
            this.paddingMode = paddingMode;
        }

        @Override
        public String name() {
            return ALGORITHM;
        }

        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            return crypt(key, data, Cipher.ENCRYPT_MODE);
        }

        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            return crypt(key, data, Cipher.DECRYPT_MODE);
        }

        // The first 16 key bytes (one AES block) also serve as the IV.
        public final byte[] crypt(byte[] key, byte[] data, int opmode) throws Exception {
            // A new Cipher is created on each call, so an instance carries no state beyond
            // paddingMode.
            final Cipher cipher = Cipher.getInstance(name() + paddingMode);
            // SecretKeySpec accepts any non-empty key, but init rejects lengths other than 16, 24
            // or 32 bytes, e.g. a 20-byte key throws InvalidKeyException.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key, name());
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(Arrays.copyOfRange(key, 0, 16));
            cipher.init(opmode, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(data);
        }
    }

    class DesCipher implements CipherSuite {

        public static final String ALGORITHM = "DES";

        public final String paddingMode;

        public DesCipher(String paddingMode) {
            this.paddingMode = paddingMode;
        }

        @Override
        public String name() {
            return ALGORITHM;
        }

        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            return crypt(key, data, Cipher.ENCRYPT_MODE);
        }

        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            return crypt(key, data, Cipher.DECRYPT_MODE);
        }

        // The first 8 key bytes also serve as the IV.
        private byte[] crypt(byte[] key, byte[] data, int opmode) throws Exception {
            final SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(name());
            final Cipher cipher = Cipher.getInstance(name() + paddingMode);
            // DESKeySpec reads only the first 8 bytes and throws InvalidKeyException when key has
            // fewer than 8.
            final DESKeySpec desKeySpec = new DESKeySpec(key);
            final IvParameterSpec ivParameter = new IvParameterSpec(Arrays.copyOfRange(key, 0, 8));
            // The factory turns the spec into a SecretKey that init accepts.
            final SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            cipher.init(opmode, secretKey, ivParameter);
            return cipher.doFinal(data);
        }
    }

    class RsaCipher implements CipherSuite {

        public static final String ALGORITHM = "RSA";

        public final String paddingMode;

        public RsaCipher(String paddingMode) {
            this.paddingMode = paddingMode;
        }

        @Override
        public String name() {
            return ALGORITHM;
        }

        // Encrypts with a PKCS#8 private key.
        @Override
        public byte[] encrypt(byte[] key, byte[] data) throws Exception {
            final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(key);
            final KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            return crypt(keyFactory.generatePrivate(keySpec), data, Cipher.ENCRYPT_MODE);
        }

        // Decrypts with an X.509 public key.
        @Override
        public byte[] decrypt(byte[] key, byte[] data) throws Exception {
            final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key);
            final KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            return crypt(keyFactory.generatePublic(keySpec), data, Cipher.DECRYPT_MODE);
        }

        public final byte[] crypt(Key key, byte[] data, int opmode) throws Exception {
            // No IV is passed; with PKCS#1 padding one encrypting doFinal handles at most the key
            // size in bytes minus 11, e.g. 245 bytes for a 2048-bit key.
            final Cipher cipher = Cipher.getInstance(ALGORITHM + paddingMode);
            cipher.init(opmode, key);
            return cipher.doFinal(data);
        }
    }
}
