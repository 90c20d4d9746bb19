/*
 * Maps DUser objects to rows of the DUSER table for greenDAO's AbstractDao, which calls these
 * hooks on insert, update and load. The thirteen Properties ordinals, the bind positions (ordinal
 * plus one) and the cursor offsets follow the column order in createTable, so adding or moving a
 * column means changing all of them. Every field except isObmelinUser is nullable and is written
 * as NULL by leaving its slot unbound; the two Boolean fields are stored as 1 or 0 and keep a
 * third, null, state. The id key is assigned by SQLite when null.
 */
package net.obmelin.db.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import net.obmelin.db.tuple.DUser;

/**
 * DAO for table "DUSER".
 */
public class DUserDao extends AbstractDao<DUser, Long> {

    public static final String TABLENAME = "DUSER";

    /**
     * Properties of entity DUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key; ordinal n is read at cursor offset n and bound at position
         * n+1, e.g. Email is offset 9 and position 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Sex and Collect are Boolean objects, so each can be true, false or null; SQLite holds
         * them as 1, 0 or NULL.
         */
        public final static Property Sex = new Property(2, Boolean.class, "sex", false, "SEX");
        public final static Property Collect = new Property(3, Boolean.class, "collect", false, "COLLECT");
        public final static Property Source = new Property(4, Integer.class, "source", false, "SOURCE");
        public final static Property PyIndex = new Property(5, String.class, "pyIndex", false, "PY_INDEX");
        public final static Property Surname = new Property(6, String.class, "surname", false, "SURNAME");
        public final static Property Lastname = new Property(7, String.class, "lastname", false, "LASTNAME");
        public final static Property Photo = new Property(8, String.class, "photo", false, "PHOTO");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Version = new Property(10, String.class, "version", false, "VERSION");
        public final static Property FullName = new Property(11, String.class, "fullName", false, "FULL_NAME");
        /**
         * The only primitive field, matching the only column declared NOT NULL in createTable.
         */
        public final static Property IsObmelinUser = new Property(12, int.class, "isObmelinUser", false, "IS_OBMELIN_USER");
    }

    /**
     * Set only by the two-argument constructor and passed to each entity in attachEntity.
     */
    private DaoSession daoSession;

    public DUserDao(DaoConfig config) {
        super(config);
    }

    public DUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SEX and COLLECT are plain INTEGER columns, so they accept NULL as well as 1 and 0.
        db.execSQL("CREATE TABLE " + constraint + "\"DUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"NAME\" TEXT," + //
                "\"SEX\" INTEGER," + //
                "\"COLLECT\" INTEGER," + //
                "\"SOURCE\" INTEGER," + //
                "\"PY_INDEX\" TEXT," + //
                "\"SURNAME\" TEXT," + //
                "\"LASTNAME\" TEXT," + //
                "\"PHOTO\" TEXT," + //
                "\"EMAIL\" TEXT," + //
                "\"VERSION\" TEXT," + //
                "\"FULL_NAME\" TEXT," + //
                "\"IS_OBMELIN_USER\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DUSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DUser entity) {
        // Clearing first makes each skipped bind a NULL, so a field set back to null is written as
        // NULL and not as a value left in the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and SQLite assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Boolean sex = entity.getSex();
        if (sex != null) {
            // true becomes 1 and false 0; a null Boolean is left unbound and stored as NULL, which
            // readEntity turns back into null.
            stmt.bindLong(3, sex ? 1L: 0L);
        }

        Boolean collect = entity.getCollect();
        if (collect != null) {
            stmt.bindLong(4, collect ? 1L: 0L);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(5, source);
        }

        String pyIndex = entity.getPyIndex();
        if (pyIndex != null) {
            stmt.bindString(6, pyIndex);
        }

        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(7, surname);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(8, lastname);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(9, photo);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(12, fullName);
        }
        // Always bound, since the field is an int and the column is NOT NULL.
        stmt.bindLong(13, entity.getIsObmelinUser());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DUser entity) {
        // Same bindings as the DatabaseStatement overload; the two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Boolean sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(3, sex ? 1L: 0L);
        }

        Boolean collect = entity.getCollect();
        if (collect != null) {
            stmt.bindLong(4, collect ? 1L: 0L);
        }

        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(5, source);
        }

        String pyIndex = entity.getPyIndex();
        if (pyIndex != null) {
            stmt.bindString(6, pyIndex);
        }

        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(7, surname);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(8, lastname);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(9, photo);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(11, version);
        }

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(12, fullName);
        }
        stmt.bindLong(13, entity.getIsObmelinUser());
    }

    @Override
    protected final void attachEntity(DUser entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, or null after the one-argument
        // constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column 0 relative to offset, where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DUser readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so NULL comes back as null; SEX and COLLECT
        // are rebuilt with getShort != 0, so a stored 1 gives true, 0 gives false and NULL gives
        // null. Offset 12 is read directly as its column is NOT NULL.
        DUser entity = new DUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0,
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getInt(offset + 12)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DUser entity, int offset) {
        // Refills an existing object with the same offsets and conversions as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setCollect(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPyIndex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSurname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoto(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFullName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsObmelinUser(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(DUser entity, long rowId) {
        // Copies SQLite's row id into the entity so it has its key after insert and hasKey turns
        // true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DUser entity) {
        // A null entity gives null here, and so does an entity whose id has not been set yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DUser entity) {
        // True once id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
