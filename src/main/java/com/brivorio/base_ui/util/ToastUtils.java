/*
 * Shows short messages through a single shared Toast that is created once and then reused. A new
 * message replaces the one on screen instead of queuing behind it. The overloads first resolve
 * string resources or format arguments, and all end in showToast(Context, CharSequence, int).
 */
package com.brivorio.base_ui.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Built from the application context, so keeping it in a static field does not hold on to an
     * activity.
     */
    private static Toast toast;

    /**
     * Don't let anyone instantiate this class.
     */
    private ToastUtils() {
        // Throwing also blocks instantiation through reflection.
        throw new AssertionError();
    }

    public static void showToast(Context context, int id) {
        showToast(context, context.getResources().getString(id));
    }

    public static void showToast(Context context, int id, int duration) {
        showToast(context, context.getResources().getString(id), duration);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration, Object... args) {
        // text is a String.format pattern filled from args; duration comes before the varargs.
        showToast(context, String.format(text, args), duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Context applicationContext = context.getApplicationContext();
        if (toast == null) {
            toast = Toast.makeText(applicationContext, text, duration);
        } else {
            // Reusing the instance updates its text and duration in place, so show() replaces the
            // current message rather than stacking another.
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

}
