// Stand-in for the zxing-lite camera scanner (com.king.camera.scan). Scanning needs a camera, which this host lacks:
// the stand-in camera "sees" the text given by the system property obmelin.scanText (set by a test or the start
// command) and hands it to the screen's analyzer.
package com.king.camera.scan;

import android.content.Intent;

import com.king.camera.scan.analyze.Analyzer;

public class CameraScan<T> {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final String SCAN_INPUT_PROPERTY = "obmelin.scanText";

    boolean playBeep;
    boolean analyzeImage = true;
    Analyzer<T> analyzer;
    OnScanResultCallback<T> callback;

    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /** One camera frame: the given text, if any, goes through the analyzer while analysing is on. */
    void analyzeFrame() {
        String seen = System.getProperty(SCAN_INPUT_PROPERTY);
        if (seen == null || !analyzeImage || analyzer == null || callback == null) {
            return;
        }
        T result = analyzer.analyze(seen);
        if (result != null) {
            callback.onScanResultCallback(new AnalyzeResult<>(result));
        }
    }

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }
}
