/*
 * Connects twenty-four GlobalDataCardFragment view fields to the inflated layout and sends clicks
 * on four card and image views to onViewClicked through debounced listeners. Each clickable view
 * is also stored as a field, so the fragment can use it directly as well as receive its clicks.
 * Every lookup is required and typed. A missing id, or a view of a different class than the one
 * named, throws IllegalStateException while binding. unbind sets the fields to null, detaches the
 * four listeners and can only be called once.
 */
package net.obmelin.mvp.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class GlobalDataCardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null in unbind. A null value means the binding has
   * already been cleared.
   */
  private GlobalDataCardFragment target;

  /**
   * One reference is kept for each of the four clickable views, so unbind can detach their
   * listeners after the fragment's fields are gone.
   */
  private View cvAddBalanceView;
  private View imgcloseView;
  private View cvLeftSwipeView;
  private View cvRightSwipeView;

  @UiThread
  public GlobalDataCardFragment_ViewBinding(final GlobalDataCardFragment target, View source) {
    this.target = target;

    View view;
    // This layout's title_bar must be an EaseTitleBar, or the cast fails. ContactsFragment's
    // binding accepts any view with the same id, because each binding checks only against its own
    // layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvPopularDestinations = Utils.findRequiredViewAsType(source, R.id.rvPopularDestinations, "field 'rvPopularDestinations'", RecyclerView.class);
    target.rvFeatureDestinations = Utils.findRequiredViewAsType(source, R.id.rvFeatureDestinations, "field 'rvFeatureDestinations'", RecyclerView.class);
    // Two separate ViewPagers are bound, viewPagerBanner and viewPager, each from its own id.
    // Swapping the ids in the layout would still pass the type check.
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPagerBanner, "field 'viewPagerBanner'", ViewPager.class);
    target.rvPromotions = Utils.findRequiredViewAsType(source, R.id.rvPromotions, "field 'rvPromotions'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The view is found once and then cast. That same object becomes both the cvAddBalance field
    // and the target of its click listener, which tvAddBalance-style fields elsewhere do the same
    // way.
    view = Utils.findRequiredView(source, R.id.cvAddBalance, "field 'cvAddBalance' and method 'onViewClicked'");
    target.cvAddBalance = Utils.castView(view, R.id.cvAddBalance, "field 'cvAddBalance'", CardView.class);
    cvAddBalanceView = view;
    // Every clickable view shares onViewClicked, so adding a new click target means adding a
    // branch keyed on its id there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rvCountry, "field 'rvCountry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgclose, "field 'imgclose' and method 'onViewClicked'");
    target.imgclose = Utils.castView(view, R.id.imgclose, "field 'imgclose'", ImageView.class);
    imgcloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPopularDestinations = Utils.findRequiredViewAsType(source, R.id.llPopularDestinations, "field 'llPopularDestinations'", LinearLayout.class);
    target.llFeatureDestinations = Utils.findRequiredViewAsType(source, R.id.llFeatureDestinations, "field 'llFeatureDestinations'", LinearLayout.class);
    target.llPromotions = Utils.findRequiredViewAsType(source, R.id.llPromotions, "field 'llPromotions'", LinearLayout.class);
    // The lookup uses the id ll_nodatafound, while the description string gives the field name
    // llNoDataFound, so an error message names the field.
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.ll_nodatafound, "field 'llNoDataFound'", LinearLayout.class);
    target.llFetchingData = Utils.findRequiredViewAsType(source, R.id.llFetchingData, "field 'llFetchingData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cvLeftSwipe, "field 'cvLeftSwipe' and method 'onViewClicked'");
    target.cvLeftSwipe = Utils.castView(view, R.id.cvLeftSwipe, "field 'cvLeftSwipe'", CardView.class);
    cvLeftSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRightSwipe, "field 'cvRightSwipe' and method 'onViewClicked'");
    target.cvRightSwipe = Utils.castView(view, R.id.cvRightSwipe, "field 'cvRightSwipe'", CardView.class);
    cvRightSwipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three must be CustomTextView in the layout. A plain TextView with the same id would
    // make the cast throw.
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tvFeature, "field 'tvFeature'", CustomTextView.class);
    target.tvPromotions = Utils.findRequiredViewAsType(source, R.id.tvPromotions, "field 'tvPromotions'", CustomTextView.class);
    target.tvPopularDestination = Utils.findRequiredViewAsType(source, R.id.tvPopularDestination, "field 'tvPopularDestination'", CustomTextView.class);
    target.rltop = Utils.findRequiredViewAsType(source, R.id.rltop, "field 'rltop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalDataCardFragment target = this.target;
    // Calling unbind again throws here instead of running into null view references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null in the order they were bound.
    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.rvPopularDestinations = null;
    target.rvFeatureDestinations = null;
    target.viewPagerBanner = null;
    target.rvPromotions = null;
    target.viewPager = null;
    target.cvAddBalance = null;
    target.llBalance = null;
    target.tvBalance = null;
    target.etCountry = null;
    target.rvCountry = null;
    target.imgclose = null;
    target.llPopularDestinations = null;
    target.llFeatureDestinations = null;
    target.llPromotions = null;
    target.llNoDataFound = null;
    target.llFetchingData = null;
    target.cvLeftSwipe = null;
    target.cvRightSwipe = null;
    target.tvFeature = null;
    target.tvPromotions = null;
    target.tvPopularDestination = null;
    target.rltop = null;

    // The listeners are detached last. They capture the fragment, so removing them keeps the views
    // from holding on to it after unbind.
    cvAddBalanceView.setOnClickListener(null);
    cvAddBalanceView = null;
    imgcloseView.setOnClickListener(null);
    imgcloseView = null;
    cvLeftSwipeView.setOnClickListener(null);
    cvLeftSwipeView = null;
    cvRightSwipeView.setOnClickListener(null);
    cvRightSwipeView = null;
  }
}
