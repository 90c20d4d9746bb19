package net.obmelin.view.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * A row that slides sideways: the first child is the content, which a drag to the start moves
 * aside to show the actions behind it.
 */
public class SwipeLayoutConv extends SwipeMenuLayout {

    public SwipeLayoutConv(Context context) {
        super(context);
    }

    public SwipeLayoutConv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
