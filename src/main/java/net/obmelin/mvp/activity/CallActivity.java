/*
 * Runs the on-screen SIP voice call for both incoming and outgoing calls. The static start methods
 * pack the call details into Intent extras. onAfterContentView registers the broadcast receiver
 * and reads those extras in initPjsip, which sets which buttons show and works out the caller's
 * display name or the dial string, then hands the first call state to CallPresenter. The receiver
 * forwards each changed pjsip_inv_state to the presenter and keeps accountId and callId current
 * for every SipServiceCommand call. The ICallView callbacks update the labels, show the duration
 * dialog, place the call and end the screen through onFinish.
 */
package net.obmelin.mvp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.SipService;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.util.DensityUtils;
import com.brivorio.base_ui.util.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.db.tuple.DUser;
import net.obmelin.mvp.fragment.homepage.DialpadFragment;
import net.obmelin.mvp.presenter.CallPresenter;
import net.obmelin.mvp.view.ICallView;
import net.obmelin.util.AnimationUtils;
import net.obmelin.util.AudioUtil;
import net.obmelin.util.PermissionsUtils;
import net.obmelin.util.StringUtils;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.KeyPadBordView;
import net.obmelin.widget.KeyPadEditView;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class CallActivity extends BaseCallActivity<ICallView, CallPresenter> implements ICallView {

    public static String mNumber = "";
    @BindView(R.id.cl_hide)
    LinearLayout clHide;
    @BindView(R.id.RlAnimation)
    RelativeLayout RlAnimation;
    public static int code;
    @BindView(R.id.iv_mute_icon)
    ImageView ivMuteIcon;
    @BindView(R.id.iv_hangup)
    ImageView ivHangup;
    @BindView(R.id.iv_speaker_icon)
    ImageView ivSpeakerIcon;
    @BindView(R.id.iv_keypad_icon)
    ImageView ivKeypadIcon;
    @BindView(R.id.tv_name_text)
    TextView tvNameText;
    @BindView(R.id.tv_status_text)
    TextView tvStatusText;
    @BindView(R.id.iv_coming_hangup)
    ImageView ivComingHangup;
    @BindView(R.id.iv_coming_answer)
    ImageView ivComingAnswer;
    @BindView(R.id.rlkeypad)
    RelativeLayout rlkeypad;
    @BindView(R.id.et_key)
    KeyPadEditView etKeyDtmf;
    @BindView(R.id.keyboardView)
    KeyPadBordView keyboardView;
    @BindView(R.id.iv_delete_icon)
    ImageView iv_delete_icon;
    @BindView(R.id.iv_dtmf_hangup_icon)
    ImageView ivDtmfHangupIcon;

    @BindView(R.id.view1)
    View view1;

    // 通话状态

    private pjsip_inv_state keyPadState;
    /**
     * Starts as the callId extra, which is 0 for outgoing calls. Every onCallState and
     * onOutgoingCall broadcast replaces it, so an outgoing-call command sent before the first
     * broadcast carries 0.
     */
    private int callId;
    private String accountId;
    private boolean isMute;
    private boolean isSpeaker = false;
    private Context mContext;
    private Disposable disposable;
    public int callstatus = 0;
    /**
     * True while the normal call controls show and the DTMF panel is hidden. Each press of the
     * keypad button flips it.
     */
    public boolean isVisible = true;
    /**
     * Last duration text passed to ontvTime. It is static, so it is shared by every instance.
     * onFinish treats "00:00:00" as a call that never connected.
     */
    static String time;
    private TextView timeTv;
    private Dialog dialog;
    /**
     * For outgoing calls this is the dial string: the calledNumber extra, or one built from
     * areaCode plus the raw number. For incoming calls it is the raw caller number.
     */
    private String number;
    String areaCode;
    boolean isNet;
    /**
     * Raw "number" extra. The incoming branch may cut it at "@", and the outgoing branch may strip
     * a leading "+", before it is recorded in onFinish.
     */
    private String trueNumber;
    //default out call
    private boolean isAnswer;
    /**
     * Name shown for the caller and saved with the call record. A matching contact's account name
     * fills it, a non-match clears it, and listed anonymous IDs set it to "Unknown".
     */
    public static String fname;


    /**
     * Static reference to keyboardView, assigned in onAfterContentView.
     */
    public static View view;


    /**
     * Opens the screen for an incoming call that already has a SIP callId, with isAnswer true so
     * initPjsip shows only the answer and reject buttons.
     */
    public static void start(Context context, String number, String accountId, int callId) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("isAnswer", true);
        starter.putExtra("number", number);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", callId);
        context.startActivity(starter);
    }

    /**
     * Same as the incoming start, plus FLAG_ACTIVITY_NEW_TASK. Android requires that flag when the
     * context is not an Activity, such as a receiver handling a push.
     */
    public static void startFromPush(Context context, String number, String accountId, int callId) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("isAnswer", true);
        starter.putExtra("number", number);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", callId);
        context.startActivity(starter);
    }

    /**
     * Outgoing call with callId 0, because the SIP call does not exist yet. No calledNumber is
     * passed, so number stays null in initPjsip and the dial string is built from areaCode and
     * number.
     */
    public static void start(Activity context, String number, String areaCode, boolean isNet, String accountId) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("isAnswer", false);
        starter.putExtra("number", number);
        starter.putExtra("areaCode", areaCode);
        starter.putExtra("isNet", isNet);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", 0);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Outgoing call with a ready dial string. initPjsip uses calledNumber as is, returns early,
     * and skips the codec and area-code steps.
     */
    public static void start(Activity context, String number, String calledNumber, String accountId) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("isAnswer", false);
        starter.putExtra("number", number);
        starter.putExtra("calledNumber", calledNumber);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", 0);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * calledNumber must be non-null because contains is called on it. If it holds "@", the dial
     * string becomes "onnet" plus the formatted part of number before "@". For example, number
     * "12345@host" gives "onnet" + callNumberFormat("12345").
     */
    public static void start(Activity context, Long id, String number, String areaCode, String calledNumber, String accountId, boolean isNet) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("isAnswer", false);
        starter.putExtra("number", number);
        starter.putExtra("areaCode", areaCode);
        starter.putExtra("id", id);
        starter.putExtra("calledNumber", calledNumber.contains("@") ? "onnet" + StringUtils.callNumberFormat(number.split("@")[0]) : calledNumber);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", 0);
        starter.putExtra("isNet", isNet);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.activity_open, 0);
    }

    /**
     * Same as the overload above, but no isNet extra is written, so initPjsip reads it as false.
     */
    public static void start(Activity context, Long id, String number, String areaCode, String calledNumber, String accountId) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("isAnswer", false);
        starter.putExtra("number", number);
        starter.putExtra("areaCode", areaCode);
        starter.putExtra("id", id);
        starter.putExtra("calledNumber", calledNumber.contains("@") ? "onnet" + StringUtils.callNumberFormat(number.split("@")[0]) : calledNumber);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", 0);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.activity_open, 0);
    }


    /**
     * Outgoing call with a record id but no calledNumber. The dial string is therefore derived in
     * initPjsip from areaCode and number.
     */
    public static void start(Activity context, Long id, String number, String areaCode, boolean isNet, String accountId) {
        Intent starter = new Intent(context, CallActivity.class);
        starter.putExtra("isAnswer", false);
        starter.putExtra("number", number);
        starter.putExtra("id", id);
        starter.putExtra("areaCode", areaCode);
        starter.putExtra("isNet", isNet);
        starter.putExtra("accountId", accountId);
        starter.putExtra("callId", 0);
        context.startActivity(starter);
        context.overridePendingTransition(R.anim.activity_open, 0);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onAfterContentView(Bundle savedInstanceState) {
        UIUtil.showOldViews(getWindow().getDecorView());
        // Registered before initPjsip so that call-state broadcasts sent while the screen is being
        // set up still arrive.
        sipEvents.register(this);
        Log.d("incoming_call", "call activity onAfterContentView");
        initPjsip();
        view = keyboardView;
        PermissionsUtils.requestWakeUpPermission(this, 100);
        getPresenter().initObservable();
        // Must follow initPjsip, which fills number, accountId and isAnswer from the Intent.
        // Before that they are null or false.
        getPresenter().initRxData(number, accountId, isAnswer);
        initListener();
        initDialog();
        // The starting state given to the presenter depends on the direction: INCOMING for a call
        // being answered, EARLY for a call being placed.
        if (isAnswer) {
            getPresenter().bindSubscribe(pjsip_inv_state.PJSIP_INV_STATE_INCOMING);
        } else {
            getPresenter().bindSubscribe(pjsip_inv_state.PJSIP_INV_STATE_EARLY);
        }
        //keep the screen on and show over the lock screen
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        // Holding the delete icon starts repeated deletion in the keypad, and releasing it stops.
        // Returning true consumes every event, so no click fires on the icon.
        iv_delete_icon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        keyboardView.onDeleteLong(iv_delete_icon, true, null);
                        break;
                    case MotionEvent.ACTION_UP:
                        keyboardView.onDeleteLong(iv_delete_icon, false, null);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });


    }


    /**
     * Builds, once only because of the null checks, a centered dialog that cannot be cancelled and
     * whose only content is timeTv. ontvTime shows it, and onFinish writes the final duration into
     * it.
     */
    private void initDialog() {
        if (timeTv == null) {
            timeTv = new TextView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            timeTv.setLayoutParams(layoutParams);
            timeTv.setTextColor(getResources().getColor(R.color.white));
            timeTv.setTextSize(DensityUtils.dip2px(this, 24));
            timeTv.setGravity(Gravity.CENTER);
        }
        if (dialog == null) {
            dialog = new DialogUtils.Builder(this, timeTv)
                    .setShadow(true)
                    .setCanCancel(false)
                    .setWindowGravity(Gravity.CENTER)
                    .setWindowAnimations(R.style.Animation_Center_Lucency)
                    .create();
        }

    }

    private void initListener() {
        keyboardView.setEditText(etKeyDtmf);

        // Each key press sends that digit as DTMF on the current accountId and callId. The edit
        // text is set again so the digit also shows in etKeyDtmf.
        keyboardView.setOnKeyClickListener(new KeyPadBordView.onKeyClickListener() {

            @Override
            public void onKeyClick(String number) {
                keyboardView.setEditText(etKeyDtmf);
                SipServiceCommand.sendDTMF(CallActivity.this, accountId, callId, number);
            }
        });

    }


    @NonNull
    @Override
    public CallPresenter createPresenter() {
        return new CallPresenter(getApp());
    }

    /**
     * Back does not leave the screen; it asks the service to hang up. The screen closes only
     * through onFinish, once a DISCONNECTED state reaches ondisconnecte.
     */
    @Override
    public void onBackPressed() {
        SipServiceCommand.hangUpCall(this, accountId, callId);
    }

    /**
     * Reads all Intent extras, then takes one of two branches. The incoming branch shows only
     * answer and reject and looks the caller up among stored contacts. The outgoing branch shows
     * the in-call controls and settles the dial string.
     */
    private void initPjsip() {
        isAnswer = getIntent().getBooleanExtra("isAnswer", false);
        trueNumber = getIntent().getStringExtra("number");
        isNet = getIntent().getBooleanExtra("isNet", false);
        areaCode = getIntent().getStringExtra("areaCode");
        accountId = getIntent().getStringExtra("accountId");
        callId = getIntent().getIntExtra("callId", 0);
        id = getIntent().getLongExtra("id", 0);
        if (TextUtils.isEmpty(trueNumber)) number = "Unknown";
        //来电
        if ((isAnswer)) {
            number = trueNumber;
            ivComingHangup.setVisibility(View.VISIBLE);
            ivComingAnswer.setVisibility(View.VISIBLE);
            ivKeypadIcon.setVisibility(View.GONE);
            ivMuteIcon.setVisibility(View.GONE);
            ivSpeakerIcon.setVisibility(View.GONE);
            ivHangup.setVisibility(View.GONE);
            rlkeypad.setVisibility(View.GONE);
            // Loads every stored user. The nested loops below compare the caller against each
            // user's phones, and flag b stops both loops at the first match.
            List<DUser> dUsers = App.getInstance().getDaoSession().getDUserDao().loadAll();
            if (dUsers != null || dUsers.size() > 0) {
                boolean b = false;
                for (int i = 0; i < dUsers.size(); i++) {
                    for (int j = 0; j < dUsers.get(i).getPhones().size(); j++) {
                        // Reformats the stored phone in place so that it is compared in the same
                        // format as the formatted caller number.
                        dUsers.get(i).getPhones().get(j).setPhoneNumber(StringUtils.formatPhoneNumber(dUsers.get(i).getPhones().get(j).getPhoneNumber()));
                        // Local variable that shadows the number field. The field keeps the raw
                        // caller number.
                        String number = StringUtils.formatPhoneNumber(trueNumber);
                        String code = "";
                        boolean isCode = true;
                        boolean isNumber = false;
                        // Caller IDs made only of letters. The listed anonymous forms show
                        // "Unknown" and clear isCode, so fname becomes "Unknown" further down.
                        if (number.matches("[a-zA-Z]+")) {
                            isCode = true;
                            isNumber = false;
                            switch (number) {
                                case "anon":
                                case "anonymous":
                                case "private":
                                case "unknown":
                                case "Private":
                                    isCode = false;
                                    tvNameText.setText("Unknown");
                                    break;
                            }

                        } else if (number.matches("[0-9]+")) {
                            isCode = true;
                            isNumber = true;
                            number = "+" + number;
                            code = StringUtils.getCountryCode(number);
                        } else {
                            isCode = true;
                            isNumber = false;
                            code = StringUtils.getCountryCode(number);
                        }
                        // With no country code the raw number is shown and the contact search
                        // stops.
                        if (code == null) {
                            tvNameText.setText(number);
                            fname = tvNameText.getText().toString().trim();
                            b = true;
                            break;
                        }
                        Log.d("TAG", "Phone Number" + dUsers.get(i).getPhones().get(j).getPhoneNumber());
                        if (isCode) {
                            if (dUsers.get(i).getPhones() != null && dUsers.get(i).getPhones().get(j).getPhoneNumber() != null) {
                                String phoneNumber = dUsers.get(i).getPhones().get(j).getPhoneNumber();
                                // When the stored phone has no "+", the "+" and the country code
                                // are cut from the caller number. For example, "+4412345" with
                                // code "44" becomes substring(3), which is "12345", before the
                                // comparison.
                                if (!dUsers.get(i).getPhones().get(j).getPhoneNumber().startsWith("+")) {
                                    number = number.substring(code.length() + 1);
                                }
                                // On a match, the contact's account name is shown and kept in
                                // fname, and b ends both loops.
                                if (phoneNumber.equalsIgnoreCase(number)) {
                                    tvNameText.setText(dUsers.get(i).getPhones().get(j).getAccountName());
                                    fname = tvNameText.getText().toString().trim();
                                    b = true;
                                    break;
                                } else {
                                    // Cuts trueNumber at "@" for good. Later iterations and the
                                    // call record in onFinish see only the part before "@".
                                    if (trueNumber.contains("@")) {
                                        String s[] = trueNumber.split("@");
                                        trueNumber = s[0];
                                    }
                                    if (isNumber) {
                                        tvNameText.setText("+" + trueNumber);
                                    } else {
                                        tvNameText.setText(trueNumber);
                                    }
                                    fname = "";
                                }
                            }
                        } else {
                            // Anonymous caller: no comparison is made. b is not set, so the loops
                            // keep running over the remaining phones.
                            fname = "Unknown";
                        }
                    }
                    if (b) {
                        break;
                    }
                }
            }
            // clear the pending push notification and its scheduled callback
            if (BroadcastEventReceiver.notificationManager != null) {
                BroadcastEventReceiver.notificationManager.cancelAll();
                BroadcastEventReceiver.notificationManager = null;
                BroadcastEventReceiver.pushHandler.removeCallbacks(BroadcastEventReceiver.pushRunnable);
            }
            // Removes any pending push callback on its own, even when the notification manager was
            // already null.
            if (BroadcastEventReceiver.pushHandler != null) {
                BroadcastEventReceiver.pushHandler.removeCallbacks(BroadcastEventReceiver.pushRunnable);
            }
        } else {
            // Outgoing branch: the keypad, mute and speaker controls show, and the separate
            // in-call hang-up icon stays hidden.
            rlkeypad.setVisibility(View.VISIBLE);
            ivKeypadIcon.setVisibility(View.VISIBLE);
            ivComingHangup.setVisibility(View.VISIBLE);
            ivHangup.setVisibility(View.GONE);
            ivSpeakerIcon.setVisibility(View.VISIBLE);
            ivMuteIcon.setVisibility(View.VISIBLE);
            number = getIntent().getStringExtra("calledNumber");
            // Net calls need the "onnet" prefix, which is added only when it is missing. "123"
            // becomes "onnet123", and "onnet123" stays as it is.
            if (isNet) {
                if (number != null) {
                    if (!number.startsWith("onnet")) {
                        number = "onnet" + number;
                    }
                }
            }
            // A supplied calledNumber is final. Only the start overloads that omit it reach the
            // codec choice and dial-string building below.
            if (!TextUtils.isEmpty(number)) {
                return;
            }

            // A leading "+" means the number is already international, so areaCode is not added.
            // Otherwise areaCode "44" and number "12345" give callNumberFormat("4412345"), with
            // "onnet" in front for net calls.
            if (isNet) {
                //voip call
                SipService.setCustomCodec(false);
                if (trueNumber.startsWith("+")) {
                    trueNumber = trueNumber.substring(1);
                    number = "onnet" + StringUtils.callNumberFormat(trueNumber);
                } else {
                    number = "onnet" + StringUtils.callNumberFormat(areaCode + trueNumber);
                }
            } else {
                //native call
                SipService.setCustomCodec(true);
                if (trueNumber.startsWith("+")) {
                    trueNumber = trueNumber.substring(1);
                    number = StringUtils.callNumberFormat(trueNumber);
                } else {
                    number = StringUtils.callNumberFormat(areaCode + trueNumber);
                }
            }

            // A dial string of "Unknown" closes the screen at once through onFinish.
            if (TextUtils.equals(number, "Unknown"))
                onFinish();


        }
    }

    /**
     * Saves the call record through the presenter, then closes the screen 500 ms later. The delay
     * leaves the final duration visible in the dialog for a moment.
     */
    private void onFinish() {
        getPresenter().makeCallRecord(id, StringUtils.callNumberFormat(trueNumber), StringUtils.callNumberFormat(areaCode), StringUtils.callNumberFormat(number), isAnswer, fname);
        tvNameText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
                finish();
                overridePendingTransition(0, R.anim.activity_close);
            }
        }, 500);
        // A non-zero duration is written into the dialog. A call that never connected on a net
        // number instead shows the not-online toast.
        if (!TextUtils.equals(time, "00:00:00")) {
            timeTv.setText(time);
        } else if (number.contains("onnet")) {
            showToast(getString(R.string.onther_not_online));
        }
        SipService.setCustomCodec(false);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Call record id from the "id" extra, 0 when the Intent has none. It is passed to
     * makeCallRecord in onFinish.
     */
    long id = 0;

    @Override
    public void onGetBalance() {
        hideDialog();
    }

    /**
     * A token failure signs the user out. Any other error's message is parsed as a numeric
     * response code for ResponseCode. A message that is not a number is only logged.
     */
    @Override
    public void onError(Throwable e) {
        hideDialog();
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(this);
        } else {
            try {
                ResponseCode.CheckResponseCode(CallActivity.this, Integer.parseInt(e.getMessage()));

            } catch (NumberFormatException e1) {
                Log.d("ERROR", e1.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast can reach this screen while it is
        // being torn down.
        sipEvents.unregister(this);
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    private void hideDialog() {
    }

    @Override
    public void ontvStatus(String status) {
        // An empty status is ignored, so the previous status text stays on screen.
        if (TextUtils.isEmpty(status)) {
            return;
        }
        tvStatusText.setText(status);
    }

    @Override
    public void ontvTime(String status) {
        // The value is stored before the empty check, so an empty string still replaces the last
        // duration that onFinish will read.
        time = status;
        if (TextUtils.isEmpty(status)) return;
        dialog.show();

    }

    @Override
    public void ondisconnecte(pjsip_inv_state state) {
        // Only DISCONNECTED ends the screen. Null and every other state are ignored.
        if (state != null) {
            if (state.equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)) {
                onFinish();
            }
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_call;
    }

    /**
     * The recording and VPN flags are stored even when number is empty. With an empty number, no
     * label is set and no call is placed.
     */
    @Override
    public void onCallName(String number, boolean recording, boolean vpning) {
        isRecording = recording;
        isVpning = vpning;
        if (TextUtils.isEmpty(number)) {
            return;
        }
        // The label uses the number field, but the call below dials the number parameter. The two
        // can differ, for example when the field holds an "onnet" dial string.
        String callNumber = StringUtils.formatPhoneNumber(this.number);
        if (TextUtils.isEmpty(fname)) {
            tvNameText.setText("+" + callNumber);
        } else {
            tvNameText.setText(fname);
        }
        SipServiceCommand.makeCall(getApp(), accountId, number);
    }

    @OnClick({R.id.iv_coming_hangup, R.id.iv_coming_answer, R.id.iv_mute_icon, R.id.iv_hangup, R.id.iv_speaker_icon, R.id.iv_keypad_icon, R.id.iv_dtmf_hangup_icon})
    public void onViewClicked(View view) {
        // All three hang-up buttons send the same hang-up command for the current accountId and
        // callId.
        switch (view.getId()) {
            case R.id.iv_dtmf_hangup_icon:
            case R.id.iv_hangup:
            case R.id.iv_coming_hangup:
                SipServiceCommand.hangUpCall(CallActivity.this, accountId, callId);
                break;
            // Answering only animates and asks for call permission with request code 2. The call
            // is accepted in hasPermission once the result arrives.
            case R.id.iv_coming_answer:
                AnimationUtils.comingAnimation(ivComingAnswer, ivComingHangup, CallActivity.this);
                PermissionsUtils.requestCallPermission(this, 2);
                break;
            case R.id.iv_mute_icon:
                // The icon and the SIP mute state flip together, and isMute tracks the current
                // value.
                isMute = !isMute;
                ivMuteIcon.setImageResource(isMute ? R.drawable.call_ico_mute_hl : R.drawable.call_ico_mute);
                SipServiceCommand.setCallMute(this, accountId, callId, isMute);
                break;
            case R.id.iv_speaker_icon:
                // Speaker mode switches local audio routing through AudioUtil, not through the SIP
                // service.
                isSpeaker = !isSpeaker;
                ivSpeakerIcon.setImageResource(isSpeaker ? R.drawable.call_ico_speaker_hl : R.drawable.call_ico_speaker);
                if (isSpeaker) {
                    AudioUtil.getInstance().changeToLoudspeaker();
                } else {
                    AudioUtil.getInstance().changeToReceiver();
                }
                break;
            case R.id.iv_keypad_icon:
                // Swaps between the DTMF panel (clHide and view1 visible) and the normal controls,
                // and mirrors the choice in DialpadFragment.isDialPad.
                if (isVisible) {
                    isVisible = false;
                    clHide.setVisibility(View.VISIBLE);
                    RlAnimation.setVisibility(View.GONE);
                    ivMuteIcon.setVisibility(View.GONE);
                    ivMuteIcon.setVisibility(View.GONE);
                    view1.setVisibility(View.VISIBLE);
                    DialpadFragment.isDialPad = false;
                } else {
                    isVisible = true;
                    clHide.setVisibility(View.INVISIBLE);
                    RlAnimation.setVisibility(View.VISIBLE);
                    ivMuteIcon.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    DialpadFragment.isDialPad = true;
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void hasPermission(int requestCode, boolean isAllGranted, List<String> grantedList) {
        // Request code 2 comes from the answer button. If granted, the call is accepted and the
        // in-call controls appear. If refused, the call is hung up and audio is switched to the
        // loudspeaker.
        if (requestCode == 2) {
            if (isAllGranted) {
                SipServiceCommand.acceptIncomingCall(this, accountId, callId);
                rlkeypad.setVisibility(View.VISIBLE);
                ivKeypadIcon.setVisibility(View.VISIBLE);
                ivMuteIcon.setVisibility(View.VISIBLE);
                ivSpeakerIcon.setVisibility(View.VISIBLE);
                ivMuteIcon.setVisibility(View.VISIBLE);
            } else {
                SipServiceCommand.hangUpCall(CallActivity.this, accountId, callId);
                AudioUtil.getInstance().changeToLoudspeaker();
            }
        }
    }


    /**
     * Last recording and VPN flags received through onCallName.
     */
    private boolean isRecording;
    private String filePath;
    private boolean isVpning;

    /**
     * Registered in onAfterContentView and unregistered in onDestroy. It is the only place where
     * accountId and callId are refreshed after launch.
     */
    private BroadcastEventReceiver sipEvents = new BroadcastEventReceiver() {
        @Override
        public void onCallState(String accountId, int callId, pjsip_inv_state state, pjsip_status_code statusCode, long connectDuration, boolean isRecording, boolean isVpning) {
            super.onCallState(accountId, callId, state, statusCode, connectDuration, isRecording, isVpning);
            // Only state changes reach the presenter, so repeated broadcasts of the same state do
            // not rebind it. keyPadState starts null, so the first broadcast always passes.
            if (keyPadState != state) {
                // 控制通话界面显示的状态
                getPresenter().bindSubscribe(state);
            }

            keyPadState = state;
            // Takes the ids from every state broadcast, so later mute, DTMF and hang-up commands
            // target the call the service last reported.
            CallActivity.this.accountId = accountId;
            CallActivity.this.callId = callId;
        }

        @Override
        public void onOutgoingCall(String accountId, int callId, String number) {
            super.onOutgoingCall(accountId, callId, number);
            // Events without an account or a number leave the stored ids unchanged.
            if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(number)) {
                return;
            }

            CallActivity.this.accountId = accountId;
            CallActivity.this.callId = callId;
        }

        @Override
        public void onCallDump(String accountId, int callId, String statsString) {
            // Call statistics are only logged and change nothing on screen.
            super.onCallDump(accountId, callId, statsString);
            Log.d("callDump", accountId + "    " + callId + "   " + statsString);
        }

    };


}
