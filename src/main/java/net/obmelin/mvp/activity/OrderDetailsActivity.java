/*
 * Shows one order fetched from the server by id, with its details and any wallet transfers. start
 * packs the id into an Intent extra. onCreate reads it back after binding views, wires the title
 * bar's back button and calls getOrder. getOrder sends a GET request whose listener fills the text
 * views or hides them, and passes any transfers to the inner adapter, whose row holders borrow the
 * activity's context for fonts. The context field is shared by the request callbacks and the
 * holders, so it must be set before either runs.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.OrderDataObject;
import net.obmelin.model.OrderDetailsResponse;
import net.obmelin.model.WalletTransferList;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

public class OrderDetailsActivity extends AppCompatActivity {
    /**
     * Set in onCreate before getOrder runs; the network check, loading dialog, toasts and holder
     * fonts all use it.
     */
    Context context;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.tvPaymentName)
    CustomTextView tvPaymentName;
    @BindView(R.id.tvAmount)
    CustomTextView tvAmount;
    @BindView(R.id.tvOrderName)
    CustomTextView tvOrderName;
    @BindView(R.id.tvOutOrderNumber)
    CustomTextView tvOutOrderNumber;
    @BindView(R.id.tvIccId)
    CustomTextView tvIccId;
    @BindView(R.id.tvPlan)
    CustomTextView tvPlan;
    @BindView(R.id.tvDIDNumber)
    CustomTextView tvDIDNumber;
    @BindView(R.id.tvDIDAmount)
    CustomTextView tvDIDAmount;
    @BindView(R.id.tvOrderTime)
    CustomTextView tvOrderTime;
    @BindView(R.id.tvExpiryDate)
    CustomTextView tvExpiryDate;
    @BindView(R.id.tvPaymentStatus)
    CustomTextView tvPaymentStatus;
    @BindView(R.id.tvServiceStatus)
    CustomTextView tvServiceStatus;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.cvWallet)
    CardView cvWallet;

    /**
     * The extra key "OrderID" must match the key that onCreate reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("OrderID", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Binding has to happen right after setContentView and before init and getOrder, because
        // both of them touch the bound fields.
        ButterKnife.bind(this);

        context = OrderDetailsActivity.this;

        // This is null when the activity is opened without going through start.
        String OrderID = getIntent().getStringExtra("OrderID");

        init();
        getOrder(OrderID);
    }

    private void init() {
        // Clicks on the title bar's left area take the same path as the system back key.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailsActivity.this.onBackPressed();
            }
        });


    }

    public void getOrder(String OrderID) {
        // When the helper reports no network, nothing is requested and the screen keeps its layout
        // defaults.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            // The loading indicator is hidden in both onResponse and onError, so either outcome
            // closes it.
            UIUtil.showLoading(context);
            HashMap<String, String> params = new HashMap<>();
            params.put("id", OrderID);

            new MyApi().GetRequest("https://api.example/getOrder", params)
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            UIUtil.hiddenLoading();
                            Log.d("RESPONSE", "GET_ORDER_LIST = " + response);
                            // Any exception from parsing or filling the views, such as a missing
                            // data object, lands in the catch and shows the retry toast instead of
                            // crashing.
                            try {
                                Gson gson = new Gson();

                                OrderDetailsResponse mData;
                                mData = gson.fromJson(response.toString(), OrderDetailsResponse.class);

                                // Status 200 means success. The token-expired code signs the user
                                // out, and any other status shows the server's message.
                                if (mData.getStatus() == 200) {
                                    OrderDataObject data = mData.getData().getOrderData();

                                    // Unlike the fields below, the gateway line has no null check
                                    // and is always shown.
                                    tvPaymentName.setText("Payment with " + data.getPaymentGateway());

                                    // Each optional field follows one rule: a present value gets a
                                    // label prefix, so amount 12.5 becomes "$12.5" and plan
                                    // "Basic" becomes "Plan : Basic". A null value hides its row
                                    // with GONE, so the row takes no space.
                                    if (data.getAmount() != null) {
                                        tvAmount.setText("$" + data.getAmount());
                                    } else {
                                        tvAmount.setVisibility(View.GONE);
                                    }
                                    if (data.getOrderName() != null) {
                                        tvOrderName.setText("Order Name : " + data.getOrderName());
                                    } else {
                                        tvOrderName.setVisibility(View.GONE);
                                    }
                                    if (data.getOutOrderNo() != null) {
                                        tvOutOrderNumber.setText("Order Number : " + data.getOutOrderNo());
                                    } else {
                                        tvOutOrderNumber.setVisibility(View.GONE);
                                    }
                                    if (data.getIccId() != null) {
                                        tvIccId.setText("ICCID : " + data.getIccId());
                                    } else {
                                        tvIccId.setVisibility(View.GONE);
                                    }
                                    if (data.getPlan() != null) {
                                        tvPlan.setText("Plan : " + data.getPlan());
                                    } else {
                                        tvPlan.setVisibility(View.GONE);
                                    }
                                    if (data.getDidnumber() != null) {
                                        tvDIDNumber.setText("DID Number : " + data.getDidnumber());
                                    } else {
                                        tvDIDNumber.setVisibility(View.GONE);
                                    }
                                    if (data.getDidamount() != null) {
                                        tvDIDAmount.setText("DID Amount : " + data.getDidamount());
                                    } else {
                                        tvDIDAmount.setVisibility(View.GONE);
                                    }
                                    if (data.getOrderTime() != null) {
                                        tvOrderTime.setText("Order Time : " + data.getOrderTime());
                                    } else {
                                        tvOrderTime.setVisibility(View.GONE);
                                    }
                                    if (data.getExpiryDate() != null) {
                                        tvExpiryDate.setText("Expiry Date : " + data.getExpiryDate());
                                    } else {
                                        tvExpiryDate.setVisibility(View.GONE);
                                    }
                                    if (data.getPaymentStatus() != null) {
                                        tvPaymentStatus.setText("Payment Status : " + data.getPaymentStatus());
                                    } else {
                                        tvPaymentStatus.setVisibility(View.GONE);
                                    }
                                    if (data.getServiceStatus() != null) {
                                        tvServiceStatus.setText("Service Status : " + data.getServiceStatus());
                                    } else {
                                        tvServiceStatus.setVisibility(View.GONE);
                                    }

                                    List<WalletTransferList> WalletList = new ArrayList<>();
                                    WalletList = mData.getData().getWalletTransfer();

                                    // An empty transfer list hides the whole wallet card. A
                                    // non-empty list shows the card and attaches a vertical list
                                    // with a fresh adapter.
                                    if (WalletList.size() == 0) {
                                        cvWallet.setVisibility(View.GONE);
                                    } else {
                                        cvWallet.setVisibility(View.VISIBLE);
                                        // LinearLayoutManager defaults to vertical orientation, so
                                        // each transfer takes one row.
                                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(WalletList);
                                        recyclerView.setAdapter(recyclerViewAdapter);
                                    }

                                } else if (mData.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    ToastUtil.DisplayToast(context, mData.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            UIUtil.hiddenLoading();
                            // Network or HTTP failures show the same retry message as parse
                            // failures.
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    /**
     * This is an inner (non-static) class so that its holders can reach the activity's context
     * field for the bold font.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
        /**
         * The list given to the constructor is kept as is; changes to it show only after the
         * adapter is notified.
         */
        public List<WalletTransferList> AdapterList;

        public RecyclerViewAdapter(List<WalletTransferList> adapterList) {
            AdapterList = adapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the row's layout params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_details, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Position comes from RecyclerView and stays within 0 to getItemCount() - 1.
            final WalletTransferList data = AdapterList.get(position);

            // The amount gets the same "$" prefix as the order total, so 5 becomes "$5". The title
            // view keeps its layout text.
            holder.tvAmount.setText("$" + data.getAmount());
            holder.tvCreatedTime.setText(data.getCreatedAt());
            holder.tvType.setText(data.getTransfer());

        }

        @Override
        public int getItemCount() {
            // This must agree with AdapterList, since onBindViewHolder indexes into it.
            return AdapterList.size();
        }

        /**
         * Row holder for one transfer. ButterKnife fills its four view fields through the matching
         * binding class.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvCreatedTimeTitle)
            CustomTextView tvCreatedTimeTitle;
            @BindView(R.id.tv_amount)
            CustomTextView tvAmount;
            @BindView(R.id.tvType)
            CustomTextView tvType;
            @BindView(R.id.tvCreatedTime)
            CustomTextView tvCreatedTime;


            public MyViewHolder(View itemView) {
                super(itemView);
                // Views must be bound before the typeface calls below, which would otherwise hit
                // null fields.
                ButterKnife.bind(this, itemView);
                tvAmount.setTypeface(FontUtil.boldFont(context));
                tvCreatedTimeTitle.setTypeface(FontUtil.boldFont(context));

            }
        }
    }
}
