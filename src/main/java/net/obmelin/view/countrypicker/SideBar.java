/*
 * Draws a column of index letters, A to Z plus any added through addIndex, spread evenly over the
 * view's height. A touch is mapped to the letter in the slot under it. While a finger is down or
 * moving, the listener gets the touched letter; lifting the finger or a cancel reports the
 * release.
 */
package net.obmelin.view.countrypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The letter column beside an indexed list: touching a letter reports it, letting go reports the
 * release.
 */
public class SideBar extends View {
    public final ArrayList<String> indexes = new ArrayList<>();
    public OnLetterChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with the 26 letters A to Z.
        for (char c = 'A'; c <= 'Z'; c++) {
            indexes.add(String.valueOf(c));
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels, so the letters follow the user's font scale.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addIndex(String index, int position) {
        // Later entries shift down; a position outside 0 to size throws.
        indexes.add(position, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each entry gets an equal slot with its baseline three quarters down, e.g. 26 entries in
        // 520 px give 20 px slots and a first baseline at 15.
        float slot = getHeight() / (float) indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            canvas.drawText(indexes.get(i), getWidth() / 2f, slot * i + slot * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            // Touches are consumed even when no listener is set.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.onLetterReleased();
        } else {
            // The touch y as a share of the height picks the slot, e.g. y 130 of 520 with 26
            // entries gives 6.5, so index 6 (G); the clamp keeps drags past either end on the
            // first or last letter.
            int i = (int) (event.getY() / getHeight() * indexes.size());
            listener.onLetterChanged(indexes.get(Math.max(0, Math.min(indexes.size() - 1, i))));
        }
        return true;
    }
}
