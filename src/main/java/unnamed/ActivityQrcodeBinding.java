/*
 * Binds the activity_qrcode layout: inflate builds it and bind looks up the qrcode image, its
 * number text, the shared image and the title_bar include in that order, throwing a
 * NullPointerException that names the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQrcodeBinding implements ViewBinding {
    /**
     * Holds the same RelativeLayout as rootView; bind passes the root for both, and there is no
     * lookup for a separate main id.
     */
    @NonNull
    public final RelativeLayout main;
    @NonNull
    public final ImageView qrcode;
    @NonNull
    public final TextView qrcodeNum;
    @NonNull
    public final ImageView sharedImg;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Nested binding over the title_bar child, made by IncludeTitleBinding.bind.
     */
    @NonNull
    public final IncludeTitleBinding titleBar;

    public ActivityQrcodeBinding(@NonNull RelativeLayout rootView2, @NonNull RelativeLayout main2, @NonNull ImageView qrcode2, @NonNull TextView qrcodeNum2, @NonNull ImageView sharedImg2, @NonNull IncludeTitleBinding titleBar2) {
        this.rootView = rootView2;
        this.main = main2;
        this.qrcode = qrcode2;
        this.qrcodeNum = qrcodeNum2;
        this.sharedImg = sharedImg2;
        this.titleBar = titleBar2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind gets the layout's root; attachment, when asked
        // for, happens by addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrcodeBinding bind(@NonNull View rootView2) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        RelativeLayout rootView3 = (RelativeLayout) rootView2;
        int id = R.id.qrcode;
        ImageView qrcode2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
        if (qrcode2 != null) {
            id = R.id.qrcode_num;
            TextView qrcodeNum2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
            if (qrcodeNum2 != null) {
                id = R.id.shared_img;
                ImageView sharedImg2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                if (sharedImg2 != null) {
                    id = R.id.title_bar;
                    View titleBar2 = ViewBindings.findChildViewById(rootView2, id);
                    if (titleBar2 != null) {
                        return new ActivityQrcodeBinding(rootView3, rootView3, qrcode2, qrcodeNum2, sharedImg2, IncludeTitleBinding.bind(titleBar2));
                    }
                }
            }
        }
        // id names the last lookup tried, which is the one that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
