/*
 * Callback with a single method that takes one value of type T and returns nothing.
 */
package unnamed;

public interface ValueConsumer<T> {
  public abstract void accept(T value);
}
