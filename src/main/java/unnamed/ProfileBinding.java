/*
 * Inflates fragment_setting and finds the profile tab's avatar, name, account and login views and
 * each menu entry once, so the fragment sets texts and click listeners through fields. The menu
 * entries are plain Views, so only View methods such as setOnClickListener can be used on them
 * without a cast. Some names differ from their ids: cardBagItem is my_esim_layout and
 * customMessageItem is setting_feed_layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The profile tab's views.
 */
public final class ProfileBinding implements ViewBinding {
    public final View rootView;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    public final TextView accountText;
    public final TextView loginButton;
    public final View settingsItem;
    public final View guideItem;
    public final View cardBagItem;
    public final View noticeItem;
    public final View orderItem;
    public final View identityItem;
    public final View customMessageItem;
    public final View helpItem;
    public final View aboutUsItem;
    public final View couponsItem;

    private ProfileBinding(View root) {
        rootView = root;
        avatarImage = root.findViewById(R.id.head);
        nicknameText = root.findViewById(R.id.setting_name);
        accountText = root.findViewById(R.id.setting_account);
        // loginButton is bound to the view with id logout_app, so a change to that id in the
        // layout affects this field.
        loginButton = root.findViewById(R.id.logout_app);
        settingsItem = root.findViewById(R.id.setting_tool);
        guideItem = root.findViewById(R.id.setting_guide_layout);
        cardBagItem = root.findViewById(R.id.my_esim_layout);
        noticeItem = root.findViewById(R.id.setting_notice);
        orderItem = root.findViewById(R.id.setting_order_layout);
        identityItem = root.findViewById(R.id.setting_auth_layout);
        customMessageItem = root.findViewById(R.id.setting_feed_layout);
        helpItem = root.findViewById(R.id.setting_help_layout);
        aboutUsItem = root.findViewById(R.id.setting_about_layout);
        couponsItem = root.findViewById(R.id.setting_coupon_layout);
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, for callers that place
        // the root themselves.
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // For a fragment, pass its container and false: the layout params resolve against the
        // container, and adding the view is left to the fragment.
        return new ProfileBinding(inflater.inflate(R.layout.fragment_setting, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
