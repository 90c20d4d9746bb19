package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: "token", "isInstall", "user" (the profile as JSON), "channel" and
 * "countryNames".
 */
public class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("obmelin", Context.MODE_PRIVATE);
    }

    /** Null when the key is not set. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** A null value removes the key. Returns whether the write succeeded. */
    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }
}
