/*
 * Takes card details and pays an order through Stripe with 3-D Secure, then reports the confirmed
 * payment to the app's server. start() packs the order fields as extras. onCreate reads them, sets
 * the 3DS2 configuration and registers itself as PaymentUtil.listener. It then either restores
 * saved payment data or asks PaymentUtil.initiatePayment for it. onInitiatePaymentResponse stores
 * the returned data and client secret and builds the Stripe client. Pay confirms the PaymentIntent
 * with the card fields, and the outcome returns through onActivityResult to PaymentResultCallback.
 * On success that callback calls stripePayment, which closes the screen when the server answers
 * 200. Pay does nothing until stripe and paymentIntentClientSecret are set.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.lang.ref.WeakReference;
import java.util.Objects;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.InitiatePaymentData;
import net.obmelin.model.InitiatePaymentResponse;
import net.obmelin.util.PaymentUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class StripeThreeDActivity extends AppCompatActivity implements
        PaymentUtil.OnResponseListener{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnPay)
    Button btnPay;

    Context context;
    private Stripe stripe;
    String paymentIntentClientSecret;

    /**
     * Order fields copied from the start() extras and passed unchanged to initiatePayment.
     */
    String moeny = "";
    String planId="";
    String orderType= "";
    String materialID = "";
    String didNumber = "";
    String didCountryId = "";
    String didAreaId = "";
    String didRateId = "";

    /**
     * Server payload holding the publishable key, the client secret and the order values that are
     * sent again after a successful payment; it survives recreation through onSaveInstanceState.
     */
    InitiatePaymentData initiatePaymentData;

    /**
     * Uses startActivity, not startActivityForResult, so the caller gets no result back; the
     * outcome is only shown as toasts.
     */
    public static void start(Context context,
                             String moeny, String orderType, String planId,
                             String materialID, String didNumber, String didCountryId,
                             String didAreaId, String didRateId) {
        Intent intent = new Intent(context, StripeThreeDActivity.class);
        intent.putExtra("MOENY", moeny);
        intent.putExtra("ORDER_TYPE", orderType);
        intent.putExtra("PLAN_ID", planId);
        intent.putExtra("MATERIAL_ID", materialID);
        intent.putExtra("DID_NUMBER", didNumber);
        intent.putExtra("DID_COUNTRY_ID", didCountryId);
        intent.putExtra("DID_AREA_ID", didAreaId);
        intent.putExtra("DID_RATE_ID", didRateId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_three_d);
        ButterKnife.bind(this);

        context = this;
        moeny = getIntent().getStringExtra("MOENY");
        planId = getIntent().getStringExtra("PLAN_ID");
        orderType = getIntent().getStringExtra("ORDER_TYPE");
        materialID = getIntent().getStringExtra("MATERIAL_ID");
        didNumber = getIntent().getStringExtra("DID_NUMBER");
        didCountryId = getIntent().getStringExtra("DID_COUNTRY_ID");
        didAreaId = getIntent().getStringExtra("DID_AREA_ID");
        didRateId = getIntent().getStringExtra("DID_RATE_ID");

        init();
        initStripe3D();
        // The listener is registered before initiatePayment is called, so its response callbacks
        // reach this instance.
        PaymentUtil.listener = this;
        // After recreation with saved data, the payment data, client secret and a new Stripe
        // client are rebuilt from it, and no new initiatePayment request is made.
        String savedData = savedInstanceState == null ? null : savedInstanceState.getString("INITIATE_PAYMENT_DATA");
        if (savedData != null) {
            initiatePaymentData = new Gson().fromJson(savedData, InitiatePaymentData.class);
            paymentIntentClientSecret = initiatePaymentData.getClientSecrete();
            stripe = new Stripe(getApplicationContext(), initiatePaymentData.getPublishableKey());
        } else {
            PaymentUtil.initiatePayment(context,
                    moeny,
                    orderType,
                    "1",
                    planId,
                    materialID,
                    didNumber,
                    didCountryId,
                    didAreaId,
                    didRateId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only after a successful initiate that produced both keys; if either key was null,
        // stripe stays null and nothing is saved.
        if (initiatePaymentData != null && stripe != null) {
            outState.putString("INITIATE_PAYMENT_DATA", new Gson().toJson(initiatePaymentData));
        }
    }

    private void init() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initStripe3D() {
        // 3DS2 challenge screens use label text at font size 12.
        final PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .setLabelCustomization(new PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder().setTextFontSize(12).build())
                .build();

        // PaymentAuthConfig.init sets Stripe's global authentication configuration, so it is
        // applied before any confirmPayment call.
        PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(uiCustomization)
                        .build())
                .build());
    }

    @Override
    public void onInitiatePaymentResponse(JSONObject response) {
        try {
            // Status 200 stores the data; TOKEN_EXPIRED signs the user out; any other status shows
            // the server's "msg" and closes the screen.
            InitiatePaymentResponse initiatePaymentResponse = new Gson().fromJson(response.toString(), InitiatePaymentResponse.class);
            if(initiatePaymentResponse.getStatus() == 200) {

                initiatePaymentData = initiatePaymentResponse.getData();
                String publishableKey = initiatePaymentData.getPublishableKey();
                paymentIntentClientSecret = initiatePaymentData.getClientSecrete();

                // When either key is missing, only a retry toast is shown; stripe stays null, so
                // Pay ignores taps.
                if(publishableKey == null || paymentIntentClientSecret == null) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                } else {
                    // Configure the SDK with the Stripe publishable key so that it can make requests to the Stripe API
                    stripe = new Stripe(
                            getApplicationContext(),
                            Objects.requireNonNull(publishableKey)
                    );
                }
            } else if(initiatePaymentResponse.getStatus() == ResponseCode.TOKEN_EXPIRED){
                App.ShowSignOut(context);
            } else {
                // A missing "msg" throws JSONException, which the catch below turns into the retry
                // toast.
                ToastUtil.DisplayToast(context, response.getString("msg"));
                onBackPressed();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
        }
    }

    @Override
    public void onInitiatePaymentError(ANError anError) {
        // The error is logged and a retry message shown. The screen stays open with stripe null, so Pay has no effect.
        Log.d("TAG", "error" +anError);
        ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
    }

    /**
     * Sends the confirmed order to the server. It returns early, after the network check has shown
     * its own dialog, when offline. The loading indicator shown here is hidden in both the success
     * and the error callback.
     */
    public void stripePayment(final Context context, String out_order_number, String order_type, String amount, String payment_id, String client_secrete) {

        if (!GetServices.GetNetworkStatusWithDialog(context)) {
            return;
        }
        UIUtil.showLoading(context);
        
        JSONObject json = new JSONObject();
        // A failed put is only printed, and the request is still sent with whatever fields were
        // added.
        try {
            json.put("out_order_number", out_order_number);
            json.put("order_type", order_type);
            json.put("amount", amount);
            json.put("payment_id", payment_id);
            json.put("client_secrete", client_secrete);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApi myApi = new MyApi();
        String url = "https://api.service.example/getStripeResponse";

        myApi.PostRequest(url, json).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                UIUtil.hiddenLoading();
                Log.e("myResponse", response.toString());

                try {

                    // 200 reports success and closes the screen; TOKEN_EXPIRED signs out; any
                    // other status shows "msg" and keeps the screen open.
                    if(response.getInt("status") == 200) {

                        ToastUtil.DisplayToast(context, "Paid Successfully");
                        onBackPressed();

                    } else if(response.getInt("status") == ResponseCode.TOKEN_EXPIRED){
                        App.ShowSignOut(context);
                    } else {
                        ToastUtil.DisplayToast(context, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                }
            }
            @Override
            public void onError(ANError anError) {
                UIUtil.hiddenLoading();
                ToastUtil.DisplayToast(context, "Payment fail");
                Log.d("TAG", "error" +anError);
            }
        });
    }

    /**
     * Pay does nothing when the card widget returns null params or the Stripe client has not been
     * built yet.
     */
    @OnClick({R.id.btnCancel, R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:

                onBackPressed();

                break;
            case R.id.btnPay:

                // Card details entered in the card input widget
                PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();
                if (params != null && stripe != null) {
                    ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams
                            .createWithPaymentMethodCreateParams(params, paymentIntentClientSecret);
                    // confirmPayment runs any authentication step that is needed, and its result
                    // comes back through onActivityResult.
                    stripe.confirmPayment(this, confirmParams);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each activity result is passed to stripe.onPaymentResult, which decides by requestCode
        // whether it belongs to confirmPayment.
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * Holds the activity through a WeakReference and returns early from each callback once that
     * reference is gone.
     */
    private final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        @NonNull private final WeakReference<StripeThreeDActivity> activityRef;

        PaymentResultCallback(@NonNull StripeThreeDActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            final StripeThreeDActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            // Succeeded reports the order to the server; RequiresPaymentMethod, meaning the card
            // was declined or authentication failed, shows a failure toast; other statuses do
            // nothing.
            if (status == StripeIntent.Status.Succeeded) {
                Log.d("paymentIntent", String.valueOf(paymentIntent.getId()));

                if(initiatePaymentData != null) {

                    String out_order_number = initiatePaymentData.getOutOrderNumber();
                    String order_type = initiatePaymentData.getOrderType();
                    // getAmount is not a String here, so it is turned into text before it goes
                    // into the JSON body.
                    String amount = initiatePaymentData.getAmount().toString();
                    String payment_id = initiatePaymentData.getPaymentId();
                    String client_secrete = initiatePaymentData.getClientSecrete();

                    stripePayment(context, out_order_number, order_type, amount, payment_id, client_secrete);
                }

            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {

                ToastUtil.DisplayToast(context, "Payment fail");

            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            final StripeThreeDActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Any exception from processing the payment result ends in the same failure toast, and
            // the screen stays open for another try.
            ToastUtil.DisplayToast(context, "Payment fail");

        }
    }
}
