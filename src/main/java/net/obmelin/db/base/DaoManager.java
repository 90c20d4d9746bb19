/*
 * Lazily opens one greenDAO database named after the stored user number and hands out a single
 * shared session for it. The master, helper and session are static, so every DaoManager instance
 * shares them. The context is per instance and must be set through init before getDaoMaster or
 * getDaoSession first runs. getDaoSession builds the master on demand, and closeDataBase resets
 * all three so the next call reopens, possibly under a different name.
 */
package net.obmelin.db.base;

import android.content.Context;

import net.obmelin.db.auto.DaoMaster;
import net.obmelin.db.auto.DaoSession;
import net.obmelin.model.LoginData;
import net.obmelin.util.SaveData;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    private static DaoSession mDaoSession;
    public static DaoMaster mDaoMaster;
    public static DaoMaster.DevOpenHelper mHelper;


    private Context context;

    public void init(Context context) {
        this.context = context;
    }


    /**
     * 判断是否存在数据库，如果没有则创建
     */
    public DaoMaster getDaoMaster(LoginData ld) {
        if (mDaoMaster == null) {
            if (ld == null) {
                mHelper = new DaoMaster.DevOpenHelper(context, SaveData.getNumber(context), null);
            } else {
                // Storing the login here makes the check below pick it as the database name.
                SaveData.setNumber(context, ld.getLogin());
            }
            // With no stored number, the file is named after the login number instead.
            if (SaveData.getNumber(context).equals("")) {
                mHelper = new DaoMaster.DevOpenHelper(context, SaveData.getLoginNumber(context), null);
                mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
            } else {

                mHelper = new DaoMaster.DevOpenHelper(context, SaveData.getNumber(context), null);
                mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
            }
        }
        return mDaoMaster;
    }

    /**
     * 获取dao session
     */
    public DaoSession getDaoSession(LoginData ld) {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                mDaoMaster = getDaoMaster(ld);
            }
            // Later calls return this same session until closeDaoSession clears it, even if a
            // different LoginData is passed.
            mDaoSession = mDaoMaster.newSession();
        }
        return mDaoSession;
    }

    /**
     * 打开sql日志
     */
    public void setDebug(boolean open) {
        QueryBuilder.LOG_SQL = open;
        QueryBuilder.LOG_VALUES = open;
    }


    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        closeHelper();
        closeDaoSession();
        // Nulling the master makes the next getDaoMaster call read the stored number again.
        mDaoMaster = null;
    }

    /**
     * 关闭session
     */
    public void closeDaoSession() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    /**
     * 关闭helper
     */
    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }
}
