package net.obmelin.utils;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import net.obmelin.model.Record;

/**
 * The call records of this device ("record_db").
 */
@Database(entities = {Record.class}, version = 1, exportSchema = false)
public abstract class RecordDataBase extends RoomDatabase {

    public abstract RecordDao getRecordDao();
}
