/*
 * Copies the eleven views of one purchase-history row into the fields of
 * DIDNumberDetailsActivity.DetailsRecyclerViewAdapter.MyViewHolder, and clears them again on
 * unbind. The constructor looks up every view at once from the row's root view. Unbind may run
 * only once, because it drops the target before clearing the fields and a second call throws.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

/**
 * The $-separated name matches the holder's nested class name plus the _ViewBinding suffix, which
 * is how ButterKnife.bind(this, view) in the holder's constructor finds this class.
 */
public class DIDNumberDetailsActivity$DetailsRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DIDNumberDetailsActivity.DetailsRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public DIDNumberDetailsActivity$DetailsRecyclerViewAdapter$MyViewHolder_ViewBinding(DIDNumberDetailsActivity.DetailsRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another class,
    // and the quoted string names the field in that error.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCreatedTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreatedTimeTitle, "field 'tvCreatedTimeTitle'", CustomTextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tvCreatedTime, "field 'tvCreatedTime'", CustomTextView.class);
    target.tvExpiryDateTitle = Utils.findRequiredViewAsType(source, R.id.tvExpiryDateTitle, "field 'tvExpiryDateTitle'", CustomTextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", CustomTextView.class);
    target.tvTransactionIdTitle = Utils.findRequiredViewAsType(source, R.id.tvTransactionIdTitle, "field 'tvTransactionIdTitle'", CustomTextView.class);
    target.tvTransactionId = Utils.findRequiredViewAsType(source, R.id.tvTransactionId, "field 'tvTransactionId'", CustomTextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvServiceTitle'", CustomTextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", CustomTextView.class);
    // The field and the id differ here: tvType is filled from the layout's tvPlanName view.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvType'", CustomTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIDNumberDetailsActivity.DetailsRecyclerViewAdapter.MyViewHolder target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail with this
    // exception instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvCreatedTimeTitle = null;
    target.tvCreatedTime = null;
    target.tvExpiryDateTitle = null;
    target.tvExpiryDate = null;
    target.tvTransactionIdTitle = null;
    target.tvTransactionId = null;
    target.tvServiceTitle = null;
    target.tvService = null;
    target.tvType = null;
    target.tvStatus = null;
  }
}
