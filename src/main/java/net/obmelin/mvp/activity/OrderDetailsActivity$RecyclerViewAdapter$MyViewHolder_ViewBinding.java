/*
 * Binds the four text views of one wallet-transfer row holder to views found by id inside that
 * row's root view, and clears them again. The constructor fills the holder's fields from source,
 * and unbind nulls them. unbind may be called only once per binding.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

public class OrderDetailsActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private OrderDetailsActivity.RecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public OrderDetailsActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding(OrderDetailsActivity.RecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", CustomTextView.class);
    target.tvCreatedTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreatedTimeTitle, "field 'tvCreatedTimeTitle'", CustomTextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tvCreatedTime, "field 'tvCreatedTime'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity.RecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvType = null;
    target.tvCreatedTimeTitle = null;
    target.tvCreatedTime = null;
  }
}
