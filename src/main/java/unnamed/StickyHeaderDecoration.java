/*
 * Draws a band with the current section's letter over the top of a RecyclerView after its rows are
 * drawn. The letter comes from the nearest IndexHeader at or before the first visible row in
 * items, so items must line up with the adapter positions. When the row after the first visible
 * one is a header, the band slides up with that row, so the next header pushes it out. rtl moves
 * the text to the right edge and right-aligns it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keeps the title of the section at the top of a list in view while its rows scroll under it.
 * items holds the rows, each section led by its IndexHeader.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final List<? extends Indexable> items;
    public final boolean rtl;
    private final int height;
    private final int padding;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeaderDecoration(Context context, List<? extends Indexable> items, boolean rtl) {
        this.items = items;
        this.rtl = rtl;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (28 * density);
        padding = (int) (16 * density);
        background.setColor(Color.rgb(0xee, 0xee, 0xee));
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * density);
        text.setTextAlign(rtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = null;
        // Walks back from the first visible position. Clamping to the last index keeps the loop in
        // range, and NO_POSITION (-1) skips the loop, so nothing is drawn.
        for (int i = Math.min(position, items.size() - 1); i >= 0 && letter == null; i--) {
            if (items.get(i) instanceof IndexHeader) {
                letter = ((IndexHeader) items.get(i)).letter.toUpperCase();
            }
        }
        if (letter == null) {
            return;
        }
        int top = 0;
        if (parent.getChildCount() > 1 && position + 1 < items.size() && items.get(position + 1) instanceof IndexHeader) {
            // With a 56 px band and the next header's top at 40, top is -16, so the band ends
            // where that header begins; once the header's top is 56 or lower, top stays 0.
            top = Math.min(0, parent.getChildAt(1).getTop() - height);
        }
        c.drawRect(0, top, parent.getWidth(), top + height, background);
        float x = rtl ? parent.getWidth() - padding : padding;
        // Subtracting the mean of descent and ascent (ascent is negative) puts the text's vertical
        // centre at the middle of the band.
        c.drawText(letter, x, top + height / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
