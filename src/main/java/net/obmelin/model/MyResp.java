/*
 * Generic envelope pairing a T payload with an int code and message.
 */
package net.obmelin.model;

import lombok.Data;

@Data
public class MyResp<T> {
    private T data;
    private int code;
    private String message;
}
