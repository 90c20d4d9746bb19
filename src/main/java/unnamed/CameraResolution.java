/*
 * Pairs an optional camera Size with an integer mode drawn from the TYPE constants. The
 * no-argument constructor and EMPTY both give a null size and mode 0, which is TYPE_NONE.
 */
package unnamed;

import android.util.Size;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CameraResolution {
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    /**
     * Shared instance with a null size and TYPE_NONE mode; its fields are public and not final.
     */
    public static final CameraResolution EMPTY = new CameraResolution();
    public int mode = 0;
    public Size size = null;

    /**
     * Kept in source only, so it is not present in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryGroupOnly {
    }

    public CameraResolution() {
    }

    public CameraResolution(Size size, int mode) {
        this.size = size;
        this.mode = mode;
    }

    public Size getSize() {
        return this.size;
    }

    public int getMode() {
        return this.mode;
    }
}
