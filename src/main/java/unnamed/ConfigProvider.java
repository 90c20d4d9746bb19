/*
 * Read-only accessors for an int priority and an HkdfHashType config.
 */
package unnamed;

public interface ConfigProvider extends ProtoOrBuilder {

   int getPriority();

   HkdfHashType getConfig();
}
