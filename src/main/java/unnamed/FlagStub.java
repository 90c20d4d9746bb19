/*
 * Reports a feature switch that is fixed off: isEnabled always returns false.
 */
package unnamed;

public final class FlagStub {

    public static boolean isEnabled() {
        return false;
    }
}
