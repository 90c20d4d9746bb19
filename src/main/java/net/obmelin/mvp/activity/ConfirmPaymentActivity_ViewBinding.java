/*
 * Connects ConfirmPaymentActivity's annotated fields to views from its layout and routes the three
 * card taps to onViewClicked. The constructor looks up each view by id and attaches debounced
 * listeners. unbind clears the fields and listeners, and a second call throws.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  /**
   * The tapped views are kept so that unbind can detach their listeners.
   */
  private View cvPayClickView;
  private View cvCancleClickView;
  private View cvBalanceClickView;

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target) {
    // Without an explicit root view, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(final ConfirmPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", CustomTextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", CustomTextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", CustomTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", CustomTextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", CustomTextView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", CustomTextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tvWechatPay, "field 'tvWechatPay'", CustomTextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", CustomTextView.class);
    // The view is looked up once and then cast, because it serves both as a field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.cvPay, "field 'cvPay' and method 'onViewClicked'");
    target.cvPay = Utils.castView(view, R.id.cvPay, "field 'cvPay'", CardView.class);
    cvPayClickView = view;
    // The debouncing listener suppresses rapid repeated taps, so one tap on pay does not start two
    // payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvCancle, "field 'cvCancle' and method 'onViewClicked'");
    target.cvCancle = Utils.castView(view, R.id.cvCancle, "field 'cvCancle'", CardView.class);
    cvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvBalance, "field 'cvBalance' and method 'onViewClicked'");
    target.cvBalance = Utils.castView(view, R.id.cvBalance, "field 'cvBalance'", CardView.class);
    cvBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rvPaymentMethod, "field 'rvPaymentMethod'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    // Clearing target first makes a second call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPlanName = null;
    target.tvBalance = null;
    target.tvData = null;
    target.tvDesc = null;
    target.tvZone = null;
    target.tvWalletBalance = null;
    target.imgStatus = null;
    target.tvWechatPay = null;
    target.tvNote = null;
    target.cvPay = null;
    target.cvCancle = null;
    target.cvBalance = null;
    target.rvPaymentMethod = null;

    // Removing the listeners drops the views' references to the target activity.
    cvPayClickView.setOnClickListener(null);
    cvPayClickView = null;
    cvCancleClickView.setOnClickListener(null);
    cvCancleClickView = null;
    cvBalanceClickView.setOnClickListener(null);
    cvBalanceClickView = null;
  }
}
