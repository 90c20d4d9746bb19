/*
 * Gives typed access to the promotion page's views. inflate builds the activity_activiting layout
 * with no parent, and the private constructor looks up the banner and the coupon and plan lists by
 * id once. Callers then read fields instead of searching the tree, and getRoot returns the
 * inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import net.obmelin.R;

/**
 * Typed access to the views of the promotion page (layout activity_activiting).
 */
public final class ActivityOfferBinding implements ViewBinding {
    public final View rootView;
    public final Banner banner;
    public final RecyclerView couponList;
    public final RecyclerView planList;

    /**
     * Each field gets its type from the generic findViewById. If the view behind an id is not of
     * that type, construction throws ClassCastException; if the id is missing, the field is null.
     */
    private ActivityOfferBinding(View rootView) {
        this.rootView = rootView;
        this.banner = rootView.findViewById(R.id.banner);
        this.couponList = rootView.findViewById(R.id.coupons_rc);
        this.planList = rootView.findViewById(R.id.plan_rc);
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params until
        // the view is added to a container.
        return new ActivityOfferBinding(inflater.inflate(R.layout.activity_activiting, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
