/*
 * Holds the seven text views of the call screen plus its root, found by id in one inflated layout.
 * Both inflate paths inflate detached and may add the root to the parent. Both end in bind, which
 * resolves every id and throws on the first missing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obmelin.R;

/**
 * Binding for the activity_call layout.
 */
public final class ActivityCallBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView contactNameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView muteButton;
    @NonNull
    public final TextView dialPadButton;
    @NonNull
    public final TextView speakerButton;
    @NonNull
    public final TextView hangUpButton;

    public ActivityCallBinding(@NonNull LinearLayout rootView, @NonNull TextView contactNameText, @NonNull TextView statusText, @NonNull TextView durationText, @NonNull TextView muteButton, @NonNull TextView dialPadButton, @NonNull TextView speakerButton, @NonNull TextView hangUpButton) {
        this.rootView = rootView;
        this.contactNameText = contactNameText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.muteButton = muteButton;
        this.dialPadButton = dialPadButton;
        this.speakerButton = speakerButton;
        this.hangUpButton = hangUpButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the inflated root itself rather than the parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallBinding bind(@NonNull View rootView) {
        // Index order here is the constructor's argument order: call_name is the contact name,
        // call_num the status, call_time the duration, call_mute mute, call_keyboard the dial pad,
        // call_hands_free the speaker and hands_up hang-up. Reordering the array shifts which view
        // lands in which field.
        int[] ids = {R.id.call_name, R.id.call_num, R.id.call_time, R.id.call_mute, R.id.call_keyboard, R.id.call_hands_free, R.id.hands_up};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first null, so later ids are not checked; the message gives that
                // id's resource name.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityCallBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3], views[4], views[5], views[6]);
    }
}
