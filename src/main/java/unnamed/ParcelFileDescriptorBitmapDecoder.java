/*
 * Glide decoder that turns a ParcelFileDescriptor into a Bitmap through Downsampler, adding a file
 * size check to handles; decode itself performs no check and relies on Glide calling handles
 * first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

@RequiresApi(21)
public final class ParcelFileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    /**
     * 536870912 bytes is 512 MiB, the inclusive upper bound.
     */
    public static final int MAX_STAT_SIZE = 536870912;
    public final Downsampler downsampler;

    public ParcelFileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        // Size is checked first, so Downsampler.handles is not consulted for files over the cap.
        return isSizeAllowed(source) && downsampler.handles(source);
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options) throws IOException {
        return downsampler.decode(source, width, height, options);
    }

    // The file size is capped only on the listed manufacturers' devices.
    public final boolean isSizeAllowed(@NonNull ParcelFileDescriptor source) {
        String str = Build.MANUFACTURER;
        if ("".equalsIgnoreCase(str) || "HONOR".equalsIgnoreCase(str)) {
            // getStatSize returns -1 when the descriptor does not represent a file, which passes
            // this check.
            return source.getStatSize() <= ((long) MAX_STAT_SIZE);
        }
        return true;
    }
}
