/*
 * When run, fills a FaceVerifyConfig with localized texts for an ID-card identity error dialog: a
 * title, a request title, a request message and a retry-button label. The texts go into the
 * sessionId, userId, nonce and signature fields.
 */
package elnedor;

import android.content.Context;

import com.veldavan.face.ocr.R;
import com.veldavan.face.utils.MultiLangUtils;

import unnamed.AppContextHolder;
import unnamed.FaceVerifyConfig;

public class OcrErrorMessageLoader implements Runnable {
    public final FaceVerifyConfig result;
    public final String source;

    public OcrErrorMessageLoader(ElneDorController controller, FaceVerifyConfig result, String source) {
        this.result = result;
        this.source = source;
    }

    @Override
    public void run() {
        FaceVerifyConfig result = this.result;
        // Each lookup passes a resource id together with a string key to MultiLangUtils, which
        // returns the text stored in that field.
        result.sessionId = MultiLangUtils.getDocLanguageValue(AppContextHolder.getInstance().getContext(), R.string.dtf_ocr_idcard_identity_error, "ocrIdentityErrorTitle");
        this.result.userId = MultiLangUtils.getDocLanguageValue(AppContextHolder.getInstance().getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied,"ocrIdentityErrorRequestTitle");
        this.result.nonce = MultiLangUtils.getDocLanguageValue(AppContextHolder.getInstance().getContext(), R.string.dtf_ocr_idcard_photo_unsatisfied_tips, "ocrIdentityErrorRequestMsg");
        // Only a source of exactly "camera" gets the retake-photo label; any other value, null
        // included, gets the re-upload label.
        this.result.signature = "camera".equals(this.source) ? MultiLangUtils.getDocLanguageValue(AppContextHolder.getInstance().getContext(), R.string.dtf_ocr_idcard_re_take_photo, "ocrIdentityErrorRetry") : MultiLangUtils.getDocLanguageValue(AppContextHolder.getInstance().getContext(), R.string.dtf_ocr_idcard_re_upload, "dialogIdentityFailReUpload");
    }
}
