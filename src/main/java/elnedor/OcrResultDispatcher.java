/*
 * Delivers a successful OCR result when run. It copies the side flag from the pending request onto
 * the OCRInfo and clears the controller's loading state. It then hands name, number and the
 * current bitmap to the static DTFOcrFacade listener, notifies the controller's identify callback
 * with result code 1000, and logs the outcome with the elapsed time.
 */
package elnedor;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

import unnamed.FaceVerifyConfig;

public class OcrResultDispatcher implements Runnable {
    public final ElneDorController.IdentifyApiCallback callbackHolder;
    public final OCRInfo info;

    public OcrResultDispatcher(ElneDorController.IdentifyApiCallback callbackHolder, OCRInfo info) {
        this.callbackHolder = callbackHolder;
        this.info = info;
    }

    @Override
    public void run() {
        OCRInfo ocrInfo = this.info;
        ElneDorController.IdentifyApiCallback callback = this.callbackHolder;
        ocrInfo.isFront = callback.isFront;
        ElneDorController controller = callback.owner;
        controller.setLoading(false);
        boolean isFront = ocrInfo.isFront;
        // Name and number reach the listener only for the front side; the back side instead sets
        // backRecognized on the controller.
        if (isFront) {
            IOcrResultCallback ocrResultCallback = DTFOcrFacade.ocrListener;
            if (ocrResultCallback != null) {
                ocrResultCallback.updateOcrInfo(ocrInfo.name, ocrInfo.num);
            }
        } else {
            controller.backRecognized = true;
        }
        // Once the controller is finished, the bitmaps are skipped, but the identify callback and
        // the log below still run.
        if (!controller.isFinished()) {
            IOcrResultCallback ocrResultCallback2 = DTFOcrFacade.ocrListener;
            if (ocrResultCallback2 != null) {
                if (isFront) {
                    ocrResultCallback2.updateFrontBitmap(controller.currentBitmap);
                } else {
                    ocrResultCallback2.updateBackBitmap(controller.currentBitmap);
                }
            }
        }
        if (controller.identifyCallback != null) {
            FaceVerifyConfig result = new FaceVerifyConfig("1000");
            controller.identifyCallback.onIdentityResult(ocrInfo, result);
        }
        RecordService instance = RecordService.getInstance();
        // Keys and values alternate in the array; cost is milliseconds since the request's
        // startTime, so a request started at 5000 and run at 5800 logs 800.
        String[] strArr = new String[10];
        strArr[0] = "status";
        strArr[1] = "success";
        strArr[2] = "resultCode,";
        strArr[3] = "1000";
        strArr[4] = "source";
        strArr[5] = callback.source;
        strArr[6] = "isFront";
        strArr[7] = String.valueOf(callback.isFront);
        strArr[8] = "cost";
        strArr[9] = String.valueOf(System.currentTimeMillis() - callback.startTime);
        instance.recordEvent(2, "zimOCRIdentify", strArr);
    }
}
