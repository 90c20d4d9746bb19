/*
 * Maps one row of the call-record table and carries it between Android components as a Parcelable.
 * The row links to its phone through phoneId. getPhone loads and caches that phone through the
 * attached session, and setPhone keeps phoneId and the cache in step. The active operations
 * insertOrReplace, delete, refresh and update go through the DAO set by __setDaoSession, and throw
 * if the entity was never attached. deleteAll filters a list by the kind of number dialled and
 * deletes the matches in one transaction on the app-wide session. Parcelling carries the seven
 * column fields in a fixed order, but not the session or the cached phone.
 */
package net.obmelin.db.tuple;

import org.greenrobot.greendao.DaoException;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
import net.obmelin.App;
import net.obmelin.db.auto.DaoSession;
import net.obmelin.db.auto.DCallRecordDao;

/**
 * Entity mapped to table "DCALL_RECORD".
 */
public class DCallRecord implements Parcelable {

    /**
     * Boxed so it can be null, unlike phoneId and duration, which are primitive and default to 0.
     */
    private Long id;
    private long phoneId;
    private String calledPhoneNumber;
    private Integer state;
    private Long time;
    private long duration;
    private String areaCode;

    private DPhone phone;
    /**
     * The phoneId the cached phone was loaded for; null means nothing has been loaded yet.
     */
    private transient Long phone__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DCallRecordDao myDao;

    public DCallRecord() {
    }

    public DCallRecord(Long id) {
        this.id = id;
    }

    public DCallRecord(Long id, long phoneId, String calledPhoneNumber, Integer state, Long time, long duration, String areaCode) {
        this.id = id;
        this.phoneId = phoneId;
        this.calledPhoneNumber = calledPhoneNumber;
        this.state = state;
        this.time = time;
        this.duration = duration;
        this.areaCode = areaCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(long phoneId) {
        this.phoneId = phoneId;
    }

    public String getCalledPhoneNumber() {
        return calledPhoneNumber;
    }

    public void setCalledPhoneNumber(String calledPhoneNumber) {
        this.calledPhoneNumber = calledPhoneNumber;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /** To-one relationship, resolved on first access. */
    public DPhone getPhone() {
        long __key = this.phoneId;
        // Reloads when nothing is cached or phoneId has changed since the last load: resolved key
        // 5 with phoneId now 7 loads phone 7.
        if (phone__resolvedKey == null || !phone__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // load can return null when no phone has this id; that null is cached along with the
            // key, so later calls return null without querying again.
            DPhone phoneNew = daoSession.getDPhoneDao().load(__key);
            // The load runs outside the lock; the lock only makes the two field writes happen
            // together.
            synchronized (this) {
                phone = phoneNew;
                phone__resolvedKey = __key;
            }
        }
        return phone;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPhone(DPhone phone) {
        // phoneId is a primitive, not-null column, so a null phone is refused rather than cleared.
        if (phone == null) {
            throw new DaoException("To-one property 'phoneId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.phone = phone;
            // The phone must already have an id, since unboxing a null Long here throws
            // NullPointerException.
            phoneId = phone.getId();
            phone__resolvedKey = phoneId;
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
     * Deletes the records of one kind from the list: the phone (GSM) calls when isGsm, else the
     * app-to-app calls, whose number holds "onnet" or "@".
     */
    public static void deleteAll(boolean isGsm, List<DCallRecord> records) {
        // Matches are gathered first so that all deletions run in a single deleteInTx transaction.
        List<DCallRecord> kind = new ArrayList<>();
        for (DCallRecord record : records) {
            String number = record.getCalledPhoneNumber();
            // Keeps a record when isGsm differs from whether its number is app-to-app. With isGsm
            // true, "+123" is kept and "x@onnet" skipped; with false, the reverse. Records with a
            // null number are never deleted.
            if (number != null && isGsm != (number.contains("onnet") || number.contains("@"))) {
                kind.add(record);
            }
        }
        // Uses the app-wide session rather than any session the records came from.
        App.getInstance().getDaoSession().getDCallRecordDao().deleteInTx(kind);
    }

    protected DCallRecord(Parcel in) {
        // readValue pairs with writeValue so the boxed fields can carry null; every read must
        // match writeToParcel in order and type.
        id = (Long) in.readValue(Long.class.getClassLoader());
        phoneId = in.readLong();
        calledPhoneNumber = in.readString();
        state = (Integer) in.readValue(Integer.class.getClassLoader());
        time = (Long) in.readValue(Long.class.getClassLoader());
        duration = in.readLong();
        areaCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order or these types needs the same change in the Parcel constructor.
        dest.writeValue(id);
        dest.writeLong(phoneId);
        dest.writeString(calledPhoneNumber);
        dest.writeValue(state);
        dest.writeValue(time);
        dest.writeLong(duration);
        dest.writeString(areaCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable for Android to rebuild instances; entities rebuilt this way have no
     * session, so active operations throw until they are attached again.
     */
    public static final Creator<DCallRecord> CREATOR = new Creator<DCallRecord>() {
        @Override
        public DCallRecord createFromParcel(Parcel in) {
            return new DCallRecord(in);
        }

        @Override
        public DCallRecord[] newArray(int size) {
            return new DCallRecord[size];
        }
    };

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
        // Passing null detaches the entity: both fields become null and later active calls throw.
        myDao = daoSession != null ? daoSession.getDCallRecordDao() : null;
    }

}
