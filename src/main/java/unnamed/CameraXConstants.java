package unnamed;

/**
 * Defines constants used by CameraX.
 */
@g76(g76.a.LIBRARY_GROUP)
public final class CameraXConstants {
    /**
     * Fixed prefix; "CameraX-" + "Camera" gives "CameraX-Camera".
     */
    @g76(g76.a.LIBRARY_GROUP)
    public static final String TAG_PREFIX = "CameraX-";
}
