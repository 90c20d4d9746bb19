/*
 * Holds a shared prefix string for CameraX log tags, restricted to the library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Defines constants used by CameraX.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CameraXConstants {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final String TAG_PREFIX = "CameraX-";
}
