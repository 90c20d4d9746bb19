/*
 * Shows one DID number, received as a JSON string in the launch intent, together with its renewal
 * rates and its purchase history. onCreate parses that JSON into clientDIDNumberData, binds and
 * styles the views, and loads payment methods into paymentUtil. It then sends two independent GET
 * requests whose replies can arrive in either order. The rate reply fills rvRate and shows or
 * hides llRenew, and the detail reply fills the header fields, the hold-end row and rvDetails.
 * Tapping a rate checks the ids held in clientDIDNumberData and opens paymentUtil's pay sheet,
 * which starts either the Stripe screen or PaymentUtil.initiatePayment.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.ClientDIDNumberData;
import net.obmelin.model.CountryRateResponse;
import net.obmelin.model.DIDCountryRate;
import net.obmelin.model.DIDNumberDetails;
import net.obmelin.model.DIDNumberDetailsData;
import net.obmelin.model.DIDNumberDetailsResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;
import net.obmelin.util.PaymentUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

public class DIDNumberDetailsActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rvRate)
    RecyclerView rvRate;
    @BindView(R.id.tvNumber)
    CustomTextView tvNumber;
    @BindView(R.id.tvCountryTitle)
    CustomTextView tvCountryTitle;
    @BindView(R.id.tvCountry)
    CustomTextView tvCountry;
    @BindView(R.id.tvLocationTitle)
    CustomTextView tvLocationTitle;
    @BindView(R.id.tvLocation)
    CustomTextView tvLocation;
    @BindView(R.id.tvStatusTitle)
    CustomTextView tvStatusTitle;
    @BindView(R.id.tvStatus)
    CustomTextView tvStatus;
    @BindView(R.id.tvCreatedTimeTitle)
    CustomTextView tvCreatedTimeTitle;
    @BindView(R.id.tvCreatedTime)
    CustomTextView tvCreatedTime;
    @BindView(R.id.tvExpiryDateTitle)
    CustomTextView tvExpiryDateTitle;
    @BindView(R.id.tvExpiryDate)
    CustomTextView tvExpiryDate;
    @BindView(R.id.tvHoldEndDateTitle)
    CustomTextView tvHoldEndDateTitle;
    @BindView(R.id.tvHoldEndDate)
    CustomTextView tvHoldEndDate;
    @BindView(R.id.llHoldEndDate)
    LinearLayout llHoldEndDate;
    @BindView(R.id.rvDetails)
    RecyclerView rvDetails;
    @BindView(R.id.llPurchase)
    LinearLayout llPurchase;
    @BindView(R.id.llRenew)
    LinearLayout llRenew;

    /**
     * Set to this activity in onCreate and used by both adapters and the request callbacks for
     * fonts, toasts and starting screens.
     */
    Context context;
    /**
     * Parsed once in onCreate. It supplies the ids in both request URLs and the ids the rate rows
     * pass on to payment.
     */
    ClientDIDNumberData clientDIDNumberData;
    /**
     * Created in onCreate before any rate row can be tapped, since the rate click handler calls
     * showBottomSheetPayDialog on it.
     */
    PaymentUtil paymentUtil;

    /**
     * Callers pass the DID record already serialized to JSON, and onCreate reads it back under the
     * same "ClientDIDNumberData" key.
     */
    public static void start(Context context, String clientDIDNumberData) {
        Intent intent = new Intent(context, DIDNumberDetailsActivity.class);
        intent.putExtra("ClientDIDNumberData", clientDIDNumberData);
        context.startActivity(intent);
    }

    /**
     * The order matters: views are bound before init styles them, and the record is parsed before
     * either request builds its URL from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did_number_details);
        ButterKnife.bind(this);
        context = this;

        String clientDIDNumberData = getIntent().getStringExtra("ClientDIDNumberData");
        // If the extra is missing, Gson returns null for a null string, so the field stays null.
        this.clientDIDNumberData = new Gson().fromJson(clientDIDNumberData, ClientDIDNumberData.class);

        init();

        paymentUtil = new PaymentUtil();
        paymentUtil.getPaymentMethods(context);

        getDIDNumberCountryRate();
        getDIDNumberDetails();
    }

    private void init() {
        tvNumber.setTypeface(FontUtil.boldFont(context));
        tvCountryTitle.setTypeface(FontUtil.boldFont(context));
        tvLocationTitle.setTypeface(FontUtil.boldFont(context));
        tvStatusTitle.setTypeface(FontUtil.boldFont(context));
        tvCreatedTimeTitle.setTypeface(FontUtil.boldFont(context));
        tvExpiryDateTitle.setTypeface(FontUtil.boldFont(context));
        tvHoldEndDateTitle.setTypeface(FontUtil.boldFont(context));

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs only when GetServices reports a network connection. The URL is built from the country
     * id of the passed record. Unlike getDIDNumberDetails, it shows no loading indicator.
     */
    public void getDIDNumberCountryRate() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            String url = "https://api.voiceapp.example/didNumber/country/" + clientDIDNumberData.getCountryid() + "/rate";
            new MyApi().GetRequest(url).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("RESPONSE", "CLIENT_DID_NUMBER = " + response);

                    try {
                        CountryRateResponse myResponse = new Gson().fromJson(response.toString(), CountryRateResponse.class);
                        // With status 200 and, for example, two rates in data, llRenew becomes
                        // visible and rvRate gets two rows. A null or empty list hides the section
                        // instead.
                        if (myResponse.getStatus() == 200) {
                            List<DIDCountryRate> list = myResponse.getData();
                            if (list != null && list.size() > 0) {

                                llRenew.setVisibility(View.VISIBLE);
                                rvRate.setLayoutManager(new LinearLayoutManager(context));
                                RateRecyclerViewAdapter adapter = new RateRecyclerViewAdapter(list, clientDIDNumberData);
                                rvRate.setAdapter(adapter);


                            } else {
                                llRenew.setVisibility(View.GONE);
                            }

                        } else if (myResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            // An expired token signs the user out instead of showing the server's
                            // message.
                            App.ShowSignOut(context);
                        } else {
                            ToastUtil.DisplayToast(context, myResponse.getMsg());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError error) {
                    ToastUtil.DisplayToast(context, getString(R.string.try_again));
                }
            });
        }
    }

    /**
     * Shows the loading indicator before the request. Each callback hides it as its first step, so
     * it is dismissed even when parsing then throws.
     */
    public void getDIDNumberDetails() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);
            String url = "https://api.voiceapp.example/didNumber/" + clientDIDNumberData.getId() + "/detail";
            new MyApi().GetRequest(url).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", "CLIENT_DID_NUMBER = " + response);

                    try {
                        DIDNumberDetailsResponse myResponse = new Gson().fromJson(response.toString(), DIDNumberDetailsResponse.class);
                        if (myResponse.getStatus() == 200) {
                            // The header fields take the strings exactly as the server sends them,
                            // with no formatting.
                            DIDNumberDetailsData data = myResponse.getData();
                            tvNumber.setText(data.getNumber());
                            tvCountry.setText(data.getCountryName());
                            tvLocation.setText(data.getAreaName());
                            tvStatus.setText(data.getStatus());
                            tvCreatedTime.setText(data.getCreatedTime());
                            tvExpiryDate.setText(data.getExpiryDate());

                            // Only a null hold-end date hides the row. An empty string still shows
                            // it, with blank text.
                            if(data.getHoldEndDate() != null){
                                llHoldEndDate.setVisibility(View.VISIBLE);
                                tvHoldEndDate.setText(data.getHoldEndDate());
                            } else {
                                llHoldEndDate.setVisibility(View.GONE);
                            }

                            List<DIDNumberDetails> list = myResponse.getData().getDetail();

                            // For example, a detail list of three purchases shows llPurchase with
                            // three rows, and an empty list hides that section.
                            if (list.size() > 0) {
                                llPurchase.setVisibility(View.VISIBLE);

                                rvDetails.setLayoutManager(new LinearLayoutManager(context));
                                DetailsRecyclerViewAdapter adapter2 = new DetailsRecyclerViewAdapter(list);
                                rvDetails.setAdapter(adapter2);

                            } else {
                                llPurchase.setVisibility(View.GONE);
                            }

                        } else if (myResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else {
                            ToastUtil.DisplayToast(context, myResponse.getMsg());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError error) {
                    UIUtil.hiddenLoading();
                    ToastUtil.DisplayToast(context, getString(R.string.try_again));
                }
            });
        }
    }

    /**
     * Shows one row per purchase record. It keeps the caller's list by reference and has a single
     * view type.
     */
    public class DetailsRecyclerViewAdapter
            extends RecyclerView.Adapter<DetailsRecyclerViewAdapter.MyViewHolder> {

        public List<DIDNumberDetails> AdapterList;

        public DetailsRecyclerViewAdapter(List<DIDNumberDetails> AdapterList) {
            this.AdapterList = AdapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_did_purchase_details, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            DIDNumberDetails data = AdapterList.get(position);

            // Prefixes the amount with a dollar sign, so an amount of "9.99" shows as "$9.99".
            holder.tvAmount.setText("$"+data.getAmount());
            holder.tvCreatedTime.setText(data.getCreatedAt());
            holder.tvExpiryDate.setText(data.getExpiryDate());
            holder.tvTransactionId.setText(data.getTransactionid());
            holder.tvService.setText(data.getServiceStatus());
            // tvType is the view bound from the layout id tvPlanName.
            holder.tvType.setText(data.getType());
            // Prefixes the payment status, so "paid" shows as "Payment : paid".
            holder.tvStatus.setText("Payment : "+data.getPaymentStatus());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind(this, view) through the matching _ViewBinding
         * class, which fails at construction if the row layout lacks any of the ids.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tvCreatedTimeTitle)
            CustomTextView tvCreatedTimeTitle;
            @BindView(R.id.tvCreatedTime)
            CustomTextView tvCreatedTime;
            @BindView(R.id.tvExpiryDateTitle)
            CustomTextView tvExpiryDateTitle;
            @BindView(R.id.tvExpiryDate)
            CustomTextView tvExpiryDate;
            @BindView(R.id.tvTransactionIdTitle)
            CustomTextView tvTransactionIdTitle;
            @BindView(R.id.tvTransactionId)
            CustomTextView tvTransactionId;
            @BindView(R.id.tvServiceTitle)
            CustomTextView tvServiceTitle;
            @BindView(R.id.tvService)
            CustomTextView tvService;
            @BindView(R.id.tvPlanName)
            CustomTextView tvType;
            @BindView(R.id.tvStatus)
            CustomTextView tvStatus;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * Lists the renewal rates for the passed record's country. Each row, when tapped, starts
     * payment for that rate, using ids from mData.
     */
    public class RateRecyclerViewAdapter
            extends RecyclerView.Adapter<RateRecyclerViewAdapter.MyViewHolder> {

        public List<DIDCountryRate> AdapterList;
        public ClientDIDNumberData mData;

        public RateRecyclerViewAdapter(List<DIDCountryRate> adapterList, ClientDIDNumberData mData) {
            AdapterList = adapterList;
            this.mData = mData;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_did_rate, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Joins amount, validity value and lower-cased name. Amount "5", validity value "1"
            // and name "Month" give "$5/1month".
            String text = "$"+ AdapterList.get(position).getAmount() + "/" +
                    AdapterList.get(position).getValidityValue() +
                    AdapterList.get(position).getName().toLowerCase();

            holder.tvRate.setText(text);
            // The bold font is applied on every bind because recycled rows reuse the same
            // TextView.
            holder.tvRate.setTypeface(FontUtil.boldFont(context));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Without a passed record there are no ids to pay with, so only the fallback
                    // toast appears.
                    if(mData != null) {

                        String did_country_id = mData.getCountryid();
                        String did_area_id = mData.getAreaid();
                        String did_number = mData.getNumber();
                        String did_rate_id = AdapterList.get(position).getId();

                        // The checks run in order and the first empty value stops the click with
                        // its own toast. For example, a record with a country but no area id
                        // reports "Please select location" and never reaches the number or rate
                        // checks.
                        if (TextUtils.isEmpty(did_country_id)) {
                            ToastUtil.DisplayToast(context, "Please select country");
                            return;
                        }

                        if (TextUtils.isEmpty(did_area_id)) {
                            ToastUtil.DisplayToast(context, "Please select location");
                            return;
                        }

                        if (TextUtils.isEmpty(did_number)) {
                            ToastUtil.DisplayToast(context, "DID number not found");
                            return;
                        }

                        if (TextUtils.isEmpty(did_rate_id)) {
                            ToastUtil.DisplayToast(context, "Rate not found");
                            return;
                        }

                        // The plan id sent to payment is the DID record's own id, and the amount
                        // comes from the tapped rate row.
                        String did_plan_id = mData.getId();
                        String did_amount = AdapterList.get(position).getAmount();

                        // The user picks a method in paymentUtil's bottom sheet. Both callbacks
                        // forward the same amount and ids, and the second path passes one extra
                        // argument to PaymentUtil.initiatePayment.
                        paymentUtil.showBottomSheetPayDialog(context, new PaymentUtil.OnPaymentListener() {
                            @Override
                            public void onStripe() {
                                StripeThreeDActivity.start(context, did_amount, "7",
                                        did_plan_id, "0", did_number, did_country_id, did_area_id, did_rate_id);
                            }

                            @Override
                            public void onWechat() {
                                PaymentUtil.initiatePayment(context, did_amount, "7", "2",
                                        did_plan_id, "0", did_number, did_country_id, did_area_id, did_rate_id);
                            }
                        });

                    } else {
                        ToastUtil.DisplayToast(context, "Please select country or location");
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Looks up its single TextView with findViewById instead of ButterKnife, so no binding
         * class is involved.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvRate;

            public MyViewHolder(View view) {
                super(view);
                tvRate = view.findViewById(R.id.tvRate);
            }

        }
    }

}
