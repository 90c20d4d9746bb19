/*
 * Static helpers that forward start and end margins and layout direction straight to
 * MarginLayoutParams; only getLayoutDirection alters a result.
 */
package unnamed;

import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;

@Deprecated
public final class MarginLayoutParamsCompat {
    @Deprecated
    public static int getMarginStart(@NonNull MarginLayoutParams lp) {
        return lp.getMarginStart();
    }

    @Deprecated
    public static int getMarginEnd(@NonNull MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }

    @Deprecated
    public static boolean isMarginRelative(@NonNull MarginLayoutParams lp) {
        return lp.isMarginRelative();
    }

    @Deprecated
    public static int getLayoutDirection(@NonNull MarginLayoutParams lp) {
        int layoutDirection = lp.getLayoutDirection();
        // Only 0 (left-to-right) and 1 (right-to-left) pass through; any other value, such as 2,
        // is reported as 0.
        return (layoutDirection == 0 || layoutDirection == 1) ? layoutDirection : 0;
    }

    @Deprecated
    public static void setMarginStart(@NonNull MarginLayoutParams lp, int marginStart) {
        lp.setMarginStart(marginStart);
    }

    @Deprecated
    public static void setMarginEnd(@NonNull MarginLayoutParams lp, int marginEnd) {
        lp.setMarginEnd(marginEnd);
    }

    @Deprecated
    public static void setLayoutDirection(@NonNull MarginLayoutParams lp, int layoutDirection) {
        lp.setLayoutDirection(layoutDirection);
    }

    @Deprecated
    public static void resolveLayoutDirection(@NonNull MarginLayoutParams lp, int layoutDirection) {
        // Lets the params recompute left and right margins from start and end for the given
        // direction.
        lp.resolveLayoutDirection(layoutDirection);
    }
}
