package unnamed;

import androidx.annotation.RestrictTo;

/**
 * A floating point curve with:
 *
 * - A value of [valueAtMinusOne] at x=-1
 * - A value of [valueAtZero] at x=0
 * - A value of [valueAtHalf] at x=0.5
 * - A value of [valueAtOne] at x=1
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class PiecewiseCurve {
    public final double valueAtMinusOne;
    public final double valueAtZero;
    public final double valueAtHalf;
    public final double valueAtOne;

    public PiecewiseCurve(double valueAtMinusOne, double valueAtZero, double valueAtHalf, double valueAtOne) {
        this.valueAtMinusOne = valueAtMinusOne;
        this.valueAtZero = valueAtZero;
        this.valueAtHalf = valueAtHalf;
        this.valueAtOne = valueAtOne;
    }

    public double evaluate(double position) {
        if (position <= -1f) return valueAtMinusOne;
        if (position < 0f) return lerp(
                valueAtMinusOne,
                valueAtZero,
                (position - -1f) / 1f
        );
        if (position < 0.5f) return lerp(
                valueAtZero,
                valueAtHalf,
                (position - 0f) / 0.5f
        );
        if (position < 1f) return lerp(
                valueAtHalf,
                valueAtOne,
                (position - 0.5f) / 0.5f
        );
        return valueAtOne;
    }

    private static double lerp(double start, double stop, double fraction) {
        return start + (stop - start) * fraction;
    }
}
