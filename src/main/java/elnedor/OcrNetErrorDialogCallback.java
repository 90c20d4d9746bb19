/*
 * Handles the two buttons of a network-error dialog during OCR identification. Cancel logs the
 * event and ends the flow with an error code; OK retries identification with the controller's
 * current image and the same side.
 */
package elnedor;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.log.RecordService;

import unnamed.OcrIdentifyHandler;

public class OcrNetErrorDialogCallback implements IDTUICallBack.MessageBoxCallBack {
    public final ElneDorController owner;
    public final String side;
    public final String errorCode;

    public OcrNetErrorDialogCallback(ElneDorController owner, String side, String errorCode) {
        this.owner = owner;
        this.side = side;
        this.errorCode = errorCode;
    }

    @Override
    public void onCancel() {
        RecordService.getInstance().recordEvent(2, "ocrNetError", "status", "user cancel on net error");
        String str = "Z1028";
        // Z1028 passes through unchanged; every other errorCode, null included, becomes Z1042.
        if (!"Z1028".equals(this.errorCode)) {
            str = "Z1042";
        }
        this.owner.finishWithCode(str);
    }

    @Override
    public void onOK() {
        OcrIdentifyHandler identifyHandler = this.owner.identifyHandler;
        // When no identify handler is set, OK does nothing.
        if (identifyHandler != null) {
            ElneDorController owner = this.owner;
            identifyHandler.startOCRIdentify(owner.imageData, this.side);
        }
    }
}
