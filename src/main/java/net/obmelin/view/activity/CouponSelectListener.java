/*
 * Confirm handler for the coupon dialog that discounted plans show: confirming opens the coupon
 * picker with the activity's current coupon list through its launcher, whose result comes back to
 * onCouponResult; cancelling does nothing.
 */
package net.obmelin.view.activity;

import android.app.Dialog;
import android.content.Intent;

import java.io.Serializable;

import net.obmelin.view.activity.home.SelectCouponActivity;

import unnamed.DialogHelper;

public class CouponSelectListener implements DialogHelper.OnDialogClickListener {

    public final PaymentActivity activity;

    public CouponSelectListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        Intent intent = new Intent(activity.context, SelectCouponActivity.class);
        intent.putExtra("coupons", (Serializable) activity.coupons);
        activity.couponLauncher.launch(intent);
    }

    @Override
    public void onCancel(Dialog dialog) {

    }
}
