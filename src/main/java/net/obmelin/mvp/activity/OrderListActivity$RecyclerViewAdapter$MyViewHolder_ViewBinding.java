/*
 * Wires the fourteen view fields of the order-list row holder to the views inside one row, and
 * later releases them. The constructor looks up each id under the given source view, casts the
 * result and assigns it directly into the holder's package-visible fields. unbind sets the same
 * fields back to null so the holder no longer references the row's views. The holder is kept in
 * target, which unbind also uses as a one-time guard.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

public class OrderListActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set in the constructor and cleared by unbind, so null here means the
   * bindings were already released.
   */
  private OrderListActivity.RecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public OrderListActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding(OrderListActivity.RecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches below source and casts to the given class; ButterKnife fails with an
    // error quoting the field name when an id is absent, so a renamed id or field in the row
    // layout must be matched here.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPlanNameTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanNameTitle, "field 'tvPlanNameTitle'", CustomTextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", CustomTextView.class);
    target.llPlanName = Utils.findRequiredViewAsType(source, R.id.llPlanName, "field 'llPlanName'", LinearLayout.class);
    target.tvCreatedTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreatedTimeTitle, "field 'tvCreatedTimeTitle'", CustomTextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tvCreatedTime, "field 'tvCreatedTime'", CustomTextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvServiceTitle'", CustomTextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", CustomTextView.class);
    target.tvOrderNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderNumberTitle, "field 'tvOrderNumberTitle'", CustomTextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", CustomTextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", CustomTextView.class);
    target.imgPaymentType = Utils.findRequiredViewAsType(source, R.id.imgPaymentType, "field 'imgPaymentType'", ImageView.class);
    target.tvPlanType = Utils.findRequiredViewAsType(source, R.id.tvPlanType, "field 'tvPlanType'", CustomTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so the views below can still be
    // nulled; a second unbind finds null and throws instead of doing nothing.
    OrderListActivity.RecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvPlanNameTitle = null;
    target.tvPlanName = null;
    target.llPlanName = null;
    target.tvCreatedTimeTitle = null;
    target.tvCreatedTime = null;
    target.tvServiceTitle = null;
    target.tvService = null;
    target.tvOrderNumberTitle = null;
    target.tvOrderNumber = null;
    target.tvOrderName = null;
    target.imgPaymentType = null;
    target.tvPlanType = null;
    target.tvStatus = null;
  }
}
