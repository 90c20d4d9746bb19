package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.obmelin.R;

/**
 * Holds typed references to every view of the dialog_order_pay layout that this class uses, so
 * callers reach them without their own id lookups. All fields are final and set once, from bind
 * through the constructor.
 */
public final class OrderPayDialogBinding implements ViewBinding {
    /**
     * The layout's root itself; it is the view passed to bind, not one found by id.
     */
    @NonNull2
    public final RelativeLayout rootView;
    @NonNull2
    public final RelativeLayout cardNumLayout;
    @NonNull2
    public final TextView cardNumTv;
    @NonNull2
    public final ImageView dialogClose;
    @NonNull2
    public final RelativeLayout esimAmountLayout;
    @NonNull2
    public final TextView esimAmountTv;
    @NonNull2
    public final TextView linkText;
    @NonNull2
    public final RelativeLayout orderAmountLayout;
    @NonNull2
    public final TextView orderAmountTv;
    @NonNull2
    public final RelativeLayout payAmountLayout;
    @NonNull2
    public final TextView payAmountTv;
    @NonNull2
    public final TextView payText;
    /**
     * Declared as a TextView, so the view with this id only has to be a TextView or a subclass for
     * bind to accept it.
     */
    @NonNull2
    public final TextView planBuyBtn;
    @NonNull2
    public final RelativeLayout planCouponLayout;
    @NonNull2
    public final TextView planCouponText;
    @NonNull2
    public final TextView planCouponTv;
    @NonNull2
    public final RelativeLayout planNameLayout;
    @NonNull2
    public final TextView planNameText;
    @NonNull2
    public final TextView planNameTv;
    @NonNull2
    public final RelativeLayout planTypeLayout;
    @NonNull2
    public final TextView planTypeTv;
    @NonNull2
    public final RelativeLayout supportAddressLayout;
    @NonNull2
    public final TextView supportAddressTv;
    @NonNull2
    public final RelativeLayout switchLayout;
    @NonNull2
    public final TextView switchTv;
    /**
     * The only CheckBox here; a view with this id of any other type makes bind throw
     * ClassCastException.
     */
    @NonNull2
    public final CheckBox switchView;

    /**
     * Stores the views as given, with no lookups or checks of its own; bind passes only views it
     * has already found non-null under the same root.
     */
    public OrderPayDialogBinding(@NonNull2 RelativeLayout rootView, @NonNull2 RelativeLayout cardNumLayout, @NonNull2 TextView cardNumTv,
            @NonNull2 ImageView dialogClose, @NonNull2 RelativeLayout esimAmountLayout, @NonNull2 TextView esimAmountTv,
            @NonNull2 TextView linkText, @NonNull2 RelativeLayout orderAmountLayout, @NonNull2 TextView orderAmountTv,
            @NonNull2 RelativeLayout payAmountLayout, @NonNull2 TextView payAmountTv, @NonNull2 TextView payText,
            @NonNull2 TextView planBuyBtn, @NonNull2 RelativeLayout planCouponLayout, @NonNull2 TextView planCouponText,
            @NonNull2 TextView planCouponTv, @NonNull2 RelativeLayout planNameLayout, @NonNull2 TextView planNameText,
            @NonNull2 TextView planNameTv, @NonNull2 RelativeLayout planTypeLayout, @NonNull2 TextView planTypeTv,
            @NonNull2 RelativeLayout supportAddressLayout, @NonNull2 TextView supportAddressTv, @NonNull2 RelativeLayout switchLayout,
            @NonNull2 TextView switchTv, @NonNull2 CheckBox switchView) {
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
     * Returns the RelativeLayout root, the view to show in a dialog or add to a parent.
     */
    @NonNull2
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_width, layout_height and other layout_
     * attributes are ignored.
     */
    @NonNull2
    public static OrderPayDialogBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the root's layout_ attributes take effect even without attaching.
     * attachToParent true requires parent to be non-null, since the root is then added to it.
     */
    @NonNull2
    public static OrderPayDialogBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable2 ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false: with true, inflate would return the parent rather
        // than the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.dialog_order_pay, parent, false);
        if (attachToParent) {
            // Adding after inflation attaches the root while the binding stays rooted at it rather
            // than at the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order and stops at the first one that
     * is absent, so only that one is reported. rootView must be the root of dialog_order_pay, a
     * RelativeLayout, or the cast when building the binding throws ClassCastException.
     */
    @NonNull2
    public static OrderPayDialogBinding bind(@NonNull2 View rootView) {
        // id2 is reassigned before every lookup, so after a failed lookup it still holds the id of
        // the absent view for the error message below. Keep that pattern when adding views.
        int id2 = R.id.card_num_layout;
        // A view that has the id but another type fails this cast with ClassCastException rather
        // than reaching the missing-view error.
        RelativeLayout cardNumLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
        if (cardNumLayout != null) {
            id2 = R.id.card_num_tv;
            TextView cardNumTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
            if (cardNumTv != null) {
                id2 = R.id.dialog_close;
                ImageView dialogClose = (ImageView) ViewBindingUtils.findChildViewById(rootView, id2);
                if (dialogClose != null) {
                    id2 = R.id.esim_amount_layout;
                    RelativeLayout esimAmountLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                    if (esimAmountLayout != null) {
                        id2 = R.id.esim_amount_tv;
                        TextView esimAmountTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                        if (esimAmountTv != null) {
                            id2 = R.id.link_text;
                            TextView linkText = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                            if (linkText != null) {
                                id2 = R.id.order_amount_layout;
                                RelativeLayout orderAmountLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                if (orderAmountLayout != null) {
                                    id2 = R.id.order_amount_tv;
                                    TextView orderAmountTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                    if (orderAmountTv != null) {
                                        id2 = R.id.pay_amount_layout;
                                        RelativeLayout payAmountLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                        if (payAmountLayout != null) {
                                            id2 = R.id.pay_amount_tv;
                                            TextView payAmountTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                            if (payAmountTv != null) {
                                                id2 = R.id.pay_text;
                                                TextView payText = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                if (payText != null) {
                                                    id2 = R.id.plan_buy_btn;
                                                    TextView planBuyBtn = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                    if (planBuyBtn != null) {
                                                        id2 = R.id.plan_coupon_layout;
                                                        RelativeLayout planCouponLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                                        if (planCouponLayout != null) {
                                                            id2 = R.id.plan_coupon_text;
                                                            TextView planCouponText = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                            if (planCouponText != null) {
                                                                id2 = R.id.plan_coupon_tv;
                                                                TextView planCouponTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                if (planCouponTv != null) {
                                                                    id2 = R.id.plan_name_layout;
                                                                    RelativeLayout planNameLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                    if (planNameLayout != null) {
                                                                        id2 = R.id.plan_name_text;
                                                                        TextView planNameText = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                        if (planNameText != null) {
                                                                            id2 = R.id.plan_name_tv;
                                                                            TextView planNameTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                            if (planNameTv != null) {
                                                                                id2 = R.id.plan_type_layout;
                                                                                RelativeLayout planTypeLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                if (planTypeLayout != null) {
                                                                                    id2 = R.id.plan_type_tv;
                                                                                    TextView planTypeTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                    if (planTypeTv != null) {
                                                                                        id2 = R.id.support_address_layout;
                                                                                        RelativeLayout supportAddressLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                        if (supportAddressLayout != null) {
                                                                                            id2 = R.id.support_address_tv;
                                                                                            TextView supportAddressTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                            if (supportAddressTv != null) {
                                                                                                id2 = R.id.switch_layout;
                                                                                                RelativeLayout switchLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                                if (switchLayout != null) {
                                                                                                id2 = R.id.switch_tv;
                                                                                                TextView switchTv = (TextView) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                                if (switchTv != null) {
                                                                                                id2 = R.id.switch_view;
                                                                                                CheckBox switchView = (CheckBox) ViewBindingUtils.findChildViewById(rootView, id2);
                                                                                                if (switchView != null) {
                                                                                                // Reached only when all 25 lookups have found their
                                                                                                // views.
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
        // Reached only after a failed lookup; getResourceName gives the full package:type/entry
        // name of id2.
        String missingId = rootView.getResources().getResourceName(id2);
        // Thrown instead of returning null, so a caller never receives a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
