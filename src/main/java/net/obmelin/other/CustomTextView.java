/*
 * TextView that applies a font loaded from the app's assets when it is inflated from XML. The
 * constructors that receive an AttributeSet read the CustomTextView styleable and then load the
 * fonts/Lato-Regular.ttf asset; the plain Context constructor keeps the default typeface.
 */
package net.obmelin.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import net.obmelin.R;

public class CustomTextView extends TextView {
    private static final String TAG = "CustomTextView";

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * Reads the first attribute of the styleable array, then recycles the TypedArray, because
     * obtained arrays must be handed back to the system pool.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        String customFont = ta.getString(0);
        setCustomFont(ctx, customFont);
        ta.recycle();
    }

    /**
     * Returns false and logs when the asset can't be loaded, leaving the current typeface
     * untouched; returns true after applying it. Each call creates a new Typeface from the assets.
     */
    public boolean setCustomFont(Context ctx, String asset) {
        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Lato-Regular.ttf");
        } catch (Exception e) {
            Log.e(TAG, "Unable to load typeface: " + e.getMessage());
            return false;
        }
        setTypeface(tf);
        return true;
    }
}
