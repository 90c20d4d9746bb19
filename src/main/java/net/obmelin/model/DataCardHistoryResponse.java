package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of getDataPlansPurchaseList and getDataPlansRechargeList.
 */
@Data
public class DataCardHistoryResponse {
    private int status;
    private String msg;
    private List<DataCardHistoryData> data;
}
