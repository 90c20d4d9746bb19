/*
 * Stand-in for the face-verification SDK's result: code 1000 means the SDK step finished.
 */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
