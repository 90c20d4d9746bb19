/*
 * Contract for turning a source of type T into a Glide Resource of type Z: canHandle tests support
 * for a source and options, and decode builds the resource at a requested size, possibly returning
 * null.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceDecoder<T, Z> {
  boolean canHandle(@NonNull T source, @NonNull Options options) throws IOException;

  @Nullable
  Resource<Z> decode(
      @NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
