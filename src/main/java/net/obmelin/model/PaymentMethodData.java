package net.obmelin.model;

import lombok.Data;

/**
 * A way to pay: type 1 card (Stripe), 2 WeChat.
 */
@Data
public class PaymentMethodData {
    private String name;
    private String langName;
    private int type;
    private int listStatus;
    private String selectAmount;
}
