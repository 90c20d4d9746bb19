/*
 * Resolves the four background insets of an alert dialog from the MaterialAlertDialog theme
 * attributes and turns start and end into left and right according to layout direction. Attributes
 * that are not set fall back to the library's dimension resources. The resulting Rect can then be
 * handed to createInsetDrawable to wrap a background drawable with those insets.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class MaterialDialogInsets {
    public MaterialDialogInsets() {
    }

    @NonNull
    public static Rect getBackgroundInsets(@NonNull Context context, @AttrRes int defStyleAttr, int defStyleRes) {
        // No AttributeSet is passed, so values come only from the default style attribute, the
        // default style resource and the theme.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        // Each inset uses the library's dimension resource when the attribute is not set; all four
        // values are in pixels.
        int insetStart = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int insetTop = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int insetEnd = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int insetBottom = attributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled only after all four reads; the TypedArray must not be used past this point.
        attributes.recycle();
        int layoutDirection = context.getResources().getConfiguration().getLayoutDirection();
        // Layout direction 1 is right-to-left, so start goes to the right side; for example start
        // 16 and end 24 give left 24 and right 16, while left-to-right gives left 16 and right 24.
        int left = layoutDirection == 1 ? insetEnd : insetStart;
        int right = layoutDirection == 1 ? insetStart : insetEnd;
        return new Rect(left, insetTop, right, insetBottom);
    }

    @NonNull
    public static InsetDrawable createInsetDrawable(@Nullable Drawable drawable, @NonNull Rect insets) {
        // The Rect's left, top, right and bottom are applied in pixels, so a Rect from
        // getBackgroundInsets already has the RTL swap in it.
        return new InsetDrawable(drawable, insets.left, insets.top, insets.right, insets.bottom);
    }
}
