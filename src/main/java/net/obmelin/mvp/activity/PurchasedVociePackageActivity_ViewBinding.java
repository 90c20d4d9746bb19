/*
 * Looks up the five views a PurchasedVociePackageActivity needs by id and stores them in that
 * activity's fields, and nulls those fields again when unbind is called. The one-argument
 * constructor searches the activity's window decor view, so it has to run after the layout is set.
 * Each lookup throws if its id is missing or the view is not of the declared class.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class PurchasedVociePackageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second unbind call can be detected.
   */
  private PurchasedVociePackageActivity target;

  @UiThread
  public PurchasedVociePackageActivity_ViewBinding(PurchasedVociePackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedVociePackageActivity_ViewBinding(PurchasedVociePackageActivity target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llshowloading = Utils.findRequiredViewAsType(source, R.id.llshowloading, "field 'llshowloading'", LinearLayout.class);
    target.llNodatafound = Utils.findRequiredViewAsType(source, R.id.ll_nodatafound, "field 'llNodatafound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedVociePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails at the check above
    // and never touches the activity again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.titleBar = null;
    target.mRecyclerView = null;
    target.llshowloading = null;
    target.llNodatafound = null;
  }
}
