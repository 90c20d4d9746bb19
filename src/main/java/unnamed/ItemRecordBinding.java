package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.obmelin.R;
import net.obmelin.view.weight.SwipeLayoutConv;

/**
 * Typed references to the views of the item_record layout, each found once in bind.
 */
public final class ItemRecordBinding implements ViewBinding {
    @NonNull2
    public final ConstraintLayout rootView;
    @NonNull2
    public final TextView itemRecordCallType;
    @NonNull2
    public final ImageView itemRecordIcon;
    @NonNull2
    public final TextView itemRecordNum;
    @NonNull2
    public final TextView itemRecordTime;
    @NonNull2
    public final LinearLayout layoutBack;
    @NonNull2
    public final SwipeLayoutConv swpLayout;

    public ItemRecordBinding(@NonNull2 ConstraintLayout view, @NonNull2 TextView recordCallTypeView, @NonNull2 ImageView recordIconView, @NonNull2 TextView recordNumView, @NonNull2 TextView recordTimeView, @NonNull2 LinearLayout layoutBackView, @NonNull2 SwipeLayoutConv swpLayoutView) {
        this.rootView = view;
        this.itemRecordCallType = recordCallTypeView;
        this.itemRecordIcon = recordIconView;
        this.itemRecordNum = recordNumView;
        this.itemRecordTime = recordTimeView;
        this.layoutBack = layoutBackView;
        this.swpLayout = swpLayoutView;
    }

    @Override
    @NonNull2
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull2
    public static ItemRecordBinding inflate(@NonNull2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z adds the inflated root to viewGroup after inflation, so viewGroup must not be null when z
     * is true. Inflating with attach false keeps bind working on the item root rather than the
     * parent.
     */
    @NonNull2
    public static ItemRecordBinding inflate(@NonNull2 LayoutInflater layoutInflater, @Nullable2 ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull2
    public static ItemRecordBinding bind(@NonNull2 View view) {
        // i always holds the id being looked up, so the error below names the first absent view;
        // ids after it are not checked.
        int i = R.id.item_record_call_type;
        TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.item_record_icon;
            ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.item_record_num;
                TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.item_record_time;
                    TextView textView3 = (TextView) ViewBindingUtils.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.layout_back;
                        LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.swp_layout;
                            SwipeLayoutConv swipeLayoutConv = (SwipeLayoutConv) ViewBindingUtils.findChildViewById(view, i);
                            if (swipeLayoutConv != null) {
                                // view must be the item_record root, a ConstraintLayout, or this
                                // cast throws ClassCastException.
                                return new ItemRecordBinding((ConstraintLayout) view, textView, imageView, textView2, textView3, linearLayout, swipeLayoutConv);
                            }
                        }
                    }
                }
            }
        }
        // Thrown when the layout lacks one of the six required views, instead of returning a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
