package com.brivorio.base_api.php.model;

/**
 * The {status, msg, data} reply of the PHP API. Each subclass declares its own data field and
 * returns it from getData.
 */
public class BaseModel<T> {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return null;
    }
}
