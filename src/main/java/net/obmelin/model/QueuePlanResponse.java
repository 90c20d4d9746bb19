package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of planQueue.
 */
@Data
public class QueuePlanResponse {
    private int status;
    private String msg;
    private List<QueuePlanData> data;
}
