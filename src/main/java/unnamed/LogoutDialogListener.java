/*
 * Listener for the logout confirmation dialog: confirming asks the held ProfileFragment to start
 * the server logout, while cancelling only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;

public class LogoutDialogListener implements DialogHelper.OnDialogClickListener {

    public final ProfileFragment fragment;

    public LogoutDialogListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        ProfileFragment.startLogout(this.fragment);
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
