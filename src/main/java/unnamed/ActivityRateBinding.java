/*
 * Gives typed access to the views of the activity_rate layout. inflate and inflateWithParent
 * create the tree and pass it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it can't find. The root LinearLayout is stored both as
 * rootView and as main.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and filled once by the constructor, normally through bind.
 */
public final class ActivityRateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView countryImg;
    /**
     * The same LinearLayout as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final TextView rateCountry;
    @NonNull
    public final TextView rateCountryName;
    @NonNull
    public final ImageView rateIcon;
    @NonNull
    public final RelativeLayout rateLayout;
    @NonNull
    public final RecyclerView rateRecycler;
    @NonNull
    public final TextView rateTips;
    @NonNull
    public final TextView voiceRechargeTips;

    /**
     * Parameters are positional, and four of them are TextViews, two ImageViews and two
     * LinearLayouts. Reordering the call would compile but bind the wrong views.
     */
    public ActivityRateBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.countryImg = imageView;
        this.main = linearLayout2;
        this.rateCountry = textView;
        this.rateCountryName = textView2;
        this.rateIcon = imageView2;
        this.rateLayout = relativeLayout;
        this.rateRecycler = recyclerView;
        this.rateTips = textView3;
        this.voiceRechargeTips = textView4;
    }

    /**
     * Expects the root of this layout, a LinearLayout. Lookups run in a fixed order, and id is
     * updated before each one. For example, a layout without rate_tips passes the first six checks
     * and then throws with R.id.rate_tips in the message.
     */
    @NonNull
    public static ActivityRateBinding bind(@NonNull View view) {
        int id = R.id.country_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root cast comes right after the first lookup. A non-LinearLayout root with
            // country_img present throws ClassCastException before the remaining ids are checked.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.rate_country;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.rate_country_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.rate_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.rate_layout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = R.id.rate_rv;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.rate_tips;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.voice_recharge_tips_tv;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        // linearLayout appears twice, for rootView and main.
                                        return new ActivityRateBinding(linearLayout, imageView, linearLayout, textView, textView2, imageView2, relativeLayout, recyclerView, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null, and getResourceName turns it into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityRateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityRateBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only shapes layout parameters. A true
        // attachToParent with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_rate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
