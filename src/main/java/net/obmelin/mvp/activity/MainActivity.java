/*
 * Home screen with five tabs: call history, contacts, dialpad, data card and settings. Each tab is
 * a fragment that is added to one container on first selection and shown or hidden after that. The
 * activity also routes events to the fragments: presenter callbacks (incoming calls, SIP
 * registration, update info, contacts), bus messages that pick a number to dial, and activity
 * results. The fragments are held in static fields, so other classes can reach the current
 * instances. Creation also fetches a promo popup when asked to, checks for an app update, and asks
 * once for auto-start and wake-up permissions; an intent flagged to quit logs the user out
 * instead.
 */
package net.obmelin.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.judemanutd.autostarter.AutoStartPermissionHelper;
import com.obnelia.voipservice.pjsip.SipAccountData;
import com.brivorio.base_ui.model.EventMsg;
import com.brivorio.base_ui.util.SystemsUtils;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.minmodel.update.UpVertronFactory;
import net.obmelin.model.LoginData;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.mvp.activity.login_reg.LoginStartActivity;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.fragment.homepage.CallHistoryFragment;
import net.obmelin.mvp.fragment.homepage.ContactsFragment;
import net.obmelin.mvp.fragment.homepage.DialpadFragment;
import net.obmelin.mvp.fragment.homepage.GlobalDataCardFragment;
import net.obmelin.mvp.fragment.homepage.SettingFragment;
import net.obmelin.mvp.presenter.MainPresenter;
import net.obmelin.mvp.view.IMainView;
import net.obmelin.util.ExitActivity;
import net.obmelin.util.PermissionsUtils;
import net.obmelin.util.SaveData;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;

import org.json.JSONObject;
import org.pjsip.pjsua2.pjsip_status_code;

public class MainActivity extends BaseBindActivity<IMainView, MainPresenter> implements IMainView, BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    @BindView(R.id.bottom_navigation)
    BottomNavigationBar bottomNavigation;

    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    /**
     * Set to the current instance in onAfterContentView; getPopupContent and the network check use
     * it as their Context.
     */
    public static Context mContext;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * never exits.
     */
    private long lastPressedAt;
    private TextBadgeItem mBadgeItem;
    private BottomNavigationItem tabChats;
    public static DialpadFragment dialpadFragment;
    public static CallHistoryFragment historyFragment;
    public static ContactsFragment contactsFragment;
    private GlobalDataCardFragment globalDataCardFragment;
    private SettingFragment settingFragment;
    /**
     * List indices match the tab positions built in initNavigation: 0 history, 1 contacts, 2
     * dialpad, 3 data card, 4 settings.
     */
    private List<Fragment> fragments;

    private List<ContactBean> CContactBeans;


    /**
     * Also finishes the calling activity, so it does not stay underneath the home screen.
     */
    public static void start(Activity activity, int key_type) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("key_type", key_type);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void start(Context context, int key_type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_type", key_type);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK is needed because the context here may not be an Activity, for example the
     * application context.
     */
    public static void startFromPush(Context context, int key_type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_type", key_type);
        context.startActivity(intent);
    }

    private UpVertronFactory mFactory;

    private boolean isFirstIn;

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        mContext = this;
        // Must run before initNavigation, which reads the dialpadFragment that this call assigns.
        fragments = getFragmentList();
        initNavigation();
        int key_type = getIntent().getIntExtra("key_type", 0);
        // A key_type of 1 asks for the popup content to be fetched and shown; other values, and
        // the default 0, skip it.
        if (key_type == 1) {
            showPayDialog();
        }
        LoginData model = App.getModel();
        if (model != null) {
            getPresenter().getQrCode(model.getPhone(), model.getAreaCode());
        }
        getUpDataVertron();

        setResponse(true);
        isFirstIn = true;
        // When the intent asks to quit, the user is logged out and the auto-start and wake-up
        // permission requests are skipped.
        boolean parseIntent = parseIntent();
        if (parseIntent) {
            return;
        }
        addAutoStartup();
        PermissionsUtils.requestWakeUpPermission(this, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private boolean parseIntent() {
        Intent intent = getIntent();
        boolean isExit = intent.hasExtra(EXTRA_APP_QUIT);
        if (isExit) {
            // The extra is removed first, so the same intent cannot trigger a second logout if it
            // is parsed again.
            intent.removeExtra(EXTRA_APP_QUIT);
            onLogout();
            return true;
        }
        return false;
    }

    private void onLogout() {
        App.getInstance().removeActivity(MainActivity.class);
        LoginStartActivity.start(this);
        App.getInstance().isNewAccount = true;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed because parseIntent reads getIntent(); without it the old intent
        // would be checked again.
        setIntent(intent);
        parseIntent();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isFirstIn = this.isFirstIn;
        this.isFirstIn = false;
    }

    public void getUpDataVertron() {
        getPresenter().getUpdateBrivorio();
    }

    public void gotoDialpadFragment(String number) {
        // Selecting tab 2 goes through onTabSelected, which shows the dialpad before the number is
        // filled in.
        bottomNavigation.selectTab(2);
        if (dialpadFragment != null) {
            dialpadFragment.setNumber(number);
        }
    }

    @Override
    protected void onResponse(EventMsg msg) {
        super.onResponse(msg);
        // Bus messages with this action carry the chosen phone number as a String in their data.
        if (msg.getAction().equals("choice.contact.phone")) {//选择联系人，打电话
            String phone = (String) msg.getData();
            gotoDialpadFragment(phone);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_main;
    }

    private void initNavigation() {
        bottomNavigation.setMode(BottomNavigationBar.MODE_FIXED).setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC).setBarBackgroundColor(R.color.white);
        bottomNavigation.setActiveColor(R.color.color_nav_text_select);
        bottomNavigation.setInActiveColor(R.color.color_nav_text_normal);
        mBadgeItem = new TextBadgeItem()
                .setBorderWidth(4)
                .setAnimationDuration(200)
                .setBackgroundColorResource(R.color.red)
                .setHideOnSelect(false)
                .setText("0");
        tabChats = new BottomNavigationItem(R.mipmap.call_black_new, R.string.tab_calls).setInactiveIconResource(R.mipmap.call_black_trans_new);
        bottomNavigation.addItem(tabChats).addItem(new BottomNavigationItem(R.drawable.tab_contacts_hl, R.string.tab_contacts).setInactiveIconResource(R.drawable.tab_contacts))
                .addItem(new BottomNavigationItem(R.drawable.tab_dialpad_hl, R.string.tab_dialpad).setInactiveIconResource(R.drawable.tab_dialpad))
                .addItem(new BottomNavigationItem(R.drawable.tab_data_card_hl, R.string.data_card).setInactiveIconResource(R.drawable.tab_data_card))
                .addItem(new BottomNavigationItem(R.drawable.tab_setup_hl, R.string.tab_setting).setInactiveIconResource(R.drawable.tab_setup))
                .setFirstSelectedPosition(2)
                .initialise();
        replaceFragment(R.id.fragmentContent, dialpadFragment);

        // The listener is attached only after initialise, so the starting selection is not
        // reported to onTabSelected; the dialpad is placed by replaceFragment instead.
        bottomNavigation.setTabSelectedListener(this);
    }

    private List<Fragment> getFragmentList() {
        List<Fragment> listFragment = new ArrayList<>();
        // Each call builds new fragment instances and overwrites the static fields, so they always
        // point at the newest activity's fragments.
        listFragment.add(historyFragment = CallHistoryFragment.newInstance());
        listFragment.add(contactsFragment = ContactsFragment.newInstance());
        listFragment.add(dialpadFragment = DialpadFragment.newInstance());
        listFragment.add(globalDataCardFragment = GlobalDataCardFragment.newInstance());
        listFragment.add(settingFragment = SettingFragment.newInstance());
        return listFragment;
    }

    private void showPayDialog() {
        getPopupContent();
    }

    Dialog dialogPopup;

    @SuppressLint("NewApi")
    public void ShowPopupDailog(final Context mContext, String data) {

        // Returns early when the dialog is already showing, so repeated calls do not stack popups.
        if (dialogPopup != null && dialogPopup.isShowing()) {
            return;
        }

        dialogPopup = new Dialog(mContext);
        dialogPopup.setContentView(R.layout.dialog_call_type);
        dialogPopup.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled with back or an outside touch; only the cancel icon
        // closes it.
        dialogPopup.setCancelable(false);
        dialogPopup.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvPrompText = (TextView) dialogPopup.findViewById(R.id.tv_promp_text);
        ImageView iv_cancel = (ImageView) dialogPopup.findViewById(R.id.iv_cancel);

        tvPrompText.setText(data);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPopup.dismiss();
            }
        });
        dialogPopup.show();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1500 ms exit. For example, a press at 10000 ms followed by one at
        // 11200 ms gives 1200, so the app exits; a second press at 12000 ms instead gives 2000,
        // which shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastPressedAt < 1500) {
            ExitActivity.exitApplicationAndRemoveFromRecent(this);
        } else {
            lastPressedAt = System.currentTimeMillis();
            showToast(R.string.toast_double_tap_exit);
        }
    }

    @Override
    public void onTabSelected(int position) {
        if (fragments == null) {
            return;
        }
        // Positions past the list size are ignored, so a tab added without a fragment does
        // nothing.
        if (position < fragments.size()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragmentContent);
            Fragment fragment = fragments.get(position);
            // Fragments already in the container are only shown again; positions 2 and 4 also
            // refresh the dialpad account data or the settings UI.
            if (fragment.isAdded()) {
                ft.hide(currentFragment).show(fragment);
                if (position == 0 || position == 1) {
                    // calls and contacts tabs need no refresh
                } else if (position == 2) {
                    dialpadFragment.initAccountData();
                } else if (position == 4) {
                    settingFragment.upDataUI();

                }
            } else {
                // The first selection adds the fragment to the container, and shows it if it had
                // been hidden.
                ft.hide(currentFragment).add(R.id.fragmentContent, fragment);
                if (fragment.isHidden()) {
                    ft.show(fragment);
                }
            }
            // The transaction is allowed to lose state, so a tab switch after the state is saved
            // does not throw.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments == null) {
            return;
        }
        if (position < fragments.size()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = fragments.get(position);
            // The tab being left is hidden rather than removed, which keeps its fragment and view
            // state for the next time it is shown.
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
        if (position == 1) {
            dialpadFragment.leaveUpdate();
        }

    }


    @Override
    public void onTabReselected(int position) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are forwarded; cancelled ones are dropped here.
        if (resultCode == RESULT_OK) {
            Fragment fragment = getFragmentByRequestCode(requestCode);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Routes an activity result to the fragment that issued the request code
    private Fragment getFragmentByRequestCode(int requestCode) {
        Fragment result = null;
        switch (requestCode) {
            case 257:
                result = settingFragment;
                break;
            case 258:
            case 261:
                result = dialpadFragment;
                break;
            case 260:
                result = historyFragment;
                break;
            case 262:
            case 263:
                result = contactsFragment;
                break;
        }
        return result;
    }


    @Override
    protected void hasPermission(int requestCode, boolean isAllGranted, List<String> mDenied) {
        super.hasPermission(requestCode, isAllGranted, mDenied);
    }

    public List<ContactBean> getContactList() {
        return CContactBeans;
    }

    @Override
    @NonNull
    public MainPresenter createPresenter() {
        return new MainPresenter(getApp());
    }

    @Override
    public void onIncomingCall(String accountId, int callId, String displayName, String remoteUri) {
        if (TextUtils.isEmpty(accountId)) return;
        if (TextUtils.isEmpty(displayName)) return;

        SipAccountData defAccount = App.getInstance().getSipAccount();
        // Incoming calls are ignored unless App holds a default SIP account with an id URI.
        if (defAccount == null || TextUtils.isEmpty(defAccount.getIdUri()))
            return;

        // The static number is set before the start call, so CallActivity can read it when it
        // opens.
        CallActivity.mNumber = remoteUri;
        CallActivity.start(this, remoteUri, accountId, callId);
        Log.d("incoming_call", "open call activity from main activity");
    }

    @Override
    public void onRegistration(String accountID, pjsip_status_code code) {
        if (TextUtils.isEmpty(accountID)) return;
        // The registration status goes to the dialpad only while it is the visible tab; otherwise
        // it is dropped.
        if (dialpadFragment != null) {
            if (dialpadFragment.isVisible()) {
                dialpadFragment.onRegistration(accountID, code);

            }
        }
    }

    @Override
    public void onBrivorio(String url, String vertionCode, String packageName) {
        if (TextUtils.isEmpty(url)) return;
        if (TextUtils.isEmpty(vertionCode)) return;
        // Both versions are compared number by number. For example, server "2.4" against installed "2.3"
        // shows the update dialog, and an equal or lower server version returns.
        if (UIUtil.compareVersionNames(SystemsUtils.getVersionName(this), vertionCode) >= 0) return;
        // An update dialog is shown only when the reported package name matches this app's
        // package.
        if (TextUtils.equals(packageName, "net.obmelin")) {
            // The factory is created lazily and then reused by later update callbacks.
            if (mFactory == null) {
                mFactory = new UpVertronFactory(this);
            }
            mFactory.showUpdateDialog(url);
        }
    }

    @Override
    public void onGetContact(List<ContactBean> contactList) {
        // A null or empty contact list leaves the previously stored list unchanged.
        if (contactList == null || contactList.size() == 0) return;
        CContactBeans = contactList;
        contactsFragment.isVisible();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down decides whether to hide the keyboard, so one gesture does not trigger
        // it several times.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on an edge counts as outside. For
            // example, an EditText at left 100 with width 200 has right 300, and a tap at x 300
            // clears its focus.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void addAutoStartup() {

        // The dialog is offered only on devices the helper supports, and only until the user has
        // gone to the settings once.
        if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(this)) {
            if (!SaveData.getAutoStartPermission(this)) {
                autoStartPermission(this);
            }
        }
    }


    Dialog dialog;

    @SuppressLint("NewApi")
    public void autoStartPermission(final Context mContext) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_auto_start_permission);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        TextView tvSetting = (TextView) dialog.findViewById(R.id.tvSetting);
        // Only going to the settings records the permission as given, so cancelling lets the
        // dialog come back the next time the activity is created.
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoStartPermissionHelper.getInstance().getAutoStartPermission(mContext);
                SaveData.setAutoStartPermission(mContext, true);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    public void getPopupContent() {
        // Stops here when there is no network; the check itself shows the dialog.
        if (!GetServices.GetNetworkStatusWithDialog(mContext))
            return;
        // The loading indicator is hidden in both the success and the error callback below.
        showLoading();
        String POPUP_URL = "https://api.popup.example/popup";
        MyApi myApi = new MyApi();
        myApi.GetRequest(POPUP_URL).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject getJsonObject) {
                hiddenLoading();
                Log.d("RESPONSE", "FEATURE_DESTINATION = " + getJsonObject);
                try {

                    // A status of 200 shows the popup with the data string. Other statuses show
                    // the server's msg text, and a missing key or bad JSON shows the try-again
                    // toast.
                    if (getJsonObject.getInt("status") == 200) {
                        ShowPopupDailog(mContext, getJsonObject.getString("data"));
                    } else {
                        ToastUtil.DisplayToast(MainActivity.this, getJsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.DisplayToast(mContext, getString(R.string.try_again));
                }
            }

            @Override
            public void onError(ANError anError) {
                hiddenLoading();
                ToastUtil.DisplayToast(mContext, getString(R.string.try_again));
            }
        });
    }


}
