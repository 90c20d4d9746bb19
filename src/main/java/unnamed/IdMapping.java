package unnamed;

import androidx.annotation.RestrictTo;

import java.util.Map;

/**
 * Holds a mapping from one set of integer IDs to another.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IdMapping {

  public final Map<Integer, Integer> mapping;

  /**
   * Creates a {@code IdMapping} instance.
   *
   * @param mapping mapping of IDs
   */
  public IdMapping(Map<Integer, Integer> mapping) {
    // The map is stored as passed, not copied, so later changes to it show through here.
    this.mapping = mapping;
  }
}
