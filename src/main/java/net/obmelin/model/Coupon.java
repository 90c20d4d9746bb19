/*
 * Serializable Lombok record of a coupon with its localized name and remark, an end time kept as a
 * string, and total, assigned and received counts; the constants name coupon states as plain
 * strings.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 优惠券
 */
@Data
public class Coupon implements Serializable {

    //过期
    public static final String EXPIRED = "EXPIRED";
    //领取
    public static final String RECEIVED = "RECEIVED";
    //未领取
    public static final String NOT_RECEIVE = "NOT_RECEIVE";
    //抢光
    public static final String EMPTY = "EMPTY";
    //已使用
    public static final String USED = "USED";
    //未使用
    public static final String UNUSED = "UNUSED";
    //冻结
    public static final String FREEZE = "FREEZE";

    // 优惠券id
    private String id;
    //优惠券名字
    private String i18nName;
    /**
     * The coupon type is a free string, and no constant here names its values.
     */
    private String type;
    //优惠券说明
    private String i18nRemark;
    //优惠券领取状态
    private String receiveStatus;
    //使用结束时间
    private String useEndedAt;
    //总数量
    private int totalCount;
    //分配数量
    private int assignCount;
    //领取数量
    private int receiveCount;
    /**
     * The topic id is kept as a long, while the coupon's own id is a string.
     */
    private long topicId;

}
