package net.obmelin.view.activity.home;

import android.content.Intent;

import com.king.camera.scan.CameraScan;
import com.king.zxing.BarcodeCameraScanActivity;

import io.reactivex.rxjava3.annotations.Nullable;

import unnamed.BarcodeAnalyzer;
import unnamed.BarcodeResult;
import unnamed.DecodeOptions;
import unnamed.NotNull;
import unnamed.ScanAnalyzer;
import unnamed.ScanResult;

/**
 * Scans one code and returns its text to the caller with result code 100.
 */
public class QRScanActivity extends BarcodeCameraScanActivity {

    @Override
    @Nullable
    public ScanAnalyzer<BarcodeResult> createAnalyzer() {
        DecodeOptions options = new DecodeOptions();
        // Scanning uses the whole camera frame rather than a centered area.
        options.setFullAreaScan(true).setAreaRatio(0.5F).setVerticalOffset(0).setHorizontalOffset(0);
        return new BarcodeAnalyzer(options);
    }

    @Override
    public void initCameraScan(@NotNull CameraScan<BarcodeResult> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.v(true);
    }

    /**
     * 分析扫码结果
     *
     * @param result 扫码结果
     */
    @Override
    public void onScanResultCallback(@NotNull ScanResult<BarcodeResult> result) {
        getCameraScan().n(false);

        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, result.getResult().getText());
        // Result code 100 must match the check in QueryCardActivity.onScanResult.
        setResult(100, intent);
        finish();
    }


}
