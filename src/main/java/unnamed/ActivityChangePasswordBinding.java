/*
 * Inflates the set-password layout and fills the two password fields, the visibility toggle and
 * the submit button by plain findViewById, with no check for missing views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The new-password screen of the forgotten-password flow: the set-password layout.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
    public final View rootView;
    public final EditText passwordInput;
    public final EditText confirmInput;
    public final ImageView togglePasswordButton;
    public final TextView submitButton;

    private ActivityChangePasswordBinding(View root) {
        rootView = root;
        passwordInput = root.findViewById(R.id.set_pwd_et1);
        confirmInput = root.findViewById(R.id.set_pwd_et2);
        togglePasswordButton = root.findViewById(R.id.iv_password);
        // A missing id leaves its field null instead of throwing.
        submitButton = root.findViewById(R.id.set_pwd_confirm);
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, so rootView becomes the
        // parent and the lookups search its whole tree.
        return new ActivityChangePasswordBinding(inflater.inflate(R.layout.activity_set_password, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
