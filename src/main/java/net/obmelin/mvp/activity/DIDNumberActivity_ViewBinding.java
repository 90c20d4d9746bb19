/*
 * Connects DIDNumberActivity's annotated view fields to views found by ID in a root view, wires
 * three click listeners, and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root. The three clickable views are also kept in their own fields so
 * that unbind can detach their listeners; each click is passed to onViewClicked through a
 * DebouncingOnClickListener. unbind may run only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class DIDNumberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind clears it and uses it to reject a second call.
   */
  private DIDNumberActivity target;

  /**
   * Holds the llCountry view so its click listener can be removed in unbind.
   */
  private View view2131231153;

  /**
   * Holds the llLocation view for the same listener cleanup.
   */
  private View view2131231158;

  /**
   * Holds the imgRefresh view for the same listener cleanup.
   */
  private View view2131231035;

  @UiThread
  public DIDNumberActivity_ViewBinding(DIDNumberActivity target) {
    // Binds against the activity's decor view, so every ID is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DIDNumberActivity_ViewBinding(final DIDNumberActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", CustomTextView.class);
    // The view is found first and cast separately, because the uncast view is also needed to
    // attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.llCountry, "field 'llCountry' and method 'onViewClicked'");
    target.llCountry = Utils.castView(view, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
    view2131231153 = view;
    // All three clickable views route to the same onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.imgFlag, "field 'imgFlag'", ImageView.class);
    target.tvDIDNumber = Utils.findRequiredViewAsType(source, R.id.tvDIDNumber, "field 'tvDIDNumber'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onViewClicked'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    view2131231035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRate = Utils.findRequiredViewAsType(source, R.id.rvRate, "field 'rvRate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIDNumberActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the activity's fields are nulled, so this binding no
    // longer holds the activity.
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvCountry = null;
    target.llCountry = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.imgFlag = null;
    target.tvDIDNumber = null;
    target.imgRefresh = null;
    target.rvRate = null;

    // The listeners are removed from the stored views so these views no longer call back into the
    // activity.
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}
