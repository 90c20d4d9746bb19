/*
 * A PopupWindow that reads its overlap-anchor and background settings from AppCompat's PopupWindow
 * style attributes when it is built. With OVERLAP_FIX_ENABLED set, setOverlapAnchor stores the
 * choice in overlapAnchor, and showAsDropDown and update then shift the popup up by the anchor's
 * height. With the flag false, as here, the choice goes to PopupWindowCompat and the shifts are
 * skipped.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.widget.PopupWindowCompat;

public class OverlapPopupWindow extends PopupWindow {
    // When set, overlapping the anchor is emulated by shifting the vertical offset
    public static final boolean OVERLAP_FIX_ENABLED = false;

    /**
     * Read only when OVERLAP_FIX_ENABLED is true, and setOverlapAnchor writes it only in that
     * mode.
     */
    public boolean overlapAnchor;

    public OverlapPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    public OverlapPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TintTypedArray ta = TintTypedArray.obtainStyledAttributes(
                context,
                attributeSet,
                R.styleable.PopupWindow,
                defStyleAttr,
                defStyleRes);

        // Checking hasValue keeps the popup's current overlap setting when the style sets none,
        // rather than forcing false.
        if (ta.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            setOverlapAnchor(ta.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
        }

        // Runs whether or not the attribute exists; with no popupBackground value the drawable is
        // null and the background is cleared.
        setBackgroundDrawable(ta.getDrawable(R.styleable.PopupWindow_android_popupBackground));

        // Recycling returns the attribute array to its pool, so it must come after the last read.
        ta.recycle();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (OVERLAP_FIX_ENABLED && overlapAnchor) {
            // Lowering yoff by the anchor's height moves the popup's top from the anchor's bottom
            // edge to its top edge: a 48px anchor with yoff 8 gives -40.
            yoff -= anchor.getHeight();
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (OVERLAP_FIX_ENABLED && overlapAnchor) {
            yoff -= anchor.getHeight();
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void update(View anchor, int x, int y, int width, int height) {
        if (OVERLAP_FIX_ENABLED && overlapAnchor) {
            y -= anchor.getHeight();
        }
        super.update(anchor, x, y, width, height);
    }

    public final void setOverlapAnchor(boolean overlap) {
        if (OVERLAP_FIX_ENABLED) {
            this.overlapAnchor = overlap;
            return;
        }
        PopupWindowCompat.setOverlapAnchor(this, overlap);
    }
}
