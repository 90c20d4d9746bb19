/*
 * Read-only accessors for a version, a ready flag, Params and a ByteString2 state.
 */
package unnamed;

public interface ParamsProvider extends ProtoOrBuilder {

    int getVersion();

    boolean isReady();

    Params getParams();

    ByteString2 getState();
}
