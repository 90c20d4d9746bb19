/*
 * Connects the three view fields of SelectDIDCountryActivity to views found by id, and clears them
 * through ButterKnife's Unbinder contract. The one-argument constructor looks in the window decor
 * view. findRequiredViewAsType finds each id and casts the view to the given class, and it names
 * the quoted field in its error when a view is absent.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.search.SearchEditeAlpha;

public class SelectDIDCountryActivity_ViewBinding implements Unbinder {
  private SelectDIDCountryActivity target;

  @UiThread
  public SelectDIDCountryActivity_ViewBinding(SelectDIDCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDIDCountryActivity_ViewBinding(SelectDIDCountryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchEditeAlpha.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDIDCountryActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.search = null;
    target.recyclerList = null;
  }
}
