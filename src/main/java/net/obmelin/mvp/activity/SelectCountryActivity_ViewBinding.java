/*
 * Connects SelectCountryActivity's annotated fields to views in its layout. The constructor finds
 * the title bar, container, recycler list, index bar, search field and recent header by id under
 * the given root, which is the decor view when only the activity is passed, and fails on a missing
 * view or a wrong type. unbind nulls all of these fields.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.indexBar.IndexBarCopy;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.search.SearchEditeAlpha;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.mIndexCopy = Utils.findRequiredViewAsType(source, R.id.m_index_bar, "field 'mIndexCopy'", IndexBarCopy.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchEditeAlpha.class);
    target.txtRecent = Utils.findRequiredViewAsType(source, R.id.txtRecent, "field 'txtRecent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A second call throws, because the first call has already cleared target, so callers must
    // unbind once, for example during teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llContainer = null;
    target.recyclerList = null;
    target.mIndexCopy = null;
    target.search = null;
    target.txtRecent = null;
  }
}
