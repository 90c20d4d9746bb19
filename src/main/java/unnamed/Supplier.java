/*
 * Supplies a value of T together with a Scope, the latter restricted to the library group.
 */
package unnamed;

public interface Supplier<T> {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    Scope getScope();

    T get();
}
