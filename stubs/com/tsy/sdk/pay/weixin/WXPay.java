// Stand-in for the WeChat pay helper com.tsy.sdk.pay.weixin.WXPay (not served; WeChat's app and servers can't be
// had): checks the pay parameters, then answers as a phone without WeChat, so no payment ever succeeds here.
package com.tsy.sdk.pay.weixin;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;

    private static WXPay sInstance;
    private final String appId;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String appId) {
        this.appId = appId;
    }

    public static void init(Context context, String appId) {
        if (sInstance == null) {
            sInstance = new WXPay(context.getApplicationContext(), appId);
        }
    }

    public static WXPay getInstance() {
        return sInstance;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        try {
            JSONObject param = new JSONObject(payParam);
            if (param.optString("appid").isEmpty() && appId.isEmpty() || param.optString("partnerid").isEmpty()
                    || param.optString("prepayid").isEmpty() || param.optString("sign").isEmpty()) {
                callback.onError(ERROR_PAY_PARAM);
                return;
            }
        } catch (JSONException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        callback.onError(NO_OR_LOW_WX);
    }
}
