/*
 * Shows the user's purchased data packages. onCreate binds the views, wires the title bar's back
 * action and starts a single fetch of the purchase list. When the JSON reply parses with status
 * 200, the list goes into a new RecyclerViewAdapter, or the no-data panel appears if the list is
 * empty. A token-expired status leads to sign-out, and any other status shows the server message.
 * The adapter fills each row from a DataCardHistoryData item and picks a payment icon by payment
 * id.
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

public class PurchasedDataPackageActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the activity itself, so the anonymous listeners and the inner adapter and holder can
     * reach a Context for dialogs, toasts, fonts and Glide.
     */
    Context context;

    @BindView(R.id.title_bar)
    net.obmelin.widget.base.EaseTitleBar titleBar;


    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.ll_nodatafound)
    LinearLayout llNodatafound;

    /**
     * Launcher that passes no extras, because the screen loads everything it shows from the
     * network.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PurchasedDataPackageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_data_package);
        // Binding has to happen before init, which dereferences titleBar, and before the fetch,
        // whose callbacks use recyclerView and llNodatafound.
        ButterKnife.bind(this);
        context = this;
        init();

        getDataCardHistory();
    }

    private void init() {
        // The left area of the title bar behaves like the system back button.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Does nothing when GetNetworkStatusWithDialog reports no connection. Otherwise it shows the
     * loading indicator, and both callbacks hide it before doing anything else.
     */
    public void getDataCardHistory() {
        boolean isNet = GetServices.GetNetworkStatusWithDialog(context);
        if (isNet) {
            UIUtil.showLoading(context);
            new MyApi().GetRequest("https://api.callservice.example/getDataPlansPurchaseList").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE","GET_DATA_PLANS_PURCHASE_LIST = "+response);
                    try {
                        // Gson maps the reply onto DataCardHistoryResponse. Any exception raised
                        // inside this block, including from reading the data list, ends in the
                        // catch, which shows the retry toast.
                        DataCardHistoryResponse resp = new Gson().fromJson(response.toString(), DataCardHistoryResponse.class);
                        if (resp.getStatus() == 200) {
                            List<DataCardHistoryData> cardPlanData = new ArrayList<>();
                            // The empty list built above is replaced by the response's list, so
                            // the size check reads the server data.
                            cardPlanData = resp.getData();
                            if(cardPlanData.size()==0)
                                llNodatafound.setVisibility(View.VISIBLE);
                            else {
                                llNodatafound.setVisibility(View.GONE);
                                // The layout manager and adapter are set only for a non-empty
                                // result. Each call builds a fresh adapter, so a repeated fetch
                                // replaces the rows instead of appending to them.
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                RecyclerViewAdapter dataCardPlanAdapter = new RecyclerViewAdapter(cardPlanData);
                                recyclerView.setAdapter(dataCardPlanAdapter);
                            }

                        } else if (resp.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            // On an expired token no list or toast is shown; App.ShowSignOut
                            // handles the rest.
                            App.ShowSignOut(context);
                        } else {
                            ToastUtil.DisplayToast(context, resp.getMsg());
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
     * Inner class so rows can use the activity's context for Glide and fonts; it keeps the list it
     * is given rather than a copy.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        public List<DataCardHistoryData> AdapterList;

        public RecyclerViewAdapter(List<DataCardHistoryData> list) {
            this.AdapterList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_card_purchase_details, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DataCardHistoryData data = AdapterList.get(position);
            // Every field is set on each bind because holders are reused across positions; an
            // amount of 9.99, for example, shows as "$9.99".
            holder.tvAmount.setText("$" + data.getAmount());
            holder.tvCreatedTime.setText(data.getCreateTime());
            holder.tvTransactionId.setText(data.getOutOrderNumber());
            holder.tvService.setText(data.getServiceStatus());
            holder.tvPlanName.setText(data.getPlanName());
            holder.tvIccId.setText(data.getIccId());
            // The status line shows only when a payment status exists, for example "Payment :
            // paid". Otherwise it is set to GONE, so a recycled holder never keeps the previous
            // row's text.
            if (data.getPaymentStatus() != null) {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("Payment : " + data.getPaymentStatus());
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }
            // A null plan name hides the icon whatever the payment id is. INVISIBLE keeps the
            // icon's space in the row layout.
            if (data.getPlanName() == null) {
                holder.imgPaymentType.setVisibility(View.INVISIBLE);
            } else {
                // Payment ids "1" and "2" each load their own bundled drawable through Glide, and
                // any other id, null included, hides the icon. Calling equalsIgnoreCase on the
                // literal means a null id needs no extra check.
                if ("1".equalsIgnoreCase(data.getPaymentId())) {
                    holder.imgPaymentType.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.icon_stripe)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(holder.imgPaymentType);

                } else if ("2".equalsIgnoreCase(data.getPaymentId())) {
                    holder.imgPaymentType.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.drawable.ic_wechat)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(holder.imgPaymentType);
                } else {
                    holder.imgPaymentType.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind with the row view, which must run before the
         * caption typefaces are set.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_amount)
            TextView tvAmount;

            @BindView(R.id.tvCreatedTimeTitle)
            CustomTextView tvCreatedTimeTitle;

            @BindView(R.id.tvCreatedTime)
            CustomTextView tvCreatedTime;

            @BindView(R.id.tvPlanNameTitle)
            CustomTextView tvPlanNameTitle;

            @BindView(R.id.tvPlanName)
            CustomTextView tvPlanName;

            @BindView(R.id.tvTransactionIdTitle)
            CustomTextView tvTransactionIdTitle;


            @BindView(R.id.tvTransactionId)
            CustomTextView tvTransactionId;

            @BindView(R.id.tvServiceTitle)
            CustomTextView tvServiceTitle;

            @BindView(R.id.tvService)
            CustomTextView tvService;

            @BindView(R.id.tvIccId)
            CustomTextView tvIccId;

            @BindView(R.id.tvStatus)
            CustomTextView tvStatus;

            @BindView(R.id.imgPaymentType)
            ImageView imgPaymentType;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Only the four caption views are switched to the bold font; the value views keep
                // the font the layout gives them.
                tvCreatedTimeTitle.setTypeface(FontUtil.boldFont(context));
                tvPlanNameTitle.setTypeface(FontUtil.boldFont(context));
                tvTransactionIdTitle.setTypeface(FontUtil.boldFont(context));
                tvServiceTitle.setTypeface(FontUtil.boldFont(context));
            }
        }
    }
}
