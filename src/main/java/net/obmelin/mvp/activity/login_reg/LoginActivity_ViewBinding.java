/*
 * Wires LoginActivity to its layout. The constructor looks up five views into the activity's
 * fields and sends clicks from five more views to its single onViewClicked, which tells them apart
 * by the clicked view. unbind undoes both. Build it on the UI thread once the layout is set, and
 * call unbind at most once.
 */
package net.obmelin.mvp.activity.login_reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views are kept only so that unbind can take their listeners off again.
   */
  private View llBackView;

  private View clSelectTopView;

  private View tvLoginView;

  private View tvForgetPasswordView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the ids are searched in the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has another type, and the quoted text names the
    // field in that error.
    target.mImageCountry = Utils.findRequiredViewAsType(source, R.id.m_image_country, "field 'mImageCountry'", ImageView.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.m_country_text, "field 'mCountryText'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.m_tv_code, "field 'mTvCode'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.m_et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled in the same frame, so a double tap on a button does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select_top, "method 'onViewClicked'");
    clSelectTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCountry = null;
    target.mCountryText = null;
    target.mTvCode = null;
    target.mEtPhone = null;
    target.mEtPassword = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity, so the views
    // no longer reference it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    clSelectTopView.setOnClickListener(null);
    clSelectTopView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
