/*
 * ButterKnife view binding for ICCIDActivity: it looks up the subscribe and details text views in
 * the activity's layout and stores them in the activity's fields. unbind clears those fields
 * again. A binding object can be unbound only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

public class ICCIDActivity_ViewBinding implements Unbinder {
  private ICCIDActivity target;

  @UiThread
  public ICCIDActivity_ViewBinding(ICCIDActivity target) {
    // Uses the window's decor view as the root, so both ids must be somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICCIDActivity_ViewBinding(ICCIDActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a CustomTextView, so
    // a layout change surfaces at bind time.
    target.btnSubscribeNow = Utils.findRequiredViewAsType(source, R.id.btnSubscribeNow, "field 'btnSubscribeNow'", CustomTextView.class);
    target.btnDetails = Utils.findRequiredViewAsType(source, R.id.btnDetails, "field 'btnDetails'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ICCIDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.btnSubscribeNow = null;
    target.btnDetails = null;
  }
}
