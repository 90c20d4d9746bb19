package unnamed;

import java.util.List;

/**
 * A list multimap that forwards its list-returning calls to the multimap returned by {@link #x3()}.
 */
@zy1
@s03
public abstract class dq2<K, V> extends nq2<K, V> implements y04<K, V> {

  @Override
  @zm0
  public List<V> a(@tt0 Object key) {
    return x3().a(key);
  }

  @Override
  @zm0
  public List<V> b(@z95 K key, Iterable<? extends V> values) {
    return x3().b(key, values);
  }

  @Override
  public List<V> get(@z95 K key) {
    return x3().get(key);
  }

  /**
   * Every list method delegates to this, so it must not return null.
   */
  @Override
  public abstract y04<K, V> x3();
}
