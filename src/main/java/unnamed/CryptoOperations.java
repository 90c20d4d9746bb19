/*
 * Declares key generation, MAC computation, and encryption and decryption of byte arrays. Each
 * operation takes a key, a string label and context bytes, and any of them may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoOperations {
    byte[] computeMac(byte[] key, byte[] data, String label, byte[] context) throws GeneralSecurityException;

    byte[] decryptData(byte[] key, byte[] data, String label, byte[] context, int length) throws GeneralSecurityException;

    byte[] encryptData(byte[] key, byte[] data, String label, byte[] extraData, String extraLabel, byte[] context, int length) throws GeneralSecurityException;

    byte[] generateKey() throws GeneralSecurityException;
}
