package net.obmelin;

import android.content.Context;

/**
 * The status codes of the old API that the app acts on.
 */
public class ResponseCode {

    public static final int TOKEN_EXPIRED = 10007;

    /** An expired token signs the user out. */
    public static void CheckResponseCode(Context context, int code) {
        if (code == TOKEN_EXPIRED) {
            App.ShowSignOut(context);
        }
    }
}
