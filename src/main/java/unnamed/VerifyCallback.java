/*
 * Turns the verification service's listener callbacks into calls to a single abstract
 * sendErrorCode method that subclasses implement. The four upload callbacks pass straight through
 * to the base listener. Errors, next-verify prompts, server errors, validation failures and
 * success are each forwarded as a code and message pair. Success is sent with an empty code and a
 * null message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.veldavan.face.log.RecordService;

import java.util.List;

public abstract class VerifyCallback extends VerifyService.Listener {

    public abstract void sendErrorCode(String errorCode, String errorMsg); // 发起错误码反馈

    @Override
    public boolean onContentUploadFailed(VerifyService service, List<Pair<Integer, String>> failedFileList) {
        return super.onContentUploadFailed(service, failedFileList);
    }

    @Override
    public void onContentUploadSuccess() {
        super.onContentUploadSuccess();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Every branch forwards an empty code with the original message, so the incoming errorCode
        // is not passed on.
        if ("".equals(errorCode)) {
            this.sendErrorCode("", errorMsg);
            return;
        }
        if ("".equals(errorCode)) {
            this.sendErrorCode("", errorMsg);
            return;
        }
        this.sendErrorCode("", errorMsg);
    }

    @Override
    public boolean onExtraContentUploadFailed() {
        return super.onExtraContentUploadFailed();
    }

    @Override
    public void onExtraContentUploadSuccess() {
        super.onExtraContentUploadSuccess();
    }

    @Override
    public void onNextVerify(int errorNumber, String errorMsg) {
        // The numeric code becomes a string by concatenation; for example 3 is sent as "3".
        this.sendErrorCode("" + errorNumber, errorMsg);
    }

    @Override
    public void onServerError(String errorNumber, String errorMsg) {
        this.sendErrorCode(errorNumber, errorMsg);
    }

    @Override
    public void onSuccess() {
        this.sendErrorCode("", null);
    }

    @Override
    public void onValidateFail(String code, String detail, String errorMsg) {
        String previewTrace = AppContextHolder.getInstance().getPreviewTrace();
        // Records the stored preview trace before reporting, and writes "NULL" when the trace is
        // null or empty.
        RecordService.getInstance().recordEvent(2, "previewTrace", "msg", TextUtils.isEmpty(previewTrace) ? "NULL" : previewTrace);

        // The code gets a prefix, so code "41" is sent as "VerifyError|41".
        this.sendErrorCode("VerifyError|" + code, errorMsg);
    }
}
