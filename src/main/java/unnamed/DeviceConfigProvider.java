/*
 * Reports an integer id, a ByteString2 salt and an HkdfHashType.
 */
package unnamed;

public interface DeviceConfigProvider extends BaseProvider {
    int getId();

    ByteString2 getSalt();

    HkdfHashType getSettings();
}
