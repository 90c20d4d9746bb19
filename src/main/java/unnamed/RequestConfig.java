/*
 * Extends gn4 with a readiness flag, an int state and mc parameters.
 */
package unnamed;

public interface RequestConfig extends gn4 {
    boolean isReady();

    int getState();

    mc getParams();
}
