/*
 * Binds the dialog_order_pay layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which looks up 25 child views by id in a fixed order. The lookups are nested, so
 * each one runs only if every earlier one succeeded. If all are found, the constructor stores them
 * with the root, which must be a RelativeLayout; the first null lookup instead ends binding with a
 * NullPointerException naming that id. Instances hold references only and do no further lookups,
 * so every view field reflects the tree it was bound from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderPayDialogBinding implements ViewBinding {
    /**
     * The layout's root, the same object bind received; getRoot returns it, and it is the view
     * that inflate attaches to a parent.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Layouts (RelativeLayout) and texts come in pairs for card_num, esim_amount, order_amount,
     * pay_amount, plan_coupon, plan_name, plan_type, support_address and switch, and each pair is
     * looked up layout first, then text.
     */
    @NonNull
    public final RelativeLayout cardNumLayout;
    @NonNull
    public final TextView cardNumTv;
    /**
     * dialogClose is the only ImageView in the binding; bind casts the found view to ImageView, so
     * a view of another type under dialog_close throws ClassCastException.
     */
    @NonNull
    public final ImageView dialogClose;
    @NonNull
    public final RelativeLayout esimAmountLayout;
    @NonNull
    public final TextView esimAmountTv;
    /**
     * linkText and payText are standalone TextViews with no paired layout; linkText is found
     * sixth, right after the esim_amount pair.
     */
    @NonNull
    public final TextView linkText;
    @NonNull
    public final RelativeLayout orderAmountLayout;
    @NonNull
    public final TextView orderAmountTv;
    @NonNull
    public final RelativeLayout payAmountLayout;
    @NonNull
    public final TextView payAmountTv;
    @NonNull
    public final TextView payText;
    /**
     * planBuyBtn is typed as TextView, not Button; bind casts with that type, so any TextView
     * subclass under plan_buy_btn binds.
     */
    @NonNull
    public final TextView planBuyBtn;
    @NonNull
    public final RelativeLayout planCouponLayout;
    /**
     * plan_coupon and plan_name each have a third view, a Text field, looked up between the layout
     * and its Tv field.
     */
    @NonNull
    public final TextView planCouponText;
    @NonNull
    public final TextView planCouponTv;
    @NonNull
    public final RelativeLayout planNameLayout;
    @NonNull
    public final TextView planNameText;
    @NonNull
    public final TextView planNameTv;
    @NonNull
    public final RelativeLayout planTypeLayout;
    @NonNull
    public final TextView planTypeTv;
    /**
     * support_address is the second-to-last pair, looked up after plan_type and before the switch
     * group.
     */
    @NonNull
    public final RelativeLayout supportAddressLayout;
    @NonNull
    public final TextView supportAddressTv;
    /**
     * switchLayout, switchTv and switchView form the only three-view group whose third member is
     * not a TextView.
     */
    @NonNull
    public final RelativeLayout switchLayout;
    @NonNull
    public final TextView switchTv;
    /**
     * switchView is the only CheckBox and the last lookup in bind, so it is checked only after all
     * other 24 children were found.
     */
    @NonNull
    public final CheckBox switchView;

    /**
     * Stores the arguments as given, with no lookups or null checks; the NonNull annotations are
     * not enforced here, so a caller passing views directly must supply all 26.
     */
    public OrderPayDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardNumLayout, @NonNull TextView cardNumTv,
            @NonNull ImageView dialogClose, @NonNull RelativeLayout esimAmountLayout, @NonNull TextView esimAmountTv,
            @NonNull TextView linkText, @NonNull RelativeLayout orderAmountLayout, @NonNull TextView orderAmountTv,
            @NonNull RelativeLayout payAmountLayout, @NonNull TextView payAmountTv, @NonNull TextView payText,
            @NonNull TextView planBuyBtn, @NonNull RelativeLayout planCouponLayout, @NonNull TextView planCouponText,
            @NonNull TextView planCouponTv, @NonNull RelativeLayout planNameLayout, @NonNull TextView planNameText,
            @NonNull TextView planNameTv, @NonNull RelativeLayout planTypeLayout, @NonNull TextView planTypeTv,
            @NonNull RelativeLayout supportAddressLayout, @NonNull TextView supportAddressTv, @NonNull RelativeLayout switchLayout,
            @NonNull TextView switchTv, @NonNull CheckBox switchView) {
        this.rootView = rootView;
        this.cardNumLayout = cardNumLayout;
        this.cardNumTv = cardNumTv;
        this.dialogClose = dialogClose;
        this.esimAmountLayout = esimAmountLayout;
        this.esimAmountTv = esimAmountTv;
        this.linkText = linkText;
        this.orderAmountLayout = orderAmountLayout;
        this.orderAmountTv = orderAmountTv;
        this.payAmountLayout = payAmountLayout;
        this.payAmountTv = payAmountTv;
        this.payText = payText;
        this.planBuyBtn = planBuyBtn;
        this.planCouponLayout = planCouponLayout;
        this.planCouponText = planCouponText;
        this.planCouponTv = planCouponTv;
        this.planNameLayout = planNameLayout;
        this.planNameText = planNameText;
        this.planNameTv = planNameTv;
        this.planTypeLayout = planTypeLayout;
        this.planTypeTv = planTypeTv;
        this.supportAddressLayout = supportAddressLayout;
        this.supportAddressTv = supportAddressTv;
        this.switchLayout = switchLayout;
        this.switchTv = switchTv;
        this.switchView = switchView;
    }

    /**
     * Returns the stored root as a RelativeLayout, narrowing the View type that ViewBinding
     * declares.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OrderPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attaching, so the
        // returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderPayDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false so that inflate gets back the
        // layout's own root rather than the parent; attaching, when asked for, happens explicitly
        // on the next line.
        View root = inflater.inflate(R.layout.dialog_order_pay, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here, after
            // inflation has already run.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderPayDialogBinding bind(@NonNull View rootView) {
        // id2 always holds the id of the lookup in progress; each step overwrites it before
        // searching, so when a lookup returns null and the nesting falls through, id2 names
        // exactly that view.
        int id2 = R.id.card_num_layout;
        // findChildViewById searches below rootView; a null result skips every later lookup and
        // jumps to the throw at the end of the method.
        RelativeLayout cardNumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
        if (cardNumLayout != null) {
            id2 = R.id.card_num_tv;
            TextView cardNumTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
            if (cardNumTv != null) {
                id2 = R.id.dialog_close;
                // Third lookup: if dialog_close is absent, id2 is R.id.dialog_close and the
                // remaining 22 lookups never run.
                ImageView dialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id2);
                if (dialogClose != null) {
                    id2 = R.id.esim_amount_layout;
                    RelativeLayout esimAmountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                    if (esimAmountLayout != null) {
                        id2 = R.id.esim_amount_tv;
                        // Fifth lookup, completing the esim_amount pair; like every TextView
                        // lookup, the result is cast, so a non-TextView under this id throws
                        // ClassCastException rather than reaching the null check.
                        TextView esimAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                        if (esimAmountTv != null) {
                            id2 = R.id.link_text;
                            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id2);
                            if (linkText != null) {
                                id2 = R.id.order_amount_layout;
                                // From here the layout-then-text pattern repeats for order_amount
                                // and pay_amount, before the standalone pay_text and plan_buy_btn.
                                RelativeLayout orderAmountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                if (orderAmountLayout != null) {
                                    id2 = R.id.order_amount_tv;
                                    TextView orderAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                    if (orderAmountTv != null) {
                                        id2 = R.id.pay_amount_layout;
                                        RelativeLayout payAmountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                        if (payAmountLayout != null) {
                                            id2 = R.id.pay_amount_tv;
                                            TextView payAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                            if (payAmountTv != null) {
                                                id2 = R.id.pay_text;
                                                TextView payText = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                if (payText != null) {
                                                    id2 = R.id.plan_buy_btn;
                                                    TextView planBuyBtn = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                    if (planBuyBtn != null) {
                                                        id2 = R.id.plan_coupon_layout;
                                                        // Three-view groups start here: plan_coupon and then
                                                        // plan_name are each looked up as layout, text, tv.
                                                        RelativeLayout planCouponLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                                        if (planCouponLayout != null) {
                                                            id2 = R.id.plan_coupon_text;
                                                            TextView planCouponText = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                            if (planCouponText != null) {
                                                                id2 = R.id.plan_coupon_tv;
                                                                TextView planCouponTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                                if (planCouponTv != null) {
                                                                    id2 = R.id.plan_name_layout;
                                                                    RelativeLayout planNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                                                    if (planNameLayout != null) {
                                                                        id2 = R.id.plan_name_text;
                                                                        TextView planNameText = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                                        if (planNameText != null) {
                                                                            id2 = R.id.plan_name_tv;
                                                                            TextView planNameTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                                            if (planNameTv != null) {
                                                                                id2 = R.id.plan_type_layout;
                                                                                // plan_type returns to the two-view pattern, as do
                                                                                // support_address and switch, the last of which adds
                                                                                // the CheckBox.
                                                                                RelativeLayout planTypeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                                                                if (planTypeLayout != null) {
                                                                                    id2 = R.id.plan_type_tv;
                                                                                    TextView planTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                                                    if (planTypeTv != null) {
                                                                                        id2 = R.id.support_address_layout;
                                                                                        // Lookups 21 and 22 take the support_address pair; a
                                                                                        // miss here reports support_address_layout or
                                                                                        // support_address_tv by name.
                                                                                        RelativeLayout supportAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                                                                        if (supportAddressLayout != null) {
                                                                                            id2 = R.id.support_address_tv;
                                                                                            TextView supportAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                                                            if (supportAddressTv != null) {
                                                                                                id2 = R.id.switch_layout;
                                                                                                // switch_layout is lookup 23; the deeper nesting
                                                                                                // from here keeps the same rule, each step running
                                                                                                // only after its predecessors succeeded.
                                                                                                RelativeLayout switchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id2);
                                                                                                if (switchLayout != null) {
                                                                                                id2 = R.id.switch_tv;
                                                                                                TextView switchTv = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                                                                                if (switchTv != null) {
                                                                                                id2 = R.id.switch_view;
                                                                                                // Twenty-fifth and final lookup; only a non-null
                                                                                                // result here reaches the constructor.
                                                                                                CheckBox switchView = (CheckBox) ViewBindings.findChildViewById(rootView, id2);
                                                                                                if (switchView != null) {
                                                                                                // Each cast view is passed in the constructor's
                                                                                                // parameter order; the root is cast to
                                                                                                // RelativeLayout, which throws ClassCastException if
                                                                                                // the layout's root has another type.
                                                                                                return new OrderPayDialogBinding((RelativeLayout) rootView, cardNumLayout, cardNumTv,
                                                                                                        dialogClose, esimAmountLayout, esimAmountTv, linkText, orderAmountLayout,
                                                                                                        orderAmountTv, payAmountLayout, payAmountTv, payText, planBuyBtn,
                                                                                                        planCouponLayout, planCouponText, planCouponTv, planNameLayout,
                                                                                                        planNameText, planNameTv, planTypeLayout, planTypeTv, supportAddressLayout,
                                                                                                        supportAddressTv, switchLayout, switchTv, switchView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; for example, when switch_tv is missing, id2 is R.id.switch_tv and that name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id2);
        // NullPointerException is thrown rather than returning null, so callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
