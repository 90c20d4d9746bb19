/*
 * Connects SetProfitChangePasswordAcitivity to its layout. It looks up the eight views the
 * activity uses, attaches a text watcher to each password field and attaches a debounced click
 * listener to each eye icon. Each watcher forwards onTextChanged to the matching activity method:
 * oldPwd, newPwd or comfirmpassword. Each click goes to onViewClicked with the tapped view. Every
 * view that received a listener is also kept in a field here, so unbind can detach exactly what
 * was attached. unbind may run at most once per binding.
 */
package net.obmelin.mvp.activity.profit;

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

public class SetProfitChangePasswordAcitivity_ViewBinding implements Unbinder {
  private SetProfitChangePasswordAcitivity target;

  /**
   * Old-password field and its watcher, held for removal in unbind.
   */
  private View view2131231221;

  private TextWatcher view2131231221TextWatcher;

  /**
   * New-password field and its watcher, held for removal in unbind.
   */
  private View view2131231220;

  private TextWatcher view2131231220TextWatcher;

  /**
   * Confirmation field and its watcher, held for removal in unbind.
   */
  private View view2131231202;

  private TextWatcher view2131231202TextWatcher;

  /**
   * The three eye icons, held only so unbind can clear their click listeners.
   */
  private View view2131231111;

  private View view2131231110;

  private View view2131231096;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SetProfitChangePasswordAcitivity_ViewBinding(SetProfitChangePasswordAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw if a required view is missing or has the wrong type, and
   * the message names the field and method involved.
   */
  @UiThread
  public SetProfitChangePasswordAcitivity_ViewBinding(final SetProfitChangePasswordAcitivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the watcher.
    view = Utils.findRequiredView(source, R.id.m_old_password, "field 'mOldPassword' and method 'oldPwd'");
    target.mOldPassword = Utils.castView(view, R.id.m_old_password, "field 'mOldPassword'", EditText.class);
    view2131231221 = view;
    view2131231221TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.oldPwd();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231221TextWatcher);
    view = Utils.findRequiredView(source, R.id.m_new_password, "field 'mNewPassword' and method 'newPwd'");
    target.mNewPassword = Utils.castView(view, R.id.m_new_password, "field 'mNewPassword'", EditText.class);
    view2131231220 = view;
    view2131231220TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.newPwd();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231220TextWatcher);
    view = Utils.findRequiredView(source, R.id.m_comfirm_password, "field 'mComfirmPassword' and method 'comfirmpassword'");
    target.mComfirmPassword = Utils.castView(view, R.id.m_comfirm_password, "field 'mComfirmPassword'", EditText.class);
    view2131231202 = view;
    view2131231202TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.comfirmpassword();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231202TextWatcher);
    // The back arrow and confirm text get no listeners here. The activity sets their click
    // handlers itself in onAfterContentView.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.tvWellDone = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvWellDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_old_password, "field 'ivOldPassword' and method 'onViewClicked'");
    target.ivOldPassword = Utils.castView(view, R.id.iv_old_password, "field 'ivOldPassword'", ImageView.class);
    view2131231111 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not flip
    // visibility twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_password, "field 'ivNewPassword' and method 'onViewClicked'");
    target.ivNewPassword = Utils.castView(view, R.id.iv_new_password, "field 'ivNewPassword'", ImageView.class);
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comfirm_password, "field 'ivComfirmPassword' and method 'onViewClicked'");
    target.ivComfirmPassword = Utils.castView(view, R.id.iv_comfirm_password, "field 'ivComfirmPassword'", ImageView.class);
    view2131231096 = view;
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
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    SetProfitChangePasswordAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mComfirmPassword = null;
    target.back = null;
    target.tvWellDone = null;
    target.ivOldPassword = null;
    target.ivNewPassword = null;
    target.ivComfirmPassword = null;

    ((TextView) view2131231221).removeTextChangedListener(view2131231221TextWatcher);
    view2131231221TextWatcher = null;
    view2131231221 = null;
    ((TextView) view2131231220).removeTextChangedListener(view2131231220TextWatcher);
    view2131231220TextWatcher = null;
    view2131231220 = null;
    ((TextView) view2131231202).removeTextChangedListener(view2131231202TextWatcher);
    view2131231202TextWatcher = null;
    view2131231202 = null;

    // Clearing the click listeners releases the anonymous listeners that hold a reference to the
    // activity.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
  }
}
