/*
 * Binds FeatureDetailsActivity's annotated view fields to views found by id in a source view and
 * routes taps on imgCopy to onViewClicked; unbind clears those fields and the listener, and works
 * only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;

public class FeatureDetailsActivity_ViewBinding implements Unbinder {
  private FeatureDetailsActivity target;

  private View imgCopyClickView;

  @UiThread
  public FeatureDetailsActivity_ViewBinding(FeatureDetailsActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureDetailsActivity_ViewBinding(final FeatureDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.imgStoreImage = Utils.findRequiredViewAsType(source, R.id.imgStoreImage, "field 'imgStoreImage'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", CustomTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomTextView.class);
    // The imgCopy view is kept in imgCopyClickView so that unbind can detach its listener;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.imgCopy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    imgCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRate, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.imgStoreImage = null;
    target.tvCountryName = null;
    target.tvDescription = null;
    target.imgCopy = null;
    target.recyclerView = null;

    // Removing the listener means the view no longer reaches the activity through it.
    imgCopyClickView.setOnClickListener(null);
    imgCopyClickView = null;
  }
}
