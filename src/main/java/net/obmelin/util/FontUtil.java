/*
 * Loads each typeface from the assets on its first request and keeps it in a static field, so
 * later calls with any context return the same object.
 */
package net.obmelin.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The Lato typefaces of assets/fonts, loaded once.
 */
public class FontUtil {

    private static Typeface bold;
    private static Typeface regular;

    public static Typeface boldFont(Context context) {
        if (bold == null) {
            bold = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
        }
        return bold;
    }

    public static Typeface regularFont(Context context) {
        if (regular == null) {
            regular = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        }
        return regular;
    }
}
