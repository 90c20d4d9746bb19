/*
 * Connects ClientDIDNumberActivity's title bar, list and empty-state layout to its fields under a
 * root view, and clears them on unbind. It attaches no listeners, so unbind only has to null the
 * three fields.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class ClientDIDNumberActivity_ViewBinding implements Unbinder {
  private ClientDIDNumberActivity target;

  @UiThread
  public ClientDIDNumberActivity_ViewBinding(ClientDIDNumberActivity target) {
    // The activity's decor view serves as the root, so each id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDIDNumberActivity_ViewBinding(ClientDIDNumberActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRate, "field 'recyclerView'", RecyclerView.class);
    target.ll_nodatafound = Utils.findRequiredViewAsType(source, R.id.ll_nodatafound, "field 'll_nodatafound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDIDNumberActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.ll_nodatafound = null;
  }
}
