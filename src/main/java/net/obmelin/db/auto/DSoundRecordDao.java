/*
 * Maps DSoundRecord objects to the two-column DSOUND_RECORD table for greenDAO's AbstractDao: an
 * id key and a required END_DATE_TIME number. Unlike the other DAOs here it neither keeps the
 * session nor overrides attachEntity. The bind positions are the Properties ordinals plus one and
 * the cursor offsets equal the ordinals.
 */
package net.obmelin.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import net.obmelin.db.tuple.DSoundRecord;

/**
 * DAO for table "DSOUND_RECORD".
 */
public class DSoundRecordDao extends AbstractDao<DSoundRecord, Long> {

    public static final String TABLENAME = "DSOUND_RECORD";

    /**
     * Properties of entity DSoundRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, so the column is NOT NULL and the value is always bound and read without
         * a null check.
         */
        public final static Property End_date_time = new Property(1, long.class, "end_date_time", false, "END_DATE_TIME");
    }

    public DSoundRecordDao(DaoConfig config) {
        super(config);
    }

    public DSoundRecordDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass; no field keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DSOUND_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"END_DATE_TIME\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DSOUND_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DSoundRecord entity) {
        // Clearing first means an unbound id slot is NULL, which lets SQLite assign the
        // AUTOINCREMENT key on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEnd_date_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DSoundRecord entity) {
        // Kept identical to the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getEnd_date_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset 0 relative to where this entity's columns start in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DSoundRecord readEntity(Cursor cursor, int offset) {
        // Only the id is checked for NULL; END_DATE_TIME cannot hold NULL under its NOT NULL
        // constraint.
        DSoundRecord entity = new DSoundRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DSoundRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEnd_date_time(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DSoundRecord entity, long rowId) {
        // Stores the row id SQLite assigned, giving the entity its key for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DSoundRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DSoundRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
