package net.obmelin.util;

import android.app.Activity;

/**
 * Leaving the app from its last screen.
 */
public class ExitActivity {

    /** Finishes the task of the activity and takes it off the recent apps list. */
    public static void exitApplicationAndRemoveFromRecent(Activity activity) {
        activity.finishAndRemoveTask();
    }
}
