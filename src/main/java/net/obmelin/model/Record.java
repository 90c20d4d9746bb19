/*
 * Room entity mapped to a table, with Lombok accessors giving Room access to the private fields.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
@Data
public class Record implements Serializable {
    /**
     * Room treats an id of 0 as unset and assigns one on insert.
     */
    @PrimaryKey (autoGenerate = true)
    private int    id;
    private String phoneNum;
    private String nickName;
    private long   endTime;
    private long   startTime;


}
