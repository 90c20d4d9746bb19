/*
 * Wraps one private SharedPreferences file, giving typed reads with fallback defaults and handing
 * out an editor for writes.
 */
package com.brivorio.base_ui.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {

    private static final String FILE_NAME = "showMeShared";
    private SharedPreferences mPreferences;

    public SharedUtils(Application application) {
        // Every instance reads and writes the same "showMeShared" file.
        mPreferences = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives an empty string here; getInt and getBoolean fall back to 0 and false
     * unless a default is passed.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    /**
     * Returns a new editor on each call, and its changes are not saved until the caller runs
     * apply() or commit().
     */
    public SharedPreferences.Editor startRecord() {
        return mPreferences.edit();
    }
}
