/*
 * Binds the change-password screen: three password inputs, each paired with an eye image, and a
 * submit control. The inflate overloads end in the three-argument one, which inflates
 * activity_reset_password, and the constructor resolves each view once by id. getRoot returns the
 * inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The change-password screen's views.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
    public final View rootView;
    public final EditText etOldPassword;
    public final EditText etNewPassword;
    public final EditText etConfirmPassword;
    public final ImageView ivOldPasswordEye;
    public final ImageView ivNewPasswordEye;
    public final ImageView ivConfirmPasswordEye;
    public final View btnSubmit;

    private ActivityResetPasswordBinding(View root) {
        rootView = root;
        // The numbered ids map in order: et1 is the old password, et2 the new one and et3 its
        // confirmation.
        etOldPassword = root.findViewById(R.id.edit_pwd_et1);
        etNewPassword = root.findViewById(R.id.edit_pwd_et2);
        etConfirmPassword = root.findViewById(R.id.edit_pwd_et3);
        // Each eye image carries the same number as its input (show1 with et1, and so on). A
        // visibility toggle should use the matching pair.
        ivOldPasswordEye = root.findViewById(R.id.edit_pwd_show1);
        ivNewPasswordEye = root.findViewById(R.id.edit_pwd_show2);
        ivConfirmPasswordEye = root.findViewById(R.id.edit_pwd_show3);
        btnSubmit = root.findViewById(R.id.edit_pwd_confirm);
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the layout's root params are not applied until it
        // is added to a container.
        return inflate(inflater, null, false);
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityResetPasswordBinding(inflater.inflate(R.layout.activity_reset_password, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
