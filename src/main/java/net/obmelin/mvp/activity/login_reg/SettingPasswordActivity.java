/*
 * Lets the user enter a new password twice and submits it either as a registration or, when the
 * launch type is 3, as a forgot-password reset. The start method packs a JSON-encoded SendOTPData,
 * the type and the entered OTP into the Intent, and onCreate decodes them into fields that the
 * submit click reads later. Text-change callbacks recompute isCanReg on every edit of either
 * field, and the submit button does nothing unless both trimmed entries are non-empty and equal.
 * Both network calls hide the loading indicator when they finish, and on a 200 status they call
 * LoginActivity.startAndClearTop.
 */
package net.obmelin.mvp.activity.login_reg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.brivorio.base_ui.util.SystemsUtils;

import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.model.SendOTPData;
import net.obmelin.util.StringUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPasswordActivity extends AppCompatActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.m_set_input_password)
    EditText mSetInputPassword;
    @BindView(R.id.iv_show_password)
    ImageView mIvPassword;
    /**
     * Starts true, so the first tap on the eye icon sets it to false and switches both fields to
     * hidden-password input.
     */
    private boolean isShowPassword = true;
    @BindView(R.id.m_confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.m_button_begin)
    TextView mButtonBegin;
    /**
     * 是否可以注册
     */
    private boolean isCanReg;
    Context context;

    private String userEnterOTP;

    /**
     * Decoded from the "regBean" extra; the submit click writes the confirmed password into it
     * before either request is built from it.
     */
    private SendOTPData regBean;

    /**
     * A value of 3 selects the forgot-password request; any other value, including the default 0
     * when the extra is absent, selects registration.
     */
    private int type;
    private String refreshedToken;

    /**
     * The regBean argument must be Gson JSON of a SendOTPData, because onCreate parses it back
     * with Gson; type and OTP are passed through as they are.
     */
    public static void start(Activity context, String regBean, int type, String OTP) {
        Intent starter = new Intent(context, SettingPasswordActivity.class);
        starter.putExtra("regBean", regBean);
        starter.putExtra("type", type);
        starter.putExtra("OTP", OTP);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Binding must happen before initListener below, which dereferences the bound EditText
        // fields.
        ButterKnife.bind(this);
        UIUtil.showOldViews(getWindow().getDecorView());
        context =this;
        this.type = getIntent().getIntExtra("type", 0);
        String regBeanJson = getIntent().getStringExtra("regBean");
        // Parses the JSON string written by start back into a SendOTPData.
        regBean = new Gson().fromJson(regBeanJson, SendOTPData.class);
        userEnterOTP = getIntent().getStringExtra("OTP");
        initListener();



    }

    /**
     * Both fields share this activity as their editor-action listener, so one onEditorAction
     * handles the keyboard actions of both.
     */
    private void initListener() {
        mSetInputPassword.setOnEditorActionListener(this);
        mConfirmPassword.setOnEditorActionListener(this);
    }

    @OnTextChanged(R.id.m_set_input_password)
    public void textPwd() {
        setBtnLoginBg();
    }

    @OnTextChanged(R.id.m_confirm_password)
    public void textPhone() {
        setBtnLoginBg();
    }

    /**
     * Recomputes the submit state from both fields after any edit. For example, "abc " and "abc"
     * both trim to "abc", so the button is highlighted and isCanReg becomes true; "abc" against
     * "abd", or either field empty, restores the plain background and sets it false.
     */
    private void setBtnLoginBg() {
        String strPwd = mSetInputPassword.getText().toString().trim();
        String strPassWordAgtPassword = mConfirmPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(strPwd)
                && !TextUtils.isEmpty(strPassWordAgtPassword) && TextUtils.equals(strPwd, strPassWordAgtPassword)) {
            mButtonBegin.setBackground(getResources().getDrawable(R.drawable.shape_button_login_hl));
            isCanReg = true;
            // This runs on every edit that leaves the two entries equal, so the keyboard can close
            // while the user is still typing.
            SystemsUtils.closeKeyboard(mConfirmPassword);
        } else {
            mButtonBegin.setBackground(getResources().getDrawable(R.drawable.shape_button_login));
            isCanReg = false;
        }
    }


    @OnClick({R.id.iv_show_password, R.id.m_button_begin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_password:
                // Icon and input type of both fields are switched together, so the two fields
                // always share one visibility state.
                isShowPassword = !isShowPassword;
                mIvPassword.setImageResource(isShowPassword ? R.drawable.register_password_ico_eye_on
                        : R.drawable.register_password_ico_eye_off);
                if (isShowPassword) {
                    mSetInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mSetInputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                //保持光标尾部
                mConfirmPassword.setSelection(mConfirmPassword.getText().length());
                mSetInputPassword.setSelection(mSetInputPassword.getText().length());

                break;
            case R.id.m_button_begin:
                // Clicks while isCanReg is false are ignored without any message.
                if (isCanReg) {
                    // Only the confirm field is sent; isCanReg required it to equal the first
                    // field as of the last text change.
                    String strPassWordAgtPassword = mConfirmPassword.getText().toString().trim();
                    regBean.setPassword(strPassWordAgtPassword);
                    // The same id is sent as "appid" in both the registration and the reset
                    // request.
                    String appId = StringUtils.getUniqueIMEIId(getApplicationContext());
                    if (type == 3){
                        setForgetPassword(regBean, userEnterOTP, appId);
                    }else{
                        // Registration takes its token from regBean and always sends device type
                        // 1.
                        setRegisetion(regBean,regBean.getToken(), 1, userEnterOTP, appId);
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the registration body, shows the loading indicator and posts the body through MyApi;
     * the outcome is reported only through the listener's callbacks below.
     */
    public void setRegisetion(SendOTPData bnd, String token, int deviceType, String code,String appID){


        JSONObject req = new JSONObject();
        try {
            req.put("area_code",bnd.getAreaCode());
            req.put("phone",bnd.getPhone());
            req.put("password",bnd.getPassword());
            req.put("device_type",deviceType);
            req.put("notification_token","123");
            req.put("code",code);
            req.put("token",token);
            req.put("appid",appID);
            UIUtil.showLoading(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApi updateApi = new MyApi();
        // On a response, status 200 leads to the login screen; any other status shows the server's
        // "msg" text. A missing "status" or "msg" key throws JSONException, which is caught and
        // shown as the try-again toast.
        ANRequest request = updateApi.PostRequest("https://api.example/register",req);
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("myResponse",response.toString());
                UIUtil.hiddenLoading();
                try {
                    if (response.getInt("status")==200){
                        if (type == 3){
                            ToastUtil.DisplayToast(SettingPasswordActivity.this,getString(R.string.reset_successful));
                        }
                        LoginActivity.startAndClearTop(SettingPasswordActivity.this);
                    }else {
                        ToastUtil.DisplayToast(SettingPasswordActivity.this,response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.DisplayToast(SettingPasswordActivity.this,getApplicationContext().getString(R.string.try_again));
                }
            }

            @Override
            public void onError(ANError anError) {
                UIUtil.hiddenLoading();
                // A network error hides the loading indicator, logs the error and shows the retry
                // toast; the user stays on this screen.
                Log.d("TAG","error"+anError);
                ToastUtil.DisplayToast(SettingPasswordActivity.this,getApplicationContext().getString(R.string.try_again));
            }
        });

    }

    /**
     * Follows the same flow as setRegisetion, but reads the token from bnd, sends the password as
     * "new_password", and shows the reset-successful toast on every 200 status before leaving.
     */
    public void setForgetPassword(SendOTPData bnd, String code, String appID){


        JSONObject req = new JSONObject();
        try {
            req.put("area_code", bnd.getAreaCode());
            req.put("phone", bnd.getPhone());
            req.put("code", code);
            req.put("token", bnd.getToken());
            req.put("new_password", bnd.getPassword());
            req.put("appid", appID);

            UIUtil.showLoading(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApi updateApi = new MyApi();
        ANRequest request = updateApi.PostRequest("https://api.example/forgotPassword",req);
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("myResponse",response.toString());
                UIUtil.hiddenLoading();
                try {
                    // A body without a "status" key falls into the catch below and shows the
                    // try-again toast.
                    if (response.getInt("status")==200){
                        ToastUtil.DisplayToast(SettingPasswordActivity.this,getString(R.string.reset_successful));
                        LoginActivity.startAndClearTop(SettingPasswordActivity.this);
                    }else {
                        ToastUtil.DisplayToast(SettingPasswordActivity.this,response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.DisplayToast(SettingPasswordActivity.this,getApplicationContext().getString(R.string.try_again));
                }
            }

            @Override
            public void onError(ANError anError) {
                // A network error only hides the loader and shows the try-again toast; the entered
                // passwords stay so the user can tap again.
                UIUtil.hiddenLoading();
                Log.d("TAG","error"+anError);
                ToastUtil.DisplayToast(SettingPasswordActivity.this,getApplicationContext().getString(R.string.try_again));
            }
        });

    }

    /**
     * The Done action, or an action id equal to KEYCODE_BACK, closes the keyboard and consumes the
     * event. Any other action is consumed only when the confirm field has non-blank text. For
     * example, Next in the first field with an empty confirm field returns false, so the default
     * focus move still happens.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_BACK) {
            SystemsUtils.closeKeyboard(v);
            return true;
        } else {
            // Reads the confirm-password field no matter which field fired the action.
            String phone = mConfirmPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                SystemsUtils.closeKeyboard(v);
                return true;
            }
            return false;
        }
    }
}
