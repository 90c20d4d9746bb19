/*
 * Looks up the title bar, history list, no-data layout and refresh layout of a
 * RechargeDataCardHistoryActivity by id and stores them in its fields; unbind nulls them and may
 * run only once. The activity gets this binding through ButterKnife.bind in onCreate after its
 * layout is set, so the decor view already holds these ids.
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

public class RechargeDataCardHistoryActivity_ViewBinding implements Unbinder {
  private RechargeDataCardHistoryActivity target;

  @UiThread
  public RechargeDataCardHistoryActivity_ViewBinding(RechargeDataCardHistoryActivity target) {
    // Searches from the window's decor view, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDataCardHistoryActivity_ViewBinding(RechargeDataCardHistoryActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNodatafound = Utils.findRequiredViewAsType(source, R.id.ll_nodatafound, "field 'llNodatafound'", LinearLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDataCardHistoryActivity target = this.target;
    // A second call throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.llNodatafound = null;
    target.mSmartRefresh = null;
  }
}
