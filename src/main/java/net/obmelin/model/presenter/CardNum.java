package net.obmelin.model.presenter;

import java.io.Serializable;

import lombok.Data;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Data
@Entity
public class CardNum implements Serializable {

    /**
     * Assigned on insert because autoGenerate is true.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String cardNum;
}
