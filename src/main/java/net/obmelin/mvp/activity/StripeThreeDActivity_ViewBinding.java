/*
 * Binds the views of StripeThreeDActivity's layout to the activity's fields and routes taps on the
 * pay and cancel buttons to its onViewClicked method; unbind later reverses both steps.
 * Construction must happen after the content view is set, since each lookup fails when its id is
 * absent.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class StripeThreeDActivity_ViewBinding implements Unbinder {
  private StripeThreeDActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own btnPay field has been
   * cleared.
   */
  private View btnPayView;

  private View btnCancelView;

  @UiThread
  public StripeThreeDActivity_ViewBinding(StripeThreeDActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StripeThreeDActivity_ViewBinding(final StripeThreeDActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the named type; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener ignores further taps until the pending one has been dispatched, so a
    // quick double press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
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
    StripeThreeDActivity target = this.target;
    // A second call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cardInputWidget = null;
    target.btnPay = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous listeners that refer to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
