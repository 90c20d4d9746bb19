/*
 * Handles a retake dialog: cancel ends the flow with Z1019, and OK sets the OCR activity's e0 flag
 * and calls its e() when an activity is attached.
 */
package elnedor;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.OCRActivity;

public class OcrRetakeDialogCallback implements IDTUICallBack.MessageBoxCallBack {
    public final ElneDorController owner;

    public OcrRetakeDialogCallback(ElneDorController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        this.owner.finishWithCode("Z1019");
    }

    @Override
    public void onOK() {
        OCRActivity oCRActivity = this.owner.ocrActivity;
        if (oCRActivity != null) {
            oCRActivity.e0 = true;
            oCRActivity.e();
        }
    }
}
