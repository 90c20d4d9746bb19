package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of getDataPlans.
 */
@Data
public class GlobalCardPlanListResponse {
    private int status;
    private String msg;
    private List<GlobalCardPlanListData> data;
}
