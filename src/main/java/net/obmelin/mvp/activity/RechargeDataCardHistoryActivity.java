/*
 * Fetches the user's data card recharge history once, when the screen is created, and lists it one
 * row per purchase. onCreate sets the layout, binds the views, wires the back button and calls
 * getDataPlansRechargeList, whose JSON response is parsed with Gson. On status 200 a new
 * RecyclerViewAdapter is built over the returned list; otherwise the user is signed out on an
 * expired token or shown the server message. The inner adapter and its MyViewHolder read the
 * activity's context field for fonts and image loading, so that field must be set before any row
 * is created.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.DataCardHistoryData;
import net.obmelin.model.DataCardHistoryResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

public class RechargeDataCardHistoryActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodatafound)
    LinearLayout llNodatafound;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Set in onCreate before the first request, and also used by the adapter and the view holders.
     */
    Context context;

    public static void start(Context context) {
        Intent starter = new Intent(context, RechargeDataCardHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_data_card_history);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // just set, and before init, which uses titleBar.
        ButterKnife.bind(RechargeDataCardHistoryActivity.this);
        context = RechargeDataCardHistoryActivity.this;
        init();
        getDataPlansRechargeList();
    }

    private void init() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void getDataPlansRechargeList() {
        // When the network check fails, no request is sent and no loading indicator is shown, so
        // the screen keeps its empty layout.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);
            new MyApi().GetRequest("https://api.voiceapp.example/getDataPlansRechargeList").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // Both callbacks hide the loading indicator first, so it goes away whatever
                    // the outcome.
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", "GET_DATA_PLANS_RECHARGE_LIST = " + response);
                    try {
                        DataCardHistoryResponse detailsResponse = new Gson().fromJson(response.toString(), DataCardHistoryResponse.class);
                        // Status 200 means success. Any other status except TOKEN_EXPIRED shows
                        // the server's msg text as a toast.
                        if (detailsResponse.getStatus() == 200) {
                            List<DataCardHistoryData> dataCardHistoryDataList = new ArrayList<>();
                            dataCardHistoryDataList = detailsResponse.getData();
                            // An empty list shows the no-data layout instead of attaching an
                            // adapter. A null data field throws here and ends in the try-again
                            // toast below.
                            if (dataCardHistoryDataList.size() == 0) {
                                llNodatafound.setVisibility(View.VISIBLE);
                            } else {
                                llNodatafound.setVisibility(View.GONE);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                // Each successful request builds a fresh adapter over the returned
                                // list, replacing any earlier one.
                                RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(dataCardHistoryDataList);
                                recyclerView.setAdapter(recyclerViewAdapter);
                            }
                        } else if (detailsResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else
                            ToastUtil.DisplayToast(context, detailsResponse.getMsg());
                    } catch (Exception e) {
                        // Gson failures and failures while showing the list land here and show the
                        // same try-again text as a network error.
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
     * Shows the list it was given, in order, one row per entry; it never modifies that list, so
     * the row count is simply the list's size.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        public List<DataCardHistoryData> AdapterList;

        public RecyclerViewAdapter(List<DataCardHistoryData> adapterList) {
            this.AdapterList = adapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_card_purchase_details, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final DataCardHistoryData details = AdapterList.get(position);
            // The raw amount gets a dollar sign in front, so an amount of 10 reads $10.
            holder.tvAmount.setText("$" + details.getAmount());
            holder.tvCreatedTime.setText(details.getCreateTime());
            holder.tvTransactionId.setText(details.getOutOrderNumber());
            holder.tvService.setText(details.getServiceStatus());
            holder.tvPlanName.setText(details.getPlanName());
            holder.tvIccId.setText(details.getIccId());

            // The status line is hidden when payment status is null; otherwise it reads, for
            // example, "Payment : paid".
            if (details.getPaymentStatus() != null) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("Payment : " + details.getPaymentStatus());
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }

            // The icon first depends on a plan name being present, then on the payment id: "1" and
            // "2" each load their own drawable, and any other id, including null, leaves the icon
            // invisible. Every branch sets the visibility, so a recycled row never keeps an
            // earlier row's state. INVISIBLE keeps the icon's space, so the row layout does not
            // shift.
            if (details.getPlanName() == null) {
                holder.imgPaymentType.setVisibility(View.INVISIBLE);

            } else if ("1".equalsIgnoreCase(details.getPaymentId())) {
                holder.imgPaymentType.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_stripe).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgPaymentType);
            } else if ("2".equalsIgnoreCase(details.getPaymentId())) {
                holder.imgPaymentType.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_wechat).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgPaymentType);
            } else {
                holder.imgPaymentType.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Holds one row's views. The title labels get the bold font once here, because
         * onBindViewHolder never changes their text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tvCreatedTime)
            CustomTextView tvCreatedTime;
            @BindView(R.id.imgPaymentType)
            ImageView imgPaymentType;
            @BindView(R.id.tvCreatedTimeTitle)
            CustomTextView tvCreatedTimeTitle;
            @BindView(R.id.tvPlanName)
            CustomTextView tvPlanName;
            @BindView(R.id.tvPlanNameTitle)
            CustomTextView tvPlanNameTitle;
            @BindView(R.id.tvTransactionId)
            CustomTextView tvTransactionId;
            @BindView(R.id.tvTransactionIdTitle)
            CustomTextView tvTransactionIdTitle;
            @BindView(R.id.tvService)
            CustomTextView tvService;
            @BindView(R.id.tvServiceTitle)
            CustomTextView tvServiceTitle;
            @BindView(R.id.tvIccId)
            CustomTextView tvIccId;
            @BindView(R.id.tvStatus)
            CustomTextView tvStatus;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Binding must run before the typeface calls, which use the fields it fills.
                ButterKnife.bind(this, itemView);
                tvCreatedTimeTitle.setTypeface(FontUtil.boldFont(context));
                tvPlanNameTitle.setTypeface(FontUtil.boldFont(context));
                tvTransactionIdTitle.setTypeface(FontUtil.boldFont(context));
                tvServiceTitle.setTypeface(FontUtil.boldFont(context));
            }
        }
    }
}
