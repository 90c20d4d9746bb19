package com.brivorio.base_ui.model;

/**
 * content:消息状态
 */

public enum MsgState {
    //成功，失败，无消息，进行中
    succeed, fault, empty,running
}
