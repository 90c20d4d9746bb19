/*
 * Offers a static encoder-registration entry point whose body registers nothing.
 */
package unnamed;

import com.google.firebase.encoders.config.EncoderConfig;

public final class RegistryInitializer {
    public static void registerEncoders(EncoderConfig<?> registry) {
    }
}
