/*
 * A Lombok bean of four strings plus paymentId, an int that stays zero until it is set.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class WebEntity {

    private String url;
    private String id;
    private String body;
    private String orderid;
    private int paymentId;


}
