/*
 * Wraps the application context so that SQLite databases opened through it live under the app
 * cache directory, in a folder named after the user id given to the constructor. getDatabasePath
 * builds that path, creating the folder and an empty file as needed. Both openOrCreateDatabase
 * overrides open the database at that path.
 */
package net.obmelin.db.base;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;

import net.obmelin.App;

/**
 * 上下文，在生产存放DataBase的路径的时候改变其数据库路径
 * {@link GreenDaoContext#getDatabasePath(String)}
 */
public class GreenDaoContext extends ContextWrapper {

    private String currentUserId;

    public GreenDaoContext(String userId) {
        super(App.getInstance());
        currentUserId = userId;
    }

    /**
     * 重写这个方法
     */
    @Override
    public File getDatabasePath(String name) {
        File file = App.getInstance().getCacheDir();
        if (!file.exists()) {
            file.mkdirs();
        }

        // For cache dir /cache, user id 7 and name a.db, dbDirPath becomes /cache/7 and dbPath
        // becomes /cache/7/a.db.
        StringBuffer buffer = new StringBuffer();
        buffer.append(file.getPath());
        buffer.append(File.separator);
        buffer.append(currentUserId);

        String dbDirPath = buffer.toString();

        buffer.append(File.separator);
        buffer.append(name);

        String dbPath = buffer.toString();

        File dir = new File(dbDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File dbFile = new File(dbPath);
        // If the file cannot be created, the default path from the wrapped context is returned
        // instead.
        if (!dbFile.exists()) {
            Boolean result = false;
            try {
                result = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result) {
                return dbFile;
            } else {
                return super.getDatabasePath(name);
            }
        }
        return dbFile;
    }

    /**
     * 重写这个方法
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode is ignored, and the database opens at the per-user path.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The mode and error handler are not passed on; only the per-user path and the factory are
        // used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
