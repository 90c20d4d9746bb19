package net.obmelin.mvp.activity;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.analyze.MultiFormatAnalyzer;

/**
 * Scans one code (the ICC ID on a SIM card) and returns its text with RESULT_OK, under the result
 * extra of the QR code scanner that ICCIDActivity reads.
 */
public class BarcodeScanActivity extends BarcodeCameraScanActivity {
    public static final String GOT_QR_SCAN_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    @Override
    public Analyzer<Result> createAnalyzer() {
        return new MultiFormatAnalyzer(new DecodeConfig().setFullAreaScan(true));
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        getCameraScan().setAnalyzeImage(false);
        setResult(RESULT_OK, new Intent().putExtra(GOT_QR_SCAN_RESULT, result.getResult().getText()));
        finish();
    }
}
