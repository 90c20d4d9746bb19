/*
 * Binds SupportActivity's title bar, image, number labels and both help-line rows to the
 * activity's fields, and routes taps on the two rows to its onViewClicked method. unbind clears
 * those fields and listeners, and may be called only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * Row views are kept here so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View llChinaCountryView;

  private View llOtherCountryView;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // Searches from the decor view, which contains everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must define all of these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imgMainViewpager = Utils.findRequiredViewAsType(source, R.id.imgMainViewpager, "field 'imgMainViewpager'", ImageView.class);
    target.tvChinaCountry = Utils.findRequiredViewAsType(source, R.id.tvChinaCountry, "field 'tvChinaCountry'", CustomTextView.class);
    // Looked up untyped first because the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.llChinaCountry, "field 'llChinaCountry' and method 'onViewClicked'");
    target.llChinaCountry = Utils.castView(view, R.id.llChinaCountry, "field 'llChinaCountry'", LinearLayout.class);
    llChinaCountryView = view;
    // Both rows share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOtherCountry = Utils.findRequiredViewAsType(source, R.id.tvOtherCountry, "field 'tvOtherCountry'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llOtherCountry, "field 'llOtherCountry' and method 'onViewClicked'");
    target.llOtherCountry = Utils.castView(view, R.id.llOtherCountry, "field 'llOtherCountry'", LinearLayout.class);
    llOtherCountryView = view;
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
    SupportActivity target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgMainViewpager = null;
    target.tvChinaCountry = null;
    target.llChinaCountry = null;
    target.tvOtherCountry = null;
    target.llOtherCountry = null;

    // Removing the listeners drops their reference to the activity.
    llChinaCountryView.setOnClickListener(null);
    llChinaCountryView = null;
    llOtherCountryView.setOnClickListener(null);
    llOtherCountryView = null;
  }
}
