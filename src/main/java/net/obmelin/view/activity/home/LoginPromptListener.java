/*
 * Routes the two choices of a LoginDialog: visitor login goes back to the owning PlanDIYActivity's
 * requestVisitorLogin, while account login opens the login screen through App.
 */
package net.obmelin.view.activity.home;

import net.obmelin.App;

import unnamed.LoginDialog;

public class LoginPromptListener implements LoginDialog.Listener {
    public LoginPromptListener(final PlanDIYActivity activity) {
        this.activity = activity;
    }

    public final PlanDIYActivity activity;

    @Override
    public void onVisitorLogin() {
        activity.requestVisitorLogin();
    }

    @Override
    public void onAccountLogin() {
        App.startLoginActivity();
    }
}
