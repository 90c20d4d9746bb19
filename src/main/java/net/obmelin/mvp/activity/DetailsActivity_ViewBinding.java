/*
 * Connects DetailsActivity's annotated fields and its subscribe handler to views in the activity
 * layout. The constructor finds each view by id under source, checks its type, assigns it to the
 * target, and sends llSubscribe clicks to onViewClicked through a debouncing listener. unbind
 * reverses this by clearing each field and the click listener, and it may run only once per
 * binding.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  /**
   * Kept so unbind can remove the click listener after the target field is cleared.
   */
  private View llSubscribeView;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws; the description string names the field in
    // that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", CustomTextView.class);
    target.tvLongDesc = Utils.findRequiredViewAsType(source, R.id.tvLongDesc, "field 'tvLongDesc'", CustomTextView.class);
    target.tvValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvValidPeriod, "field 'tvValidPeriod'", CustomTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRate, "field 'recyclerView'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", CustomTextView.class);
    // Looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.llSubscribe, "field 'llSubscribe' and method 'onViewClicked'");
    target.llSubscribe = Utils.castView(view, R.id.llSubscribe, "field 'llSubscribe'", LinearLayout.class);
    llSubscribeView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so one tap
    // starts one validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvLongDesc = null;
    target.tvValidPeriod = null;
    target.recyclerView = null;
    target.tvAmount = null;
    target.llSubscribe = null;

    // Clearing the listener stops the view from keeping a reference to the activity.
    llSubscribeView.setOnClickListener(null);
    llSubscribeView = null;
  }
}
