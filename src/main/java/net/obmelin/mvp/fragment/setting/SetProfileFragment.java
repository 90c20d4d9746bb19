/*
 * Profile editing screen: it fills the name, birthday, gender, phone and email views from the
 * application's current user on each resume, and a title-bar button switches between view and edit
 * mode. Leaving edit mode, or picking a gender while editing, copies the non-empty inputs into
 * userBean and sends them with updateProfile as a PUT; on success the bean is stored in App and in
 * shared settings. The right title text doubles as the mode flag read by changeLogic and
 * setSexStr, and the old fields keep the last saved name and birthday for onError to restore. It
 * also opens the password, email and personality screens and runs log-out.
 */
package net.obmelin.mvp.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;
import com.brivorio.base_ui.util.SystemsUtils;

import java.util.Locale;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.minmodel.picker.popwindow.DatePickerPopWin;
import net.obmelin.model.LoginData;
import net.obmelin.model.UserBean;
import net.obmelin.mvp.activity.MainActivity;
import net.obmelin.mvp.activity.PersonalityActivity;
import net.obmelin.mvp.activity.login_reg.LoginStartActivity;
import net.obmelin.mvp.activity.profit.SetProfitChangEmailActivity;
import net.obmelin.mvp.activity.profit.SetProfitChangePasswordAcitivity;
import net.obmelin.util.GsonUtils;
import net.obmelin.util.StringUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.widget.base.BaseItemView;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SetProfileFragment extends BaseSettingFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_birthday)
    TextView tvBirthDay;
    @BindView(R.id.iv_male)
    ImageView ivMail;
    @BindView(R.id.iv_famale)
    ImageView ivFaMail;
    @BindView(R.id.item_change_mobile)
    BaseItemView itemChangeMobile;
    @BindView(R.id.item_email)
    BaseItemView itemEmail;

    @BindView(R.id.tv_change_mobile)
    TextView tvChangeMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private boolean isSave;
    /**
     * oldbirthDay and oldName hold the last known saved values; userName and birthDay hold what
     * the latest save sent, and become the old values once it succeeds.
     */
    private String oldbirthDay, oldName, oldAvatarPath, userName, birthDay, sexStr;

    private DatePickerPopWin pickerPopWin;

    private UserBean userBean;
    private LoginData model;
    /**
     * Flipped by the right title button before changeLogic runs, so it holds the mode being
     * switched into.
     */
    private boolean isCanEdit = false;

    public static SetProfileFragment newInstance() {
        SetProfileFragment fragment = new SetProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads from App every time the fragment resumes, so values changed on the screens it opens
     * show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setAccountInfo();
    }

    private void setAccountInfo() {
        userBean = App.getUserBean();
        model = App.getModel();
        // Without a user bean only the name is filled, from the login phone, and the other views
        // keep their layout text.
        if (userBean == null) {
            etUsername.setText(model.getPhone());
            oldName = model.getPhone();
            return;
        }
        if (!TextUtils.isEmpty(userBean.getFirstName())) {
            etUsername.setText(userBean.getFirstName());
        } else {
            etUsername.setText(model.getPhone());
        }
        // oldName takes the first name even when it is empty, while the field may show the phone;
        // onError skips empty old values, so an empty name is never restored.
        oldName = userBean.getFirstName();
        if (!TextUtils.isEmpty(userBean.getBirthday())) {
            tvBirthDay.setText(userBean.getBirthday());
            oldbirthDay = userBean.getBirthday();
        }
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            oldAvatarPath = userBean.getAvatar();
        }
        if (!TextUtils.isEmpty(userBean.getPhone())) {
            tvChangeMobile.setText(StringUtils.formatPhoneNumber(userBean.getPhone()));
        }
        if (!TextUtils.isEmpty(userBean.getEmail())) {
            tvEmail.setText(userBean.getEmail());
        }
        if (!TextUtils.isEmpty(userBean.getSex())) {
            sexStr = userBean.getSex();
            setSexIamge();
        }
    }

    /**
     * Besides focus, this sets the right title to done or edit, which changeLogic and setSexStr
     * read back as the current mode.
     */
    public void setEidtStatus(boolean isEdit) {
        titleBar.getRightTitle().setText(getString(isEdit ? R.string.done : R.string.edit));
        etUsername.setFocusable(isEdit);
        etUsername.setFocusableInTouchMode(isEdit);
        if (isEdit) {
            etUsername.setSelection(etUsername.getText().length());
            etUsername.requestFocus();// 获取焦点 光标出现
        }
    }

    /**
     * A sexStr of "f" highlights only the female icon, "m" only the male one, and any other value,
     * null included, leaves both plain.
     */
    public void setSexIamge() {
        ivFaMail.setImageResource(TextUtils.equals("f", sexStr) ? R.drawable.setting_profile_ico_gender_choose_hl : R.drawable.setting_profile_ico_gender_choose);
        ivMail.setImageResource(!TextUtils.equals("m", sexStr) ? R.drawable.setting_profile_ico_gender_choose : R.drawable.setting_profile_ico_gender_choose_hl);
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        initListener();
        setEidtStatus(false);
    }

    private void initListener() {
        RefreshLayoutHelper.init(smartRefreshLayout);
        // Gender taps set sexStr in either mode; setSexStr redraws and saves only while editing,
        // otherwise the new value waits for the next save.
        ivFaMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexStr = "f";
                setSexStr();
            }
        });

        ivMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexStr = "m";
                setSexStr();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanEdit = !isCanEdit;
                changeLogic();
            }
        });
        etUsername.setOnEditorActionListener(this);
        tvBirthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The birthday opens the date picker only in edit mode; the picker is built on
                // first use and reused after that.
                if (!isCanEdit) return;
                initPopWin();
                pickerPopWin.showPopWin(getActivity());
            }
        });
    }

    /**
     * The title text is read before setEidtStatus changes it. Example: in view mode isCanEdit goes
     * from false to true and the title reads edit, so only edit mode is turned on; pressing done
     * sets isCanEdit false, the title reads done, and the else branch leaves edit mode and saves.
     * A gender tap while editing also lands in the else branch with isCanEdit still true, so it
     * saves and stays in edit mode.
     */
    private void changeLogic() {
        if (TextUtils.equals(titleBar.getRightTitle().getText().toString(), getString(R.string.edit))) {
            setEidtStatus(isCanEdit);
        } else {
            setEidtStatus(isCanEdit);
            if (userBean == null) {
                userBean = new UserBean();
            }
            userName = etUsername.getText().toString().trim();
            birthDay = tvBirthDay.getText().toString().trim();
            // Empty inputs are not copied, so the bean keeps its earlier name, birthday or sex for
            // those fields.
            if (!TextUtils.isEmpty(userName)) {
                userBean.setFirstName(userName);
            }
            if (!TextUtils.isEmpty(birthDay)) {
                userBean.setBirthday(birthDay);
            }
            if (!TextUtils.isEmpty(sexStr)) {
                userBean.setSex(sexStr);
            }
            // context is inherited from the base fragment; updateProfile skips the request when
            // the network check fails.
            updateProfile(context, userBean);
        }
    }

    public void setSexStr() {
        // Outside edit mode the title reads edit, and nothing is redrawn or saved.
        if (TextUtils.equals(titleBar.getRightTitle().getText().toString(), getString(R.string.edit))) return;
        setSexIamge();
        changeLogic();
    }

    /**
     * item_change_mobile and item_gender are bound here but match no case, so their taps do
     * nothing.
     */
    @OnClick({R.id.item_change_mobile, R.id.item_email, R.id.item_gender, R.id.item_change_password, R.id.tv_log_out, R.id.item_personality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_change_password:
                SetProfitChangePasswordAcitivity.start(getActivity());
                break;
            case R.id.item_personality:
                startActivity(new Intent(getActivity(), PersonalityActivity.class));
                break;
            case R.id.item_email:
                SetProfitChangEmailActivity.start(getActivity());
                break;
            case R.id.tv_log_out:
                // Both the presenter and logout() are called. logout() sends nothing when there is
                // no network. The presenter drops the stored SIP account, so it leaves the service
                // first.
                SipServiceCommand.removeAccount(getContext(), App.getInstance().getSipAccount().getIdUri());
                getPresenter().loginOut();
                logout();
                break;

        }
    }


    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onModifUser(UserBean bean) {
        hiddenLoading();
        showToast(R.string.promp_successfully_modified);
        oldbirthDay = birthDay;
        oldName = userName;
    }

    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        // Rolls userBean back to the last saved birthday and name, skipping empty ones, so the
        // bean no longer holds the rejected edits.
        if (!TextUtils.isEmpty(oldbirthDay)) {
            userBean.setBirthday(oldbirthDay);
        }
        if (!TextUtils.isEmpty(oldName)) {
            userBean.setFirstName(oldName);
        }
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(getContext());
        } else {
            // Other errors carry a numeric response code as their message; e.g. a message of "500"
            // is passed on as 500, while a non-numeric or null message is only logged.
            try {
                ResponseCode.CheckResponseCode(getContext(), Integer.parseInt(e.getMessage()));
            } catch (NumberFormatException ex) {
                Log.d("ERROR", ex.getMessage());
            }
        }
    }

    @Override
    public void onLoginOut() {
        // Removes MainActivity from the app's activity list before opening the login start screen.
        App.getInstance().removeActivity(MainActivity.class);
        LoginStartActivity.start(getActivity());
        App.getInstance().isNewAccount = true;

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done and Send hide the keyboard and consume the event; other actions return false, so
        // the EditText keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            SystemsUtils.closeKeyboard(v);
            return true;
        }
        return false;
    }

    private void initPopWin() {
        // Built once per fragment and reused on later birthday taps.
        if (pickerPopWin == null) {
            pickerPopWin = new DatePickerPopWin.Builder(getContext(), new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                    // Month and day are zero-padded, e.g. 1995, 3, 7 gives "1995-03-07";
                    // Locale.ENGLISH keeps ASCII digits whatever the device language.
                    String time = String.format(Locale.ENGLISH, "%1$d-%2$02d-%3$02d", year, month, day);
                    tvBirthDay.setText(time);
                }
            }).textConfirm(getString(R.string.done)).textCancel(getString(R.string.cancel)).btnTextSize(16).viewTextSize(28)
                    .colorCancel(Color.parseColor("#357EDE"))//取消按钮文字颜色
                    .colorConfirm(Color.parseColor("#357EDE"))//确定按钮文字颜色
                    .showDay(true)
                    .minYear(1990)//最小年份
                    .maxYear(2550)//最大年份
                    .language(getResources().getConfiguration().locale.getCountry().equals("CN"))//系统语言
                    .build();
        }
    }


    /**
     * 登出
     */
    public void logout() {
        // The request is sent only when the network check passes, and its result is only logged,
        // so local log-out does not wait on it.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            MyApi myApi = new MyApi();
            myApi.GetRequest("https://api.voiceapp.example/logout").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("LOGOUT", response.toString());
                }

                @Override
                public void onError(ANError anError) {
                    Log.d("LOGOUT", anError.toString());
                }
            });
        }
    }


    /**
     * 設置資料
     *
     * @param context
     * @param bean
     */
    public void updateProfile(final Context context, final UserBean bean) {
        // The whole update is skipped when the network check fails.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            String name = TextUtils.isEmpty(bean.getFirstName()) ? "" : bean.getFirstName();
            String birhdate = "";
            String email = TextUtils.isEmpty(bean.getEmail()) ? "" : bean.getEmail();
            String gender = TextUtils.isEmpty(bean.getSex()) ? "" : bean.getSex();
            // Only the first ten characters of a birthday are sent, e.g. "1995-03-07T00:00"
            // becomes "1995-03-07"; a shorter value is kept as it is, and a null one becomes an
            // empty string when put into the body.
            if (!TextUtils.isEmpty(bean.getBirthday()) && bean.getBirthday().length() >= 10) {
                birhdate = bean.getBirthday().substring(0, 10);
            } else {
                birhdate = bean.getBirthday();
            }
            final String finalBirhdate = birhdate;
            JSONObject body = null;
            try {
                body = new JSONObject();
                body.put("name", name);
                body.put("birthdate", finalBirhdate == null ? "" : finalBirhdate);
                body.put("gender", gender);
                body.put("email", email);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyApi myApi = new MyApi();
            // The body goes out as a PUT; the callback runs later, so the app model and the old
            // values are updated only after the server answers.
            myApi.PutRequest("https://api.voiceapp.example/profile", body).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("RESPONSE", response.toString());
                    hiddenLoading();
                    try {
                        // On success the bean becomes the app's user model and is saved as JSON
                        // under key_user_account, and the sent name and birthday become the new
                        // old values.
                        App.getInstance().setUserModel(bean);
                        App.getSharedUtils().startRecord().putString("key_user_account", GsonUtils.toJson(bean)).apply();
                        oldbirthDay = birthDay;
                        oldName = userName;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // On failure only a try-again toast is shown; the bean keeps the edited
                    // values.
                    ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                }
            });

        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_set_profile;
    }
}
