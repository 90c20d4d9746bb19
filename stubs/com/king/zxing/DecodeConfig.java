// Stand-in for the zxing-lite camera scanner: where in the frame to look for a code.
package com.king.zxing;

public class DecodeConfig {
    boolean fullAreaScan;
    float areaRectRatio = 0.8F;
    int areaRectVerticalOffset;
    int areaRectHorizontalOffset;

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public DecodeConfig setAreaRectRatio(float ratio) {
        this.areaRectRatio = ratio;
        return this;
    }

    public DecodeConfig setAreaRectVerticalOffset(int offset) {
        this.areaRectVerticalOffset = offset;
        return this;
    }

    public DecodeConfig setAreaRectHorizontalOffset(int offset) {
        this.areaRectHorizontalOffset = offset;
        return this;
    }
}
