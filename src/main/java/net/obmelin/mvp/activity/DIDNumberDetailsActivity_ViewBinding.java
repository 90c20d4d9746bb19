/*
 * Binds the nineteen view fields of DIDNumberDetailsActivity from its layout and clears them on
 * unbind. The one-argument constructor hands the window's decor view to the two-argument one as
 * the search root, and every field is looked up at once there. Unbind nulls the same nineteen
 * fields and may run only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class DIDNumberDetailsActivity_ViewBinding implements Unbinder {
  private DIDNumberDetailsActivity target;

  /**
   * Used when an activity binds itself. The decor view holds the whole window, so ids set by
   * setContentView are found under it, which is why onCreate calls ButterKnife.bind only after
   * setContentView.
   */
  @UiThread
  public DIDNumberDetailsActivity_ViewBinding(DIDNumberDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id, or a view of another class, makes the matching lookup throw with the field
   * named from its description string. A layout change that drops one of these ids therefore stops
   * the activity in onCreate.
   */
  @UiThread
  public DIDNumberDetailsActivity_ViewBinding(DIDNumberDetailsActivity target, View source) {
    this.target = target;

    // The title bar and both RecyclerViews are looked up by the same rule as the text views, with
    // the expected class passed for the cast.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.rvRate = Utils.findRequiredViewAsType(source, R.id.rvRate, "field 'rvRate'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", CustomTextView.class);
    target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tvCountryTitle, "field 'tvCountryTitle'", CustomTextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", CustomTextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", CustomTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", CustomTextView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tvStatusTitle, "field 'tvStatusTitle'", CustomTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", CustomTextView.class);
    target.tvCreatedTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreatedTimeTitle, "field 'tvCreatedTimeTitle'", CustomTextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tvCreatedTime, "field 'tvCreatedTime'", CustomTextView.class);
    target.tvExpiryDateTitle = Utils.findRequiredViewAsType(source, R.id.tvExpiryDateTitle, "field 'tvExpiryDateTitle'", CustomTextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", CustomTextView.class);
    target.tvHoldEndDateTitle = Utils.findRequiredViewAsType(source, R.id.tvHoldEndDateTitle, "field 'tvHoldEndDateTitle'", CustomTextView.class);
    target.tvHoldEndDate = Utils.findRequiredViewAsType(source, R.id.tvHoldEndDate, "field 'tvHoldEndDate'", CustomTextView.class);
    target.llHoldEndDate = Utils.findRequiredViewAsType(source, R.id.llHoldEndDate, "field 'llHoldEndDate'", LinearLayout.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rvDetails, "field 'rvDetails'", RecyclerView.class);
    target.llPurchase = Utils.findRequiredViewAsType(source, R.id.llPurchase, "field 'llPurchase'", LinearLayout.class);
    target.llRenew = Utils.findRequiredViewAsType(source, R.id.llRenew, "field 'llRenew'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIDNumberDetailsActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails fast with
    // this exception rather than clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvRate = null;
    target.tvNumber = null;
    target.tvCountryTitle = null;
    target.tvCountry = null;
    target.tvLocationTitle = null;
    target.tvLocation = null;
    target.tvStatusTitle = null;
    target.tvStatus = null;
    target.tvCreatedTimeTitle = null;
    target.tvCreatedTime = null;
    target.tvExpiryDateTitle = null;
    target.tvExpiryDate = null;
    target.tvHoldEndDateTitle = null;
    target.tvHoldEndDate = null;
    target.llHoldEndDate = null;
    target.rvDetails = null;
    target.llPurchase = null;
    target.llRenew = null;
  }
}
