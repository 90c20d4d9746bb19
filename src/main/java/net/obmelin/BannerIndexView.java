/*
 * Draws a centered row of page dots sized from the view's height; callers set the page count and
 * current page, and each setter invalidates so onDraw repaints.
 */
package net.obmelin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page dots under a pager: one dot a page, the current one filled.
 */
public class BannerIndexView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxCount;
    private int currentPosition;

    public BannerIndexView(Context context) {
        this(context, null);
    }

    public BannerIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maxCount <= 1) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 3;
        // Dots sit 3 radii apart center to center and the row is centered: height 20 and width 200
        // with 4 pages give radius 10, gap 30, start (200-90)/2=55, centers 55, 85, 115, 145.
        float start = (getWidth() - gap * (maxCount - 1)) / 2f;
        for (int i = 0; i < maxCount; i++) {
            paint.setColor(i == currentPosition ? 0xFF1E88E5 : 0xFFCCCCCC);
            canvas.drawCircle(start + i * gap, radius, radius, paint);
        }
    }
}
