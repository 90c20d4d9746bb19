/*
 * Casts an untyped callback object to the platform back-invocation callback type; any other object
 * fails with ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackHelper {
    /** Convert [callbackObject] to [android.window.OnBackInvokedCallback]. */
    public static OnBackInvokedCallback toOnBackInvokedCallback(Object callbackObject) {
        return (android.window.OnBackInvokedCallback) callbackObject;
    }
}
