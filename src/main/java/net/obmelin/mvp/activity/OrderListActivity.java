/*
 * Fetches a list of orders from a fixed endpoint once per creation and shows them in a
 * RecyclerView, or a no-data panel when the list is empty. onCreate binds the views, stores the
 * activity as context, wires the title bar's back action and then calls getOrderList. getOrderList
 * checks the network, shows a loading indicator and, on reply, parses the JSON with Gson and
 * branches on the status field. The inner adapter reads the list it was given and the activity's
 * context field for fonts, image loading and opening order details on a tap.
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
import net.obmelin.model.OrderListData;
import net.obmelin.model.OrderListResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

public class OrderListActivity extends AppCompatActivity
{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodatafound)
    LinearLayout llNodatafound;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Set to this activity in onCreate before getOrderList runs; the network callbacks, the
     * adapter and the row holders all read it, so it must be assigned before any of them.
     */
    Context context;

    /**
     * Launches this screen from any Context with no extras, since the list is fetched from the
     * network each time the activity is created.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OrderListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must follow setContentView so the layout's views exist; init and getOrderList
        // dereference titleBar, recyclerView and llNodatafound right after.
        ButterKnife.bind(this);

        context = this;

        init();
        getOrderList();
    }

    private void init() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's back arrow behaves the same as the system back button.
                onBackPressed();
            }
        });
    }

    /*******************************
     *
     * ORDER LIST API
     *
     ********************************/

    public void getOrderList()
    {
        // If the check returns false, no loading indicator is shown and no request is sent, so the
        // screen stays as laid out.
        if(GetServices.GetNetworkStatusWithDialog(context))
        {
            UIUtil.showLoading(context);

            new MyApi().GetRequest("https://api.example/getOrderList").getAsJSONObject(new JSONObjectRequestListener()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    // The indicator is hidden first, on both the success and error paths, so a
                    // parse failure below cannot leave it showing.
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE","GET_ORDER_LIST = "+response);

                    try {
                        // The JSONObject is turned back into a string so Gson can map it onto
                        // OrderListResponse; any exception from parsing or from the branches below
                        // lands in the catch and shows the generic retry toast.
                        OrderListResponse listResponse = new Gson().fromJson(response.toString(),OrderListResponse.class);

                        if (listResponse.getStatus() == 200)
                        {
                            List<OrderListData> listData = new ArrayList<>();
                            // The empty list created above is replaced at once by the parsed one;
                            // if getData returns null, size() throws NullPointerException and the
                            // catch turns it into the retry toast.
                            listData = listResponse.getData();
                            if(listData.size() == 0)
                            {
                                // An empty list only shows the panel; the RecyclerView keeps
                                // whatever adapter it already had, which on the first load is
                                // none.
                                llNodatafound.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                llNodatafound.setVisibility(View.GONE);
                                // Each successful load attaches a new layout manager and a new
                                // adapter rather than updating an existing adapter.
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                RecyclerViewAdapter adapter = new RecyclerViewAdapter(listData);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                        else if (listResponse.getStatus() == ResponseCode.TOKEN_EXPIRED)
                        {
                            // A token-expired status is handed to App.ShowSignOut with this
                            // activity as context instead of showing the list.
                            App.ShowSignOut(context);
                        }
                        else
                        {
                            // Any status other than 200 or token-expired shows the message text
                            // from the response.
                            ToastUtil.DisplayToast(context, listResponse.getMsg());
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        ToastUtil.DisplayToast(context, getString(R.string.try_again));
                    }
                }
                @Override
                public void onError(ANError anError)
                {
                    UIUtil.hiddenLoading();
                    // On a network or HTTP failure only the generic retry message appears; the
                    // list and the no-data panel stay as they were.
                    ToastUtil.DisplayToast(context, getString(R.string.try_again));
                }
            });
        }
    }

    /**
     * Non-static inner class so it and its holders can reach the activity's context field; it
     * keeps the list it is given by reference and never changes it.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>
    {
        /**
         * Backs both getItemCount and onBindViewHolder; the position indexes straight into it.
         */
        public List<OrderListData> AdapterList;

        public RecyclerViewAdapter(List<OrderListData> modelList) {
            this.AdapterList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself, while passing
            // parent still lets the row's layout params resolve.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position)
        {
            // Final so the click listener below can capture this row's data.
            final OrderListData data = AdapterList.get(position);

            // The amount gets a dollar prefix and its plain string form, e.g. an amount of 12.5
            // shows as $12.5.
            holder.tvAmount.setText("$"+data.getAmount());
            holder.tvCreatedTime.setText(data.getCreatedTime());
            holder.tvService.setText(data.getServiceStatus());
            holder.tvOrderNumber.setText(data.getOutOrderNo());
            holder.tvOrderName.setText(data.getOrderName());

            // Rows are recycled, so each optional part sets visibility in both branches; without
            // the else, a previous row's plan line would stay visible.
            if(data.getPlan() != null)
            {
                holder.llPlanName.setVisibility(View.VISIBLE);
                holder.tvPlanName.setText(data.getPlan());
            }
            else
            {
                holder.llPlanName.setVisibility(View.GONE);
            }

            holder.tvPlanType.setText(data.getPlanType());

            if (data.getPaymentStatus() != null)
            {
                holder.tvStatus.setVisibility(View.VISIBLE);
                // A payment status of paid, for example, shows as Payment : paid.
                holder.tvStatus.setText("Payment : "+data.getPaymentStatus());
            }
            else
            {
                holder.tvStatus.setVisibility(View.GONE);
            }

            // The payment id selects the icon: null, or any value other than "1" or "2" (compared
            // ignoring case), hides it with INVISIBLE, which keeps its space so the row layout
            // does not shift.
            if (data.getPaymentId() == null)
            {
                holder.imgPaymentType.setVisibility(View.INVISIBLE);
            }
            else if(data.getPaymentId().equalsIgnoreCase("1"))
            {
                holder.imgPaymentType.setVisibility(View.VISIBLE);

                //stripe
                Glide.with(context)
                        .load(R.drawable.icon_stripe)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.imgPaymentType);
            }
            else if(data.getPaymentId().equalsIgnoreCase("2"))
            {
                holder.imgPaymentType.setVisibility(View.VISIBLE);

                //wechat
                Glide.with(context)
                        .load(R.drawable.ic_wechat)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.imgPaymentType);
            }
            else
            {
                holder.imgPaymentType.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the details screen for this row's id; the listener is set again on
                    // every bind, so a recycled row opens its current order.
                    OrderDetailsActivity.start(context, data.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Inner class of the adapter, so its constructor can read the activity's context for
         * fonts.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tvPlanNameTitle)
            CustomTextView tvPlanNameTitle;
            @BindView(R.id.tvPlanName)
            CustomTextView tvPlanName;
            @BindView(R.id.llPlanName)
            LinearLayout llPlanName;
            @BindView(R.id.tvCreatedTimeTitle)
            CustomTextView tvCreatedTimeTitle;
            @BindView(R.id.tvCreatedTime)
            CustomTextView tvCreatedTime;
            @BindView(R.id.tvServiceTitle)
            CustomTextView tvServiceTitle;
            @BindView(R.id.tvService)
            CustomTextView tvService;
            @BindView(R.id.tvOrderNumberTitle)
            CustomTextView tvOrderNumberTitle;
            @BindView(R.id.tvOrderNumber)
            CustomTextView tvOrderNumber;
            @BindView(R.id.tvOrderName)
            CustomTextView tvOrderName;
            @BindView(R.id.imgPaymentType)
            ImageView imgPaymentType;
            @BindView(R.id.tvPlanType)
            CustomTextView tvPlanType;
            @BindView(R.id.tvStatus)
            CustomTextView tvStatus;

            public MyViewHolder(View itemView) {
                super(itemView);

                // Fills the annotated fields, which the typeface calls below need to be non-null.
                ButterKnife.bind(MyViewHolder.this, itemView);

                // The title labels and the plan type get the bold typeface once per holder rather
                // than on every bind, since it does not depend on the row's data.
                tvPlanNameTitle.setTypeface(FontUtil.boldFont(context));
                tvCreatedTimeTitle.setTypeface(FontUtil.boldFont(context));
                tvServiceTitle.setTypeface(FontUtil.boldFont(context));
                tvOrderNumberTitle.setTypeface(FontUtil.boldFont(context));
                tvPlanType.setTypeface(FontUtil.boldFont(context));
            }
        }
    }
}
