/*
 * Connects RegActivity's annotated view fields and its click handler to the views of its layout.
 * The constructor looks up each view by id, requiring it to exist with the expected type, assigns
 * the fields, and sends clicks from four views to onViewClicked. The four view-holding fields keep
 * those clickable views only so that unbind can remove their listeners again. unbind clears
 * everything once and throws on any later call.
 */
package net.obmelin.mvp.activity.login_reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  private View view2131231614;

  private View view2131231173;

  private View view2131230873;

  private View view2131231581;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    target.mImageCountry = Utils.findRequiredViewAsType(source, R.id.m_image_country, "field 'mImageCountry'", ImageView.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.m_country_text, "field 'mCountryText'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.m_tv_code, "field 'mTvCode'", TextView.class);
    // tv_send_otp is both a bound field and a click source, so it is looked up untyped first and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_otp, "field 'tvSendOTP' and method 'onViewClicked'");
    target.tvSendOTP = Utils.castView(view, R.id.tv_send_otp, "field 'tvSendOTP'", TextView.class);
    view2131231614 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edOTP = Utils.findRequiredViewAsType(source, R.id.edOTP, "field 'edOTP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.ll_back, "field 'backBtn'", LinearLayout.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_select_top and tv_continue only route clicks to onViewClicked; they have no activity
    // field, and are kept only in the listener-holding fields.
    view = Utils.findRequiredView(source, R.id.cl_select_top, "method 'onViewClicked'");
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    view2131231581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCountry = null;
    target.mCountryText = null;
    target.mEtPhone = null;
    target.mTvCode = null;
    target.tvSendOTP = null;
    target.edOTP = null;
    target.backBtn = null;

    // Removing the listeners drops the views' references to the activity.
    view2131231614.setOnClickListener(null);
    view2131231614 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
  }
}
