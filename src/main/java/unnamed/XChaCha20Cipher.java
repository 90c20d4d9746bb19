/*
 * Symmetric cipher that frames each message as a fresh random 24-byte nonce followed by the
 * engine's output. encrypt writes the nonce first and lets ChaCha20Engine fill the rest; decrypt
 * splits the nonce back off and hands the remainder to the engine.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

public class XChaCha20Cipher implements SymmetricCipher {
    public final ChaCha20Engine cipher;
    public static final int NONCE_LENGTH = 24;

    public XChaCha20Cipher(byte[] key , int counter) throws InvalidKeyException {
        cipher = new ChaCha20Engine(key, counter);
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws GeneralSecurityException {
        // Output size is nonce plus plaintext, e.g. 10 bytes in gives 34 out; after put the buffer
        // position is 24, so the engine's writes follow the nonce.
        ByteBuffer buffer = ByteBuffer.allocate(plaintext.length + NONCE_LENGTH);
        byte[] nonce = RandomUtils.randomBytes(NONCE_LENGTH);
        buffer.put(nonce);
        cipher.encrypt(buffer, nonce, plaintext);
        return buffer.array();
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException {
        // Inputs of exactly 24 bytes pass this check and reach the engine with an empty body.
        if(ciphertext.length < NONCE_LENGTH){
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] nonce = Arrays.copyOf(ciphertext, NONCE_LENGTH);
        // The wrap keeps the whole array behind the buffer but sets position 24 and limit at the
        // end, so only bytes after the nonce remain.
        ByteBuffer buffer = ByteBuffer.wrap(ciphertext, NONCE_LENGTH, ciphertext.length - NONCE_LENGTH);
        return cipher.decrypt(nonce, buffer);
    }
}
