/*
 * Read accessors for a message with two flags, a version number and two nested parts.
 */
package unnamed;

public interface VersionedInfo
            extends MessageOrBuilder {
        boolean isFlagOne();
        boolean isFlagTwo();

        int getVersion();
        SecondaryInfo getSecondary();
        TertiaryInfo getTertiary();
    }
