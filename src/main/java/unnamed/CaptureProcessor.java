/*
 * process maps a request exposing an androidx.camera.core.d input and an int quality to a result
 * exposing a d output, and may throw yn5.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CaptureProcessor {

    @Retention(RetentionPolicy.SOURCE)
    @g76(g76.a.LIBRARY)
    @interface SourceOnlyMarker {
    }

    CaptureResult process(CaptureRequest process) throws yn5;

    interface CaptureRequest {
        androidx.camera.core.d getImageInput();

        int getQuality();
    }

    interface CaptureResult {
        androidx.camera.core.d getImageOutput();
    }
}
