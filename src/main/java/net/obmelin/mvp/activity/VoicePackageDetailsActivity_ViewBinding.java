/*
 * Binds VoicePackageDetailsActivity's header, toolbar and text views to its fields and routes taps
 * on the subscribe row to onViewClicked. The subscribe row has no field in the activity, so this
 * binding alone keeps a reference to it, which unbind uses to remove the listener. unbind also
 * nulls every bound field and can run only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

public class VoicePackageDetailsActivity_ViewBinding implements Unbinder {
  private VoicePackageDetailsActivity target;

  /**
   * The only view held here; the activity has no field for it.
   */
  private View llSubscribeView;

  @UiThread
  public VoicePackageDetailsActivity_ViewBinding(VoicePackageDetailsActivity target) {
    // Uses the decor view as root, which holds the toolbar and header as well as the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoicePackageDetailsActivity_ViewBinding(final VoicePackageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another class, so the layout
    // must define all twelve of these views.
    target.imgStoreImage = Utils.findRequiredViewAsType(source, R.id.imgStoreImage, "field 'imgStoreImage'", ImageView.class);
    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.imgFlag, "field 'imgFlag'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", CustomTextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", CustomTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomTextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", CustomTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", CustomTextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tvCounty, "field 'tvCounty'", CustomTextView.class);
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.llSubscribe, "method 'onViewClicked'");
    llSubscribeView = view;
    // Debounced so taps arriving before the previous one is dispatched are dropped; each accepted
    // tap reaches onViewClicked with this view, whose id matches llSubscribe.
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
    VoicePackageDetailsActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping views alive after unbind.
    target.imgStoreImage = null;
    target.imgFlag = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.tvPlanName = null;
    target.tvPrice = null;
    target.tvMinutes = null;
    target.tvDescription = null;
    target.tvDetails = null;
    target.tvAmount = null;
    target.tvCounty = null;

    // Detaches the listener, which holds the activity through its captured target.
    llSubscribeView.setOnClickListener(null);
    llSubscribeView = null;
  }
}
