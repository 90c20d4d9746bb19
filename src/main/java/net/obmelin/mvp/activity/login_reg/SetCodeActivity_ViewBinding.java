/*
 * Assigns SetCodeActivity's four annotated view fields from its layout, and each lookup requires
 * the view to exist with the given type. No click listeners are attached here, because the
 * activity adds its own in initLinstener. unbind sets the fields to null and throws
 * IllegalStateException if it is called a second time.
 */
package net.obmelin.mvp.activity.login_reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.ver_code_edit.VerificationCodeEditText;

public class SetCodeActivity_ViewBinding implements Unbinder {
  private SetCodeActivity target;

  @UiThread
  public SetCodeActivity_ViewBinding(SetCodeActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCodeActivity_ViewBinding(SetCodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSetCode = Utils.findRequiredViewAsType(source, R.id.et_set_code, "field 'etSetCode'", VerificationCodeEditText.class);
    target.tvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tvTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPhone = null;
    target.etSetCode = null;
    target.tvTimeText = null;
  }
}
