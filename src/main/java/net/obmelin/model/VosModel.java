/*
 * A serializable Lombok bean of six strings; the balance and the port are kept as text, not as
 * numbers.
 */
package net.obmelin.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class VosModel implements Serializable {

    private String account;
    private String voipPhone;
    private String voipBalance;
    private String voipPassword;
    private String port;
    private String server;

}
