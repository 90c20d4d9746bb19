package net.obmelin.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The promotions of a platform, by where they show: the start dialog and the banners.
 */
@Data
public class ActivityModel implements Serializable {
    private List<ActivityInfo> DIALOG;
    private List<ActivityInfo> BANNER;
    private List<ActivityInfo> BANNER_COUPON;
    private List<ActivityInfo> BANNER_PLAN;
}
