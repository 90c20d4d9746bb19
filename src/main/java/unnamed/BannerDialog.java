/*
 * Shows a promotion image in a dialog with a close control and a details control. The constructor
 * builds the whole dialog: it inflates the promotion layout, loads the promotion's image with
 * Glide and wires both controls. Details first dismisses the dialog, then opens the coupon
 * promotion page when the coupon list is non-empty; if it is empty and the promotion has a URL, it
 * opens a web page.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

import net.obmelin.App;
import net.obmelin.model.ActivityInfo;
import net.obmelin.view.activity.home.OfferActivity;
import net.obmelin.view.activity.setting.WebViewActivity;

/**
 * The promotion shown over Home at start. Its details button opens the coupon promotion page
 * (after login) when coupon banners exist, otherwise the promotion's web page.
 */
public class BannerDialog extends Dialog {

    public BannerDialog(Activity activity, ActivityInfo info, List<ActivityInfo> coupons) {
        super(activity);
        DialogPromotionBinding binding = DialogPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The window background is made transparent so only the layout's own drawing shows, not
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Glide.with(activity).load(info.getImage()).into(binding.dialogBg);
        binding.dialogClose.setOnClickListener(v -> dismiss());
        binding.toDetails.setOnClickListener(v -> {
            // The dialog is dismissed before any branch runs, so it also closes when no page opens
            // (no coupons and a null URL).
            dismiss();
            if (coupons != null && !coupons.isEmpty()) {
                // When redirectToLogin returns true, nothing else happens, so the promotion page
                // is never opened for a caller it sends to login.
                if (App.instance.redirectToLogin()) return;
                Intent intent = new Intent(activity, OfferActivity.class);
                // List is not Serializable as an interface, so the cast picks the Serializable
                // overload of putExtra. The list object itself must be serializable, or the cast
                // throws ClassCastException.
                intent.putExtra("banner", (Serializable) coupons);
                activity.startActivity(intent);
            } else if (info.getUrl() != null) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", info.getUrl());
                intent.putExtra("name", info.getName());
                activity.startActivity(intent);
            }
        });
    }
}
