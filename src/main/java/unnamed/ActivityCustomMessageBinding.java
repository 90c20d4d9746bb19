/*
 * Gives typed access to the views of the activity_custom_message layout, so callers don't repeat
 * id lookups. inflate and inflateWithParent build the view tree and pass its root to bind. bind
 * finds each required child by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names that resource. The included title and permission-tip
 * sub-layouts are wrapped in their own bindings. The root view is stored twice, as rootView and as
 * main.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: every field is final and set once by the constructor, usually
 * through bind.
 */
public final class ActivityCustomMessageBinding implements ViewBinding {
    /**
     * Root of the layout and the value of getRoot; bind sets it to the same object as main.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final RecyclerView customerRecycler;
    @NonNull
    public final SmartRefreshLayout customerRefresh;
    /**
     * Binding for the included title layout, built from the child found under customer_title.
     */
    @NonNull
    public final IncludeTitleBinding customerTitle;
    @NonNull
    public final TextView editCommentButton;
    @NonNull
    public final ImageView feedbackClose;
    @NonNull
    public final EditText feedbackContent;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final RecyclerView feedbackRecycler;
    @NonNull
    public final ImageView imageContentClose;
    @NonNull
    public final LinearLayout imageOpenLayout;
    /**
     * The same ConstraintLayout instance as rootView, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout main;
    /**
     * Binding for the included permission-tip layout, built from the child found under
     * permission_tip.
     */
    @NonNull
    public final PermissionTipBinding permissionTip;

    /**
     * Arguments are matched by position only. Several share a type (two RecyclerViews, three
     * ImageViews, two LinearLayouts, two ConstraintLayouts), so the compiler would not catch a
     * swap in the call order.
     */
    public ActivityCustomMessageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull IncludeTitleBinding includeTitleBinding, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull EditText editText, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout2, @NonNull PermissionTipBinding permissionTipBinding) {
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

    /**
     * The view must be the root of this layout and a ConstraintLayout. Each lookup writes its id
     * into id before searching, so a failure reports exactly the view that was missing. For
     * example, if feedback_rc is absent, every earlier check passes, the nesting falls through
     * with id equal to R.id.feedback_rc, and the exception names that resource.
     */
    @NonNull
    public static ActivityCustomMessageBinding bind(@NonNull View view) {
        // id always holds the most recently searched id; the throw at the end reads it.
        int id = R.id.bottom_layout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.content_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.customer_rc;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.customer_refresh;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (smartRefreshLayout != null) {
                        id = R.id.customer_title;
                        // The title is fetched as a plain View and then handed to
                        // IncludeTitleBinding.bind, which does its own child lookups and may fail
                        // on its own.
                        View customerTitleView = ViewBindings.findChildViewById(view, id);
                        if (customerTitleView != null) {
                            IncludeTitleBinding customerTitleBinding = IncludeTitleBinding.bind(customerTitleView);
                            id = R.id.edit_comment_btn;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.feedback_close;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.feedback_content;
                                    EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                                    if (editText != null) {
                                        id = R.id.feedback_layout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = R.id.feedback_rc;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView2 != null) {
                                                id = R.id.image_content_close;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView3 != null) {
                                                    id = R.id.image_open_layout;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        // The root is cast only after its children are
                                                        // found. A root that is not a ConstraintLayout
                                                        // therefore fails here with ClassCastException, not
                                                        // with the missing-view message.
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                        id = R.id.permission_tip;
                                                        View permissionTipView = ViewBindings.findChildViewById(view, id);
                                                        if (permissionTipView != null) {
                                                            // constraintLayout is passed twice, filling both
                                                            // rootView and main.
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
        // Reached whenever any lookup returns null. getResourceName turns the numeric id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityCustomMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the returned root has no parent.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCustomMessageBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag to inflate is always false; the parent only supplies layout parameters,
        // and attaching is done separately below. If attachToParent is true, viewGroup must be
        // non-null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.activity_custom_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional attach, on the same root view either way.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
