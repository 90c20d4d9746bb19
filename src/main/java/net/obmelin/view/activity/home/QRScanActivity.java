/*
 * Scans barcodes with the camera and hands the first decoded text back to the caller.
 * createAnalyzer builds a multi-format decoder, initCameraScan turns on the beep, and
 * onScanResultCallback stops analysis and finishes with result code 100, the code that
 * QueryCardActivity checks for.
 */
package net.obmelin.view.activity.home;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import io.reactivex.rxjava3.annotations.Nullable;

public class QRScanActivity extends BarcodeCameraScanActivity {

    @Override
    @Nullable
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig options = new DecodeConfig();
        options.setFullAreaScan(true).setAreaRectRatio(0.5F).setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0);
        // The analyzer decodes several barcode formats, and the options built above set how it
        // reads the frame.
        return new MultiFormatAnalyzer(options);
    }

    @Override
    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);
    }

    /**
     * 分析扫码结果
     *
     * @param result 扫码结果
     */
    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Analysis is switched off first so that later frames deliver no further results before
        // the activity closes.
        getCameraScan().setAnalyzeImage(false);

        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, result.getResult().getText());
        setResult(100, intent);
        finish();
    }


}
