package unnamed;

import android.content.Context;

public class DensityUtils {

    /** Density-independent pixels to pixels of this screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
