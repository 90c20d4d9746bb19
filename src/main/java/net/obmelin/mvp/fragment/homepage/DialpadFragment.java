/*
 * Drives a phone dialpad screen: digits typed on a custom keypad go into a number field, a country
 * picker sets the dial code, and a call button asks for permission before placing a call. The
 * permission result in hasPermission validates the number and then either opens a call-choice
 * dialog or asks the presenter for a callback, with presenter results returning through the
 * IDialpadView callbacks. Static fields areaCode, number and sipAccount carry the current call
 * target between the permission step, the dialog clicks and those callbacks. Each edit of the
 * number or dial code rescans the locally stored contacts, to show a matched name or an
 * add-to-contacts prompt.
 */
package net.obmelin.mvp.fragment.homepage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.view.MotionEventCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnelia.voipservice.pjsip.SipAccountData;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import com.brivorio.base_api.php.manager.TokenFailedException;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.model.enity.RateCountryBean;
import net.obmelin.mvp.activity.CallActivity;
import net.obmelin.mvp.activity.MainActivity;
import net.obmelin.mvp.activity.SelectCountryActivity;
import net.obmelin.mvp.base.BaseBindFragment;
import net.obmelin.mvp.presenter.DialpadPresenter;
import net.obmelin.mvp.view.IDialpadView;
import net.obmelin.other.interfaced.AnimatorListeners;
import net.obmelin.util.CountryUtils;
import net.obmelin.util.GsonUtils;
import net.obmelin.util.LocalUtils;
import net.obmelin.util.PermissionsUtils;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.KeyPadBordView;
import net.obmelin.widget.KeyPadEditView;
import net.obmelin.widget.dialog.BaseDialog;
import net.obmelin.widget.dialog.CallDialog;
import net.obmelin.widget.dialog.CheckDialog;

import org.pjsip.pjsua2.pjsip_status_code;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts both as the view for DialpadPresenter and as the CheckDialog listener, so the dialog's
 * invite action comes back to onCheckReg here.
 */
public class DialpadFragment extends BaseBindFragment<IDialpadView, DialpadPresenter> implements IDialpadView , CheckDialog.OnCheckRegClick{


    @BindView(R.id.et_key)
    KeyPadEditView etKey;
    @BindView(R.id.promp_ll_flag)
    LinearLayout llNumberView;
    @BindView(R.id.ll_flag)
    LinearLayout llFlag;
    @BindView(R.id.et_areaCode)
    EditText et_areaCode;
    @BindView(R.id.iv_flag_icon)
    TextView ivFlagIcon;
    @BindView(R.id.iv_call_arrow)
    ImageView ivCallArrow;
    @BindView(R.id.keyboardView)
    KeyPadBordView keyboardView;
    @BindView(R.id.iv_delete_icon)
    ImageView ivDeleteIcon;
    @BindView(R.id.iv_call_icon)
    ImageView ivCallIcon;
    @BindView(R.id.cl_call_type)
    LinearLayout clCall;
    @BindView(R.id.tv_balance_text)
    TextView tvBalanceText;
    @BindView(R.id.tv_add_icon)
    TextView tvAddIcon;
    @BindView(R.id.txtPaste)
    TextView txtPaste;
    public static boolean isDialPad = true;
    /**
     * Created in onAfterContentView before the touch listener can use it; it schedules
     * pasteRunnable when a long press is detected on the number field.
     */
    Handler pasteHandler;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.txtRates)
    TextView txtRates;
    @BindView(R.id.tv_call_type)
    TextView tvCallType;
    private List<CountryBean> allCountriesList = new ArrayList<>();
    /**
     * True while the call-type panel is slid open; toggled by the arrow row, and reset when a type
     * is picked or leaveUpdate runs.
     */
    private boolean isShowCallType;
    private boolean isLoadBalanceSuccess;
    private String etKeycontent;
    /**
     * Contact name read by setNumber: empty means the number is unknown and the add prompt is
     * shown, otherwise it labels the number and is copied to CallActivity.fname.
     */
    public static String name = "";

    public Runnable runnable;
    public Handler handler;
    /**
     * Static, so its value is shared by every instance of this fragment; hasPermission refreshes
     * it from App before each call attempt.
     */
    private static String areaCode;
    /**
     * Dialed digits with a leading zero removed, written on the call and add-contact paths and
     * later read by the dialog clicks, onCkeckReg, onSuccess and onCheckReg.
     */
    private static String number;
    private String areaName;
    /**
     * Loaded by initAccountData; while it is null, the call dialog and the presenter callbacks
     * start no call.
     */
    static SipAccountData sipAccount;
    private CallDialog callDialog;
    private CheckDialog checkDialog;
    private List<CountryBean> list = new ArrayList<>();
    public static int contactSize;
    public static boolean isfTime;
    /**
     * Stored contacts from the DAO, reloaded in onResume and after each contact sync; both text
     * watchers match the typed number against their phones.
     */
    private List<DUser> dUsers1 = new ArrayList<>();
    /**
     * Static handle to this fragment's keypad, cleared in onDestroyView only if it still points at
     * this instance's keypad.
     */
    public static View view;
    public static boolean isSocketConnectedFirstTime = false;
    public static Context mContext;

    /**
     * X position of the last ACTION_DOWN on the number field, used to measure horizontal drift
     * during a possible long press.
     */
    float x1;

    /**
     * Largest horizontal drift, in the units of MotionEvent.getX, that still counts as a long
     * press rather than a swipe.
     */
    int MIN_DISTANCE = 550;

    /**
     * Arguments are an empty Bundle; all state is set up later in onAfterContentView.
     */
    public static DialpadFragment newInstance() {
        DialpadFragment fragment = new DialpadFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Shows the paste button and drops any further copies of itself still queued, since every
     * qualifying move event queues one.
     */
    Runnable pasteRunnable = new Runnable() {
        @Override
        public void run() {
            txtPaste.setVisibility(View.VISIBLE);
            pasteHandler.removeCallbacks(pasteRunnable);
        }
    };

    @SuppressLint({"ClickableViewAccessibility"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        // Setup order: fetch the country list, publish the context, wire the keypad and watchers,
        // show the cached balance, then register the SIP account.
        getPresenter().getCountryData();
        mContext = getActivity();
        initListener();
        setBalance();
        initAccountData();
        tvAddIcon.setVisibility(etKey.getText().toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        pasteHandler = new Handler();

        etKey.setTextIsSelectable(true);
        etKey.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The listener returns true for every event, so the field's own touch handling
                // never runs; focus and cursor placement are done by hand on ACTION_UP.
                switch (MotionEventCompat.getActionMasked(event)) {

                    case MotionEvent.ACTION_DOWN:
                        longClick = false;
                        x1 = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Event times are in milliseconds, so this fires only for moves more than
                        // half a second after the finger went down.
                        if (event.getEventTime() - event.getDownTime() > 500) {
                            float x2 = event.getX();
                            float deltaX = Math.abs(x2 - x1);
                            // Held long enough without moving far: treat as a long press and offer paste
                            if (deltaX < MIN_DISTANCE) {
                                longClick = true;
                                // Posted again on every qualifying move; the first run shows the
                                // paste button and removes the rest.
                                pasteHandler.postDelayed(pasteRunnable, 500);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing after a long press cancels a paste runnable that has not fired
                        // yet and skips cursor placement; a button already shown stays visible.
                        if (longClick) {
                            pasteHandler.removeCallbacks(pasteRunnable);
                            break;
                        }

                        etKey.requestFocus();
                        etKey.requestFocusFromTouch();

                        // Each character is taken as half the text size wide, scaled. Example:
                        // text size 40 and scale 1 give 20 per character, so a tap at x 110 with
                        // padding 10 gives (110 - 10) / 20 = 5, placing the cursor after the fifth
                        // character.
                        float textSize = etKey.getTextSize() * etKey.getTextScaleX() / 2;
                        int currentCursorPosition = (int) ((event.getX() - etKey.getPaddingLeft()) / textSize);


                        // A tap past the end of the text computes an index beyond its length, so
                        // the cursor is clamped to the end.
                        if (etKey.getText().length() > currentCursorPosition) {

                            etKey.setSelection(currentCursorPosition);
                        } else {

                            etKey.setSelection(etKey.getText().length());
                        }

                        break;
                }

                return true;
            }
        });


        // The SIM country ISO code is uppercased so that it can be compared with the country codes
        // in the list.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country_code = telephonyManager.getSimCountryIso();
        country_code = country_code.toUpperCase();

        PermissionsUtils.requestContactPermission(this, 1);
        // A country picked earlier is saved as JSON by setFlagCode under this key and takes
        // precedence over SIM and login data.
        String dialCode = App.getSharedUtils().getString("key_country_bean");
        CountryBean countryBean = GsonUtils.toBean(dialCode, CountryBean.class);
        list = CountryUtils.getAllCountries(context);
        if (countryBean != null) {
            ivFlagIcon.setText(countryBean.getName());
            et_areaCode.setText("+" + countryBean.getDial_code());
            App.getInstance().setAreaCode(countryBean.getDial_code());
            areaCode = App.getInstance().getArearCode();
        } else {
            // Fallback when nothing was saved. With a SIM country it matches list entries by
            // country code; without one it matches by the login dial code. The first match wins,
            // and with no match the flag label and area code are left unchanged.
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(country_code)) {
                    if (list.get(i).getCode().equals(country_code)) {
                        ivFlagIcon.setText(list.get(i).getName());
                        et_areaCode.setText("+" + list.get(i).getDial_code());
                        App.getInstance().setAreaCode(list.get(i).getDial_code());
                        areaCode = App.getInstance().getArearCode();
                        break;
                    }
                } else {
                    String loginDialCode = SaveData.getLoginAreaCode(context);
                    if (list.get(i).getDial_code().equals(loginDialCode)) {
                        ivFlagIcon.setText(list.get(i).getName());
                        et_areaCode.setText("+" + list.get(i).getDial_code());
                        App.getInstance().setAreaCode(list.get(i).getDial_code());
                        areaCode = App.getInstance().getArearCode();
                        break;
                    }
                }
            }
        }

        // Published only after setup, so other code sees the keypad once it is wired to the number
        // field.
        view = keyboardView;

    }

    /**
     * Replaces the entire number with the trimmed text of the first clipboard item and moves the
     * cursor to its end. A clip without text leaves the number as it was, though the button is
     * hidden either way.
     */
    private void pasteText() {
        txtPaste.setVisibility(View.GONE);
        ClipboardManager clipBoard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipBoard.hasPrimaryClip()) {
            //set the pasted text in the text view
            CharSequence clipText = clipBoard.getPrimaryClip().getItemAt(0).getText();
            if (clipText != null) {
                String plainText = clipText.toString().trim();

                etKey.setText(plainText);

                etKey.setSelection(etKey.getText().toString().trim().length());
            }
        }

    }


    /**
     * Shows the balance cached on the app model, if any; the presenter request in onResume later
     * overwrites it through onGetBalance.
     */
    private void setBalance() {
        if (App.getModel() != null) {
            if (App.getModel().getCreditBalance() != null) {
                tvBalanceText.setText(App.getModel().getCreditBalance().toString());


            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     *  On seen view
     */
    @Override
    public void onResume() {
        super.onResume();
        // Balance and stored contacts are refreshed on every resume, so the watchers match against
        // contacts added while the screen was away.
        getPresenter().getBalance();

        dUsers1 = App.getInstance().getDaoSession().getDUserDao().loadAll();

        // Reads the same preference that onViewClicked writes. With a logged-in user whose login
        // is "123", the key is "key_call_type123"; without a model or login, the plain key is
        // used. True selects the callback label, false the VoIP label.
        boolean isCallBack;
        if (App.getModel() == null) {
            isCallBack = App.getSharedUtils().getBoolean("key_call_type");
        } else {
            if (App.getModel().getLogin() == null) {
                isCallBack = App.getSharedUtils().getBoolean("key_call_type");
            } else {
                isCallBack = App.getSharedUtils().getBoolean("key_call_type" + App.getModel().getLogin());
            }
        }

        tvCallType.setText(getString(isCallBack ? R.string.call_back : R.string.voip));

    }

    @Override
    public void onDestroyView() {
        // Clears the static references only when they still belong to this instance, so another
        // live instance's values survive.
        if (view == keyboardView) {
            view = null;
        }
        if (mContext == getActivity()) {
            mContext = null;
        }
        super.onDestroyView();
    }

    @Override
    public DialpadPresenter createPresenter() {
        return new DialpadPresenter(getApp());
    }

    public void initAccountData() {
        sipAccount = App.getInstance().getSipAccount();
        // Registration with the SIP service is requested only for an account that has a username.
        if (sipAccount != null && sipAccount.getUsername() != null) {
            SipServiceCommand.setRegAccount(getContext(),DialpadFragment.sipAccount);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        // The keypad writes its digits into etKey, and the binding is reapplied on each key click.
        keyboardView.setEditText(etKey);
        //set listener
        keyboardView.setOnKeyClickListener(new KeyPadBordView.onKeyClickListener() {
            @Override
            public void onKeyClick(String number) {
                keyboardView.setEditText(etKey);
            }
        });

        // Press and release on the delete icon are forwarded to the keypad as true and false,
        // together with the call icon. The listener returns true, so the icon gets no ordinary
        // click.
        ivDeleteIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        keyboardView.onDeleteLong(ivDeleteIcon, true, ivCallIcon);
                        break;
                    case MotionEvent.ACTION_UP:
                        keyboardView.onDeleteLong(ivDeleteIcon, false, ivCallIcon);
                        break;
                }
                return true;
            }
        });


        // The area-code field runs the same contact matching as the number field, because matches
        // against numbers starting with "+" depend on both fields.
        et_areaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (dUsers1 != null || dUsers1.size() > 0) {

                    boolean flag = false;
                    for (int i = 0; i < dUsers1.size(); i++) {

                        for (int m = 0; m < dUsers1.get(i).getPhones().size(); m++) {

                            // Each stored phone is normalized with formatPhoneNumber and written
                            // back into the in-memory DUser on every keystroke, before it is
                            // compared.
                            dUsers1.get(i).getPhones().get(m).setPhoneNumber(StringUtils.formatPhoneNumber(dUsers1.get(i).getPhones().get(m).getPhoneNumber()));

                            Log.d("TAG", "Phone Number" + dUsers1.get(i).getPhones().get(m).getPhoneNumber());

                            // Stored numbers starting with "+" are compared with the area-code
                            // text plus the typed digits, and others with the typed digits alone,
                            // ignoring case. Example: stored "+4412345", area field "+44" and
                            // typed "12345" give "+4412345", a match.
                            boolean phoneNumberMatches = dUsers1.get(i).getPhones().get(m).getPhoneNumber().equalsIgnoreCase(dUsers1.get(i).getPhones().get(m).getPhoneNumber().startsWith("+") ? et_areaCode.getText().toString().trim() + etKey.getText().toString().trim() : etKey.getText().toString().trim());
                            if (phoneNumberMatches) {

                                // On a match the account name is shown in bold black and is not
                                // clickable, and CallActivity.fname takes the name. The inner loop
                                // breaks, and the flag then stops the outer loop.
                                tvAddIcon.setText(dUsers1.get(i).getPhones().get(m).getAccountName());
                                tvAddIcon.setTextColor(context.getResources().getColor(R.color.black));
                                tvAddIcon.setTypeface(tvAddIcon.getTypeface(), Typeface.BOLD);
                                tv_mobile.setTextColor(context.getResources().getColor(R.color.black));
                                tv_mobile.setVisibility(View.VISIBLE);

                                tv_mobile.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
                                tvAddIcon.setClickable(false);
                                CallActivity.fname = tvAddIcon.getText().toString().trim();
                                flag = true;
                                break;
                            } else {
                                // Each non-matching phone resets the label to the add prompt. The
                                // final state therefore comes from the first match, or otherwise
                                // from the last phone checked, and contacts without phones change
                                // nothing.
                                tvAddIcon.setText("Add to contacts");
                                tvAddIcon.setTextColor(context.getResources().getColor(R.color.blue));
                                tvAddIcon.setTypeface(tvAddIcon.getTypeface(), Typeface.NORMAL);
                                tv_mobile.setVisibility(View.GONE);
                                tvAddIcon.setClickable(true);
                                CallActivity.fname = "";
                            }


                        }
                        if (flag) {
                            break;
                        }
                    }
                }
            }
        });


        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty number hides both the add prompt and the mobile label before any
                // matching runs.
                tvAddIcon.setVisibility(s.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
                tv_mobile.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);

                if (dUsers1 != null || dUsers1.size() > 0) {

                    boolean flag = false;
                    for (int i = 0; i < dUsers1.size(); i++) {

                        for (int m = 0; m < dUsers1.get(i).getPhones().size(); m++) {

                            dUsers1.get(i).getPhones().get(m).setPhoneNumber(StringUtils.formatPhoneNumber(dUsers1.get(i).getPhones().get(m).getPhoneNumber()));

                            Log.d("TAG", "Phone Number" + dUsers1.get(i).getPhones().get(m).getPhoneNumber());

                            boolean phoneNumberMatches = dUsers1.get(i).getPhones().get(m).getPhoneNumber().equalsIgnoreCase(dUsers1.get(i).getPhones().get(m).getPhoneNumber().startsWith("+") ? et_areaCode.getText().toString().trim() + etKey.getText().toString().trim() : etKey.getText().toString().trim());
                            if (phoneNumberMatches) {

                                tvAddIcon.setText(dUsers1.get(i).getPhones().get(m).getAccountName());
                                tvAddIcon.setTextColor(context.getResources().getColor(R.color.black));
                                tvAddIcon.setTypeface(tvAddIcon.getTypeface(), Typeface.BOLD);
                                tv_mobile.setTextColor(context.getResources().getColor(R.color.black));
                                tv_mobile.setVisibility(View.VISIBLE);

                                tv_mobile.setVisibility(s.toString().length() == 0 ? View.GONE : View.VISIBLE);
                                tvAddIcon.setClickable(false);
                                CallActivity.fname = tvAddIcon.getText().toString().trim();
                                flag = true;
                                break;
                            } else {
                                tvAddIcon.setText("Add to contacts");
                                tvAddIcon.setTextColor(context.getResources().getColor(R.color.blue));
                                tvAddIcon.setTypeface(tvAddIcon.getTypeface(), Typeface.NORMAL);
                                tv_mobile.setVisibility(View.GONE);
                                tvAddIcon.setClickable(true);
                                CallActivity.fname = "";
                            }


                        }
                        if (flag) {
                            break;
                        }
                    }
                }

            }
        });

    }

    /**
     * Set by the number-field touch listener once a long press is detected, and cleared on the
     * next ACTION_DOWN.
     */
    boolean longClick;

    @OnClick({R.id.cl_balance, R.id.ll_flag, R.id.iv_call_icon, R.id.tv_add_icon, R.id.tv_call_void, R.id.tv_call_callback, R.id.ll_call_type, R.id.txtPaste})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call_type:
                // Show call type pop.
                isShowCallType = !isShowCallType;
                // Slides the panel on translationY between minus its measured height (hidden
                // above) and 0. Example: with a height of 120, opening animates from -120 to 0 and
                // closing from 0 to -120.
                startAnimator(clCall, !isShowCallType, isShowCallType ? -clCall.getMeasuredHeight() : 0, isShowCallType ? 0 : -clCall.getMeasuredHeight());
                ivCallArrow.setRotation(isShowCallType ? 180 : 0);
                // setUIEnable(true) disables the keypad controls, so while the panel is open the
                // digits cannot change.
                setUIEnable(isShowCallType);
                break;
            case R.id.cl_balance:
                //Buy free
                startSetAccount();
                break;
            case R.id.ll_flag:
                //Choose country.
                SelectCountryActivity.start(getActivity(), 261);
                break;
            case R.id.tv_add_icon:
                // Add the dialed number to contacts.
                if (!UIUtil.isFastClick()) {

                    // The number is kept in the static field with any leading zero removed.
                    // Permission request 3 then leads to hasPermission, which adds it to contacts.
                    number = etKey.getText().toString().trim();
                    number = StringUtils.removeZeroInStarting(number);


                    if (TextUtils.isEmpty(number)) {
                        return;
                    } else {
                        PermissionsUtils.requestContactPermission(this, 3);
                    }
                }

                break;
            case R.id.tv_call_callback:
            case R.id.tv_call_void:
                //set call type
                tvCallType.setText(getString(view.getId() == R.id.tv_call_void ? R.string.voip : R.string.call_back));
                startAnimator(clCall, true, 0, -clCall.getMeasuredHeight());
                isShowCallType = false;
                ivCallArrow.setRotation(0);
                // Stores true for callback and false for VoIP, under the per-login key that
                // onResume reads back.
                App.getSharedUtils().startRecord().putBoolean(App.getModel().getLogin() == null ? "key_call_type" : "key_call_type" + App.getModel().getLogin(), view.getId() == R.id.tv_call_callback).apply();
                setUIEnable(false);
                break;

            case R.id.txtPaste:
                pasteText();
                break;

            case R.id.iv_call_icon:
                // The loading indicator is shown before the permission request; each branch of
                // hasPermission for request 2 hides it.
                showLoading();
                PermissionsUtils.requestCallPermission(this, 2);
                break;
            default:
        }
    }

    /**
     * The parameter is inverted: passing true disables the delete icon, call icon, number field
     * and keypad.
     */
    public void setUIEnable(boolean enable) {
        ivDeleteIcon.setEnabled(!enable);
        ivCallIcon.setEnabled(!enable);
        etKey.setEnabled(!enable);
        keyboardView.setEnabled(!enable);
    }

    /**
     * Closes the call-type panel, if it is open, the same way as picking a type but without
     * changing the stored choice.
     */
    public void leaveUpdate() {
        if (isShowCallType) {
            startAnimator(clCall, true, 0, -clCall.getMeasuredHeight());
            ivCallArrow.setRotation(0);
            isShowCallType = false;
            setUIEnable(false);

        }

    }

    public void onRegistration(String sipUri, pjsip_status_code ret) {
    }

    /**
     * Animates translationY through the given values over 200 ms; values are usually a start and
     * an end position.
     */
    protected void startAnimator(View target, boolean show, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", values)
                .setDuration(200);
        animator.addListener(new AnimatorListeners(show));
        animator.start();
    }


    @Override
    protected void hasPermission(int requestCode, boolean hasPermission, final List<String> perms) {
        super.hasPermission(requestCode, hasPermission, perms);
        if (requestCode == 1) {
            if (hasPermission) {
                hiddenLoading();
                getPresenter().getDBContactView();

            } else {
                hiddenLoading();
            }
        }


        if (requestCode == 2) {
            if (hasPermission) {
                hiddenLoading();
                // Call checks run in order: an empty number shows a toast, no network shows a
                // toast, and calling the account's own SIP username returns silently. Only then is
                // the call type chosen.
                number = etKey.getText().toString().trim();
                number = StringUtils.removeZeroInStarting(number);
                areaCode = App.getInstance().getArearCode();
                if (TextUtils.isEmpty(number)) {
                    showToast(R.string.toast_input_your_phone_number);
                    return;
                }
                if (!GetServices.GetNetworkStatusWithDialog(getActivity())) {
                    showToast(R.string.toast_network);
                    return;
                }
                // The dial code and number are formatted with callNumberFormat and compared with
                // the SIP username, to stop the user calling their own account.
                if (sipAccount != null && sipAccount.getUsername() != null && TextUtils.equals(StringUtils.callNumberFormat(areaCode + number), sipAccount.getUsername())) {
                    return;
                }

                // The call type is decided by the label text, which onResume and the type buttons
                // keep in step with the stored preference.
                if (TextUtils.equals(tvCallType.getText().toString(), getString(R.string.voip))) {
                    showCallDialog();
                } else {
                    getPresenter().getCallBack(areaCode + number);
                }

            } else {
                hiddenLoading();
                if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
                    PermissionsUtils.showCallAlwaysDenied(getActivity());
                }
            }
        } else if (requestCode == 3) {
            if (hasPermission) {

                // The area-code text, which includes its "+", is joined with the static number
                // saved by the add-contact click.
                LocalUtils.addContact(getActivity(), 262, et_areaCode.getText().toString().trim() + number);
            }
        }
    }

    /**
     * The dialog is created once and reused; its listener reads the static areaCode and number
     * when clicked, so it always uses the latest call attempt.
     */
    private void showCallDialog() {
        if (callDialog == null) {
            callDialog = new CallDialog(getContext());
            callDialog.setClick(new BaseDialog.OnPopupViewItemClick() {
                @Override
                public void onItemClick(BaseDialog dialog, View popuView, Object data) {
                    switch (popuView.getId()) {
                        case R.id.btnObmeLinCall:
                            // Asks the presenter whether the destination is registered; the answer
                            // arrives in onCkeckReg.
                            getPresenter().getCheckReg(StringUtils.callNumberFormat(areaCode + number));
                            break;
                        case R.id.btnVoIPCall:
                            if (sipAccount != null) {
                                CallActivity.start(getActivity(), number, areaCode, false, sipAccount.getIdUri());
                            }
                            break;
                        case R.id.btn_cancel:
                            callDialog.dismissPopu();
                            break;
                    }
                    // The dialog is dismissed after every item click, including the cancel case
                    // that already dismisses it.
                    callDialog.dismissPopu();
                }
            });
        }
        callDialog.showPopu(true);
    }


    /**
     * Updates the area-code field, the App area code (trimmed) and the flag label, then saves the
     * country as JSON so that onAfterContentView restores it next time. A null bean changes
     * nothing.
     */
    private void setFlagCode(CountryBean countryBean) {
        if (countryBean == null) {
            return;
        }
        et_areaCode.setText("+" + countryBean.getDial_code());
        App.getInstance().setAreaCode(countryBean.getDial_code().trim());
        ivFlagIcon.setText(countryBean.getName());
        String dialCodejson = GsonUtils.toJson(countryBean);
        App.getSharedUtils().startRecord().putString("key_country_bean", dialCodejson).apply();
    }

    /**
     * Created once; registering this fragment as its listener routes the dialog's invite action to
     * onCheckReg.
     */
    private void showCheckDialog() {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getContext());
            checkDialog.setOnCheckReg(this);
        }
        checkDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, as is a picker result that parses to null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // Country picker result
                case 261:
                    CountryBean result = SelectCountryActivity.parseResult(data);
                    if (result == null) {
                        return;
                    }
                    setFlagCode(result);
                    // Requests the per-minute rate for the newly chosen dial code, shown later by
                    // onRateCountry.
                    getPresenter().getRateCodeCountry(result.getDial_code());
                    break;
            }

        }
    }


    @Override
    public void onGetCountryBean(CountryBean name, String allNumber) {
        if (name == null) {
            return;
        }
        if (!TextUtils.isEmpty(name.getDial_code())) {
            if (allNumber.length() > name.getDial_code().length()) {
                etKey.setText(StringUtils.keyPadPhoneFormat(allNumber, name.getDial_code()));
            }
        } else {
            etKey.setText(allNumber.replaceAll(" +", ""));
        }
        etKeycontent = allNumber;
    }

    /**
     * Normalizes the number and extracts its country code. For a number starting with "+", the "+"
     * and the code are cut off: "+4412345" with code "44" gives substring(3), which is "12345".
     * Without a code, the login dial code is used and the number is kept whole. If no country
     * matches, the field text is left unchanged.
     */
    public void setNumber(String number) {
        if (number != null) {
            number = StringUtils.formatPhoneNumber(number);
            String code = StringUtils.getCountryCode(number);

            if (!TextUtils.isEmpty(code)) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDial_code().equals(code)) {
                        ivFlagIcon.setText(list.get(i).getName());
                        et_areaCode.setText("+" + code);
                        App.getInstance().setAreaCode(code);
                        areaCode = App.getInstance().getArearCode();
                        etKey.setText(number.startsWith("+") ? number.substring(code.length() + 1) : number);
                        break;
                    }
                }
            } else {
                String loginDialCode = SaveData.getLoginAreaCode(context);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDial_code().equals(loginDialCode)) {
                        ivFlagIcon.setText(list.get(i).getName());
                        et_areaCode.setText("+" + list.get(i).getDial_code().trim());
                        App.getInstance().setAreaCode(list.get(i).getDial_code());
                        areaCode = App.getInstance().getArearCode();
                        etKey.setText(number);
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(DialpadFragment.name)) {
                CallActivity.fname = "";
                tvAddIcon.setText("Add to contacts");
            } else {
                CallActivity.fname = DialpadFragment.name;
                tvAddIcon.setText(DialpadFragment.name);
            }

        }
        // Cursor placement and focus run even for a null number, leaving the cursor at the end of
        // whatever text is present.
        etKey.setSelection(etKey.getText().toString().trim().length());
        etKey.requestFocus();
    }

    @Override
    public void onGetData(List<CountryBean> result) {

        if (result != null || result.size() > 0) {
            // The country list from the presenter replaces the current list.
            this.allCountriesList = result;
        }
    }

    @Override
    public void onGetBalance(String name) {
        // Marks the balance as loaded even when the text is empty; an empty result keeps the
        // balance already shown.
        isLoadBalanceSuccess = true;
        if (!TextUtils.isEmpty(name)) {
            tvBalanceText.setText(name);
        }
    }

    @Override
    public void onCallStatus(String result) {
        // Result of a callback request: hides the loading indicator and, for a non-empty reply,
        // tells the user to wait for the call back.
        hiddenLoading();
        if (!TextUtils.isEmpty(result)) {
            showCallBackToast(getString(R.string.call_back_wait));
        }
    }

    @Override
    public void onCkeckReg(boolean result) {
        // A registered destination starts the call screen with true as its flag; otherwise the
        // invite dialog is shown.
        if (result) {
            if (sipAccount != null) {
                CallActivity.start(getActivity(), number, areaCode, true, sipAccount.getIdUri());
            }

        } else {
            showCheckDialog();
        }
    }

    @Override
    public void onRateCountry(List<RateCountryBean> list) {
        // Shows the voice rate of the first entry, followed by " USD/min".
        txtRates.setText(list.get(0).getVoiceRate() + " USD/min");

    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_dialpad;
    }

    @Override
    public void onGetContact(List<ContactBean> list) {

        // A non-empty sync clears the sync flag, records the count and hands the list to the
        // contacts tab. The local contact cache is reloaded either way, so the watchers match the
        // newest data.
        if (list.size() > 0) {

            SaveData.setContactSyncFlag(context, false);
            contactSize = list.size();
            MainActivity.contactsFragment.syncContactCompleted(list);

        }

        dUsers1 = App.getInstance().getDaoSession().getDUserDao().loadAll();
    }

    @Override
    public void onSuccess(boolean ignore) {
        // Starts the call screen with false as its flag, the same as the VoIP button in the call
        // dialog.
        if (sipAccount != null) {
            CallActivity.start(getActivity(), number, areaCode, false, sipAccount.getIdUri());
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        // A token failure signs the user out. Any other error's message is parsed as a numeric
        // response code, and a non-numeric message is only logged.
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(getContext());
        } else {

            try {
                ResponseCode.CheckResponseCode(getContext(),Integer.parseInt(e.getMessage()));
            } catch (NumberFormatException ne) {
                Log.d("ERROR", ne.getMessage());
            }
        }
    }


    /**
     * Invoked by the invite action in CheckDialog, because showCheckDialog registers this fragment
     * as its listener; number is the static value from the last call attempt.
     */
    @Override
    public void onCheckReg() {
        // Sends the invitation to the area code text followed by the dialed digits.
        LocalUtils.sendSMSTo(context, et_areaCode.getText().toString().trim() + number, getString(R.string.send_sms_invation_text));

    }
}
