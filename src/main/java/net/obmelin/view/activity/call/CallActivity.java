/*
 * Places an outgoing SIP call through SipServiceCommand and drives the in-call screen until it
 * ends. initViews reads the intent extras and builds the target URI. When
 * PermissionCode.SipAccountID already holds an account, it dials at once and starts a one-second
 * watchdog that hangs up after about six minutes without an answer. A CallConfirmedEvent from
 * EventBus records the call id, stops the watchdog and starts the duration clock; a
 * CallDisconnectEvent or the hang-up button runs cleanUpAndFinish. onDestroy restores audio
 * routing, releases timers and receivers, and stores a call Record in the Room database before
 * posting CallRecordEvent.
 */
package net.obmelin.view.activity.call;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Record;
import net.obmelin.model.event.CallConfirmedEvent;
import net.obmelin.model.event.CallDisconnectEvent;
import net.obmelin.model.event.CallRecordEvent;
import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import net.obmelin.utils.RecordDataBase;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCallBinding;
import androidx.room.Room;
import unnamed.DateTimeUtils;
import unnamed.DebugLog;
import unnamed.KeyboardDialog;

/**
 * 通话界面
 */
public class CallActivity extends BaseActivity {

    /**
     * Keys under which the launching screen passes the SIP server, credentials and contact;
     * readIntentExtras reads all of them.
     */
    public static String EXTRA_ADDRESS = "address";
    public static String EXTRA_PORT = "port";
    public static String EXTRA_ACCOUNT = "account";
    public static String EXTRA_PASSWORD = "password";
    public static String EXTRA_CONTACT_NAME = "contactName";
    public static String EXTRA_CONTACT_PHONE = "contactPhone";
    public static String EXTRA_REALM = "realm";

    public ActivityCallBinding binding;
    public String sipDomain;
    public long sipPort;
    public String sipUri;
    public String accountId;
    public String phoneNumber;
    public String contactName;
    public String password;
    public String realm;

    public BroadcastEventReceiver eventReceiver;

    /**
     * Set in the constructor, so the stored record's start is the moment the activity was created,
     * not when the call was answered.
     */
    public long startTime;
    // Mute
    public boolean isMuted = false;
    public boolean isSpeakerOn = false;
    public boolean isCallConnected = false;
    public boolean isAccountRegistered = false;
    /**
     * Stays -1 until confirmedCall stores the id from the CallConfirmedEvent; hang-up, mute and
     * DTMF all pass this value.
     */
    public int callId = -1;
    public RecordDataBase recordDatabase;
    public Disposable pendingDisposable;

    public Disposable callTimerDisposable;
    public Disposable callTimeoutDisposable;

    public AudioManager audioManager;

    public CallActivity() {
        startTime = System.currentTimeMillis();
    }

    private void onMuteClick(View view) {
        // Mute is ignored until confirmedCall has set isCallConnected and callId.
        if (!isCallConnected) {
            return;
        }
        isMuted = !isMuted;
        binding.muteButton.setSelected(isMuted);
        SipServiceCommand.setCallMute(getApplicationContext(), accountId, callId, isMuted);
    }

    private void onSpeakerClick(View view) {
        // 检查Sip账号是否注册
        if (!isAccountRegistered) {
            return;
        }
        // Only reached when initSipRegistration found a shared account id; otherwise
        // isAccountRegistered stays false and the toggle is ignored.
        isSpeakerOn = !isSpeakerOn;
        // 扬声器状态改变
        binding.speakerButton.setSelected(isSpeakerOn);
        // 设置扬声器
        setSpeakerMode(isSpeakerOn);
    }

    private void onHangUpClick(View view) {
        // 挂断电话
        hangUp2();
    }

    private void onDialPadClick(View view) {
        // The listener holds this activity so key presses can send DTMF on the current accountId
        // and callId.
        KeyboardDialog keyboardDialog = new KeyboardDialog(this, new DialPadListener(this));
        keyboardDialog.showAtLocation(80, 0, 0);
    }

    /**
     * Opens the system contact editor prefilled with the name and number read from the intent.
     */
    public final void saveContact() {
        // 保存联系人
        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contactName);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        startActivity(intent);
    }

    /**
     * Shared by every hang-up path: it stops both timers and the receiver before finish. onDestroy
     * repeats the disposal and the unregistering, which does nothing more because eventReceiver is
     * nulled here and a second dispose has no further effect.
     */
    public final void cleanUpAndFinish() {
        // 关闭电话计时器
        if (callTimerDisposable != null) {
            callTimerDisposable.dispose();
        }
        // 关闭未接电话计时
        if (callTimeoutDisposable != null) {
            DebugLog.logError("sip关闭接听等待计时");
            callTimeoutDisposable.dispose();
        }
        // 注销接收器
        if (eventReceiver != null) {
            eventReceiver.unregister(this);
            eventReceiver = null;
        }
        // 清空accountId
        PermissionCode.SipAccountID = "";
        // 结束页面
        finish();
    }

    /**
     * 启动电话计时器
     */
    public final void startCallTimer() {
        // Emits 0, 1, 2 and so on once per second, starting immediately, so the display starts at
        // zero and each tick is the seconds elapsed since the call was confirmed.
        callTimerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCallTimer);
    }

    /**
     * 读取意图参数
     */
    public final void readIntentExtras() {
        phoneNumber = getIntent().getStringExtra(EXTRA_CONTACT_PHONE);
        sipPort = getIntent().getLongExtra(EXTRA_PORT, 0L);
        sipDomain = getIntent().getStringExtra(EXTRA_ADDRESS);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        password = getIntent().getStringExtra(EXTRA_PASSWORD);
        contactName = getIntent().getStringExtra(EXTRA_CONTACT_NAME);
        realm = getIntent().getStringExtra(EXTRA_REALM);

        sipUri = "sip:" + phoneNumber + "@" + sipDomain + ":" + sipPort;
        DebugLog.logError("get intent data,num: " + phoneNumber + ",name: " + contactName + " ,sipPort: " + sipPort + " ,sipDomain: " + sipDomain + " ,sipAccountID: " + accountId + " ,realm: " + realm);
    }

    /**
     * Hangs up twice over: first every active call of the shared account id, then the specific
     * call by accountId and callId, which is still -1 if no CallConfirmedEvent has arrived.
     */
    public final void hangUp2() {
        // 主动结束Sip通话
        SipServiceCommand.hangUpActiveCalls(getApplicationContext(), PermissionCode.SipAccountID);
        SipServiceCommand.hangUpCall(getApplicationContext(), accountId, callId);
        DebugLog.logError("call activity hangUp() 挂电话sip endCall");
        // 弹窗
        showToast(getResources().getString(R.string.hang_up));
        // 结束当前页面
        cleanUpAndFinish();
    }

    /**
     * Reads the extras first, since makeCall needs sipUri and accountId. When the shared account
     * id is set, it replaces the intent's account and the call is placed. When it is empty, this
     * method places no call, and the registration listener below only logs.
     */
    public final void initSipRegistration() {
        readIntentExtras();
        //判断之前注册过没，注册就去掉本界面注册步骤
        if (!PermissionCode.SipAccountID.isEmpty()) {
            DebugLog.logError("id: " + PermissionCode.SipAccountID + "已注册，不用重复注册，走拨号流程");
            //标记已注册
            isAccountRegistered = true;
            //修改账号
            accountId = PermissionCode.SipAccountID;
            // 发起通话
            makeCall();
        }

        // 注册一个接收信息的广播
        eventReceiver = new BroadcastEventReceiver();
        // Registered after any makeCall, and unregistered in cleanUpAndFinish or onDestroy,
        // whichever runs first.
        eventReceiver.register(this);
        eventReceiver.setOnRegistrationListener((accountId, stateCode) -> {
            DebugLog.logError("call activity receive register success message,accountId: " + accountId + " ,stateCode: " + stateCode);
        });
    }

    @Override
    public void initLayout() {
        binding = ActivityCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // allowMainThreadQueries lets onDestroy insert the call record synchronously on the UI
        // thread; the database is also closed there.
        recordDatabase = Room.databaseBuilder(context, RecordDataBase.class, "record_db").allowMainThreadQueries().build();
        // 获取Audio服务
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        initBottom(binding.getRoot());
    }

    /**
     * 更新电话计时间展示
     */
    public final void updateCallTimer(Long interval) throws Throwable {
        DebugLog.logError(interval + "");
        // Tick n is n seconds, converted to milliseconds for formatDuration: tick 75 becomes 75000
        // ms.
        binding.durationText.setText(DateTimeUtils.formatDuration(interval * 1000));
    }

    /**
     * 检测电话发起后对方是否接听，对方不接状态自动挂电话
     */
    public final void checkCallTimeout(Long interval) throws Throwable {
        // Tick 0 arrives at once, so the first tick above 360 is 361, roughly six minutes after
        // makeCall; if the call is answered, confirmedCall disposes this timer before that.
        DebugLog.logError("对方未响应，挂掉：" + interval);
        // interval counts ticks of the 1000 ms timer started in makeCall; the hang-up runs once
        // it exceeds 360.
        if (interval > 6 * 60) {
            // 主动结束Sip通话
            SipServiceCommand.hangUpActiveCalls(getApplicationContext(), accountId);
            SipServiceCommand.hangUpCall(getApplicationContext(), accountId, callId);
            showToast(getString(R.string.call_time_out));
            // 结束当前页面
            cleanUpAndFinish();
        }
    }

    @Override
    public void initViews() {
        // Must run first, because it fills contactName, which the next line shows.
        initSipRegistration();
        binding.contactNameText.setText(contactName);
        binding.muteButton.setOnClickListener(this::onMuteClick);
        binding.speakerButton.setOnClickListener(this::onSpeakerClick);
        binding.hangUpButton.setOnClickListener(this::onHangUpClick);
        binding.dialPadButton.setOnClickListener(this::onDialPadClick);
    }

    /**
     * Called from initSipRegistration before the buttons get listeners, so isSpeakerOn is still
     * false there and earpiece mode is applied before dialing.
     */
    public final void makeCall() {
        // 设置当前声音
        setSpeakerMode(isSpeakerOn);
        // 发起通话
        SipServiceCommand.makeCall(getApplicationContext(), accountId, sipUri);

        // 监听是否接电话的定时器
        callTimeoutDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkCallTimeout);
    }

    /**
     * 根据SpeakerModel改变音频输出设备
     *
     * @param isActive true时扬声器模式，反之听筒模式
     */
    public void setSpeakerMode(final Boolean isActive) {
        DebugLog.logError("setSpeakerMode");
        // true gives speakerphone on with MODE_NORMAL; false gives speakerphone off with
        // MODE_IN_COMMUNICATION.
        audioManager.setSpeakerphoneOn(isActive);
        if (isActive) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmedCall(CallConfirmedEvent confirmedEvent) {
        DebugLog.logError("来了");
        // From here on, mute works, and hang-up, mute and DTMF use the confirmed call id.
        isCallConnected = true;
        callId = confirmedEvent.callId;

        // Disposing the watchdog stops the six-minute auto hang-up once the far end answers.
        if (callTimeoutDisposable != null) {
            callTimeoutDisposable.dispose();
        }

        binding.statusText.setText(getString(R.string.incall));
        startCallTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnectCall(CallDisconnectEvent disconnectEvent) {
        // Hangs up the active calls of this activity's accountId and the stored call before
        // closing the screen.
        SipServiceCommand.hangUpActiveCalls(getApplicationContext(), accountId);
        SipServiceCommand.hangUpCall(getApplicationContext(), accountId, callId);
        int disconnectedCallId = disconnectEvent.callId;
        showToast(getResources().getString(R.string.hang_up));
        cleanUpAndFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 设置扬声器停止
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager = null;

        // Repeats the disposal done in cleanUpAndFinish, which covers the activity being destroyed
        // without any hang-up path having run.
        if (callTimerDisposable != null) {
            callTimerDisposable.dispose();
        }
        if (callTimeoutDisposable != null) {
            callTimeoutDisposable.dispose();
        }
        if (eventReceiver != null) {
            eventReceiver.unregister(this);
            eventReceiver = null;
        }

        // 注销EventBus
        EventBus.getDefault().unregister(this);
        // 插入通话记录
        Record record = new Record();
        // A record is written on every destroy, including calls that never connected; start is the
        // constructor time and end is now.
        record.setPhoneNum(phoneNumber);
        record.setNickName(contactName);
        record.setStartTime(startTime);
        record.setEndTime(System.currentTimeMillis());
        recordDatabase.getRecordDao().insert(record);
        // Closed right after the insert, since this activity opened its own database instance in
        // initLayout.
        recordDatabase.close();
        // 更新记录
        EventBus.getDefault().post(new CallRecordEvent());
    }
}
