/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and load-more.
 * getRechergeRecord posts a page number, parses the JSON reply with Gson into
 * RechergeRecordResponse, and appends the records to beanList, which backs the inner
 * RecyclerViewAdapter. The field index holds the last requested page. onLoadmore raises it before
 * fetching, onRefresh resets it to 1 after clearing the list, and empty replies or failed
 * later-page requests step it back. Every response and failure path hides the loading view and
 * ends whichever SmartRefreshLayout gesture is running.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brivorio.base_api.php.model.ChargeRecordModel;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.adapter.ReChargeRecardAdapter;
import net.obmelin.model.RechergeRecordData;
import net.obmelin.model.RechergeRecordResponse;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.presenter.IRechargeRecordPersenter;
import net.obmelin.mvp.view.IRechargeRecordView;
import net.obmelin.util.ToastUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own view callback target and its own refresh and load-more listener, so the
 * pull gestures on smartRefreshLayout call onRefresh and onLoadmore here.
 */
public class RechargeRecordActivity extends BaseBindActivity<IRechargeRecordView, IRechargeRecordPersenter> implements IRechargeRecordView, OnLoadmoreListener, OnRefreshListener {

    /**
     * The 1-based page number of the most recent request; paging depends on it staying in step
     * with what the list already holds.
     */
    private int index = 1;
    private int length = 10;
    private ReChargeRecardAdapter reChargeRecardAdapter;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Looked up by hand in initUI rather than bound, and shown only while beanList is empty after
     * a successful reply.
     */
    LinearLayout ll_nodatafound;
    /**
     * The one list shared by reference with the inner adapter, so additions and clears here are
     * what the recycler draws.
     */
    List<RechergeRecordData> beanList;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        // The loading view stays up until the first reply or failure calls hiddenLoading.
        showLoading();
        getRechergeRecord(RechargeRecordActivity.this,index);
    }

    @NonNull
    @Override
    public IRechargeRecordPersenter createPresenter() {
        return new IRechargeRecordPersenter(getApp());
    }



    @Override
    protected void initUI() {
        ll_nodatafound = findViewById(R.id.ll_nodatafound);
        // Passing this to the helper makes the pull and load-more gestures reach onRefresh and
        // onLoadmore.
        RefreshLayoutHelper.init(smartRefreshLayout);
        RefreshLayoutHelper.initToRefreshStyle(smartRefreshLayout, this);
        RefreshLayoutHelper.initToLoadMoreStyle(smartRefreshLayout, this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        beanList = new ArrayList<>();
        // This adapter is bound first, but the first non-empty page replaces it on mRecyclerView
        // with the inner RecyclerViewAdapter.
        reChargeRecardAdapter=new ReChargeRecardAdapter(this);
        reChargeRecardAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_recharge_record_info;
    }


    /**
     * Presenter callback: it only hides the loading view and undoes the page step on an empty
     * result; it does not touch beanList.
     */
    @Override
    public void onGetData(List<ChargeRecordModel.DataBean> data) {
        hiddenLoading();
        if (data.size() == 0) {
            index--;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so a failure or empty reply must lower it again
        // (see onRequestFailed and the success branch).
        index++;
        getRechergeRecord(RechargeRecordActivity.this,index);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared and the current adapter notified before page 1 is fetched, so the
        // recycler does not keep positions for removed rows while the request runs.
        beanList.clear();
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        index = 1;
        getRechergeRecord(RechargeRecordActivity.this,index);
    }

    /**
     * Binds RechergeRecordData rows from the list given to the constructor and reads that list
     * directly, so changes to beanList show after a notify call.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        private List<RechergeRecordData> AdapterList;

        public  class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView  tvOrderNumber;
            public TextView tvPhoneNumber;
            public TextView tvAmount;
            public TextView tvDate;


            public MyViewHolder(View view) {
                super(view);
                tvOrderNumber =  view.findViewById(R.id.tv_order_number);
                tvPhoneNumber =  view.findViewById(R.id.tv_phone_number);
                tvAmount =  view.findViewById(R.id.tv_amount);
                tvDate =  view.findViewById(R.id.tv_date);

            }
        }


        public RecyclerViewAdapter(List<RechergeRecordData> AdapterList) {
            this.AdapterList = AdapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_record, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The item at position fills the order number, amount and date text views.
            RechergeRecordData item = AdapterList.get(position);
            holder.tvOrderNumber.setText(item.getOutOrderNo());
            // The amount is wrapped with a currency prefix and suffix; for example, an amount of 5
            // shows as "$5 USD".
            holder.tvAmount.setText("$"+item.getAmount()+" USD");
            holder.tvDate.setText("Date : " +item.getCreatedAt());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }


    }

    /**
     * Only resets the loading state when the network check fails. The index parameter shadows the
     * field, so the field is reached through RechargeRecordActivity.this.index.
     */
    public void getRechergeRecord( Context context,int index) {

        // When the network check returns false, nothing is sent and only onRequestFailed runs.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("page", index);
                // Only the page number changes between calls; the page size is sent as the string
                // "10".
                jsonObject.put("limit", "10");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new MyApi().PostRequest("https://api.service.example/voiceRechargeReport", jsonObject)
                    .getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    // Inside this listener, index is the captured method parameter, that is, the
                    // page that was requested, not the field.
                    Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                    hiddenLoading();

                    try {
                        RechergeRecordResponse rechergeRecordResponse = new Gson().fromJson(response.toString(), RechergeRecordResponse.class);

                        // Only status 200 updates the list; other statuses and exceptions all go
                        // through onRequestFailed.
                        if (rechergeRecordResponse.getStatus() == 200) {

                            if (rechergeRecordResponse.getData().size() == 0) {
                                // An empty page steps the field back, so the next load-more asks
                                // for the same page number again. For example, with index at 3 an
                                // empty page 3 leaves it at 2, and the next pull requests 3.
                                RechargeRecordActivity.this.index--;
                            }

                            // The first non-empty page sets the layout manager and adapter over
                            // beanList; later pages are appended to the existing adapter.
                            if (rechergeRecordResponse.getData().size() > 0) {
                                // New rows are reported from the old size. For example, with 10
                                // rows held, a page of 10 is announced as an insert at positions
                                // 10 to 19.
                                int start = beanList.size();
                                beanList.addAll(rechergeRecordResponse.getData());
                                // After the first fill, and after a refresh (which keeps the
                                // adapter), later pages only notify the inner adapter, which
                                // already reads beanList.
                                if (mRecyclerView.getAdapter() instanceof RechargeRecordActivity.RecyclerViewAdapter) {
                                    mRecyclerView.getAdapter().notifyItemRangeInserted(start, rechergeRecordResponse.getData().size());
                                } else {
                                    mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                    RechargeRecordActivity.RecyclerViewAdapter mAdapter = new RechargeRecordActivity.RecyclerViewAdapter(beanList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }

                            // The empty view follows the total row count, not the page size, so an
                            // empty load-more does not hide rows already shown.
                            if (beanList.size() == 0) {
                                ll_nodatafound.setVisibility(View.VISIBLE);
                            } else {
                                ll_nodatafound.setVisibility(View.GONE);
                            }
                            // Both checks run because the reply may answer either a
                            // pull-to-refresh or a load-more.
                            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing())
                                smartRefreshLayout.finishRefresh();
                            if (smartRefreshLayout != null && smartRefreshLayout.isLoading())
                                smartRefreshLayout.finishLoadmore();

                        } else if (rechergeRecordResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            // An expired token rolls back the page and hands the context to
                            // App.ShowSignOut.
                            onRequestFailed(index);
                            App.ShowSignOut(context);
                        } else {
                            onRequestFailed(index);
                            ToastUtil.DisplayToast(context, rechergeRecordResponse.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onRequestFailed(index);
                        ToastUtil.DisplayToast(context, RechargeRecordActivity.this.getString(R.string.try_again));
                    }
                }

                @Override
                public void onError(ANError anError) {
                    // Transport or HTTP errors from the networking library roll back the page and
                    // show the retry message.
                    onRequestFailed(index);
                    ToastUtil.DisplayToast(context, RechargeRecordActivity.this.getString(R.string.try_again));
                }
            });
        } else {
            onRequestFailed(index);
        }
    }

    /**
     * Resets the loading and gesture state after a failed request. The page is lowered only when
     * it was a later page and no newer request has moved the field. For example, a failed
     * load-more of page 3 with index still 3 leaves index at 2, while a failed refresh of page 1
     * leaves it at 1.
     */
    private void onRequestFailed(int page) {
        hiddenLoading();
        if (page > 1 && index == page) {
            index--;
        }
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing())
            smartRefreshLayout.finishRefresh();
        if (smartRefreshLayout != null && smartRefreshLayout.isLoading())
            smartRefreshLayout.finishLoadmore();
    }


}
