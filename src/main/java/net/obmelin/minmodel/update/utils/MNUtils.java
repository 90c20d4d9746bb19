/*
 * Static file helpers: one builds a cache path string, the other changes file permissions by
 * running chmod.
 */
package net.obmelin.minmodel.update.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class MNUtils {
    /**
     * 获取缓存路径
     */
    public  static String getCachePath(Context context) {
        String cacheDirPath;
        // Picks the external app cache when shared storage is mounted or cannot be removed;
        // otherwise it uses the internal app cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDirPath = context.getExternalCacheDir().getPath();
        } else {
            cacheDirPath = context.getCacheDir().getPath();
        }
        // Appends a fixed subfolder, so a cache directory of ".../cache" gives ".../cache/path";
        // only the string is built here.
        return cacheDirPath + "/path";
    }

    /**
     * 给文件授权
     *
     * @param f 文件
     */
    public  static void changeApkFileMode(File f) {
        try {
            // The parent directory gets 755 before the file gets 644, and each chmod runs as its
            // own process started through Runtime.exec.
            String command1 = "chmod 755 " + f.getParent();
            Runtime runtime1 = Runtime.getRuntime();
            runtime1.exec(command1);
            String command = "chmod 644 " + f.getAbsolutePath();
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            // An IOException from starting either command is printed and swallowed, so callers get
            // no failure signal.
            e.printStackTrace();
        }
    }
}
