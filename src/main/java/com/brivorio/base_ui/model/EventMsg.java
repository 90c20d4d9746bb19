/*
 * Carries an action string, a numeric code, a MsgState and a typed payload, all set once by the
 * constructor and read only through getters.
 */
package com.brivorio.base_ui.model;

/**
 * content:消息传递
 */

public class EventMsg<T> {

    /**
     * Arguments come in the order action, state, code, payload, and none of them is checked.
     */
    public EventMsg(String action, MsgState atate, final long code, T msg) {
        this.action = action;
        this.code = code;
        this.state = atate;
        this.data = msg;
    }

    private String action;
    private long code;  //标记一些状态码
    private MsgState state;
    private T data;

    public String getAction() {
        return action;
    }

    public long getCode() {
        return code;
    }

    public MsgState getState() {
        return state;
    }

    public T getData() {
        return data;
    }


}
