package unnamed;

/**
 * A floating point curve with:
 *
 * - A value of [valueAtMinusOne] at x=-1
 * - A value of [valueAtZero] at x=0
 * - A value of [valueAtHalf] at x=0.5
 * - A value of [valueAtOne] at x=1
 *
 */
@UsageRestriction(UsageRestriction.Scope.LIBRARY_GROUP)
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
        if (position < 0f) return Interpolation.lerp(
                valueAtMinusOne,
                valueAtZero,
                (position - -1f) / 1f
        );
        if (position < 0.5f) return Interpolation.lerp(
                valueAtZero,
                valueAtHalf,
                (position - 0f) / 0.5f
        );
        if (position < 1f) return Interpolation.lerp(
                valueAtHalf,
                valueAtOne,
                (position - 0.5f) / 0.5f
        );
        return valueAtOne;
    }
}
