/*
 * Connects the login and register buttons of LoginStartActivity's layout to its onViewClicked
 * through debouncing click listeners, and unbind takes those listeners off again.
 */
package net.obmelin.mvp.activity.login_reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;

public class LoginStartActivity_ViewBinding implements Unbinder {
  private LoginStartActivity target;

  private View tvLoginView;

  private View tvRegisterView;

  @UiThread
  public LoginStartActivity_ViewBinding(LoginStartActivity target) {
    // The decor view serves as the root, so both ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginStartActivity_ViewBinding(final LoginStartActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the quoted text names the method in the message.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
