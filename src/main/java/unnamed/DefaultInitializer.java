/*
 * Final concrete subclass of yk7 that adds no members of its own.
 */
package unnamed;

public final class DefaultInitializer extends yk7 {
}
