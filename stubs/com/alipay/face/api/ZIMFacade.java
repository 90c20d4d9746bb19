/*
 * Plain stand-in for the face-verification SDK (a sign-in service, not rebuilt). It sends the
 * device's meta info and finishes every verify step with code 1000; the app's server, through its
 * init and result endpoints, decides whether the identity is verified.
 */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 1000;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
