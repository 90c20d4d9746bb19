/*
 * Wraps a content view in a PopupWindow that is set up through chained setters and then shown
 * beside an anchor with show. setAnchor must be called before show. Each show rebuilds the rounded
 * background from the current colour and measures the bubble to place it above or below the
 * anchor. It then runs the optional fade-in and, when auto dismiss is on, schedules dismiss after
 * 3000 ms on the main thread. dismiss runs the optional fade-out before the window closes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A bubble with the given content, shown above or below an anchor view.
 */
public class TipPopup {

    public final Context context;
    public final View content;
    public final PopupWindow window;
    private View anchor;
    private int gravity = Gravity.BOTTOM;
    private int bubbleColor = 0xff494949;
    private TipShowAnim showAnim;
    private TipDismissAnim dismissAnim;
    private boolean autoDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single instance so removeCallbacks in show can cancel a delayed dismiss posted
     * earlier; a new method reference each time would not match it.
     */
    private final Runnable autoDismissRunnable = this::dismiss;

    public TipPopup(Context context, View content) {
        this.context = context;
        this.content = content;
        FrameLayout bubble = new FrameLayout(context);
        bubble.addView(content);
        // Focusable, with outside touches enabled, so a tap outside the bubble closes it.
        window = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public TipPopup setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public TipPopup setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public TipPopup setBubbleColor(int color) {
        bubbleColor = color;
        return this;
    }

    public TipPopup setShowAnim(TipShowAnim anim) {
        showAnim = anim;
        return this;
    }

    public TipPopup setDismissAnim(TipDismissAnim anim) {
        dismissAnim = anim;
        return this;
    }

    public TipPopup setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void show() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bubbleColor);
        background.setCornerRadius(DensityUtils.dpToPx(context, 4));
        View bubble = window.getContentView();
        bubble.setBackground(background);
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the bubble below the anchor; for TOP it is moved up by both heights,
        // so a 100 px anchor and a 60 px bubble give -160.
        int yOffset = gravity == Gravity.TOP ? -(anchor.getHeight() + bubble.getMeasuredHeight()) : 0;
        window.showAsDropDown(anchor, 0, yOffset);
        if (showAnim != null) {
            showAnim.start(bubble);
        } else {
            // Resets alpha because a fade-out from an earlier dismiss leaves the content at 0.
            bubble.setAlpha(1f);
        }
        // Cleared first, so a repeated show restarts the 3000 ms timer and a show with auto
        // dismiss off cancels a pending one.
        handler.removeCallbacks(autoDismissRunnable);
        if (autoDismiss) {
            handler.postDelayed(autoDismissRunnable, 3000);
        }
    }

    public void dismiss() {
        if (!window.isShowing()) {
            return;
        }
        if (dismissAnim != null) {
            dismissAnim.start(window.getContentView(), window::dismiss);
        } else {
            window.dismiss();
        }
    }
}
