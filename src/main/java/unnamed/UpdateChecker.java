/*
 * Rate-limits update checks by boot-relative seconds; exceptions and listeners go to CheckLogger.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class UpdateChecker {
    /**
     * Starts at 0, so calls in the first 600 seconds after boot are refused too.
     */
    public static long lastCheckTime = 0;

    public interface Listener {
        void onResult(String str);
    }

    public static void registerListener(Listener listener) {
        CheckLogger.setListener(listener);
    }

    public static boolean checkForUpdate(Context context) {
        try {
            CheckEnvironment.getInstance().init(context);
            long age = SystemClock.elapsedRealtime() / 1000;
            // Runs at most once every 600 seconds
            if (age - lastCheckTime < 600) {
                return false;
            }
            // Stored before CheckTask.start, so a start that throws still counts and blocks the
            // next 600 seconds.
            lastCheckTime = age;
            CheckTask.start(context);
            return true;
        } catch (Exception e) {
            CheckLogger.logError(e);
            return false;
        }
    }
}
