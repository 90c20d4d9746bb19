package net.obmelin.db.tuple;

import org.greenrobot.greendao.DaoException;
import java.util.List;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.auto.DaoSession;
import net.obmelin.db.auto.DUserDao;

/**
 * Entity mapped to table "DUSER".
 */
public class DUser {

    private Long id;
    private String name;
    private Boolean sex;
    private Boolean collect;
    private Integer source;
    private String pyIndex;
    private String surname;
    private String lastname;
    private String photo;
    private String email;
    private String version;
    private String fullName;
    private int isObmelinUser;

    private List<DPhone> phones;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DUserDao myDao;

    public DUser() {
    }

    public DUser(Long id) {
        this.id = id;
    }

    public DUser(Long id, String name, Boolean sex, Boolean collect, Integer source, String pyIndex, String surname, String lastname, String photo, String email, String version, String fullName, int isObmelinUser) {
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.collect = collect;
        this.source = source;
        this.pyIndex = pyIndex;
        this.surname = surname;
        this.lastname = lastname;
        this.photo = photo;
        this.email = email;
        this.version = version;
        this.fullName = fullName;
        this.isObmelinUser = isObmelinUser;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSex() {
        return sex;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public Boolean getCollect() {
        return collect;
    }

    public void setCollect(Boolean collect) {
        this.collect = collect;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getPyIndex() {
        return pyIndex;
    }

    public void setPyIndex(String pyIndex) {
        this.pyIndex = pyIndex;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getIsObmelinUser() {
        return isObmelinUser;
    }

    public void setIsObmelinUser(int isObmelinUser) {
        this.isObmelinUser = isObmelinUser;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DPhone> getPhones() {
        if (phones == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DPhone> phonesNew = daoSession.getDPhoneDao().queryBuilder()
                    .where(DPhoneDao.Properties.UserId.eq(id)).list();
            synchronized (this) {
                if (phones == null) {
                    phones = phonesNew;
                }
            }
        }
        return phones;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPhones() {
        phones = null;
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
        myDao = daoSession != null ? daoSession.getDUserDao() : null;
    }

}
