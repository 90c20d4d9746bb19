/*
 * Inflates activity_coupons and keeps its root view and the coupons_rc RecyclerView as typed
 * fields, behind the ViewBinding interface.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Typed access to the views of the activity_coupons layout.
 */
public final class CouponsBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView couponList;

    private CouponsBinding(View rootView) {
        this.rootView = rootView;
        this.couponList = rootView.findViewById(R.id.coupons_rc);
    }

    @NonNull
    public static CouponsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root is detached until the caller
        // attaches it, for example with setContentView.
        return new CouponsBinding(inflater.inflate(R.layout.activity_coupons, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
