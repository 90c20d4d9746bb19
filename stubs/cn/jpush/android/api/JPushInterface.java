/*
 * Stand-in for the JPush SDK (push is a host service that is not rebuilt here): this device never
 * registers with a push service, so it has no registration id.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    /** The id of this device at the push service: empty while it is not registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
