/*
 * Builds a horizontal settings row in code from styled attributes. Children are added left to
 * right as optional icon, title, value and arrow, so their add order is their screen order. Only
 * the arrow is kept in a field, which is why setIconVisible can reach it and nothing else can be
 * changed after construction.
 */
package net.obmelin.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.obmelin.R;

/**
 * A row of the settings lists: an optional icon, the title from app:itemTitle, an optional value
 * from app:itemValue, and an arrow at the end that setIconVisible shows or hides.
 */
public class BaseItemView extends LinearLayout {

    private final ImageView arrow;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseItemView);
        int iconRes = ta.getResourceId(R.styleable.BaseItemView_itemIcon, 0);
        // getResourceId returns the default 0 when itemIcon is unset, so in that case no icon view
        // is added at all.
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            addView(icon);
        }
        TextView title = new TextView(context);
        title.setText(ta.getString(R.styleable.BaseItemView_itemTitle));
        title.setTextColor(0xFF333333);
        title.setPadding(24, 0, 24, 0);
        // Zero width with weight 1 makes the title take all the space left over, which pushes the
        // value and the arrow to the row's end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView value = new TextView(context);
        value.setText(ta.getString(R.styleable.BaseItemView_itemValue));
        value.setTextColor(0xFF888888);
        addView(value);
        ta.recycle();
        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.abc_ic_arrow_drop_right_black_24dp);
        addView(arrow);
    }

    public void setIconVisible(int visibility) {
        arrow.setVisibility(visibility);
    }
}
