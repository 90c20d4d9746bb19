/*
 * Wraps a Surface that already exists as a DeferredSurface, so its surface future is already
 * completed with that surface; the second constructor also passes a size and an image format to
 * the base class.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public final class SurfaceOutput extends DeferredSurface {

    public final Surface surface;

    /** Creates a new instance. */
    public SurfaceOutput(
            Surface surface) {
        this.surface = surface;
    }

    public SurfaceOutput(
            Surface surface, Size size,
            int imageFormat) {
        super(size, imageFormat);
        this.surface = surface;
    }

    @Override
    public FutureValue<Surface> getSurfaceFuture() {
        return FutureUtils.immediate(surface);
    }
}
