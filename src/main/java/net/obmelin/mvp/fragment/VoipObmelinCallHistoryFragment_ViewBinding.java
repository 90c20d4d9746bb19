/*
 * ButterKnife binding for the call history fragment: the constructor looks up the recycler and
 * refresh layout in the given root view and stores them in the fragment's fields, and unbind
 * clears them.
 */
package net.obmelin.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;

public class VoipObmelinCallHistoryFragment_ViewBinding implements Unbinder {
  private VoipObmelinCallHistoryFragment target;

  @UiThread
  public VoipObmelinCallHistoryFragment_ViewBinding(VoipObmelinCallHistoryFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoipObmelinCallHistoryFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
  }
}
