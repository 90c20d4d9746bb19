/*
 * Binds the coupon picker: the list of coupons and a confirm control. inflate creates
 * activity_select_coupon with no parent, the constructor resolves both views once by id, and
 * getRoot returns the tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Typed access to the views of the activity_select_coupon layout.
 */
public final class ActivitySelectCouponBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView couponList;
    public final View confirmButton;

    private ActivitySelectCouponBinding(View rootView) {
        this.rootView = rootView;
        this.couponList = rootView.findViewById(R.id.coupon_rc);
        // The confirm control is kept as a plain View, so only View members such as click
        // listeners are available without a cast.
        this.confirmButton = rootView.findViewById(R.id.confirm_btn);
    }

    @NonNull
    public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySelectCouponBinding(inflater.inflate(R.layout.activity_select_coupon, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
