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

/**
 * Binding for the activity_rate layout. The LinearLayout root is exposed both as rootView and as
 * main. bind() throws NullPointerException naming the first child it cannot find.
 */
public final class ActivityRateBinding implements ViewBinding {
    @NonNull2
    public final LinearLayout rootView;
    @NonNull2
    public final ImageView countryImg;
    @NonNull2
    public final LinearLayout main;
    @NonNull2
    public final TextView rateCountry;
    @NonNull2
    public final TextView rateCountryName;
    @NonNull2
    public final ImageView rateIcon;
    @NonNull2
    public final RelativeLayout rateLayout;
    @NonNull2
    public final RecyclerView rateRecycler;
    @NonNull2
    public final TextView rateTips;
    @NonNull2
    public final TextView voiceRechargeTips;

    public ActivityRateBinding(@NonNull2 LinearLayout linearLayout, @NonNull2 ImageView imageView, @NonNull2 LinearLayout linearLayout2, @NonNull2 TextView textView, @NonNull2 TextView textView2, @NonNull2 ImageView imageView2, @NonNull2 RelativeLayout relativeLayout, @NonNull2 RecyclerView recyclerView, @NonNull2 TextView textView3, @NonNull2 TextView textView4) {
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

    @NonNull2
    public static ActivityRateBinding bind(@NonNull2 View view) {
        // id is updated before each lookup so that the exception at the end can name the view that
        // failed.
        int id = R.id.country_img;
        ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(view, id);
        if (imageView != null) {
            // The root is cast before the remaining lookups. A root that is not a LinearLayout
            // throws ClassCastException even when every child is present.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.rate_country;
            TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.rate_country_name;
                TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.rate_icon;
                    ImageView imageView2 = (ImageView) ViewBindingUtils.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.rate_layout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindingUtils.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = R.id.rate_rv;
                            RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = R.id.rate_tips;
                                TextView textView3 = (TextView) ViewBindingUtils.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.voice_recharge_tips_tv;
                                    TextView textView4 = (TextView) ViewBindingUtils.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        // linearLayout is passed twice, so rootView and main are
                                        // the same object.
                                        return new ActivityRateBinding(linearLayout, imageView, linearLayout, textView, textView2, imageView2, relativeLayout, recyclerView, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, and id holds the resource that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull2
    public static ActivityRateBinding inflate(@NonNull2 LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull2
    public static ActivityRateBinding inflateWithParent(@NonNull2 LayoutInflater layoutInflater, @Nullable2 ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the parent still supplies layout params, then adds the
        // view manually. A null viewGroup with attachToParent true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_rate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull2
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
