// Stand-in for the zxing-lite camera scanner: turns what the camera sees into a result, or null.
package com.king.camera.scan.analyze;

public interface Analyzer<T> {
    T analyze(String frame);
}
