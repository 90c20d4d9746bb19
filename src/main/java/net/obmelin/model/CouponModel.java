/*
 * Serializable coupon record whose fields, prices and timestamps included, are all strings; Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CouponModel implements Serializable {

    private String id;
    private String status;
    private String receivedAt;

    private String validateAt;
    private String usedAt;
    private String i18nName;
    private String type;
    private String price;

    private String discountPrice;
    private String originalPrice;
    private String i18nRemark;
    /**
     * As a primitive long, topicId defaults to 0 when never set.
     */
    private long topicId;

    //自定义参数
    private boolean select = false;
}
