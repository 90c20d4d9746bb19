/*
 * Starts a payment and routes it by merchant code to the Alipay SDK, the WeChat SDK, or a URL
 * opened in a browser followed by a confirmation dialog. pay asks the server to sign the order,
 * stores the returned bizOrderId and then dispatches. The Alipay flow and the confirmed browser
 * flow end in checkState, which hides loading and posts a success or failure event on the default
 * EventBus. bind must run first, because it supplies the API service and the BaseActivity used for
 * loading and toasts. unBind clears the subscriptions made by the plan-based pay.
 */
package net.obmelin.model.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import lombok.Data;
import lombok.EqualsAndHashCode;
import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.PayModel;
import net.obmelin.model.PayResult;
import net.obmelin.model.PlanPayModel;
import net.obmelin.model.WebEntity;
import net.obmelin.model.event.PayFailEvent;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.DebugLog;
import unnamed.DialogHelper;
import unnamed.BaseView;
import unnamed.PaySuccessEvent;

@Data
@EqualsAndHashCode(callSuper = true)
public class PayPresenter extends AbstractPresenter {


    /**
     * Merchant codes matched in both pay methods; any other code takes the browser flow.
     */
    public static final String BUY_TYPE_ALI_RENEW = "ALIPAY";
    public static final String BUY_TYPE_WECHAT_RENEW = "WECHAT_PAY";
    public static final int BUY_TYPE_COUPON_RENEW = 22;
    public static final String ESIM = "E_SIM";
    public static final String SOURCE = "Customer";
    public static final String VOIP_RECHARGE = "VOS_RECHARGE";
    /**
     * The "what" tag that marks a Message as an Alipay result for mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * This product value selects the plan-signing endpoint instead of the generic payment
     * endpoint.
     */
    public static final String DATA_PLAN = "DATA";
    private ApiService rModel;
    private PayModel model;
    private PlanPayModel plan;
    private BaseActivity baseActivity;
    /**
     * Holds the order id from the latest signing response; each call to pay overwrites it.
     */
    private String bizOrderId;
    /**
     * Collects the signing subscription so that unBind can cancel a request that is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void pay(PlanPayModel plan) {
        this.plan = plan;
        baseActivity.showLoading();
        // Example: product "DATA" calls signPlanPayment, and any other product calls signPayment.
        // Objects.equals also sends a null product to signPayment without throwing.
        Observable<JsonObject> observable = Objects.equals(plan.getProduct(), PayPresenter.DATA_PLAN) ? rModel.signPlanPayment(plan) : rModel.signPayment(plan);
        // The request runs on a new thread and the callbacks run on the main thread, because they
        // update the UI.
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .safeSubscribe(new BlockingBaseObserver<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject result) {
                        bizOrderId = result.get("bizOrderId").getAsString();
                        // Dispatches on the stored plan's mch code, which must match
                        // BUY_TYPE_ALI_RENEW or BUY_TYPE_WECHAT_RENEW exactly to reach an SDK.
                        switch (PayPresenter.this.plan.getMchCode()) {
                            case BUY_TYPE_ALI_RENEW:
                                aliPay(result);
                                break;
                            case BUY_TYPE_WECHAT_RENEW:
                                toWx(result);
                                break;
                            default:
                                downloadByBrowser(result);
                        }
                        // Loading is hidden as soon as a flow has been launched, not when the
                        // payment completes.
                        baseActivity.hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        baseActivity.showToast(e.getMessage());
                        baseActivity.hideLoading();
                    }
                });
    }

    /**
     * Runs the same dispatch for a response that was signed elsewhere, taking the merchant code as
     * an argument. It hides loading but does not show it.
     */
    public void pay(JsonObject result, String buyTypeLong) {
        bizOrderId = result.get("bizOrderId").getAsString();
        switch (buyTypeLong) {
            case BUY_TYPE_ALI_RENEW:
                aliPay(result);
                break;
            case BUY_TYPE_WECHAT_RENEW:
                toWx(result);
                break;
            default:
                downloadByBrowser(result);
        }
        baseActivity.hideLoading();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        baseActivity.showToast(context.getString(R.string.success));//支付成功
                        checkState(true);
                    } else {
                        DebugLog.logError(resultStatus + "   " + resultInfo);
                        baseActivity.showToast(baseActivity.getString(R.string.fail));//支付失败
                        checkState(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void aliPay(JsonObject result) {
        DebugLog.logError(result.toString());
        // For Alipay, value is a JSON object; it is mapped to WebEntity, and its body becomes the
        // order string passed to payV2.
        JsonObject value = result.get("value").getAsJsonObject();
        WebEntity entity = new Gson().fromJson(value, WebEntity.class);

        // payV2 blocks until the user finishes paying, so it runs on its own thread and sends the
        // result back through mHandler.
        final Runnable payRunnable = () -> {
            // 创建支付宝支付客户端
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result1 = alipay.payV2(entity.getBody(), true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result1;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void toWx(JsonObject result) {
        // 唤起微信支付
        JsonObject value = result.get("value").getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = value.get("appid").getAsString();
        req.partnerId = value.get("partnerId").getAsString();
        req.prepayId = value.get("prepayId").getAsString();
        req.packageValue = value.get("packageVal").getAsString();
        req.nonceStr = value.get("nonceStr").getAsString();
        req.timeStamp = value.get("timestamp").getAsString();
        req.sign = value.get("sign").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // This presenter posts no success or failure event for the WeChat flow.
        api.sendReq(req);
    }

    private void downloadByBrowser(JsonObject result) {
        // For the browser flow, value is a plain URL string rather than an object.
        String url = result.get("value").getAsString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
        // Confirming the dialog asks the server to verify the order and then dismisses the dialog.
        DialogHelper.showConfirmDialog(context, context.getString(R.string.if_payed), dialog -> {
            verify(result.get("bizOrderId").getAsString());
            dialog.dismiss();
        });
    }

    /**
     * 验证是否存在订单
     */
    private void verify(String bizOrderId) {
        baseActivity.showLoading();
        // Any response from the server counts as a successful payment; only an error reports
        // failure.
        rModel.authPayment(bizOrderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        baseActivity.showToast(context.getString(R.string.success));//支付成功
                        // checkState hides the loading indicator that verify showed.
                        checkState(true);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        baseActivity.showToast(e.getMessage());
                        baseActivity.hideLoading();
                        checkState(false);
                    }
                });
    }

    @Override
    public void bind(BaseView resource) {
        super.bind(resource);
        // The API service comes from the App singleton.
        rModel = App.instance.getReq();
        // The cast requires the bound activity to be a BaseActivity.
        baseActivity = (BaseActivity) activity;
    }

    @Override
    public void unBind() {
        super.unBind();
        // clear disposes pending signing calls but keeps the composite usable after a later bind.
        disposables.clear();
        rModel = null;
    }

    /**
     * @param state 支付成功是否
     */
    public void checkState(boolean state) {
        // Loading is hidden on both outcomes before the event is posted.
        baseActivity.hideLoading();
        if (state) {
            EventBus.getDefault().post(new PaySuccessEvent());
        } else {
            EventBus.getDefault().post(new PayFailEvent());
        }
    }

}
