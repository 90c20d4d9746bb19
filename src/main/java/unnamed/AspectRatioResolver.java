/*
 * Picks the target aspect-ratio constant for a camera by asking the quirk registries in a fixed
 * order. A device-wide quirk wins first, then a per-camera quirk looked up from the camera id and
 * characteristics, and RATIO_DEFAULT is returned when neither is present.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.internal.compat.quirk.Nexus4AndroidLTargetAspectRatioQuirk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AspectRatioResolver {
    /**
     * Only getTargetAspectRatio's fallback is fixed here; the quirk paths return whatever their
     * getCorrectedAspectRatio yields.
     */
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;
    public static final int RATIO_ORIGINAL = 2;
    public static final int RATIO_DEFAULT = 3;

    @RestrictedTo({RestrictedTo.Scope.LIBRARY_GROUP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AspectRatioDef {
    }

    public int getTargetAspectRatio(String cameraId, CameraCharacteristicsWrapper cameraInfo) {
        Nexus4AndroidLTargetAspectRatioQuirk deviceAspectRatioQuirk = DeviceQuirkRegistry.get(Nexus4AndroidLTargetAspectRatioQuirk.class);
        if (deviceAspectRatioQuirk != null) {
            return deviceAspectRatioQuirk.getCorrectedAspectRatio();
        }
        // This is reached only when the device-wide quirk is absent, so a per-camera correction
        // can never override the device one.
        AspectRatioLegacyApi21Quirk aspectRatioQuirk = CameraQuirkRegistry.forCamera(cameraId, cameraInfo).get(AspectRatioLegacyApi21Quirk.class);
        return aspectRatioQuirk != null ? aspectRatioQuirk.getCorrectedAspectRatio() : AspectRatioResolver.RATIO_DEFAULT;
    }
}
