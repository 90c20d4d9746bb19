/*
 * Shows the number chosen earlier and waits for the user to enter the one-time code, with a timed
 * option to request the code again. start passes the type and a SendOTPData JSON string, and
 * onCreate decodes it, shows the number, attaches listeners and starts a 60-second countdown. When
 * the code input is complete, the bean, type and code go to SettingPasswordActivity. Tapping the
 * timer label after the countdown resends through getVerCode, whose success copies the new token
 * into the bean and restarts the countdown. disposable holds the one active countdown
 * subscription, which startTime replaces and stopTime and onDestroy dispose.
 */
package net.obmelin.mvp.activity.login_reg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.brivorio.base_ui.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.model.SendOTPData;
import net.obmelin.model.SendOTPResponse;
import net.obmelin.util.DataTimeUtils;
import net.obmelin.util.StringUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.ver_code_edit.VerificationAction;
import net.obmelin.widget.ver_code_edit.VerificationCodeEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class SetCodeActivity extends AppCompatActivity {

    /**
     * The countdown length in seconds; onNext subtracts the emitted tick from it to get the
     * seconds shown.
     */
    private static final int DEFAULT_RELOAD_TIME = 60;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_set_code)
    VerificationCodeEditText etSetCode;
    @BindView(R.id.tv_time_text)
    TextView tvTimeText;

    Context context;

    private Disposable disposable;

    private int type;
    /**
     * Decoded from the "regBean" extra. Its token is replaced after a successful resend and set to
     * an empty string when the countdown completes.
     */
    private SendOTPData regBean;

    /**
     * regBean must be a SendOTPData JSON string that includes the area code and phone, because
     * onCreate reads both directly.
     */
    public static void start(Context context, String regBean, int type) {
        Intent intent = new Intent(context, SetCodeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("regBean", regBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_code);
        ButterKnife.bind(this);

        context = this;

        // When the extra is absent, the fallback is the field's initial value, 0.
        type = getIntent().getIntExtra("type", type);
        String regBeanStr = getIntent().getStringExtra("regBean");
        regBean = new Gson().fromJson(regBeanStr, SendOTPData.class);

        // For example, area code "44" and phone "7700" display as "+447700", with no separator.
        tvPhone.setText("+" + regBean.getAreaCode() + regBean.getPhone());

        initLinstener();
        startTime();
    }

    private void initLinstener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only a completed input triggers an action; changes to single characters are ignored.
        etSetCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // The code is forwarded exactly as the widget reports it, with no further check.
                start(s.toString());
            }
        });


        // The label responds only while enabled, which stopTime sets after the countdown completes
        // or fails.
        tvTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String uniqueID = StringUtils.getUniqueIMEIId(getApplicationContext());

                // The resend reuses the number stored in the bean rather than any new input.
                getVerCode(regBean.getAreaCode(), regBean.getPhone(), type, uniqueID);
            }
        });
    }

    private void start(String code) {

        // regBean is re-encoded here, so a token replaced by a resend, or emptied by expiry, is
        // carried forward with it.
        SettingPasswordActivity.start(this, new Gson().toJson(regBean), type, code);

    }

    /**
     * Sends the same request as RegActivity.getVerCode, but on success it takes only the token
     * from the reply.
     */
    public void getVerCode(String areaCode, String phone, int type, String uniqueId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("area_code", areaCode);
            jsonObject.put("phone", phone);
            jsonObject.put("sms_type", type);
            jsonObject.put("appid", uniqueId);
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
                            SendOTPResponse result = new Gson().fromJson(response.toString(), SendOTPResponse.class);

                            if(result.getStatus() == 200){
                                SendOTPData verCodeBean = result.getData();
                                // A status of 200 without data returns without restarting the
                                // countdown, so the label stays enabled.
                                if (verCodeBean == null)
                                    return;
                                // Only the token is replaced; the phone and area code shown on
                                // this screen are kept.
                                regBean.setToken(verCodeBean.getToken());
                                startTime();
                            } else {
                                // If the reply has no "msg", a JSONException leads to the generic
                                // retry toast instead.
                                ToastUtil.DisplayToast(SetCodeActivity.this, response.getString("msg"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            ToastUtil.DisplayToast(SetCodeActivity.this, getApplicationContext().getString(R.string.try_again));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        UIUtil.hiddenLoading();
                        ToastUtil.DisplayToast(SetCodeActivity.this, getApplicationContext().getString(R.string.try_again));

                        Log.d("TAG", "error" + error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks from updating the views after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void startTime() {
        // Each tick emitted by DataTimeUtils.startTime updates the label. Completion re-enables
        // the resend and empties the token, while an error only re-enables the resend.
        DataTimeUtils
                .startTime(DEFAULT_RELOAD_TIME, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        stopTime();
                        regBean.setToken("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also ends the countdown, but it leaves the token unchanged.
                        e.printStackTrace();
                        stopTime();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Any earlier countdown is disposed before the new one is adopted, so
                        // after a resend only one subscription drives the label.
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(final Long tick) {
                        LogUtils.e(tick + "");
                        // For example, tick 5 gives 55, which is inserted into the
                        // join_verity_code_send_format text.
                        long timer = DEFAULT_RELOAD_TIME - tick;
                        String val = String.format(getString(R.string.join_verity_code_send_format), timer + "");
                        tvTimeText.setText(val);
                        tvTimeText.setEnabled(false);
                    }
                });
    }

    /**
     * Called on completion and on error; it drops the subscription, then shows resend_code and
     * enables the label.
     */
    private void stopTime() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        tvTimeText.setText(getString(R.string.resend_code));
        tvTimeText.setEnabled(true);
    }

}
