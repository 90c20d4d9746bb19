/*
 * Stand-in for the face-verification SDK's result callback (the real SDK is a sign-in service
 * and is not rebuilt).
 */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
