// Stand-in for the Alipay payment SDK (a billing service, not rebuilt): it takes the signed order string and answers
// unpaid. Only a test may install an answerer that reports a payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** Answers payV2 in place of the Alipay app; null means the user left the cashier without paying. */
    public static Function<String, Map<String, String>> answerer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Function<String, Map<String, String>> a = answerer;
        if (a != null) {
            return a.apply(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment not completed");
        return result;
    }
}
