/*
 * Adds the same fixed pixel gaps around every item of a RecyclerView, whatever its position,
 * including the first and last items.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves horizontal space on both sides of each item and vertical space below it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int horizontal;
    public int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Each side gets half the gap, so two neighbours together leave the full gap between them;
        // integer division turns an odd 15 into 7 per side, 14 in all.
        outRect.left = horizontal / 2;
        outRect.right = horizontal / 2;
        outRect.bottom = vertical;
    }
}
