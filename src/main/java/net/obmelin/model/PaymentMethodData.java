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
    /** 0 for the method chosen on the screen, 1 for the others. */
    private int listStatus = 1;
    private String selectAmount;
}
