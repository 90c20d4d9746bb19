/*
 * Starts payments on the server and drives what follows. initiatePayment posts the order, then, by
 * status and payment_id, hands the response to the static listener, starts a WeChat payment
 * through doWXPay, finishes the calling Activity or shows a message. An instance keeps the methods
 * loaded by getPaymentMethods, and showBottomSheetPayDialog lists them in a bottom sheet and
 * reports the picked type to an OnPaymentListener. getPaymentMethods must have answered before the
 * sheet can open. Several paths cast the Context to Activity, so callers pass an Activity.
 */
package net.obmelin.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.tsy.sdk.pay.weixin.WXPay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.adapter.PaymentMethodAdapter;
import net.obmelin.model.PaymentMethodData;
import net.obmelin.model.PaymentMethodResponse;
import net.obmelin.mvp.fragment.homepage.GlobalDataCardFragment;
import net.obmelin.other.interfaced.ItemCallClick;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUtil {

    /**
     * Lets a second call to showBottomSheetPayDialog do nothing while the sheet is showing, and
     * lets the item and cancel handlers close it.
     */
    BottomSheetDialog bottomSheetPayDialog;

    /**
     * Null until getPaymentMethods gets a response; after a parsed response whose status is not
     * 200 it is an empty list rather than null.
     */
    List<PaymentMethodData> paymentMethodDataArrayList;

    /**
     * Static and shared by every caller, and never cleared here; initiatePayment reads it only
     * when a response or error arrives, so whichever listener is set at that moment receives it.
     */
    public static OnResponseListener listener = null;

    public interface OnResponseListener {
        void onInitiatePaymentResponse(JSONObject object);

        void onInitiatePaymentError(ANError error);
    }

    public interface OnPaymentListener {
        void onStripe();

        void onWechat();
    }

    public static void initiatePayment(final Context context, String amount, String order_type, String payment_id, String planid, String material_iccid, String didnumber, String countryid, String areaid, String didrateid) {
        // With no network it returns at once: no loading indicator and no callback.
        if (!GetServices.GetNetworkStatusWithDialog(context)) {
            return;
        }
        UIUtil.showLoading(context);
        JSONObject postData = new JSONObject();
        try {
            postData.put("currency", "USD");
            postData.put("money", amount);
            postData.put("order_type", order_type);
            postData.put("payment_id", payment_id);
            postData.put("planid", planid);
            postData.put("material_iccid", material_iccid);
            postData.put("didnumber", didnumber);
            postData.put("countryid", countryid);
            postData.put("areaid", areaid);
            // A JSONException from a put is only printed, and the request is still sent with the
            // fields added before it.
            postData.put("didrateid", didrateid);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        new MyApi().PostRequest("https://api.example/initiatePayment", postData)
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The loading indicator is hidden before any parsing, so every outcome
                        // below, a JSONException included, leaves it hidden.
                        UIUtil.hiddenLoading();

                        Log.e("myResponse", response.toString());
                        try {
                            int status = response.getInt("status");
                            if (status == 200) {
                                // On success, order_type "3" finishes the Activity whatever the
                                // payment_id, so that order type never reaches doWXPay from here.
                                if (order_type.equals("3")) {
                                    ToastUtil.DisplayToast(context, response.getString("msg"));
                                    ((Activity) context).finish();
                                } else {
                                    // On success, payment_id "1" goes to the listener, "2" starts
                                    // WeChat with the response's data object as JSON text, and any
                                    // other value does nothing.
                                    if (payment_id.equals("1")) {
                                        if (PaymentUtil.listener != null)
                                            PaymentUtil.listener.onInitiatePaymentResponse(response);
                                    } else if (payment_id.equals("2")) {
                                        PaymentUtil.doWXPay(context, response.getJSONObject("data").toString(), order_type);
                                    }
                                }
                            } else if (status == ResponseCode.TOKEN_EXPIRED) {
                                App.ShowSignOut(context);
                            } else {
                                // A status other than 200 still goes to onInitiatePaymentResponse
                                // for payment_id "1", so that listener must check status itself;
                                // other payment ids get the server's msg as a toast.
                                if (payment_id.equals("1")) {
                                    if (PaymentUtil.listener != null)
                                        PaymentUtil.listener.onInitiatePaymentResponse(response);
                                } else
                                    ToastUtil.DisplayToast(context, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A missing status, msg or data field lands here and shows the
                            // try_again text.
                            e.printStackTrace();
                            ToastUtil.DisplayToast(context, context.getString(R.string.try_again));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The listener hears the network error before the loading indicator is
                        // hidden and the generic toast appears.
                        if (PaymentUtil.listener != null)
                            PaymentUtil.listener.onInitiatePaymentError(anError);
                        UIUtil.hiddenLoading();
                        ToastUtil.DisplayToast(context, "Payment fail");
                        Log.d("TAG", "error" + anError);
                    }
                });
    }

    public static void doWXPay(final Context context, String payInfo, final String order_type) {

        // init runs on every payment so that getInstance is set up before doPay; payInfo is the
        // JSON text of the server's data object, as initiatePayment passes it.
        WXPay.init(context, "YOUR_WECHAT_APP_ID");
        WXPay.getInstance().doPay(payInfo, new WXPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                // Each order_type gets its own success message. Types 4, 6 and 7 also finish the
                // Activity, 5 sets the static flag GlobalDataCardFragment.isIccidAdd, and other
                // types, 3 among them, show nothing.
                if (order_type.equals("1")) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.voice_plan_add));
                } else if (order_type.equals("2")) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.recharge_successfully));
                } else if (order_type.equals("4")) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.purchased_successfully));
                    ((Activity) context).finish();
                } else if (order_type.equals("5")) {
                    GlobalDataCardFragment.isIccidAdd = true;
                    ToastUtil.DisplayToast(context, context.getString(R.string.amount_add));
                } else if (order_type.equals("6")) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.did_purchased_successfully));
                    ((Activity) context).finish();
                } else if (order_type.equals("7")) {
                    ToastUtil.DisplayToast(context, context.getString(R.string.did_renew_successfully));
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1, 2 and 3 show a message; any other error code is silent.
                switch (error_code) {
                    case 1:
                        ToastUtil.DisplayToast(context, context.getString(R.string.payment_no_wecaht));
                        break;
                    case 2:
                        ToastUtil.DisplayToast(context, context.getString(R.string.payment_error));
                        break;
                    case 3:
                        ToastUtil.DisplayToast(context, context.getString(R.string.payment_failure));
                        break;
                }

            }

            @Override
            public void onCancel() {
                // A cancelled payment shows the same payment_failure text as error code 3.
                ToastUtil.DisplayToast(context, context.getString(R.string.payment_failure));
            }
        });
    }


    public void getPaymentMethods(final Context context) {

        HashMap<String, String> postData = new HashMap<>();
        postData.put("type", "1");
        new MyApi().GetRequest("https://api.example/paymentMethod", postData)
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Gson maps the whole response to PaymentMethodResponse, while msg is
                            // read from the raw JSON only for the toast.
                            PaymentMethodResponse responseBean = new Gson().fromJson(response.toString(), PaymentMethodResponse.class);
                            // Reset before the status check, so a failed request drops methods
                            // left over from an earlier call.
                            paymentMethodDataArrayList = new ArrayList<>();

                            if (responseBean.getStatus() == 200) {
                                paymentMethodDataArrayList = responseBean.getData();

                            } else if (responseBean.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                App.ShowSignOut(context);
                            } else {
                                ToastUtil.DisplayToast(context, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network error only logs, leaving the list as it was, which is null on
                        // a first call.
                        Log.d("TAG", "error" + anError);
                    }
                });
    }


    public void showBottomSheetPayDialog(final Context context, final OnPaymentListener listener) {

        if (bottomSheetPayDialog != null && bottomSheetPayDialog.isShowing()) return;

        // Null means getPaymentMethods has not answered yet or hit a network error; an empty list
        // still opens an empty sheet.
        if (paymentMethodDataArrayList == null) {
            ToastUtil.DisplayToast(context, "Payment method not available");
            return;
        }

        // The sheet and its views are built anew on each call, so a reloaded list shows on the
        // next open.
        bottomSheetPayDialog = new BottomSheetDialog(context, R.style.AppThemeBottomSheetDialogTheme);
        View sheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_call_payment_method, null);
        bottomSheetPayDialog.setContentView(sheetView);

        // The colour parses as ARGB: black with alpha 0x46, about 27% opaque.
        bottomSheetPayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#46000000")));

        Button button = sheetView.findViewById(R.id.btn_cancel);
        RecyclerView recyclerView = sheetView.findViewById(R.id.rvRate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        PaymentMethodAdapter adapter = new PaymentMethodAdapter(context, paymentMethodDataArrayList);
        recyclerView.setAdapter(adapter);

        adapter.setItemClick(new ItemCallClick() {
            @Override
            public void onItemClick(Object model, View view, int position) {
                PaymentMethodData paymentMethodData = (PaymentMethodData) model;
                // A type other than 1 or 2 calls neither callback but still closes the sheet.
                switch (paymentMethodData.getType()) {
                    case 1: // Stripe
                        listener.onStripe();
                        break;

                    case 2: //Wechat
                        listener.onWechat();
                        break;
                }

                // The sheet closes after the callback, so the listener runs while it is still up.
                bottomSheetPayDialog.cancel();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetPayDialog.cancel();
            }
        });

        bottomSheetPayDialog.show();
    }
}
