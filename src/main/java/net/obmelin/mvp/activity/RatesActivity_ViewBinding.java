/*
 * Finds the title bar, country row, flag image, country text and list of a RatesActivity and
 * stores them in its fields. Taps on the country row call onClicks through a debouncing listener.
 * unbind nulls the fields, removes that listener, and may run only once.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class RatesActivity_ViewBinding implements Unbinder {
  private RatesActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view after the activity's own
   * countryLayout field has been nulled.
   */
  private View countryView;

  @UiThread
  public RatesActivity_ViewBinding(RatesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatesActivity_ViewBinding(final RatesActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.m_rates_title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The row is looked up once as a plain View, so the same reference serves both the cast into
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.m_rates_country, "field 'countryLayout' and method 'onClicks'");
    target.countryLayout = Utils.castView(view, R.id.m_rates_country, "field 'countryLayout'", LinearLayout.class);
    countryView = view;
    // The debouncing listener ignores taps that follow too closely on a previous one, so a quick
    // double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks();
      }
    });
    target.imageCountry = Utils.findRequiredViewAsType(source, R.id.m_rates_country_icon, "field 'imageCountry'", ImageView.class);
    target.textCountry = Utils.findRequiredViewAsType(source, R.id.m_rates_country_text, "field 'textCountry'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_rates_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.countryLayout = null;
    target.imageCountry = null;
    target.textCountry = null;
    target.recyclerView = null;

    countryView.setOnClickListener(null);
    countryView = null;
  }
}
