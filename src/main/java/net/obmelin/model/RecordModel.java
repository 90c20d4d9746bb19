/*
 * Serializable Lombok holder with the same fields as Record, plus a flag and a nested list of
 * RecordModel.
 */
package net.obmelin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RecordModel implements Serializable {
    private int    id;
    private String phoneNum;
    private String nickName;
    private long   endTime;
    private long   startTime;
    private boolean isConstact = false;

    /**
     * Public and created up front, so callers can add to it without a null check.
     */
    public List<RecordModel> rlist = new ArrayList<>();


}
