/*
 * Connects the fields of an order-details screen to the views of its layout, and later releases
 * them. The one-argument constructor looks up views under the activity window's decor view and
 * delegates to the two-argument form, which assigns each field by id and type. unbind drops the
 * target and every assigned field, after which the binding cannot be reused.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled. unbind sets this to null, so a repeated unbind throws.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the top of the window's view tree, so every view in the layout set by
    // setContentView can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given type. The quoted field name
    // appears only in the failure message, so a missing or mistyped view stops binding here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.tvPaymentName, "field 'tvPaymentName'", CustomTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", CustomTextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", CustomTextView.class);
    target.tvOutOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutOrderNumber, "field 'tvOutOrderNumber'", CustomTextView.class);
    target.tvIccId = Utils.findRequiredViewAsType(source, R.id.tvIccId, "field 'tvIccId'", CustomTextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'tvPlan'", CustomTextView.class);
    target.tvDIDNumber = Utils.findRequiredViewAsType(source, R.id.tvDIDNumber, "field 'tvDIDNumber'", CustomTextView.class);
    target.tvDIDAmount = Utils.findRequiredViewAsType(source, R.id.tvDIDAmount, "field 'tvDIDAmount'", CustomTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", CustomTextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", CustomTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvWallet = Utils.findRequiredViewAsType(source, R.id.cvWallet, "field 'cvWallet'", CardView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", CustomTextView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceStatus, "field 'tvServiceStatus'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Clearing the reference first means a second call fails fast instead of nulling fields on a
    // screen that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPaymentName = null;
    target.tvAmount = null;
    target.tvOrderName = null;
    target.tvOutOrderNumber = null;
    target.tvIccId = null;
    target.tvPlan = null;
    target.tvDIDNumber = null;
    target.tvDIDAmount = null;
    target.tvOrderTime = null;
    target.tvExpiryDate = null;
    target.recyclerView = null;
    target.cvWallet = null;
    target.tvPaymentStatus = null;
    target.tvServiceStatus = null;
  }
}
