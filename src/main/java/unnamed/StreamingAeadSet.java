/*
 * Presents a set of streaming AEAD primitives as one StreamingAead. Encrypting streams and
 * channels always come from the set's primary primitive. Decrypting streams and channels are built
 * by wrapper classes that receive the whole set, along with the ciphertext source and the
 * associated data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.GeneralSecurityException;

public final class StreamingAeadSet implements StreamingAead {

    public PrimitiveSet<StreamingAead> primitives;

    public StreamingAeadSet(PrimitiveSet<StreamingAead> primitives) throws GeneralSecurityException {
        // Rejecting a set without a primary here lets the encrypting methods call getPrimary()
        // without a null check.
        if (primitives.getPrimary() == null) {
            throw new GeneralSecurityException("Missing primary primitive.");
        }
        this.primitives = primitives;
    }

    @Override
    public ReadableByteChannel newDecryptingChannel(ReadableByteChannel ciphertextChannel, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new DecryptingChannel(primitives, ciphertextChannel, associatedData);
    }

    /**
     * SeekableByteChannel is available on Android only from API level 24, hence the target
     * annotation.
     */
    @TargetApi(24)
    @Override
    public SeekableByteChannel newSeekableDecryptingChannel(SeekableByteChannel ciphertextChannel,
                                                            byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new SeekableDecryptingChannel(primitives, ciphertextChannel, associatedData);
    }

    @Override
    public OutputStream newEncryptingStream(OutputStream ciphertext, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        // New ciphertext is always produced under the primary primitive; the other entries in the
        // set take no part in encryption.
        return primitives.getPrimary().getPrimitive().newEncryptingStream(ciphertext, associatedData);
    }

    @Override
    public WritableByteChannel newEncryptingChannel(WritableByteChannel ciphertextDestination, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return primitives.getPrimary().getPrimitive().newEncryptingChannel(ciphertextDestination, associatedData);
    }

    @Override
    public InputStream newDecryptingStream(InputStream ciphertextStream, byte[] associatedData)
            throws GeneralSecurityException, IOException {
        return new DecryptingStream(primitives, ciphertextStream, associatedData);
    }
}
