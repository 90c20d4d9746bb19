// Stand-in for the resource helper of the ID-verification SDK (not served): a themed color string, or the fallback color resource.
package com.veldavan.face.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

public class ResourceUtil {

    public static int getIntColor(Context context, String color, int defaultColorRes) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // not a color: fall back
            }
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }
}
