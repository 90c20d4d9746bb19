// Stand-in for the zxing-lite camera scanner: the barcode scan screen, with zxing results.
package com.king.zxing;

import com.google.zxing.Result;
import com.king.camera.scan.BaseCameraScanActivity;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity<Result> {
}
