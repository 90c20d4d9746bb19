package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * Extension registration hook; it registers nothing.
 */
public final class ExtensionRegistrar {
    /**
     * Leaves the registry unchanged however often it is called.
     */
    public static void register(ExtensionRegistryLite registry) {

    }
}
