/*
 * Room generates the code behind these queries on the Record table. Lookups and deletes match the
 * number exactly, and the full list is ordered by start time, newest first.
 */
package net.obmelin.utils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import net.obmelin.model.Record;

@Dao
public interface RecordDao {

    @Insert
    void insert(Record record);

    @Query("SELECT * FROM Record WHERE phoneNum = :phone")
    List<Record> getRecordsByPhone(String phone);

    @Query("SELECT * FROM Record ORDER BY startTime DESC")
    List<Record> getAll();

    @Query("DELETE FROM Record WHERE phoneNum = :phone")
    void deleteByPhone(String phone);
}
