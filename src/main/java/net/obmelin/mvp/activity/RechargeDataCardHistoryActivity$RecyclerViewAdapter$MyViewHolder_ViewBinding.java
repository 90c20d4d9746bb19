/*
 * Binds the twelve views of one recharge history row into a
 * RechargeDataCardHistoryActivity.RecyclerViewAdapter.MyViewHolder and nulls them all again on
 * unbind. Unlike the activity bindings, it has no one-argument constructor: the caller passes in
 * the row view to search, as MyViewHolder does with its item view. Title labels and value labels
 * are separate fields, so the holder can style titles without touching values.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

public class RechargeDataCardHistoryActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means this row has already been
   * unbound.
   */
  private RechargeDataCardHistoryActivity.RecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public RechargeDataCardHistoryActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding(RechargeDataCardHistoryActivity.RecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Every lookup also checks the view's class. A row layout whose view for one of these ids is
    // not a CustomTextView fails here with an exception that names the field.
    target.tvCreatedTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreatedTimeTitle, "field 'tvCreatedTimeTitle'", CustomTextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tvCreatedTime, "field 'tvCreatedTime'", CustomTextView.class);
    target.tvPlanNameTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanNameTitle, "field 'tvPlanNameTitle'", CustomTextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", CustomTextView.class);
    target.tvTransactionIdTitle = Utils.findRequiredViewAsType(source, R.id.tvTransactionIdTitle, "field 'tvTransactionIdTitle'", CustomTextView.class);
    target.tvTransactionId = Utils.findRequiredViewAsType(source, R.id.tvTransactionId, "field 'tvTransactionId'", CustomTextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvServiceTitle'", CustomTextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", CustomTextView.class);
    target.tvIccId = Utils.findRequiredViewAsType(source, R.id.tvIccId, "field 'tvIccId'", CustomTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", CustomTextView.class);
    target.imgPaymentType = Utils.findRequiredViewAsType(source, R.id.imgPaymentType, "field 'imgPaymentType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDataCardHistoryActivity.RecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeat call hits the exception above instead
    // of nulling an already cleared holder.
    this.target = null;

    target.tvAmount = null;
    target.tvCreatedTimeTitle = null;
    target.tvCreatedTime = null;
    target.tvPlanNameTitle = null;
    target.tvPlanName = null;
    target.tvTransactionIdTitle = null;
    target.tvTransactionId = null;
    target.tvServiceTitle = null;
    target.tvService = null;
    target.tvIccId = null;
    target.tvStatus = null;
    target.imgPaymentType = null;
  }
}
