/*
 * Inflates the delete-account layout and looks up the send-code button, confirm button, code field
 * and notice text by findViewById; a missing id leaves its field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The delete-account screen's views.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
    public final View rootView;
    public final TextView sendCodeButton;
    /**
     * Typed as View, so without a cast only View methods such as setting a click listener are
     * available on it.
     */
    public final View confirmButton;
    public final EditText codeInput;
    public final TextView noticeText;

    private ActivityDeleteAccountBinding(View root) {
        rootView = root;
        sendCodeButton = root.findViewById(R.id.tv_send_otp);
        confirmButton = root.findViewById(R.id.m_button_delete);
        codeInput = root.findViewById(R.id.edOTP);
        noticeText = root.findViewById(R.id.content);
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns the parent, so rootView and the lookups
        // refer to the parent's tree.
        return new ActivityDeleteAccountBinding(inflater.inflate(R.layout.activity_delete_account, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
