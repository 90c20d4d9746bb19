package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of voiceRechargeReport.
 */
@Data
public class RechergeRecordResponse {
    private int status;
    private String msg;
    private List<RechergeRecordData> data;
}
