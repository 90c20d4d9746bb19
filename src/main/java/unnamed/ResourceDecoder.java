package unnamed;

import java.io.IOException;

/**
 * Turns a source of type T into a Resource of Z. decode may return null when it produces nothing.
 */
public interface ResourceDecoder<T, Z> {
  boolean canHandle(@NonNull2 T source, @NonNull2 Options options) throws IOException;

  @Nullable2
  Resource<Z> decode(
      @NonNull2 T source, int width, int height, @NonNull2 Options options)
      throws IOException;
}
