/*
 * Holds one row of the sound-record table: a nullable id and an end time kept as a primitive long,
 * so it reads 0 when never set.
 */
package net.obmelin.db.tuple;


/**
 * Entity mapped to table "DSOUNDRECORD".
 */
public class DSoundRecord {

    private Long id;
    private long end_date_time;

    public DSoundRecord() {
    }

    public DSoundRecord(Long id) {
        this.id = id;
    }

    public DSoundRecord(Long id, long end_date_time) {
        this.id = id;
        this.end_date_time = end_date_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(long end_date_time) {
        this.end_date_time = end_date_time;
    }

}
