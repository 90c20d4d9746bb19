package net.obmelin.mvp.activity.login_reg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivorio.base_api.php.model.LoginModel;
import com.brivorio.base_api.php.model.request.LoginRequest;
import com.google.gson.Gson;
import com.obnelia.voipservice.pjsip.SipAccountData;

import net.obmelin.App;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.model.LoginData;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.activity.MainActivity;
import net.obmelin.mvp.activity.SelectCountryActivity;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;

/**
 * Log in with area code, phone and password. The login is kept as LoginData (its token is the PHP
 * token) and its VoIP login as the SIP account, then the main screen opens.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.m_image_country)
    ImageView mImageCountry;
    @BindView(R.id.m_country_text)
    TextView mCountryText;
    @BindView(R.id.m_tv_code)
    TextView mTvCode;
    @BindView(R.id.m_et_phone)
    EditText mEtPhone;
    @BindView(R.id.m_et_password)
    EditText mEtPassword;

    private Context context;

    /**
     * Opens the login over a cleared task, e.g. after registering or resetting the password.
     */
    public static void startAndClearTop(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        ButterKnife.bind(this);
        context = this;
        mEtPhone.setText(SaveData.getLoginNumber(this));
        mTvCode.setText("+" + SaveData.getLoginAreaCode(this));
        mCountryText.setText(SaveData.getLoginCountryName(this));
        showFlag(SaveData.getLoginCountryFlag(this));
    }

    private void showFlag(String code) {
        String uri = "file:///android_asset/country/flag_" + code + ".png";
        Glide.with(getApplicationContext()).load(uri).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(mImageCountry);
    }

    @OnClick({R.id.ll_back, R.id.cl_select_top, R.id.tv_login, R.id.tv_forget_password, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.cl_select_top:
                SelectCountryActivity.start(this, 261);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_password:
                RegActivity.start(this, 3);
                break;
            case R.id.tv_register:
                RegActivity.start(this, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 261 && resultCode == RESULT_OK) {
            CountryBean countryBean = SelectCountryActivity.parseResult(data);
            if (countryBean == null || TextUtils.isEmpty(countryBean.getDial_code()))
                return;
            mTvCode.setText("+" + countryBean.getDial_code());
            mCountryText.setText(countryBean.getName());
            showFlag(countryBean.getCode().toLowerCase());
            SaveData.setLoginAreaCode(context, countryBean.getDial_code());
            SaveData.setLoginCountryFlag(context, countryBean.getCode().toLowerCase());
            SaveData.setLoginCountryName(context, countryBean.getName());
        }
    }

    private void login() {
        final String phone = StringUtils.removeZeroInStarting(mEtPhone.getText().toString().trim());
        final String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.DisplayToast(context, getString(R.string.toast_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.DisplayToast(context, getString(R.string.plz_your_pwd));
            return;
        }
        LoginRequest request = new LoginRequest();
        request.area_code = mTvCode.getText().toString().trim().replace("+", "");
        request.phone = phone;
        request.password = password;
        request.device_type = "1";
        request.token = SaveData.getTokenFCM(context);
        JSONObject body;
        try {
            body = new JSONObject(new Gson().toJson(request));
        } catch (JSONException e) {
            return;
        }
        UIUtil.showLoading(context);
        new MyApi().PostRequest("https://api.example/login", body).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                UIUtil.hiddenLoading();
                LoginModel model = new Gson().fromJson(response.toString(), LoginModel.class);
                if (model.getStatus() != 200 || model.getData() == null) {
                    ToastUtil.DisplayToast(context, model.getMsg());
                    return;
                }
                onLogin(model.getData(), password);
            }

            @Override
            public void onError(ANError anError) {
                UIUtil.hiddenLoading();
                ToastUtil.DisplayToast(context, getString(R.string.try_again));
            }
        });
    }

    private void onLogin(LoginModel.DataBean data, String password) {
        SaveData.setLoginNumber(context, data.getPhone());
        SaveData.setLoginPassword(context, password);
        SaveData.setLoginClientType(context, String.valueOf(data.getClientType()));
        SaveData.setLoginClientId(context, String.valueOf(data.getIdClient()));
        App app = App.getInstance();
        app.setLoginModel(new LoginData(data));
        app.setAreaCode(data.getArea_code());
        // the VoIP server is the host that the app's server setting names
        String host = Uri.parse(AppConfig.baseUrl).getHost();
        SipAccountData account = new SipAccountData();
        account.setUsername(data.getLogin());
        account.setPassword(data.getPassword());
        account.setHost(host);
        account.setRealm(host);
        account.setPort(5060);
        app.saveSipAccount(account);
        app.repeatInitDB();
        app.clearDaoSessionO();
        MainActivity.start(this, 1);
    }
}
