/*
 * Binds the settings menu: three rows that lead to the profile, password reset and account
 * deletion, plus the logout button, all kept as plain View for click handling. The inflate
 * overloads end in the three-argument one, which inflates activity_set_options, and the
 * constructor resolves each view once by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The settings menu's views.
 */
public final class ActivitySetOptionsBinding implements ViewBinding {
    public final View rootView;
    public final View layoutProfile;
    public final View layoutResetPassword;
    public final View layoutDeleteAccount;
    public final View btnLogout;

    private ActivitySetOptionsBinding(View root) {
        rootView = root;
        // The rows come from the change_account_info, change_login_pwd and change_account_delete
        // ids. Renaming a field does not change which row it holds.
        layoutProfile = root.findViewById(R.id.change_account_info);
        layoutResetPassword = root.findViewById(R.id.change_login_pwd);
        layoutDeleteAccount = root.findViewById(R.id.change_account_delete);
        btnLogout = root.findViewById(R.id.log_out_btn);
    }

    public static ActivitySetOptionsBinding inflate(LayoutInflater inflater) {
        // A null parent and no attach mean the root's layout_ attributes take effect only once the
        // view is placed in a container.
        return inflate(inflater, null, false);
    }

    public static ActivitySetOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivitySetOptionsBinding(inflater.inflate(R.layout.activity_set_options, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
