/*
 * Lets the signed-in user edit their email address and send it to the profile endpoint. On start
 * the field is prefilled from the cached UserBean, and every text change trims the input,
 * recolours the title bar's right action and sets isCanChangEmail. Tapping that action writes the
 * new email into the bean, keeps the previous one in oldEmail, and updateProfile PUTs name,
 * birthdate, gender and email as JSON. A successful response stores the bean in the app model and
 * shared preferences, then leaves the screen. onError puts the old email back.
 */
package net.obmelin.mvp.activity.profit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.util.SystemsUtils;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.UserBean;
import net.obmelin.util.GsonUtils;
import net.obmelin.util.ToastUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SetProfitChangEmailActivity extends BaseSetProfitActivity implements TextView.OnEditorActionListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.et_email)
    EditText etEmail;
    /**
     * Bean taken from App.getUserBean() and edited in place. It may be null until changLogic
     * creates one.
     */
    private UserBean userBean;
    /**
     * Set only by phone(). It is true while the trimmed field is non-empty and gates changLogic.
     */
    private boolean isCanChangEmail;
    /**
     * Trimmed field text, refreshed on every change. This is the value written into the bean.
     */
    private String emaile;
    private String token;
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,SetProfitChangEmailActivity.class));
    }
    @Override
    protected int getRootViewId() {
        return R.layout.activity_profit_change_email;
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        initListener();
        token = App.getModel().getToken();
        userBean = App.getUserBean();
        // Prefills only when a stored email exists, with the cursor at the end. Setting the text
        // fires the field's text watcher, so phone() runs and the right action starts enabled.
        if (userBean!=null&&!TextUtils.isEmpty(userBean.getEmail()))
        {
            etEmail.setText(userBean.getEmail());
            etEmail.setSelection(userBean.getEmail().length());
        }
    }
    private void initListener(){
        etEmail.setOnEditorActionListener(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changLogic();
            }
        });
    }
    /**
     * Email held before the edit. onError uses it to undo the in-place change.
     */
    private String oldEmail;
    private void changLogic(){
        // Taps are ignored while the field is empty.
        if (!isCanChangEmail)
            return;
        if (userBean!=null&&!TextUtils.isEmpty(userBean.getEmail()))
            oldEmail = userBean.getEmail();
        // With no cached bean a blank one is made so the request still carries the email. onError
        // drops it again when oldEmail is empty.
        if (userBean ==null)
            userBean = new UserBean();
        userBean.setEmail(emaile);
        updateProfile(this,userBean);
    }
    /**
     * Called by the binding class's text watcher on every change to the email field.
     */
    @OnTextChanged(R.id.et_email)
    public void phone(){
        emaile = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(emaile)){
            titleBar.getRightTitle().setTextColor(getResources().getColor(R.color.color_text_balance));
            isCanChangEmail = false;
        }
        else {
            titleBar.getRightTitle().setTextColor(getResources().getColor(R.color.color_text_blue));
            isCanChangEmail = true;
        }
    }

    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        // Undoes the in-place email change: it restores the previous email, or discards a bean
        // that had none.
        if (!TextUtils.isEmpty(oldEmail))
            userBean.setEmail(oldEmail);
        else
            userBean = null;
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(this);
            return;
        }
        // A message that parses as an integer is treated as a server response code. Anything else
        // is only logged.
        try {
            int code = Integer.parseInt(e.getMessage());
            ResponseCode.CheckResponseCode(this,code);
        }catch (NumberFormatException exception)
        {
            Log.d("ERROR",exception.getMessage());
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }
    @Override
    public void onModifUser(UserBean bean) {
        hiddenLoading();
        finish();
    }
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done and Send only hide the keyboard, and returning true consumes the action. Other
        // actions fall through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            SystemsUtils.closeKeyboard(textView);
            return true;
        }
        return false;
    }

    /**
     * Returns without sending when GetServices reports no network. Empty or null name, email and
     * sex become empty strings. A birthday of 10 or more characters keeps only its first 10, so a
     * 19-character value is cut to 10.
     */
    public void updateProfile(final Context context, final UserBean bean) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            String name = TextUtils.isEmpty(bean.getFirstName()) ? "" : bean.getFirstName();
            String email = TextUtils.isEmpty(bean.getEmail()) ? "" : bean.getEmail();
            String bd = TextUtils.isEmpty(bean.getSex()) ? "" : bean.getSex();
            String birthdate = "";
            if (!TextUtils.isEmpty(bean.getBirthday()) && bean.getBirthday().length() >= 10) {
                birthdate = bean.getBirthday().substring(0, 10);
            } else {
                // Shorter birthdays pass through unchanged. A null one becomes an empty string
                // when the body is built.
                birthdate = bean.getBirthday();
            }
            JSONObject jsonbody = null;
            try {
                jsonbody = new JSONObject();
                jsonbody.put("name", name);
                jsonbody.put("birthdate", birthdate == null ? "" : birthdate);
                jsonbody.put("gender", bd);
                jsonbody.put("email", email);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyApi apiPutString = new MyApi();
            apiPutString.PutRequest("https://api.voicecall.example/profile", jsonbody).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                    hiddenLoading();
                    // The new bean becomes the app's user model and is saved as JSON under
                    // key_user_account, so later reads see the updated email. onBackPressed then
                    // closes this screen.
                    try {
                        App.getInstance().setUserModel(bean);
                        App.getSharedUtils().startRecord().putString("key_user_account", GsonUtils.toJson(bean));
                        onBackPressed();
                    }catch (Exception exception)
                    {
                        exception.printStackTrace();
                        ToastUtil.DisplayToast(context,getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // A failed request only shows a retry toast.
                    ToastUtil.DisplayToast(context,getString(R.string.try_again));
                }
            });
        }
    }
}
