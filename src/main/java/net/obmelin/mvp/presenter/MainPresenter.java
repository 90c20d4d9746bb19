/*
 * Drives the main screen's SIP service and two server lookups. The constructor sets debug logging,
 * starts the SIP service and registers a BroadcastEventReceiver that rewrites codec priorities and
 * forwards incoming calls to the attached IMainView. onUnRegister removes the account, stops the
 * service, unregisters the receiver and ends the process. The server requests come from
 * PhpApiExport and deliver their results on the main thread.
 */
package net.obmelin.mvp.presenter;

import android.os.Handler;

import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.CodecPriority;
import com.obnelia.voipservice.pjsip.Logger;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.QrCodeModel;
import com.brivorio.base_api.php.model.BrivorioModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import net.obmelin.App;
import net.obmelin.mvp.view.IMainView;

import org.pjsip.pjsua2.pjsip_status_code;

public class MainPresenter extends BasePresenter<IMainView> {

    public void destroy() {

    }

    public MainPresenter(BaseApplication application) {
        super(application);
        Logger.setLogLevel(Logger.LogLevel.DEBUG);
        // sipEvents is a field initializer, so it already exists when the constructor body runs;
        // registering it right after the service start lets codec and call broadcasts reach it.
        SipServiceCommand.start(getApp());
        sipEvents.register(getApp());
    }

    public void getAllContactView() {

    }

    // Simulates an incoming call after a short delay
    public void getIncomingCall() {

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; the event then follows the same onIncomingCall
        // path as a real broadcast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sipEvents.onIncomingCall("sip:5550100@sip.voip.example;transport=udp", 0, "5550101@203.0.113.10",
                        "5550101@203.0.113.10");
            }
        }, 500);

    }

    public void onUnRegister() {
        // The account is removed by the id URI of App's SIP account, so getSipAccount must not
        // return null here.
        SipServiceCommand.removeAccount(getApp(), App.getInstance().getSipAccount().getIdUri());
        SipServiceCommand.stop(getApp());
        sipEvents.unregister(getApp());
        Runtime.getRuntime().gc();
        // Killing the process ends the app outright, so any cleanup has to happen before this
        // call.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    Handler handler;


    private BroadcastEventReceiver sipEvents = new BroadcastEventReceiver() {
        @Override
        public void onReceivedCodecPriorities(ArrayList<CodecPriority> priorities) {
            super.onReceivedCodecPriorities(priorities);
            // Only PCM codecs stay enabled
            for (CodecPriority cp : priorities) {
                if (cp.getCodecName().startsWith("PCM")) {
                    cp.setPriority(CodecPriority.PRIORITY_MAX);
                } else {
                    cp.setPriority(CodecPriority.PRIORITY_DISABLED);
                }
            }
            // The adjusted list is sent back to the service, which applies it; a codec whose name
            // begins with "PCM" gets maximum priority and every other codec is disabled.
            SipServiceCommand.setCodecPriorities(getApp(), priorities);
        }

        @Override
        public void onIncomingCall(String accountId, int callId, String displayName, String remoteUri) {
            super.onIncomingCall(accountId, callId, displayName, remoteUri);
            // An incoming call is dropped with no notice when no view is attached.
            IMainView view = getView();
            if (view != null) {
                view.onIncomingCall(accountId, callId, displayName, remoteUri);
            }
        }

        @Override
        public void onRegistration(String accountId, pjsip_status_code registrationStatus) {
            super.onRegistration(accountId, registrationStatus);

        }
    };

    public void getUpdateBrivorio() {

        PhpApiExport.getBrivorio()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BrivorioModel.DataBean>() {
                    @Override
                    public void onNext(IMainView view, @NonNull BrivorioModel.DataBean t) {
                        view.onBrivorio(t.getUrl(), t.getVersion(), t.getPackagename());
                    }
                });
    }

    public void getQrCode(String account, String phone_id) {
        PhpApiExport.getQrCode(account, phone_id)
                .map(new Function<QrCodeModel, String>() {
                    @Override
                    public String apply(QrCodeModel qrCodeModel) throws Exception {
                        // The server uid is hashed with PhpApiExport.getMD5, and the hash is
                        // stored on App rather than shown in a view.
                        return PhpApiExport.getMD5(qrCodeModel.getData().getUid());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(IMainView view, @NonNull String s) {
                        App.getInstance().setmPhpUid(s);
                    }
                });
    }

}
