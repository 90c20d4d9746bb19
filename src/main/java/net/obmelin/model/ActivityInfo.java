package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

/**
 * One promotion. appType is "BANNER_COUPON", "BANNER_PLAN" (url then holds the plan's Bean as
 * JSON) or another type whose url is a web page.
 */
@Data
public class ActivityInfo implements Serializable {
    private String name;
    private String image;
    private String appType;
    private String url;
}
