package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies float values for a given source.
 */
public interface FloatValueSource {
  /**
   * Get the float value from given source.
   */
  public float getValue(
          @NotNull
          oa1 source);

  /**
   * Get the float value from given source, given a float argument.
   */
  public float getValueOrDefault(
          @NotNull
          oa1 source,
          float defaultValue);
}
