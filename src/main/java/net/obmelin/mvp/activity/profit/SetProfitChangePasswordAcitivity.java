/*
 * Lets the user change their login password. Every edit in any of the three fields runs
 * setBtnLoginBg, which caches their trimmed text and highlights the confirm button once all three
 * are filled. Tapping confirm runs changPasswordLogic, which checks the inputs against the saved
 * login password before asking the presenter to set the new one. onModifPassword then updates the
 * SIP account, saves the new password and closes the screen, while onError handles failures. The
 * eye icons switch each field between hidden and visible text.
 */
package net.obmelin.mvp.activity.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obnelia.voipservice.pjsip.SipAccountData;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.util.SystemsUtils;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.util.SaveData;
import net.obmelin.util.ToastUtil;

public class SetProfitChangePasswordAcitivity extends BaseSetProfitActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.m_old_password)
    EditText mOldPassword;
    @BindView(R.id.m_new_password)
    EditText mNewPassword;
    @BindView(R.id.m_comfirm_password)
    EditText mComfirmPassword;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_ensure)
    TextView tvWellDone;
    @BindView(R.id.iv_old_password)
    ImageView ivOldPassword;
    @BindView(R.id.iv_new_password)
    ImageView ivNewPassword;
    @BindView(R.id.iv_comfirm_password)
    ImageView ivComfirmPassword;
    /**
     * SIP account read when the screen opens. It is passed to SipServiceCommand.editAccount after
     * a successful change.
     */
    private SipAccountData sipAccount;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetProfitChangePasswordAcitivity.class));
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_profit_change_password;
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        sipAccount = App.getInstance().getSipAccount();
        // Password saved at login. The old-password field must equal it before any request is
        // made.
        localPassword = SaveData.getLoginPassword(getApplicationContext());
        initListener();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvWellDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changPasswordLogic();
            }
        });
    }
    /**
     * The strings are the values cached by setBtnLoginBg, and before the first edit they are null,
     * which TextUtils.isEmpty treats as empty. Checks stop at the first failure with one toast, in
     * this order: each field non-empty, old equals saved, new equals confirmation. For example,
     * old "abc" against saved "abd" shows the old-password toast even when the new fields also
     * differ.
     */
    private void changPasswordLogic(){
        if (TextUtils.isEmpty(oldPassword)) {
            showToast(R.string.toast_old_pwd_cannot_empty);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.toast_new_pwd_cannot_empty);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(R.string.toast_confirm_pwd_cannot_empty);
            return;
        }
        // TextUtils.equals accepts nulls, so a missing saved password fails this check instead of
        // throwing.
        if (!TextUtils.equals(localPassword, oldPassword)) {
            showToast(R.string.toast_old_pwd_no_correct);
            return;
        }
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            showToast(R.string.toast_new_comfirm_no_correct);
            return;
        }
        // newPassword stays in its field so onModifPassword can save it after success.
        getPresenter().setPassword(oldPassword,newPassword);
    }
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private String localPassword;
    private boolean isCanLogin;
    /**
     * Visibility flags toggled by onViewClicked. False means the field masks its text.
     */
    private boolean isShowOldPassword;
    private boolean isShowNewPassword;
    private boolean isShowComfirmPassword;
    private void initListener() {
        mOldPassword.setOnEditorActionListener(this);
        mNewPassword.setOnEditorActionListener(this);
        mComfirmPassword.setOnEditorActionListener(this);
    }

    @OnTextChanged(R.id.m_old_password)
    public void oldPwd() {
        setBtnLoginBg();
    }

    @OnTextChanged(R.id.m_new_password)
    public void newPwd() {
        setBtnLoginBg();
    }

    @OnTextChanged(R.id.m_comfirm_password)
    public void comfirmpassword() {
        setBtnLoginBg();
    }

    /**
     * Reads all three fields on a change to any one of them, so the cached strings match the
     * current text.
     */
    private void setBtnLoginBg() {
        oldPassword = mOldPassword.getText().toString().trim();
        newPassword = mNewPassword.getText().toString().trim();
        confirmPassword = mComfirmPassword.getText().toString().trim();
        // Uses the highlighted background only when all three are non-empty. The button stays
        // clickable either way, and changPasswordLogic repeats the checks.
        if (!TextUtils.isEmpty(confirmPassword) && !TextUtils.isEmpty(oldPassword)&& !TextUtils.isEmpty(newPassword))
            tvWellDone.setBackground(this.getResources().getDrawable(R.drawable.shape_button_login_hl));
        else
            tvWellDone.setBackground(this.getResources().getDrawable(R.drawable.shape_button_login));
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done and Send hide the keyboard. For any other action the keyboard is also hidden and
        // the action consumed once the confirmation field has text. Otherwise it returns false so
        // the default handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            SystemsUtils.closeKeyboard(textView);
            return true;
        } else {
            String confirmPassword = mComfirmPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(confirmPassword)) {
                SystemsUtils.closeKeyboard(textView);
                return true;
            }
            return false;
        }
    }
    @Override
    public void showProgress() {
        showLoading();
    }
    @Override
    public void onError(Throwable e) {
        // Hides the loading indicator before branching so it does not stay up after a failure.
        hiddenLoading();
        // An expired token signs the user out and skips the response-code handling.
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(this);
            return;
        }
        try {
            // The error message is expected to be a numeric response code. Any other message is
            // logged and a general failure toast is shown.
            int code = Integer.parseInt(e.getMessage());
            ResponseCode.CheckResponseCode(this,code);
        }catch (NumberFormatException exception)
        {
            Log.d("ERROR",exception.getMessage());
            ToastUtil.DisplayToast(this, "Your password could not be changed");
        }
    }

    @Override
    public void onModifPassword(boolean success) {
        ToastUtil.DisplayToast(this, "Your password has been reset");
        hiddenLoading();
        // 修改SIP账号的密码
        SipServiceCommand.editAccount(SetProfitChangePasswordAcitivity.this, App.getInstance().getSipAccount(), sipAccount);
        // 存档新密码
        SaveData.setLoginPassword(getApplicationContext(), newPassword);
        // Closes only after the new password is saved, so a later change is compared against it.
        finish();
    }

    /**
     * Each eye icon flips its own flag, swaps the icon and switches its field between visible and
     * masked password input. The cursor is then moved to the end of the text so typing continues
     * after the existing characters.
     */
    @OnClick({R.id.iv_old_password, R.id.iv_new_password, R.id.iv_comfirm_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_old_password:
                isShowOldPassword = !isShowOldPassword;
                ivOldPassword.setImageResource(isShowOldPassword ? R.drawable.register_password_ico_eye_on : R.drawable.register_password_ico_eye_off);
                if (isShowOldPassword)
                    mOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    mOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mOldPassword.setSelection(mOldPassword.getText().length());
                break;
            case R.id.iv_new_password:
                isShowNewPassword = !isShowNewPassword;
                ivNewPassword.setImageResource(isShowNewPassword ? R.drawable.register_password_ico_eye_on : R.drawable.register_password_ico_eye_off);
                if (isShowNewPassword)
                    mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mNewPassword.setSelection(mNewPassword.getText().length());
                break;
            case R.id.iv_comfirm_password:
                isShowComfirmPassword = !isShowComfirmPassword;
                ivComfirmPassword.setImageResource(isShowComfirmPassword ? R.drawable.register_password_ico_eye_on : R.drawable.register_password_ico_eye_off);
                if (isShowComfirmPassword)
                    mComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    mComfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mComfirmPassword.setSelection(mComfirmPassword.getText().length());
                break;
        }
    }

}
