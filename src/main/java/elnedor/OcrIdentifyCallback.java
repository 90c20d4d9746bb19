/*
 * Wraps an APICallback for an OCR identify request and drops any response that AppContextHolder
 * judges expired for the "OcrDevice" operation, given the time elapsed since startTime. Errors go
 * straight to the wrapped callback, which never sees successes. A success carries a map whose
 * "data" JSON string is parsed into a ZimOcrResponse. The outcome then goes to a second callback
 * stored in params under "zimOcrIdentifyCallback", which receives either a parsed OCRInfo or an
 * error.
 */
package elnedor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.network.model.ZimOcrResponse;

import java.util.Map;

import unnamed.AppContextHolder;

public final class OcrIdentifyCallback implements APICallback {
    public final String requestId;
    public final long startTime;
    public final Map params;
    public final APICallback callback;

    public OcrIdentifyCallback(String requestId, long startTime, Map params, APICallback callback) {
        this.requestId = requestId;
        this.startTime = startTime;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onError(String code, String message, String source) {
        String operationType = "OcrDevice";
        AppContextHolder contextHolder = AppContextHolder.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        // Responses to an expired request are dropped
        if (!contextHolder.isRequestExpired(this.requestId, operationType, currentTimeMillis - startTime)) {
            APICallback callback = this.callback;
            if (callback != null) {
                callback.onError(code, message, source);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Map map = (Map) obj;
        String operationType = "OcrDevice";
        if (!AppContextHolder.getInstance().isRequestExpired(this.requestId, operationType, System.currentTimeMillis() - this.startTime)) {
            // A null or empty map ends the call without invoking either callback.
            if (map != null && map.size() != 0) {
                String data = (String) map.get("data");
                ZimOcrResponse zimOcrResponse = null;
                try {
                    zimOcrResponse = JSON.parseObject(data, ZimOcrResponse.class);
                    zimOcrResponse.fixParams();
                } catch (Throwable throwable) {
                    RecordService.getStackTraceString(throwable);
                    if (zimOcrResponse == null) {
                        zimOcrResponse = new ZimOcrResponse();
                    }
                    zimOcrResponse.retCode = null;
                }
                APICallback identifyCallback = (APICallback) this.params.get("zimOcrIdentifyCallback");
                // Success needs retCode "4000" and a non-null ocrInfo; ocrInfo is itself a JSON
                // string and is parsed a second time into OCRInfo.
                if (TextUtils.equals(zimOcrResponse.retCode, "4000") && zimOcrResponse.ocrInfo != null) {
                    OCRInfo ocrInfo = JSON.parseObject(zimOcrResponse.ocrInfo, OCRInfo.class);
                    if (identifyCallback != null) {
                        identifyCallback.onSuccess(ocrInfo);
                        return;
                    }
                    return;
                } else if (identifyCallback != null) {
                    // Every other outcome reports retCodeSub as the code, the whole response
                    // serialized as the message, and "SERVER" as the source.
                    identifyCallback.onError(zimOcrResponse.retCodeSub, JSON.toJSONString(zimOcrResponse),"SERVER");
                }
            }
        }
    }
}
