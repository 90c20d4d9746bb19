/*
 * Looks up each view a purchase-list row holder needs in the row view, casts it to the field's
 * type and stores it on the holder, and clears those fields again on unbind. The constructor must
 * run on the inflated row before the holder touches any field. A missing id or a view of another
 * class makes the lookup throw, and the quoted field description appears in the error message.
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

public class PurchasedDataPackageActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are being bound; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PurchasedDataPackageActivity.RecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public PurchasedDataPackageActivity$RecyclerViewAdapter$MyViewHolder_ViewBinding(PurchasedDataPackageActivity.RecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup takes the view id, a field description used only in the error message, and the
    // expected class; the caption and value views are cast to CustomTextView so the holder can
    // change their typeface.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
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
    // The holder is copied to a local and the field cleared before any view is released, so a
    // second unbind hits the IllegalStateException rather than clearing twice.
    PurchasedDataPackageActivity.RecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference on the holder is dropped, so the holder object no longer points at the
    // row's views.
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
