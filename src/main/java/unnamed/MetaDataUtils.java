/*
 * Looks up the app's own ApplicationInfo with meta-data and returns the string under key, or null
 * when the bundle, the key or the package is absent. A value of another type under the key also
 * yields null from getString.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a meta-data value of the application element of the manifest.
 */
public class MetaDataUtils {

    public static String getMetaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
