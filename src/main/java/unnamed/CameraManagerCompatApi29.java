/*
 * Reads camera characteristics and opens cameras through the inherited manager field a, on API 29
 * and above. Both calls catch CameraAccessException and rethrow the value built by eh0.f, so
 * callers handle a single checked exception type.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

/**
 * Camera manager operations for API 29 and above.
 */
@h56(29)
public class CameraManagerCompatApi29 extends wk0 {
    public CameraManagerCompatApi29(Context context) {
        super(context);
    }

    @Override
    public CameraCharacteristics c(String cameraId) throws eh0 {
        try {
            return a.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw eh0.f(e);
        }
    }

    /**
     * Opening the camera requires the CAMERA permission, and this openCamera overload delivers the
     * state callbacks on the given executor.
     */
    @m56(android.Manifest.permission.CAMERA)
    @Override
    public void e(String cameraId, Executor executor, CameraDevice.StateCallback callback)
            throws eh0 {
        try {
            a.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw eh0.f(e);
        }
    }
}
