/*
 * Ties the balance text, tips icon and price list of one inflated layout to typed fields. Both
 * inflate paths inflate detached and then add the root to the parent themselves. Both end in bind,
 * which looks each view up and fails at once when one is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obmelin.R;

/**
 * Binding for the activity_business layout.
 */
public final class ActivityBusinessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final ImageView tipsButton;
    @NonNull
    public final RecyclerView priceList;

    public ActivityBusinessBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText, @NonNull ImageView tipsButton, @NonNull RecyclerView priceList) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.tipsButton = tipsButton;
        this.priceList = priceList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated view as the return value; with true the inflater would
        // return the parent instead. When attachToParent is true the parent must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.activity_business, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBusinessBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the exception names the first missing view. For
        // example, if balance_tips is absent, the message names it and the list is never looked
        // up.
        int id = R.id.balance_text;
        TextView balanceText = ViewBindings.findChildViewById(rootView, id);
        if (balanceText != null) {
            id = R.id.balance_tips;
            ImageView tipsButton = ViewBindings.findChildViewById(rootView, id);
            if (tipsButton != null) {
                id = R.id.account_recharge_rv;
                RecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
                if (priceList != null) {
                    // The layout's root must be a LinearLayout, or this cast fails.
                    return new ActivityBusinessBinding((LinearLayout) rootView, balanceText, tipsButton, priceList);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
