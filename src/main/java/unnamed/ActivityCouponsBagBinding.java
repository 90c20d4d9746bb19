/*
 * Binds the views of the activity_coupons_bag layout to typed fields. inflate builds the layout
 * and hands its root to bind, which looks up each required child by id in a fixed order, wraps the
 * permission_tip and title children in their own binding classes, and returns a binding whose root
 * is the layout's ConstraintLayout. The first lookup that comes back null stops the chain, and
 * bind throws a NullPointerException naming that view's resource, so bind never returns a binding
 * with a missing view.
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

import com.google.android.material.tabs.TabLayout;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCouponsBagBinding implements ViewBinding {
    @NonNull
    public final TextView couponEndTime;
    @NonNull
    public final TextView couponGetTv;
    @NonNull
    public final RecyclerView couponRc;
    @NonNull
    public final RelativeLayout couponDetailLayout;
    @NonNull
    public final TextView couponsName;
    @NonNull
    public final TabLayout couponsTabLayout;
    @NonNull
    public final View cutDashLine;
    @NonNull
    public final ImageView detailClose;
    @NonNull
    public final TextView detailTitle;
    @NonNull
    public final TextView discountTv;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final EditText fragEditCoupon;
    @NonNull
    public final TextView fragQueryBtn;
    @NonNull
    public final ImageView fragQueryScan;
    @NonNull
    public final ImageView icon;
    /**
     * Nested binding for the permission_tip child, built by PermissionTipBinding.bind during bind;
     * that subtree's own views are reached through it, not through this class.
     */
    @NonNull
    public final PermissionTipBinding permissionTip;
    /**
     * The layout's top-level view, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout to fill it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Nested binding for the title child, made with IncludeTitleBinding.bind as the last step of
     * bind.
     */
    @NonNull
    public final IncludeTitleBinding title;

    /**
     * Parameter order differs from field declaration order: rootView comes first and the detail
     * layout sixth, matching the argument list bind passes; callers building this directly must
     * keep that order.
     */
    public ActivityCouponsBagBinding(@NonNull ConstraintLayout rootView2, @NonNull TextView couponEndTime2, @NonNull TextView couponGetTv2, @NonNull RecyclerView couponRc2, @NonNull TextView couponsName2, @NonNull TabLayout couponsTabLayout2, @NonNull RelativeLayout coupouDetailLayout, @NonNull View cutDashLine2, @NonNull ImageView detailClose2, @NonNull TextView detailTitle2, @NonNull TextView discountTv2, @NonNull LinearLayout editLayout2, @NonNull EditText fragEditCoupon2, @NonNull TextView fragQueryBtn2, @NonNull ImageView fragQueryScan2, @NonNull ImageView icon2, @NonNull PermissionTipBinding permissionTip2, @NonNull IncludeTitleBinding title2) {
        this.rootView = rootView2;
        this.couponEndTime = couponEndTime2;
        this.couponGetTv = couponGetTv2;
        this.couponRc = couponRc2;
        this.couponsName = couponsName2;
        this.couponsTabLayout = couponsTabLayout2;
        // Filled from the coupou_detail_layout id lookup in bind.
        this.couponDetailLayout = coupouDetailLayout;
        this.cutDashLine = cutDashLine2;
        this.detailClose = detailClose2;
        this.detailTitle = detailTitle2;
        this.discountTv = discountTv2;
        this.editLayout = editLayout2;
        this.fragEditCoupon = fragEditCoupon2;
        this.fragQueryBtn = fragQueryBtn2;
        this.fragQueryScan = fragQueryScan2;
        this.icon = icon2;
        this.permissionTip = permissionTip2;
        this.title = title2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCouponsBagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponsBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params;
        // attaching is done separately below so that bind still receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_coupons_bag, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; the root is added as its last
            // child before binding.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCouponsBagBinding bind(@NonNull View rootView2) {
        // id always holds the id of the lookup being tried, so when a lookup fails the throw below
        // can name exactly that view.
        int id = R.id.coupon_end_time;
        // Each cast assumes the layout declares that widget type; a different type fails with
        // ClassCastException rather than the missing-view exception.
        TextView couponEndTime2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (couponEndTime2 != null) {
            id = R.id.coupon_get_tv;
            TextView couponGetTv2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (couponGetTv2 != null) {
                id = R.id.coupon_rc;
                RecyclerView couponRc2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
                if (couponRc2 != null) {
                    id = R.id.coupons_name;
                    TextView couponsName2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (couponsName2 != null) {
                        id = R.id.coupons_tab_layout;
                        TabLayout couponsTabLayout2 = (TabLayout) ViewBindings.findChildViewById(rootView2, id);
                        if (couponsTabLayout2 != null) {
                            id = R.id.coupou_detail_layout;
                            RelativeLayout couponDetailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, id);
                            if (couponDetailLayout != null) {
                                id = R.id.cut_dash_line;
                                // Kept as a plain View, so any widget type under this id is
                                // accepted.
                                View cutDashLine2 = ViewBindings.findChildViewById(rootView2, id);
                                if (cutDashLine2 != null) {
                                    id = R.id.detail_close;
                                    ImageView detailClose2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                                    if (detailClose2 != null) {
                                        id = R.id.detail_title;
                                        TextView detailTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                        if (detailTitle2 != null) {
                                            id = R.id.discount_tv;
                                            TextView discountTv2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                            if (discountTv2 != null) {
                                                id = R.id.edit_layout;
                                                LinearLayout editLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
                                                if (editLayout2 != null) {
                                                    id = R.id.frag_edit_coupon;
                                                    EditText fragEditCoupon2 = (EditText) ViewBindings.findChildViewById(rootView2, id);
                                                    if (fragEditCoupon2 != null) {
                                                        id = R.id.frag_query_btn;
                                                        TextView fragQueryBtn2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                                        if (fragQueryBtn2 != null) {
                                                            id = R.id.frag_query_scan;
                                                            ImageView fragQueryScan2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                                                            if (fragQueryScan2 != null) {
                                                                id = R.id.icon;
                                                                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                                                                if (icon2 != null) {
                                                                    id = R.id.permission_tip;
                                                                    // Looked up as a plain View and handed to
                                                                    // PermissionTipBinding.bind; that call runs before
                                                                    // the title lookup, so an error thrown inside it
                                                                    // surfaces before title is checked.
                                                                    View permissionTip2 = ViewBindings.findChildViewById(rootView2, id);
                                                                    if (permissionTip2 != null) {
                                                                        PermissionTipBinding permissionTipBind = PermissionTipBinding.bind(permissionTip2);
                                                                        id = R.id.title;
                                                                        View title2 = ViewBindings.findChildViewById(rootView2, id);
                                                                        if (title2 != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the root itself is cast to ConstraintLayout here,
                                                                            // after the child lookups, and the title binding is
                                                                            // made inline.
                                                                            return new ActivityCouponsBagBinding((ConstraintLayout) rootView2, couponEndTime2, couponGetTv2, couponRc2, couponsName2, couponsTabLayout2, couponDetailLayout, cutDashLine2, detailClose2, detailTitle2, discountTv2, editLayout2, fragEditCoupon2, fragQueryBtn2, fragQueryScan2, icon2, permissionTipBind, IncludeTitleBinding.bind(title2));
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
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the stored id into its
        // resource name. Example: if coupon_rc is absent, the first two lookups succeed, id is
        // left at R.id.coupon_rc, and the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
