// Stand-in for the zxing-lite camera scanner: the stand-in camera sees text, so the code read is that text.
package com.king.zxing.analyze;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer<Result> {
    public MultiFormatAnalyzer(DecodeConfig config) {
    }

    @Override
    public Result analyze(String frame) {
        return frame.isEmpty() ? null : new Result(frame, null, null, BarcodeFormat.QR_CODE);
    }
}
