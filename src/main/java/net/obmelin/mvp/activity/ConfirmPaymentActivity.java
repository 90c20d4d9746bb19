/*
 * Shows a confirmation screen for buying a data plan and works out how much is left to pay once
 * the wallet balance is applied. The caller must set the static fields selectPlanDetails,
 * materialID and planID before the activity starts. onCreate fills in the plan details, requests
 * the wallet balance for materialID, and requests the list of payment methods. The field payAmount
 * is shared by selectWalletBalance, the pay button and the adapter rows. It stays null until a
 * balance has arrived, and the pay button does nothing until then.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.DataPlanBalanceResponse;
import net.obmelin.model.GlobalCardPlanList;
import net.obmelin.model.PaymentMethodData;
import net.obmelin.model.PaymentMethodResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.PaymentUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentActivity extends AppCompatActivity {
    /**
     * These static fields are read when the activity is created. If selectPlanDetails is null,
     * init leaves the plan labels unfilled.
     */
    public static GlobalCardPlanList selectPlanDetails;
    public static String materialID, planID;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tvPlanName)
    CustomTextView tvPlanName;
    @BindView(R.id.tvBalance)
    CustomTextView tvBalance;
    @BindView(R.id.tvData)
    CustomTextView tvData;
    @BindView(R.id.tvDesc)
    CustomTextView tvDesc;
    @BindView(R.id.tvZone)
    CustomTextView tvZone;
    @BindView(R.id.tvWalletBalance)
    CustomTextView tvWalletBalance;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.tvWechatPay)
    CustomTextView tvWechatPay;
    @BindView(R.id.tvNote)
    CustomTextView tvNote;
    @BindView(R.id.cvPay)
    CardView cvPay;
    @BindView(R.id.cvCancle)
    CardView cvCancle;
    @BindView(R.id.cvBalance)
    CardView cvBalance;
    @BindView(R.id.rvPaymentMethod)
    RecyclerView rvPaymentMethod;
    Context context;
    /**
     * walletBalance stays null until a balance request succeeds. payAmount holds a two-decimal
     * string, or "0" when the wallet covers the whole price.
     */
    String walletBalance, payAmount;
    PaymentUtil paymentUtil;
    List<PaymentMethodData> paymentMethodDataArrayList;
    PaymentMethodAdapter registerNumberAdapter;
    /**
     * Called by the bottom sheet that opens when an outside payment is still needed. Both branches
     * pass the current payAmount together with planID and materialID.
     */
    PaymentUtil.OnPaymentListener onPaymentListener = new PaymentUtil.OnPaymentListener() {
        @Override
        public void onStripe() {
            StripeThreeDActivity.start(context,payAmount,"4",planID,materialID,"","0","0","0");
        }

        @Override
        public void onWechat() {
            PaymentUtil.initiatePayment(context,payAmount,"4","2",planID,materialID,"","0","0","0");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);
        ButterKnife.bind(this);
        context = this;
        // Runs before any request so the plan labels are filled straight from the static plan,
        // without waiting on the network.
        init();
        paymentUtil = new PaymentUtil();
        paymentUtil.getPaymentMethods(context);

        // Without a material ID there is nothing to fetch a balance for. The note replaces the pay
        // button, and payAmount stays null.
        if (TextUtils.isEmpty(materialID)) {
            tvNote.setVisibility(View.VISIBLE);
            cvPay.setVisibility(View.GONE);
        } else {
            getDataplanBalance(materialID);
            tvNote.setVisibility(View.GONE);
            cvPay.setVisibility(View.VISIBLE);
        }
        getPaymentMethods(context);
    }


    private void init() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With no plan, only the back action is wired up.
        if (selectPlanDetails == null) return;
        tvPlanName.setText(selectPlanDetails.getPlanName());
        tvBalance.setText("$ " + selectPlanDetails.getPlanPrice());

        // The default DecimalFormat rounds to at most three fraction digits and uses the locale's
        // grouping. The plan data is treated as megabytes, and 1024 MB makes one GB. For example,
        // "512" shows as 512MB, "1536" as 1.5GB and "2048" as 2GB.
        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);
        double data = Double.parseDouble(selectPlanDetails.getData());
        double dataGB = data / 1024;

        if (dataGB < 1) {
            String str = df.format(data);
            tvData.setText("Data : " + str + "MB");
        } else {
            String str = df.format(dataGB);
            tvData.setText("Data : " + str + "GB");
        }

        tvDesc.setText("Description : " + selectPlanDetails.getDescription());
        // A plan without a zone hides the zone row instead of showing an empty label.
        if (selectPlanDetails.getZoneName() != null)
            tvZone.setText("Zone : " + selectPlanDetails.getZoneName());
        else tvZone.setVisibility(View.GONE);

    }

    @OnClick({R.id.cvBalance, R.id.cvPay, R.id.cvCancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvBalance:
                // Taps are ignored until the balance has loaded. The visibility of imgStatus acts
                // as the "use wallet" flag that selectWalletBalance reads, so toggling it first
                // and then recomputing switches the total.
                if (walletBalance == null) break;
                if(imgStatus.getVisibility()==View.VISIBLE)
                    imgStatus.setVisibility(View.INVISIBLE);
                else
                    imgStatus.setVisibility(View.VISIBLE);

                selectWalletBalance();
                break;
            case R.id.cvPay:
                // A positive amount still needs an outside payment, so the method sheet opens.
                // Zero means the wallet covers the whole price, so payment starts directly with
                // other type codes. Nothing happens while payAmount is still null.
                if (payAmount == null) break;
                if(Double.parseDouble(payAmount)>0)
                    paymentUtil.showBottomSheetPayDialog(context, onPaymentListener);
                else PaymentUtil.initiatePayment(context,payAmount,"3","2",planID,materialID,"","0","0","0");
                break;
            case R.id.cvCancle:
                onBackPressed();
                break;
        }
    }


    /**
     * Works out payAmount from the plan price and whether the wallet check mark is shown. Example:
     * a price of 10.00 with a checked wallet of 3.50 gives "6.50". With the wallet unchecked it
     * gives "10.00". This needs walletBalance and selectPlanDetails to be set.
     */
    private void selectWalletBalance() {
        double planPrice = Double.parseDouble(selectPlanDetails.getPlanPrice());
        double walletBalancePrice = Double.parseDouble(walletBalance);

        if (imgStatus.getVisibility() == View.VISIBLE) {
            double result = planPrice - walletBalancePrice;
            payAmount = String.format(Locale.US, "%.2f", result);
            // A negative result means the wallet exceeds the price, so the amount is clamped to
            // "0". The pay button and the adapter test for exactly this zero. A price of 10 with a
            // wallet of 12 gives "0" rather than "-2.00".
            if(result<0)payAmount = "0";
            tvWechatPay.setText("$ " + payAmount);
        } else {
            payAmount = String.format(Locale.US, "%.2f", planPrice);
            tvWechatPay.setText("$ " + payAmount);
        }

    }


    /**
     * Fetches the balance for the given ID with a GET request, but only when the network check
     * passes. The loading indicator is hidden on both success and error.
     */
    public void getDataplanBalance(String iccID) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);

            new MyApi()
                    .GetRequest("https://api.paygate.example/iccid/" + iccID + "/balance")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            UIUtil.hiddenLoading();
                            Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                            try {
                                DataPlanBalanceResponse balanceResponse =
                                        new Gson().fromJson(response.toString(), DataPlanBalanceResponse.class);
                                if (balanceResponse.getStatus() == 200) {
                                    walletBalance = balanceResponse.getData().getBalance();
                                    tvWalletBalance.setText("$ " + walletBalance);
                                    // payAmount is computed here with imgStatus as it stands at
                                    // this point, before the block below sets its visibility.
                                    selectWalletBalance();

                                    // A positive balance enables the wallet card and checks it. A
                                    // zero or negative balance disables the card, dims it to half
                                    // opacity and unchecks it.
                                    if (Double.parseDouble(walletBalance) > 0) {
                                        cvBalance.setEnabled(true);
                                        cvBalance.setAlpha(1f);
                                        imgStatus.setVisibility(View.VISIBLE);
                                    } else {
                                        cvBalance.setEnabled(false);
                                        cvBalance.setAlpha(0.5f);
                                        imgStatus.setVisibility(View.INVISIBLE);
                                    }
                                } else if (balanceResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    ToastUtil.DisplayToast(context, balanceResponse.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            UIUtil.hiddenLoading();
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    /**
     * Requests the payment methods with type=1. A 200 status builds a new adapter over the
     * returned list. An expired token signs the user out, other statuses show the server's msg,
     * and network errors are only logged.
     */
    public void getPaymentMethods(final Context context) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        new MyApi().GetRequest("https://api.paygate.example/paymentMethod", hashMap)
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            PaymentMethodResponse paymentMethodResponse = new Gson().fromJson(response.toString(), PaymentMethodResponse.class);
                            // The list is reset before the status check, so on a non-200 reply the
                            // field holds an empty list while the recycler keeps its previous
                            // adapter.
                            paymentMethodDataArrayList = new ArrayList<>();
                            if (paymentMethodResponse.getStatus() == 200) {
                                paymentMethodDataArrayList = paymentMethodResponse.getData();
                                rvPaymentMethod.setLayoutManager(new LinearLayoutManager(context));
                                registerNumberAdapter = new PaymentMethodAdapter(context, paymentMethodDataArrayList);
                                rvPaymentMethod.setAdapter(registerNumberAdapter);
                            } else if (paymentMethodResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                App.ShowSignOut(context);
                            } else {
                                // getString throws JSONException when "msg" is absent, and the
                                // catch below swallows it.
                                ToastUtil.DisplayToast(context, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("TAG", "error" + anError);
                    }
                });
    }


    /**
     * Single-choice list of payment methods: listStatus 0 marks the selected row and 1 an
     * unselected one. As an inner class it reads the activity's payAmount and imgStatus directly.
     */
    public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MyViewHolder> {
        Context context;
        int lastSelectPosition = -1;
        private List<PaymentMethodData> AdapterList;

        public PaymentMethodAdapter(Context context, List<PaymentMethodData> AdapterList) {
            this.context = context;
            this.AdapterList = AdapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_confirm_payment_method, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final PaymentMethodData data = AdapterList.get(position);
            holder.tvMethodType.setText(data.getName());

            // A selected row shows the amount stored when it was picked. Other rows show the
            // current payAmount, or "0" before one exists. lastSelectPosition is updated while
            // binding, so it tracks the selected row for the click handler.
            if (data.getListStatus() == 0) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.tvPayAmount.setText("$ " + data.getSelectAmount());
                lastSelectPosition = position;
            } else {
                holder.imgCheck.setVisibility(View.INVISIBLE);
                holder.tvPayAmount.setText("$ " + (payAmount==null?"0":payAmount));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // uncheck the wallet balance when it already covers the whole price
                    if (payAmount != null && Double.parseDouble(payAmount)==0) {
                        imgStatus.setVisibility(View.INVISIBLE);
                        // Recomputing after unchecking makes payAmount the full plan price, and
                        // that price is then stored on the row. Example: a price of 10 with a
                        // wallet of 12 turns "0" into "10.00".
                        selectWalletBalance();
                    }
                    // Clears the previous selection before marking this row, so at most one row
                    // has status 0. notifyDataSetChanged then rebinds every row to show the
                    // change.
                    if (lastSelectPosition != -1)
                        AdapterList.get(lastSelectPosition).setListStatus(1);
                    data.setListStatus(0);
                    data.setSelectAmount(payAmount);
                    notifyDataSetChanged();
                }
            });

        }


        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Looks up the row's three views once, so binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvMethodType, tvPayAmount;
            public ImageView imgCheck;

            public MyViewHolder(View v) {
                super(v);
                tvMethodType = (TextView) v.findViewById(R.id.tvMethodType);
                tvPayAmount = (TextView) v.findViewById(R.id.tvPayAmount);
                imgCheck = (ImageView) v.findViewById(R.id.imgCheck);
            }
        }
    }
}
