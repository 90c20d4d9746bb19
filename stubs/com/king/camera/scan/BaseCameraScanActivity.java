// Stand-in for the zxing-lite camera scanner: a scan screen without a camera preview; while it is resumed it
// analyses one frame of the stand-in camera (see CameraScan).
package com.king.camera.scan;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.king.camera.scan.analyze.Analyzer;

public abstract class BaseCameraScanActivity<T> extends AppCompatActivity implements CameraScan.OnScanResultCallback<T> {
    private CameraScan<T> cameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        cameraScan = new CameraScan<>();
        initCameraScan(cameraScan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraScan.analyzeFrame();
    }

    public void initCameraScan(@NonNull CameraScan<T> cameraScan) {
        cameraScan.setAnalyzer(createAnalyzer()).setOnScanResultCallback(this);
    }

    @Nullable
    public abstract Analyzer<T> createAnalyzer();

    public CameraScan<T> getCameraScan() {
        return cameraScan;
    }
}
