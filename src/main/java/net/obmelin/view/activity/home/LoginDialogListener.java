/*
 * Routes the login dialog's two choices back into the plan flow: a visitor login goes through
 * OfferActivity, which then opens the tapped behavior's plan, while an account login only starts
 * the login screen and leaves the behavior unused.
 */
package net.obmelin.view.activity.home;

import net.obmelin.App;
import net.obmelin.model.Behavior;

import unnamed.LoginDialog;

public class LoginDialogListener implements LoginDialog.Listener {

    public final Behavior behavior;
    public final BehaviorObserver observer;

    public LoginDialogListener(BehaviorObserver observer, Behavior behavior) {
        this.observer = observer;
        this.behavior = behavior;
    }

    @Override
    public void onVisitorLogin() {
        observer.offerActivity.loginVisitorAndOpenPlan(behavior);
    }

    @Override
    public void onAccountLogin() {
        App.startLoginActivity();
    }
}
