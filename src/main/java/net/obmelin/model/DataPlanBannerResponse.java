package net.obmelin.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of getBanner.
 */
@Data
public class DataPlanBannerResponse {
    private int status;
    private String msg;
    private List<DataPlanBannerData> data;
}
