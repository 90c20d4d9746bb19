/*
 * Maps DPhone objects to rows of the DPHONE table for greenDAO's AbstractDao, which calls these
 * hooks on insert, update and load. The Properties ordinals, the bind positions (ordinal plus one)
 * and the cursor offsets all follow the column order of createTable, so they must stay in step.
 * String fields go in as NULL when null; userId and reg are primitives and are always written, reg
 * as the integer 1 or 0. The id is the key, supplied by SQLite when it is null.
 */
package net.obmelin.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import net.obmelin.db.tuple.DPhone;

/**
 * DAO for table "DPHONE".
 */
public class DPhoneDao extends AbstractDao<DPhone, Long> {

    public static final String TABLENAME = "DPHONE";

    /**
     * Properties of entity DPhone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the cursor offset of its column and is one below its bind position;
         * Reg is a boolean stored in an INTEGER column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property AccountName = new Property(2, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property CountryCode = new Property(3, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Describe = new Property(4, String.class, "describe", false, "DESCRIBE");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property Reg = new Property(6, boolean.class, "reg", false, "REG");
        public final static Property Obmelin_id = new Property(7, String.class, "obmelin_id", false, "OBMELIN_ID");
    }

    /**
     * Passed to each entity in attachEntity; null when the one-argument constructor built this
     * DAO.
     */
    private DaoSession daoSession;

    public DPhoneDao(DaoConfig config) {
        super(config);
    }

    public DPhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID and REG are NOT NULL to match their primitive fields; SQLite has no boolean
        // type, so REG holds 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"DPHONE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"PHONE_NUMBER\" TEXT," + //
                "\"ACCOUNT_NAME\" TEXT," + //
                "\"COUNTRY_CODE\" TEXT," + //
                "\"DESCRIBE\" TEXT," + //
                "\"USER_ID\" INTEGER NOT NULL," + //
                "\"REG\" INTEGER NOT NULL," + //
                "\"OBMELIN_ID\" TEXT)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DPHONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DPhone entity) {
        // Clearing leaves every slot NULL, so a null field whose bind is skipped is written as
        // NULL and not as an earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id the key stays unbound and SQLite picks the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(3, accountName);
        }

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(4, countryCode);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(5, describe);
        }
        stmt.bindLong(6, entity.getUserId());
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(7, entity.isReg() ? 1L: 0L);

        String obmelin_id = entity.getObmelin_id();
        if (obmelin_id != null) {
            stmt.bindString(8, obmelin_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DPhone entity) {
        // Mirrors the DatabaseStatement overload bind for bind; change both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(3, accountName);
        }

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(4, countryCode);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(5, describe);
        }
        stmt.bindLong(6, entity.getUserId());
        stmt.bindLong(7, entity.isReg() ? 1L: 0L);

        String obmelin_id = entity.getObmelin_id();
        if (obmelin_id != null) {
            stmt.bindString(8, obmelin_id);
        }
    }

    @Override
    protected final void attachEntity(DPhone entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so the same code reads a row whose columns start
        // partway into a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DPhone readEntity(Cursor cursor, int offset) {
        // Nullable text columns are guarded with isNull so NULL stays null; USER_ID is read
        // directly and REG is rebuilt as getShort != 0, so 0 gives false and 1 gives true.
        DPhone entity = new DPhone( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DPhone entity, int offset) {
        // Same mapping as the constructor form, applied to an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountryCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescribe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setReg(cursor.getShort(offset + 6) != 0);
        entity.setObmelin_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(DPhone entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DPhone entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DPhone entity) {
        // True once id is set, which insert does through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
