/*
 * Maps DCallRecord objects to rows of the DCALL_RECORD table for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates and loads. Column order is shared by three places:
 * the Properties ordinals, the statement bind positions (ordinal plus one) and the cursor offsets,
 * so a column added or moved must change all of them together. Nullable fields go to the database
 * as NULL by leaving their slot unbound; phoneId and duration are primitives and always written.
 * The id column is the row key, filled by SQLite when absent.
 */
package net.obmelin.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import net.obmelin.db.tuple.DCallRecord;

/**
 * DAO for table "DCALL_RECORD".
 */
public class DCallRecordDao extends AbstractDao<DCallRecord, Long> {

    public static final String TABLENAME = "DCALL_RECORD";

    /**
     * Properties of entity DCallRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key column; each ordinal here equals its cursor offset and is one
         * less than its bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneId = new Property(1, long.class, "phoneId", false, "PHONE_ID");
        public final static Property CalledPhoneNumber = new Property(2, String.class, "calledPhoneNumber", false, "CALLED_PHONE_NUMBER");
        public final static Property State = new Property(3, Integer.class, "state", false, "STATE");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property AreaCode = new Property(6, String.class, "areaCode", false, "AREA_CODE");
    }

    /**
     * Kept only to hand to each entity in attachEntity; stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public DCallRecordDao(DaoConfig config) {
        super(config);
    }

    public DCallRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PHONE_ID and DURATION are NOT NULL because the entity holds them as primitives; the
        // other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DCALL_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"PHONE_ID\" INTEGER NOT NULL," + //
                "\"CALLED_PHONE_NUMBER\" TEXT," + //
                "\"STATE\" INTEGER," + //
                "\"TIME\" INTEGER," + //
                "\"DURATION\" INTEGER NOT NULL," + //
                "\"AREA_CODE\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DCALL_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DCallRecord entity) {
        // Clearing first means a null field whose bind is skipped is written as NULL rather than a
        // value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key unbound, so SQLite assigns the next AUTOINCREMENT value on
            // insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPhoneId());

        String calledPhoneNumber = entity.getCalledPhoneNumber();
        if (calledPhoneNumber != null) {
            stmt.bindString(3, calledPhoneNumber);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        stmt.bindLong(6, entity.getDuration());

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(7, areaCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DCallRecord entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPhoneId());

        String calledPhoneNumber = entity.getCalledPhoneNumber();
        if (calledPhoneNumber != null) {
            stmt.bindString(3, calledPhoneNumber);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        stmt.bindLong(6, entity.getDuration());

        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(7, areaCode);
        }
    }

    @Override
    protected final void attachEntity(DCallRecord entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset lets the row be read from a wider cursor, such as a join, where this entity's
        // columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DCallRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so NULL stays null instead of becoming a
        // number; offsets 1 and 5 are read directly as their columns are NOT NULL.
        DCallRecord entity = new DCallRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DCallRecord entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneId(cursor.getLong(offset + 1));
        entity.setCalledPhoneNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setAreaCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DCallRecord entity, long rowId) {
        // Writes the SQLite row id back so the entity has its key after insert, making hasKey
        // true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DCallRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DCallRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
