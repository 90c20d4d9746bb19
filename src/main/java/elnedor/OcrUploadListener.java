/*
 * Relays FileUploadManager events for one upload batch to the owning controller and tags each
 * report with bizName. An access-key error aborts the flow with Z6003, other per-file errors are
 * logged and reported as a failed upload, and a complete batch is reported as a success.
 */
package elnedor;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.upload.FileUploadManager;

public class OcrUploadListener implements FileUploadManager.IUploadListener {
    public final ElneDorController owner;
    public final String bizName;

    public OcrUploadListener(ElneDorController owner, String bizName) {
        this.owner = owner;
        this.bizName = bizName;
    }

    @Override
    public boolean onUploadSuccess(int index, String filePath, String fileName) {
        return false;
    }

    @Override
    public boolean onUploadError(int index, String filePath, String fileName, String errorMsg) {
        // The match ignores case, and this path returns true without logging or reporting the
        // batch.
        if ("InvalidAccessKeyId".equalsIgnoreCase(errorMsg)) {
            this.owner.finishWithCode("Z6003");
            return true;
        }
        RecordService.getInstance().recordEvent(4, "ossUploadFileError", "idx",  index+"","fileName", fileName, "errMsg", errorMsg);
        // The true flag marks the batch as failed; the controller's current upload file list is
        // passed along.
        this.owner.onUploadFinished(true, this.owner.getUploadFiles(), this.bizName);
        return false;
    }

    @Override
    public void onFinish(int uploadedCount, int totalCount, String message, String[] results) {
        // All files have been uploaded
        if (uploadedCount == totalCount) {
            this.owner.onUploadFinished(false, this.owner.getUploadFiles(), this.bizName);
        }
    }

    @Override
    public void onErrorMessage(String[] messages) {
        if (messages != null) {
            RecordService.getInstance().recordEvent(2, "uploadFilesError", messages);
        }
    }
}
