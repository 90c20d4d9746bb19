/*
 * Connects SetCallTypeFragment's four view fields and its two clickable rows to the inflated
 * layout, and undoes this in unbind. Both rows get a click listener that forwards the tapped view
 * to onViewClicked, which tells them apart by id.
 */
package net.obmelin.mvp.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class SetCallTypeFragment_ViewBinding implements Unbinder {
  private SetCallTypeFragment target;

  /**
   * The two row views are kept here because unbind must reach them to remove their listeners.
   */
  private View itemVoipView;

  private View itemBuyNumberView;

  @UiThread
  public SetCallTypeFragment_ViewBinding(final SetCallTypeFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ivVoip = Utils.findRequiredViewAsType(source, R.id.iv_voip, "field 'ivVoip'", ImageView.class);
    target.ivCallBack = Utils.findRequiredViewAsType(source, R.id.iv_call_back, "field 'ivCallBack'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.item_voip, "method 'onViewClicked'");
    itemVoipView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_buy_number, "method 'onViewClicked'");
    itemBuyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCallTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivVoip = null;
    target.ivCallBack = null;
    target.smartRefreshLayout = null;

    // Clearing the listeners stops the anonymous listeners, which hold the fragment, from keeping
    // it reachable through the row views.
    itemVoipView.setOnClickListener(null);
    itemVoipView = null;
    itemBuyNumberView.setOnClickListener(null);
    itemBuyNumberView = null;
  }
}
