package unnamed;

public final class RegistryInitializer {
    /**
     * Adds no encoders, so the registry passed in is left unchanged.
     */
    public static void registerEncoders(sb2 registry) {
    }
}
