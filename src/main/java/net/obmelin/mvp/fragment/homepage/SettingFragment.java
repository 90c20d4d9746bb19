/*
 * Shows the signed-in user's name, phone and call mode on a settings screen, and sends taps on its
 * rows to other screens or to toasts. Each onResume reads the call-type flag from shared
 * preferences and fills the account text from App's cached user and login data. Until a profile
 * load has succeeded, onResume also requests the profile over the network. A status-200 profile
 * reply becomes a new UserBean, which is stored in App, saved to shared preferences as JSON and
 * redrawn through setAccountInfo. isLoadUserSuccess is the state shared by onResume, onGetUserInfo
 * and the network callback, and it stops repeat requests.
 */
package net.obmelin.mvp.fragment.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.adapter.LanguageAdapter;
import net.obmelin.model.GetProfileResponse;
import net.obmelin.model.Language;
import net.obmelin.model.LoginData;
import net.obmelin.model.UserBean;
import net.obmelin.mvp.activity.AboutUsActivity;
import net.obmelin.mvp.activity.DIDNumberActivity;
import net.obmelin.mvp.activity.OrderListActivity;
import net.obmelin.mvp.activity.RatesActivity;
import net.obmelin.mvp.fragment.setting.BaseSettingFragment;
import net.obmelin.util.GsonUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.BaseItemView;

import org.json.JSONObject;

public class SettingFragment extends BaseSettingFragment {


    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_username_text)
    TextView tvUsername;//姓名
    @BindView(R.id.tv_phone_text)
    TextView tvPhone;//电话
    @BindView(R.id.tv_call_type)
    TextView tvCallType;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.item_brivorio)
    BaseItemView itemBrivorio;
    @BindView(R.id.item_language)
    BaseItemView item_language;

    List<Language> languages = new ArrayList<>();
    LanguageAdapter mAdapter;

    /**
     * An empty Bundle is set as the arguments, so getArguments() returns a non-null Bundle even
     * though no arguments are passed.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        UIUtil.showOldViews(getRootView());
        // INVISIBLE keeps the icon's space in the layout, unlike GONE, so the row's text does not
        // shift.
        itemBrivorio.setIconVisible(View.INVISIBLE);
        RefreshLayoutHelper.init(smartRefreshLayout);
    }

    /**
     * Only onGetUserInfo and a status-200 profile response set this to true, and nothing here sets
     * it back to false. The network request therefore repeats on each resume only until the first
     * success for this fragment instance.
     */
    private boolean isLoadUserSuccess;

    @Override
    public void onResume() {
        super.onResume();
        // Cached values are drawn first, so the screen is filled before any network reply arrives.
        upDataUI();
        setAccountInfo();
        if (!isLoadUserSuccess) {
            getRechergeRecord(context);
        }
    }

    /**
     * The preference key is "key_call_type" plus getLogin() when a login model with a non-null
     * login exists. Otherwise the bare key is used. For example, a login of 42 reads
     * "key_call_type42". A true value shows the call_back string and a false value shows voip.
     */
    public void upDataUI() {
        boolean isCallBack;
        if (App.getModel() == null) {
            isCallBack = App.getSharedUtils().getBoolean("key_call_type");
        } else {
            if (App.getModel().getLogin() != null)
                isCallBack = App.getSharedUtils().getBoolean("key_call_type" + App.getModel().getLogin());
            else
                isCallBack = App.getSharedUtils().getBoolean("key_call_type");
        }
        tvCallType.setText(getString(isCallBack ? R.string.call_back : R.string.voip));
    }

    @Override
    public void onGetUserInfo() {
        isLoadUserSuccess = true;
        setAccountInfo();


    }

    /**
     * The name falls back to the login phone when the user bean has no first name. The phone is
     * always the area code followed by either the user bean's phone or, when that is empty, the
     * login phone. Example: area code "+1" and bean phone "5550100" give "+15550100". Without
     * login data, the phone text is empty even when the bean has a phone.
     */
    private void setAccountInfo() {
        UserBean userBean = App.getUserBean();
        LoginData loginData = App.getModel();
        if (userBean != null) {
            tvUsername.setText(TextUtils.isEmpty(userBean.getFirstName()) ? (loginData == null ? "" : loginData.getPhone()) : userBean.getFirstName());
            tvPhone.setText(TextUtils.isEmpty(userBean.getPhone()) ? (loginData == null ? "" : loginData.getAreaCode() + loginData.getPhone()) : (loginData == null ? "" : loginData.getAreaCode() + userBean.getPhone()));
        } else {
            tvUsername.setText(loginData == null ? "" : loginData.getPhone());
            tvPhone.setText(loginData == null ? "" : loginData.getAreaCode() + loginData.getPhone());
        }
    }


    @OnClick({R.id.cl_top, R.id.item_rate, R.id.item_did_number, R.id.item_order_list, R.id.item_version, R.id.item_account,
            R.id.item_find_friends, R.id.item_set_call_type, R.id.item_set_Qr_code, R.id.item_localnumber, R.id.item_voicemail,
            R.id.item_call_through, R.id.item_display_name, R.id.item_ivippie, R.id.item_help, R.id.item_language,
            R.id.item_brivorio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_brivorio:
                showToast("最新版本");
                break;
            case R.id.cl_top:
                startSetProfile();
                break;
            case R.id.item_account:
                startSetAccount();
                break;
            case R.id.item_call_through:
                // These rows only show the toast_development message and open no screen.
                showToast(getString(R.string.toast_development));
                break;
            case R.id.item_display_name:
                showToast(getString(R.string.toast_development));
                break;
            case R.id.item_help:
                showToast(getString(R.string.toast_development));
                break;
            case R.id.item_ivippie:
                showToast(getString(R.string.toast_development));
                break;
            case R.id.item_order_list:
                OrderListActivity.start(getContext());
                break;
            case R.id.item_rate:
                RatesActivity.start(getContext());
                break;
            case R.id.item_set_Qr_code:
                startSetQrCode();
                break;
            case R.id.item_set_call_type:
                startSetCallType();
                break;
            case R.id.item_version:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.item_voicemail:
                showToast(getString(R.string.toast_development));
                break;
            case R.id.item_did_number:
                DIDNumberActivity.start(getContext());
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * A TokenFailedException signs the user out. A null message is ignored, and so is the
     * mapper-null message (compared without case). Any other message is parsed as a response code:
     * "401" gives code 401, which goes to ResponseCode.CheckResponseCode. A message that is not a
     * number is only logged.
     */
    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(getContext());
        } else if (e.getMessage() != null && !e.getMessage().equalsIgnoreCase("The mapper function returned a null value.")) {
            try {
                int Code = Integer.parseInt(e.getMessage());
                ResponseCode.CheckResponseCode(getContext(), Code);
            } catch (NumberFormatException error) {
                Log.d("ERROR", error.getMessage());
            }
        }
    }

    /**
     * Sends the request only when GetServices reports a network connection. The listener runs
     * later, so the fragment state it touches must still be valid when the reply comes.
     */
    public void getRechergeRecord(final Context context) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            new MyApi().GetRequest("https://hkapi.example/profile").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                    // Loading is hidden before parsing, so every reply path closes the indicator,
                    // including the catch.
                    hiddenLoading();
                    try {
                        // A malformed body or a null data object throws here or below, and that
                        // lands in the catch, which shows the try_again toast.
                        GetProfileResponse getProfileResponse = new Gson().fromJson(response.toString(), GetProfileResponse.class);
                        if (getProfileResponse.getStatus() == 200) {

                            // A fresh bean holds only the non-empty name, birthdate, gender and
                            // email. It has no phone, so setAccountInfo falls back to the login
                            // phone.
                            UserBean userBean = new UserBean();

                            if (!TextUtils.isEmpty(getProfileResponse.getData().getName())) {
                                userBean.setFirstName(getProfileResponse.getData().getName());
                            }
                            if (!TextUtils.isEmpty(getProfileResponse.getData().getBirthdate())) {
                                userBean.setBirthday(getProfileResponse.getData().getBirthdate());
                            }
                            if (!TextUtils.isEmpty(getProfileResponse.getData().getGender())) {
                                userBean.setSex(getProfileResponse.getData().getGender());
                            }
                            if (!TextUtils.isEmpty(getProfileResponse.getData().getEmail())) {
                                userBean.setEmail(getProfileResponse.getData().getEmail());
                            }

                            App.getInstance().setUserModel(userBean);

                            // The bean is read back through App.getUserBean() after setUserModel,
                            // so the saved JSON matches what App now holds.
                            App.getSharedUtils().startRecord().putString("key_user_account", GsonUtils.toJson(App.getUserBean()));

                            isLoadUserSuccess = true;

                            setAccountInfo();
                        } else if (getProfileResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else {
                            ToastUtil.DisplayToast(context, getProfileResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError anError) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                }
            });
        }
    }
}
