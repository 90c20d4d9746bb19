/*
 * Runs the step where the user picks a country, enters a phone number, requests a one-time code
 * and then continues with the typed code. onCreate prefills the form from values saved in
 * SaveData. A country chosen in SelectCountryActivity comes back through onActivityResult and
 * updates both the form and those saved values. sendOTP normalises the input and passes it to
 * getVerCode, whose successful reply fills verCodeBean and starts a five-minute resend countdown.
 * nextLogic needs that bean before it opens SettingPasswordActivity, and the type given to start
 * is passed unchanged into both the request and the next screen.
 */
package net.obmelin.mvp.activity.login_reg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brivorio.base_ui.util.SystemsUtils;

import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.model.SendOTPData;
import net.obmelin.model.SendOTPResponse;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.activity.SelectCountryActivity;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegActivity extends AppCompatActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.ll_back)
    LinearLayout backBtn;
    @BindView(R.id.m_image_country)
    ImageView mImageCountry;
    @BindView(R.id.m_country_text)
    TextView mCountryText;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_send_otp)
    TextView tvSendOTP;
    @BindView(R.id.edOTP)
    TextView edOTP;

    /**
     * Holds this activity for toasts, the loading dialog and colour lookups, including those made
     * from inside the network callbacks.
     */
    Context context;
    /**
     * Both hold the values from the latest sendOTP call, and the response callback copies them
     * into verCodeBean, so they must be set before getVerCode runs.
     */
    private String phone, areaCode;

    /**
     * Read from the "type" extra, defaulting to 0; it is sent as sms_type and forwarded to
     * SettingPasswordActivity.
     */
    private int type;
    /**
     * Stays null until a sendOTP reply with status 200 carries data, and nextLogic refuses to
     * continue while it is null. When the countdown ends the bean is kept, but its token is set to
     * an empty string.
     */
    SendOTPData verCodeBean = null;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    /**
     * The type passed here ends up as the sms_type field of every code request this screen sends.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, RegActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        UIUtil.showOldViews(getWindow().getDecorView());

        context = this;

        type = getIntent().getIntExtra("type", 0);

        mEtPhone.setOnEditorActionListener(this);
        // Prefill the phone field only when the stored number is non-empty, and move the cursor to
        // its end so further typing appends.
        if(!SaveData.getLoginNumber(getApplicationContext()).equals("")) {
            mEtPhone.setText(SaveData.getLoginNumber(getApplicationContext()));
            int textSize = mEtPhone.getText().length();
            mEtPhone.setSelection(textSize);
        }
        if(!SaveData.getLoginCountryFlag(getApplicationContext()).equals("")) {
            // The flag image is loaded from the app's assets, using a file name built from the
            // stored country code, with every cache strategy enabled.
            String uri = "file:///android_asset/country" + "/" + "flag" + "_" + SaveData.getLoginCountryFlag(getApplicationContext()) + ".png";
            Glide.with(getApplicationContext()).load(uri).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(mImageCountry);
        }

        if(!SaveData.getLoginCountryName(getApplicationContext()).equals("")) {
            mCountryText.setText(SaveData.getLoginCountryName(getApplicationContext()));
        }
        if(!SaveData.getLoginAreaCode(getApplicationContext()).equals("")) {
            // The label shows the dial code with a leading "+", which sendOTP strips again before
            // sending.
            mTvCode.setText("+"+SaveData.getLoginAreaCode(getApplicationContext()));
        }


    }

    /**
     * One handler serves the four views wired in RegActivity_ViewBinding, and it picks the action
     * by the clicked view's id.
     */
    @OnClick({R.id.cl_select_top, R.id.tv_continue, R.id.ll_back, R.id.tv_send_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_select_top:
                // onActivityResult checks for the same request code, 261, so the two values must
                // stay equal.
                SelectCountryActivity.start(this, 261);
                break;
            case R.id.tv_continue:
                nextLogic();

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send_otp:
                sendOTP();
                break;
        }
    }

    private void sendOTP(){
        phone = mEtPhone.getText().toString().trim();
        // A number that is empty after trimming stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.DisplayToast(context, getString(R.string.toast_phone_empty));
            return;
        }
        areaCode = mTvCode.getText().toString().trim();
        // Remove the "+" that was added for display, so "+44" becomes "44".
        if (areaCode.startsWith("+")) {
            areaCode = areaCode.substring(1);
        }

        // The number passes through StringUtils.removeZeroInStarting before it is saved and sent,
        // so the stored number and the sent number are the same.
        phone = StringUtils.removeZeroInStarting(phone);

        // The number is saved before the request, so the next visit prefills it even if the
        // request fails.
        SaveData.setLoginNumber(context, phone);

        // This identifier is sent in the appid field.
        String uniqueID = StringUtils.getUniqueIMEIId(getApplicationContext());

        getVerCode(areaCode, phone, type, uniqueID);
    }

    private void nextLogic() {
        String otp = edOTP.getText().toString().trim();
        // The typed code is checked only for being non-empty; its length and content are never
        // checked here.
        if (TextUtils.isEmpty(otp)) {
            ToastUtil.DisplayToast(context, getString(R.string.please_enter_code));
            return;
        }
        // Continuing requires a successful code request first, because verCodeBean is null until
        // one succeeds.
        if (verCodeBean == null) {
            ToastUtil.DisplayToast(context, getString(R.string.invalid_code));
            return;
        }

        // The bean is passed as a JSON string, together with type and the typed code.
        SettingPasswordActivity.start(this, new Gson().toJson(verCodeBean), type, otp);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 261 with RESULT_OK are handled; other request codes and
        // cancelled picks are ignored.
        if (requestCode == 261 && resultCode == RESULT_OK) {
            CountryBean countryBean = SelectCountryActivity.parseResult(data);
            // If parseResult yields null, nothing on the screen changes.
            if (countryBean == null)
                return;
            // The flag is updated even when the dial code is empty, but the labels and saved
            // values change only when it is non-empty.
            String uri = "file:///android_asset/country" + "/" + "flag" + "_" + countryBean.getCode().toLowerCase() + ".png";
            Glide.with(this).load(uri).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(mImageCountry);
            if (!TextUtils.isEmpty(countryBean.getDial_code())) {
                mTvCode.setText("+" + countryBean.getDial_code());
                mCountryText.setText(countryBean.getName());
                // These three values are saved so that onCreate can restore the same country next
                // time.
                SaveData.setLoginAreaCode(context, countryBean.getDial_code());
                SaveData.setLoginCountryFlag(context, countryBean.getCode().toLowerCase());
                SaveData.setLoginCountryName(context, countryBean.getName());

            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done or Send only hides the keyboard and consumes the action, without sending a code.
        // Any other action returns false so the EditText handles it normally.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            SystemsUtils.closeKeyboard(v);
            return true;
        }

        return false;
    }

    /**
     * Posts area_code, phone, sms_type and appid as JSON to the sendOtp endpoint through MyApi. A
     * loading dialog stays up until one of the two callbacks hides it.
     */
    public void getVerCode(String areaCode, String phone, int type, String uniqueId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("area_code", areaCode);
            jsonObject.put("phone", phone);
            jsonObject.put("sms_type", type);
            jsonObject.put("appid", uniqueId);
            // The loading dialog is shown only after all four puts succeed, and both callbacks
            // hide it.
            UIUtil.showLoading(context);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApi api = new MyApi();
        api.PostRequest("https://api.app.example/sendOtp", jsonObject)
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("myResponse", response.toString());
                        UIUtil.hiddenLoading();

                        try {
                            // Gson maps the whole reply to SendOTPResponse, and its status field
                            // decides which branch runs.
                            SendOTPResponse result = new Gson().fromJson(response.toString(), SendOTPResponse.class);

                            if(result.getStatus() == 200){
                                verCodeBean = result.getData();
                                // A status of 200 with no data returns silently, so no timer
                                // starts and verCodeBean stays null.
                                if (verCodeBean == null)
                                    return;
                                // The reply data does not provide the number here, so the phone
                                // and area code from sendOTP are added, and the next screen reads
                                // them from the bean.
                                verCodeBean.setPhone(RegActivity.this.phone);
                                verCodeBean.setAreaCode(RegActivity.this.areaCode);
                                startTimer();
                                tvSendOTP.setTextColor(ContextCompat.getColor(context, R.color.black));
                            } else {
                                // Any other status shows the server's "msg" text. If the reply has
                                // no "msg", getString throws a JSONException and the generic retry
                                // toast is shown instead.
                                ToastUtil.DisplayToast(RegActivity.this, response.getString("msg"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            ToastUtil.DisplayToast(RegActivity.this, getApplicationContext().getString(R.string.try_again));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network or server error the dialog is hidden and only a generic
                        // retry toast appears.
                        UIUtil.hiddenLoading();
                        ToastUtil.DisplayToast(RegActivity.this, getApplicationContext().getString(R.string.try_again));

                        Log.d("TAG", "error" + error);
                    }
                });
    }

    private void startTimer(){
        // Counts down 300000 ms in 1000 ms steps, which is five minutes, showing the time left as
        // mm:ss on the send button.
        countDownTimer = new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                // For example, with 299000 ms left: second is 299, minute is 4 and hour is 0.
                // Because minute > 0, second becomes 59 and the label reads "04:59". Hour stays 0
                // because the countdown never exceeds 300 seconds.
                long second = millisUntilFinished / 1000;
                long minute = second/60;
                long hour = minute/60;
                if(minute > 0) {
                    second = second%60;
                }
                if(hour > 0) {
                    minute = minute % 60;
                }

                String timeLeft = getString(R.string.resend_code)+ " " + formatNumber(minute)+":"+formatNumber(second);
                tvSendOTP.setText(timeLeft);
                // The button is disabled on every tick, so a resend cannot be clicked while the
                // countdown runs.
                tvSendOTP.setEnabled(false);
            }

            // Re-enables sending and restores the label and the app colour. It then empties the
            // token, so continuing after expiry still passes a bean, but with an empty token.
            public void onFinish() {
                tvSendOTP.setEnabled(true);
                tvSendOTP.setText(getString(R.string.send_code));
                tvSendOTP.setTextColor(ContextCompat.getColor(context, R.color.colorApp));
                if (verCodeBean == null)
                    return;
                verCodeBean.setToken("");
            }
        };
        countDownTimer.start();

    }

    /**
     * Pads values below 10 to two digits, so 4 becomes "04" and 59 stays "59".
     */
    private String formatNumber(long number){
        if (number < 10){
            return "0"+number;
        }else {
            return number+"";
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
