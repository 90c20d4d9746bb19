package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.obmelin.R;

/**
 * Binding for the activity_custom_message layout. bind() needs every listed child to be present
 * and throws NullPointerException naming the first one it cannot find, so a partial binding is
 * never returned.
 */
public final class ActivityCustomMessageBinding implements ViewBinding {
    @NonNull2
    public final ConstraintLayout rootView;
    @NonNull2
    public final RelativeLayout bottomLayout;
    @NonNull2
    public final ImageView contentImage;
    @NonNull2
    public final RecyclerView customerRecycler;
    @NonNull2
    public final SmartRefreshLayout customerRefresh;
    @NonNull2
    public final IncludeTitleBinding customerTitle;
    @NonNull2
    public final TextView editCommentButton;
    @NonNull2
    public final ImageView feedbackClose;
    @NonNull2
    public final EditText feedbackContent;
    @NonNull2
    public final LinearLayout feedbackLayout;
    @NonNull2
    public final RecyclerView feedbackRecycler;
    @NonNull2
    public final ImageView imageContentClose;
    @NonNull2
    public final LinearLayout imageOpenLayout;
    @NonNull2
    public final ConstraintLayout main;
    @NonNull2
    public final PermissionTipBinding permissionTip;

    public ActivityCustomMessageBinding(@NonNull2 ConstraintLayout constraintLayout, @NonNull2 RelativeLayout relativeLayout, @NonNull2 ImageView imageView, @NonNull2 RecyclerView recyclerView, @NonNull2 SmartRefreshLayout smartRefreshLayout, @NonNull2 IncludeTitleBinding includeTitleBinding, @NonNull2 TextView textView, @NonNull2 ImageView imageView2, @NonNull2 EditText editText, @NonNull2 LinearLayout linearLayout, @NonNull2 RecyclerView recyclerView2, @NonNull2 ImageView imageView3, @NonNull2 LinearLayout linearLayout2, @NonNull2 ConstraintLayout constraintLayout2, @NonNull2 PermissionTipBinding permissionTipBinding) {
        this.rootView = constraintLayout;
        this.bottomLayout = relativeLayout;
        this.contentImage = imageView;
        this.customerRecycler = recyclerView;
        this.customerRefresh = smartRefreshLayout;
        this.customerTitle = includeTitleBinding;
        this.editCommentButton = textView;
        this.feedbackClose = imageView2;
        this.feedbackContent = editText;
        this.feedbackLayout = linearLayout;
        this.feedbackRecycler = recyclerView2;
        this.imageContentClose = imageView3;
        this.imageOpenLayout = linearLayout2;
        this.main = constraintLayout2;
        this.permissionTip = permissionTipBinding;
    }

    @NonNull2
    public static ActivityCustomMessageBinding bind(@NonNull2 View view) {
        // id is reassigned before each lookup so that, when a lookup fails, the exception at the
        // end names that view's resource.
        int id = R.id.bottom_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.content_image;
            ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.customer_rc;
                RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.customer_refresh;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindingUtils.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        id = R.id.customer_title;
                        View customerTitleView = ViewBindingUtils.findChildViewById(view, id);
                        if (customerTitleView != null) {
                            // The customer_title child is an included layout, so it is wrapped by
                            // its own binding class rather than stored as a plain View.
                            IncludeTitleBinding customerTitleBinding = IncludeTitleBinding.bind(customerTitleView);
                            id = R.id.edit_comment_btn;
                            TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.feedback_close;
                                ImageView imageView2 = (ImageView) ViewBindingUtils.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.feedback_content;
                                    EditText editText = (EditText) ViewBindingUtils.findChildViewById(view, id);
                                    if (editText != null) {
                                        id = R.id.feedback_layout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindingUtils.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = R.id.feedback_rc;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindingUtils.findChildViewById(view, id);
                                            if (recyclerView2 != null) {
                                                id = R.id.image_content_close;
                                                ImageView imageView3 = (ImageView) ViewBindingUtils.findChildViewById(view, id);
                                                if (imageView3 != null) {
                                                    id = R.id.image_open_layout;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindingUtils.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        // The root is cast without a check, so binding a
                                                        // view whose root is not a ConstraintLayout throws
                                                        // ClassCastException.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        id = R.id.permission_tip;
                                                        View permissionTipView = ViewBindingUtils.findChildViewById(view, id);
                                                        if (permissionTipView != null) {
                                                            // The same root object is passed twice, so rootView
                                                            // and main are the same view. The permission_tip
                                                            // include is bound here, last.
                                                            return new ActivityCustomMessageBinding(constraintLayout, relativeLayout, imageView, recyclerView, smartRefreshLayout, customerTitleBinding, textView, imageView2, editText, linearLayout, recyclerView2, imageView3, linearLayout2, constraintLayout, PermissionTipBinding.bind(permissionTipView));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, and id still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull2
    public static ActivityCustomMessageBinding inflate(@NonNull2 LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull2
    public static ActivityCustomMessageBinding inflateWithParent(@NonNull2 LayoutInflater layoutInflater, @Nullable2 ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attach false so the parent can still supply layout params, then adds the
        // view manually. A null viewGroup with attachToParent true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_custom_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull2
    public ConstraintLayout getRoot() {
        // Same object as main.
        return this.rootView;
    }
}
