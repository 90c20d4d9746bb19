/*
 * Drives the call screen. bindSubscribe feeds each SIP invite state into one shared
 * CallStateObservable, whose loop runs on a new thread, switches the audio route and emits status
 * text once a second. The single CallStateSubscribe forwards that text to the view on the main
 * thread. While the call is CONFIRMED the shared object counts seconds, and makeCallRecord later
 * reads that count to store the call's duration and outcome. initObservable must run before
 * bindSubscribe or makeCallRecord, because both use the objects it creates. A separate interval
 * timer sends dump commands until the call disconnects.
 */
package net.obmelin.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obnelia.voipservice.pjsip.SipServiceCommand;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.obmelin.App;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.auto.DSoundRecordDao;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DSoundRecord;
import net.obmelin.model.enity.CallRecord;
import net.obmelin.mvp.view.ICallView;
import net.obmelin.util.AudioUtil;
import net.obmelin.util.StringUtils;

import org.pjsip.pjsua2.pjsip_inv_state;

public class CallPresenter extends BasePresenter<ICallView> {
    public CallPresenter(BaseApplication baseApplication) {
        super(baseApplication);

    }

    /**
     * Creates the shared subscriber and emitter. Calling it again replaces both, so a loop still
     * running on the old emitter no longer updates the count that makeCallRecord reads.
     */
    public void initObservable() {
        stateSubscribe = new CallStateSubscribe();
        stateObservable = new CallStateObservable();
    }



    /**
     * Recording row for the current call; insertCallSoundRecord does nothing while it is null.
     */
    DSoundRecord callAudioRecord;

    private void insertCallSoundRecord() {
        if (callAudioRecord != null) {
            DSoundRecordDao soundRecordDao = App.getInstance().getDaoSession().getDSoundRecordDao();
            // The end time is the moment of saving, not a value passed in.
            callAudioRecord.setEnd_date_time(System.currentTimeMillis());
            soundRecordDao.insertOrReplace(callAudioRecord);
        }
    }

    /**
     * Finds or creates the phone row for the number, then writes a call record keyed by guid. Any
     * query error is swallowed and treated as no match, so a new phone row is inserted instead.
     */
    public void makeCallRecord(String mPhoneNumber,String guid, boolean connected) {
        DPhone mPhone = null;
        try {
            mPhone = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder()
                    .where(DPhoneDao.Properties.PhoneNumber.eq(mPhoneNumber)).limit(1).unique();
        } catch (Exception ignored) { }
        if (mPhone == null) {
            mPhone = new DPhone();
            mPhone.__setDaoSession(App.getInstance().getDaoSession());
            mPhone.setPhoneNumber(mPhoneNumber);
            mPhone.insertOrReplace();
        }
        CallRecord mCallRecord = new CallRecord(guid);
        mCallRecord.setPhoneId(mPhone.getId());
        // Seconds counted by the CONFIRMED loop; the value stays after that loop stops.
        int duration = stateObservable.getSecond();
        // State 1 means never connected, 2 means connected with counted seconds, and 3 means
        // connected but at zero seconds. For example, a connected call with second = 65 gives
        // state 2 and a duration of 65000 ms.
        mCallRecord.setState(!connected ? 1 : duration > 0 ? 2 : 3);
        mCallRecord.setDuration(duration * 1000L);
        mCallRecord.insertOrReplace();

    }

    /**
     * Works like the number-only overload, but looks the phone up by id when mPhoneId is non-zero
     * and by number only when it is 0. It also carries the account name and area code onto the
     * records.
     */
    public void makeCallRecord(long mPhoneId,String mPhoneNumber,String mAreaCod,String guid, boolean connected,String accountName) {
        DPhone mPhone = null;
        try {

            mPhone = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder()
                    .where(mPhoneId==0?
                            DPhoneDao.Properties.PhoneNumber.eq(mPhoneNumber): DPhoneDao.Properties.Id.eq(mPhoneId)).limit(1).unique();

        } catch (Exception ignored) {

        }
        if (mPhone == null) {
            mPhone = new DPhone();
            mPhone.__setDaoSession(App.getInstance().getDaoSession());
            mPhone.setPhoneNumber(mPhoneNumber);
            mPhone.setAccountName(accountName);
            mPhone.insertOrReplace();

        } else {
            // For an existing phone the account name is set on the loaded entity only; no insert
            // follows in this branch.
            mPhone.setAccountName(accountName);
        }
        CallRecord mCallRecord = new CallRecord(guid);
        mCallRecord.setPhoneId(mPhone.getId());

        mCallRecord.setAreaCode(mAreaCod);
        // Reaches the phone through the record's relation after setPhoneId, so the name is set on
        // that related entity.
        mCallRecord.getPhone().setAccountName(accountName);

        int duration = stateObservable.getSecond();
        mCallRecord.setState(!connected ? 1 : duration > 0 ? 2 : 3);

        mCallRecord.setDuration(duration * 1000L);
        mCallRecord.insertOrReplace();

    }





    private boolean isRecord, isVpn;


    /**
     * Emits the number on an io thread and formats it inside accept, which runs on the main
     * thread. For an answered call (type true) the view gets an empty name. Otherwise it gets the
     * formatted number, or the raw number when formatting yields an empty string.
     */
    @SuppressLint("CheckResult")
    public void initRxData(final String number, String callerName, boolean type) {
        boolean isAnswer = type;
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(number);
                emitter.onComplete();
            }
        });

        observable.subscribeOn(Schedulers.io())//Schedulers.io()代表io操作的线程, 通常用于网络,读写文件等io密集型的操作
                .observeOn(AndroidSchedulers.mainThread())//Schedulers.mainThread或AndroidSchedulers.mainThread(),它指定的操作将在主线程中运行
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String number) throws Exception {
                        String numberNew = StringUtils.callNumberFormat(number);
                        Log.d("GLog", numberNew);
                        if (!isAnswer) {
                            if (TextUtils.isEmpty(numberNew)) {
                                //todo 注意判断条件 号码为空

                                getView().onCallName(number, isRecord, isVpn);
                            } else {
                                getView().onCallName( numberNew, isRecord, isVpn);
                            }
                        } else {

                            getView().onCallName("", isRecord, isVpn);
                        }
                    }
                });

    }



    private Disposable workStatusDisposable;

    /**
     * Starts a repeating dump command for the call: first after 3 s, then every 8 s, so at 3, 11,
     * 19 s and so on. Any earlier timer is disposed first so only one runs. bindSubscribe stops it
     * on DISCONNECTED.
     */
    public void initWorkStatus(Disposable disposable, String accountId , int callId) {
        if (workStatusDisposable != null) {
            workStatusDisposable.dispose();
        }
//计时器：延时3秒，每隔8秒发送一次
        workStatusDisposable = Observable.interval(3, 8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        SipServiceCommand.sendDUMP(getApp(), accountId, callId);
                    }
                });
    }




    private CallStateObservable stateObservable;
    private CallStateSubscribe stateSubscribe;

    public void bindSubscribe(pjsip_inv_state state) {
        // The timer is nulled after disposal, so a later initWorkStatus finds nothing to dispose.
        if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED && workStatusDisposable != null) {
            workStatusDisposable.dispose();
            workStatusDisposable = null;
        }

        // The new state is stored on the shared emitter object before subscribing. A loop still
        // running for the previous state reads the volatile field, sees the change and stops. The
        // new subscription then starts the loop for the new state on its own thread.
        Observable.create(stateObservable.setState(state))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateSubscribe);
    }

    /**
     * One observer reused for every state stream; it keeps only the latest subscription and the
     * latest emitted status.
     */
    private class CallStateSubscribe implements Observer<CallType> {

        private CallType cFlags;
        private Disposable disposable;

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // Disposing the previous stream drops any status an older state loop still emits, so
            // the view shows only the newest state.
            if (this.disposable != null) {
                this.disposable.dispose();
                this.disposable = null;

            }
            if (cFlags != null) {
                cFlags = null;
            }
            disposable = d;
        }

        @Override
        public void onNext(@NonNull CallType cFlag) {
            this.cFlags = cFlag;
            if (this.cFlags != null)
                if (getView() != null) {
                    getView().ontvStatus(this.cFlags.getCtext());
                    // On disconnect the view also gets the final talk time from the seconds
                    // counted while CONFIRMED; for example, 3725 s shows 01:02:05.
                    if (this.cFlags.getCStart().equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)) {
                        String time = stateObservable.toTime();
                        getView().ontvTime(time);
                    }
                }

        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

            // Only a stream whose last status was DISCONNECTED tells the view to end the call; a
            // CONFIRMED stream completes without that call.
            if (cFlags != null)
                if (this.cFlags.getCStart().equals(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)) {
                    getView().ondisconnecte(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);

                }
            this.cFlags = null;
            this.disposable = null;
        }
    }

    private void makeCallSoundRecord() {
    }

    private static final class CallType {
        private pjsip_inv_state CStart;
        private String Ctext;

        public String getCtext() {
            return Ctext;
        }

        public CallType setCtext(String ctext) {
            Ctext = ctext;
            return this;
        }

        public pjsip_inv_state getCStart() {
            return CStart;
        }

        public CallType setCStart(pjsip_inv_state CStart) {
            this.CStart = CStart;
            return this;
        }


    }

    /**
     * Shared source of status text. state and second are volatile because bindSubscribe writes
     * state from the main thread while a worker thread polls it, and the count is read back from
     * other threads.
     */
    private static class CallStateObservable implements ObservableOnSubscribe<CallType> {
        private volatile pjsip_inv_state state;
        private volatile int second;

        public CallStateObservable setState(pjsip_inv_state state) {
            this.state = state;
            return this;
        }

        public CallStateObservable() {

        }

        @Override
        public void subscribe(@NonNull ObservableEmitter<CallType> emitter) throws Exception {
            if (state != null) {
                // one instance keeps the state present at subscription; only its text changes
                CallType mType = new CallType().setCStart(state);
                if (state == pjsip_inv_state.PJSIP_INV_STATE_EARLY) {//connecting...
                    AudioUtil.getInstance().changeToReceiver();
                    // The ringing-type loops emit first and check the state after, so at least one
                    // status is shown. They stop after 120 ticks, about two minutes, even if the
                    // state never changes.
                    for (int i = 0; i < 120; i++) {
                        // i % 4 cycles the trailing dots from 0 to 3; for example, i = 5 gives
                        // "connecting.".
                        emitter.onNext(mType.setCtext("connecting" + getDot(i % 4)));
                        if (state != pjsip_inv_state.PJSIP_INV_STATE_EARLY)
                            break;
                        SystemClock.sleep(1000);
                    }
                } else if (state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {//最初进入来电界面时并且，拒绝接听时触发
                    AudioUtil.getInstance().changeToLoudspeaker();
                    for (int i = 0; i < 120; i++) {
                        emitter.onNext(mType.setCtext("Incoming Call" + getDot(i % 4)));
                        if (state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING)
                            break;
                        SystemClock.sleep(1000);
                    }
                } else if (state == pjsip_inv_state.PJSIP_INV_STATE_CALLING) {//拨打电话
                    AudioUtil.getInstance().changeToLoudspeaker();
                    for (int i = 0; i < 120; i++) {
                        emitter.onNext(mType.setCtext("connecting" + getDot(i % 4)));
                        if (state != pjsip_inv_state.PJSIP_INV_STATE_CALLING)
                            break;
                        SystemClock.sleep(1000);
                    }
                } else if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {//开始通话
                    AudioUtil.getInstance().changeToReceiver();
                    // The talk timer restarts at 0 for each CONFIRMED subscription and has no
                    // upper bound; it ends only when the state changes.
                    for (second = 0; ; second++) {
                        emitter.onNext(mType.setCtext(toTime()));
                        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)
                            break;
                        SystemClock.sleep(1000);

                    }
                    // Returns after completing, so the shared onComplete at the end is not reached
                    // a second time.
                    emitter.onComplete();
                    return;
                } else if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {//通话结束
                    AudioUtil.getInstance().changeToLoudspeaker();
                    emitter.onNext(mType.setCtext("disconnecting"));
                    // The short pause keeps "disconnecting" on screen before onComplete lets the
                    // view close the call.
                    SystemClock.sleep(800);
                }
            }
            emitter.onComplete();
        }

        /**
         * Returns size dots; the loops pass 0 to 3.
         */
        private String getDot(int size) {
            StringBuffer ss = new StringBuffer();
            for (int i = 0; i < size; i++) {
                ss.append(".");
            }
            return ss.toString();
        }

        /**
         * Splits the second count into hours, minutes and seconds, two digits each; 3725 gives
         * 01:02:05, and hours past 99 widen the first field.
         */
        public String toTime() {
            return String.format("%1$02d:%2$02d:%3$02d", second / 3600, (second / 60) % 60, second % 60);
        }

        public int getSecond() {
            return second;
        }
    }

}
