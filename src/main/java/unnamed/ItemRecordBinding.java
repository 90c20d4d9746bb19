/*
 * Holds typed references to the views of the item_record layout. inflate creates the layout and
 * passes its root to bind, which looks up six required children by id and stores them with the
 * root in a new instance. The root must be a ConstraintLayout, and a missing child ends binding
 * with a NullPointerException naming that child's id.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView itemRecordCallType;
    @NonNull
    public final ImageView itemRecordIcon;
    @NonNull
    public final TextView itemRecordNum;
    @NonNull
    public final TextView itemRecordTime;
    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final SwipeLayoutConv swpLayout;

    public ItemRecordBinding(@NonNull ConstraintLayout view, @NonNull TextView recordCallTypeView, @NonNull ImageView recordIconView, @NonNull TextView recordNumView, @NonNull TextView recordTimeView, @NonNull LinearLayout layoutBackView, @NonNull SwipeLayoutConv swpLayoutView) {
        this.rootView = view;
        this.itemRecordCallType = recordCallTypeView;
        this.itemRecordIcon = recordIconView;
        this.itemRecordNum = recordNumView;
        this.itemRecordTime = recordTimeView;
        this.layoutBack = layoutBackView;
        this.swpLayout = swpLayoutView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with no parent and no attaching, so the returned root has no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching and adds the view by hand when z is true, so bind always gets
        // the inflated root itself; z true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.item_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View view) {
        // i is updated before every lookup so that, when one fails, it still holds the id that was
        // not found, for the message below.
        int i = R.id.item_record_call_type;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.item_record_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.item_record_num;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.item_record_time;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.layout_back;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.swp_layout;
                            SwipeLayoutConv swipeLayoutConv = (SwipeLayoutConv) ViewBindings.findChildViewById(view, i);
                            if (swipeLayoutConv != null) {
                                // Reached only when all six lookups succeed; the cast throws
                                // ClassCastException if the root is not a ConstraintLayout.
                                return new ItemRecordBinding((ConstraintLayout) view, textView, imageView, textView2, textView3, linearLayout, swipeLayoutConv);
                            }
                        }
                    }
                }
            }
        }
        // Lookups stop at the first null, so only that id is reported; for example, a missing
        // item_record_num skips the three later lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
