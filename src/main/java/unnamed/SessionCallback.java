/*
 * Declares an event callback, a ready notification and a getChannel accessor.
 */
package unnamed;

public interface SessionCallback {
    void onEvent(long value, y44.b event, String text);

    void notifyReady();

    dw0 getChannel();
}
