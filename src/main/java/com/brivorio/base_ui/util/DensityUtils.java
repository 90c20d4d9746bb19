package com.brivorio.base_ui.util;

import android.content.Context;

public class DensityUtils {

    /** dp to pixels of this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
