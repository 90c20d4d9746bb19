/*
 * Binds SetProfitChangEmailActivity's title bar and email field to views found under a source
 * view, and forwards each text change in the email field to the activity's phone() method. The
 * single-argument constructor searches the window's decor view. unbind clears the activity's view
 * fields and removes the watcher it added. It may run only once; a second call throws
 * IllegalStateException.
 */
package net.obmelin.mvp.activity.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class SetProfitChangEmailActivity_ViewBinding implements Unbinder {
  private SetProfitChangEmailActivity target;

  private View view2131230963;

  private TextWatcher view2131230963TextWatcher;

  @UiThread
  public SetProfitChangEmailActivity_ViewBinding(SetProfitChangEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetProfitChangEmailActivity_ViewBinding(final SetProfitChangEmailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'phone'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    view2131230963 = view;
    // Only onTextChanged forwards, because the before and after hooks are empty, so phone() runs
    // once per edit.
    view2131230963TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phone();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230963TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetProfitChangEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etEmail = null;

    ((TextView) view2131230963).removeTextChangedListener(view2131230963TextWatcher);
    view2131230963TextWatcher = null;
    view2131230963 = null;
  }
}
