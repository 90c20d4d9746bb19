/*
 * Reserves room above every row that begins a new letter and paints a grey band with that letter
 * in it, using headers to compare each row with the one before. The list must line up with the
 * adapter positions, one entry per row. In RTL mode the letter is placed at the right edge.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a letter header above the first row of each letter. headers holds the letter of every row,
 * in the order of the rows.
 */
public class IndexDecoration extends RecyclerView.ItemDecoration {
    public final List<IndexHeader> headers;
    public final boolean rtl;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexDecoration(Context context, List<IndexHeader> headers, boolean rtl) {
        this.headers = headers;
        this.rtl = rtl;
        float density = context.getResources().getDisplayMetrics().density;
        // The band height is 28 dp converted with the screen density; at density 2 it is 56 px.
        height = (int) (28 * density);
        background.setColor(Color.rgb(0xee, 0xee, 0xee));
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * density);
        text.setTextAlign(rtl ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    private boolean startsSection(int position) {
        // Positions outside headers, such as NO_POSITION (-1) for a row being removed, never start
        // a section, so they get no offset and no band.
        return position >= 0 && position < headers.size()
                && (position == 0 || !headers.get(position).letter.equals(headers.get(position - 1).letter));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                int bottom = child.getTop();
                // The band fills the gap that getItemOffsets left above the child, from its top
                // minus height up to its top, within the horizontal padding.
                c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
                // The text is inset by half the band height from the padded edge; with right
                // alignment in RTL, x is where the text ends.
                float x = rtl ? parent.getWidth() - parent.getPaddingRight() - height / 2f : parent.getPaddingLeft() + height / 2f;
                // The baseline sits a third of the band height above the child's top, and letters
                // are drawn in upper case.
                c.drawText(headers.get(position).letter.toUpperCase(), x, bottom - height / 3f, text);
            }
        }
    }
}
