package net.obmelin.db.tuple;

import org.greenrobot.greendao.DaoException;
import net.obmelin.db.auto.DaoSession;
import net.obmelin.db.auto.DPhoneDao;

/**
 * Entity mapped to table "DPHONE".
 */
public class DPhone {

    private Long id;
    private String phoneNumber;
    private String accountName;
    private String countryCode;
    private String describe;
    private long userId;
    private boolean reg;
    private String obmelin_id;

    private DUser user;
    private transient Long user__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DPhoneDao myDao;

    public DPhone() {
    }

    public DPhone(Long id) {
        this.id = id;
    }

    public DPhone(Long id, String phoneNumber, String accountName, String countryCode, String describe, long userId, boolean reg, String obmelin_id) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.accountName = accountName;
        this.countryCode = countryCode;
        this.describe = describe;
        this.userId = userId;
        this.reg = reg;
        this.obmelin_id = obmelin_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isReg() {
        return reg;
    }

    public void setReg(boolean reg) {
        this.reg = reg;
    }

    public String getObmelin_id() {
        return obmelin_id;
    }

    public void setObmelin_id(String obmelin_id) {
        this.obmelin_id = obmelin_id;
    }

    /** To-one relationship, resolved on first access. */
    public DUser getUser() {
        long __key = this.userId;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DUser userNew = daoSession.getDUserDao().load(__key);
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUser(DUser user) {
        if (user == null) {
            throw new DaoException("To-one property 'userId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            userId = user.getId();
            user__resolvedKey = userId;
        }
    }

    // KEEP METHODS - put your custom methods here
    /** Inserts this row, or replaces the row with its key; returns the row id. */
    public long insertOrReplace() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        return myDao.insertOrReplace(this);
    }
    // KEEP METHODS END

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDPhoneDao() : null;
    }

}
