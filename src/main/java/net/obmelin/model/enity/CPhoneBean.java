/*
 * Extends the stored phone row. Construction attaches the app's DaoSession and, when the DAO
 * reports a key and a row loads for it, refreshes the fields and sets exist. The write operations
 * go through the same DAO, and insertOrPlace writes through insertOrReplace.
 */
package net.obmelin.model.enity;

import net.obmelin.App;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.auto.DaoSession;
import net.obmelin.db.tuple.DPhone;

import org.greenrobot.greendao.DaoException;

public class CPhoneBean extends DPhone {
    private boolean exist;
    private DPhoneDao myDao;

    public CPhoneBean() {
        this(null);
    }

    public CPhoneBean(Long id) {
        setId(id);
        init();
    }

    private void init() {
        this.__setDaoSession(App.getInstance().getDaoSession());
        // Both checks must pass before refresh runs; exist stays false for a new or unsaved phone.
        if (myDao.hasKey(this) && myDao.load(myDao.getKey(this)) != null) {
            refresh();
            exist = true;
        }
    }

    public boolean isExist() {
        return exist;
    }

    public final void delete() {
        super.delete();
    }

    public final void refresh() {
        super.refresh();
    }

    public final void update() {
        super.update();
    }

    public final void insertOrPlace(){
        // myDao is null until a non-null session is set, and init always sets one, so this throws
        // only if a null session was set later.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            myDao.insertOrReplace(this);
        }
    }
    public final void __setDaoSession(DaoSession daoSession) {
        super.__setDaoSession(daoSession);
        // Keeps myDao in step with the session; a null session detaches the bean.
        this.myDao = daoSession != null ? daoSession.getDPhoneDao() : null;
    }
}
