/*
 * Wires the activity's views and callbacks. The constructor looks up each required view by id and
 * assigns it to the activity's field. It attaches TextWatchers that forward onTextChanged to
 * textPwd or textPhone, and debounced click listeners that forward to onViewClicked. Each view and
 * watcher is kept in a field so that unbind can detach exactly what was attached and then null the
 * activity's view fields; unbind may run only once.
 */
package net.obmelin.mvp.activity.login_reg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View view7f080206;

  private TextWatcher view7f080206TextWatcher;

  private View view7f080190;

  private View view7f0801e3;

  private TextWatcher view7f0801e3TextWatcher;

  private View view7f0801df;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // Uses the activity's decor view as the search root, so every id must be inside that window's
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife reports if the id is missing from source or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.m_set_input_password, "field 'mSetInputPassword' and method 'textPwd'");
    target.mSetInputPassword = Utils.castView(view, R.id.m_set_input_password, "field 'mSetInputPassword'", EditText.class);
    view7f080206 = view;
    // Only onTextChanged forwards, so textPwd runs on every change to the text, whether it comes
    // from typing or from code.
    view7f080206TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textPwd();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080206TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_show_password, "field 'mIvPassword' and method 'onViewClicked'");
    target.mIvPassword = Utils.castView(view, R.id.iv_show_password, "field 'mIvPassword'", ImageView.class);
    view7f080190 = view;
    // Rapid repeat taps are suppressed by the debouncing listener before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_confirm_password, "field 'mConfirmPassword' and method 'textPhone'");
    target.mConfirmPassword = Utils.castView(view, R.id.m_confirm_password, "field 'mConfirmPassword'", EditText.class);
    view7f0801e3 = view;
    view7f0801e3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textPhone();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801e3TextWatcher);
    // The begin button and the eye icon share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.m_button_begin, "field 'mButtonBegin' and method 'onViewClicked'");
    target.mButtonBegin = Utils.castView(view, R.id.m_button_begin, "field 'mButtonBegin'", TextView.class);
    view7f0801df = view;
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
    SettingPasswordActivity target = this.target;
    // A second unbind call finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetInputPassword = null;
    target.mIvPassword = null;
    target.mConfirmPassword = null;
    target.mButtonBegin = null;

    ((TextView) view7f080206).removeTextChangedListener(view7f080206TextWatcher);
    view7f080206TextWatcher = null;
    view7f080206 = null;
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
    ((TextView) view7f0801e3).removeTextChangedListener(view7f0801e3TextWatcher);
    view7f0801e3TextWatcher = null;
    view7f0801e3 = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
  }
}
