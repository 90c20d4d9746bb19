/*
 * Binds the set-password screen: the password and confirmation inputs, one show/hide image and the
 * next button. The inflate overloads end in the three-argument one, which inflates
 * activity_set_password, and the constructor looks each view up once by id. getRoot returns the
 * inflated tree.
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
 * The set-password screen's views.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    public final View rootView;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final ImageView togglePasswordButton;
    public final TextView nextButton;

    private ActivitySetPasswordBinding(View root) {
        rootView = root;
        passwordInput = root.findViewById(R.id.set_pwd_et1);
        confirmPasswordInput = root.findViewById(R.id.set_pwd_et2);
        // Only one toggle image is bound. A handler that changes visibility has to update both
        // inputs itself if both should follow it.
        togglePasswordButton = root.findViewById(R.id.iv_password);
        nextButton = root.findViewById(R.id.set_pwd_confirm);
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout params from the XML wait
        // until the view is added to a container.
        return inflate(inflater, null, false);
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, and the lookups and getRoot
        // then work on the parent.
        return new ActivitySetPasswordBinding(inflater.inflate(R.layout.activity_set_password, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
