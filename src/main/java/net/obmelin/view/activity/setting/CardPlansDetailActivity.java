/*
 * Lists the plans of one card, page by page. initView reads the card and wires the list and the
 * refresh layout, whose load-more gesture calls loadPlans. initData makes the first call. The page
 * field holds the next page to fetch: each request takes it and advances it, and an empty page or
 * an error steps it back, so the same page is asked for again.
 */
package net.obmelin.view.activity.setting;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import net.obmelin.R;
import net.obmelin.model.MyObs;
import net.obmelin.model.presenter.CustomPlan;
import net.obmelin.view.base.BaseActivity;


/**
 * The plans bought for one card (the ICCID in the "card" extra), a page at a time.
 */
public class CardPlansDetailActivity extends BaseActivity {
    /**
     * The card from the intent, shown in the header and sent with every request.
     */
    public String card;
    /**
     * The next page to request, starting at 1.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;
    /**
     * Collects every loaded page; rows are only appended, never cleared.
     */
    public PlanAdapter adapter = new PlanAdapter();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_card_plans_detail);
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.plan_info));
        card = getIntent().getStringExtra("card");
        ((TextView) findViewById(R.id.plan_card_num)).setText(card);
        RecyclerView list = findViewById(R.id.plan_rc);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        refreshLayout = findViewById(R.id.card_details_rf);
        // Pull-to-refresh is off and only load-more is active, so pages are added and never
        // reloaded.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> loadPlans());
    }

    @Override
    public void initData() {
        loadPlans();
    }

    public final void loadPlans() {
        showLoading();
        // The post-increment sends the current page and moves the counter on at once, e.g. the
        // first call asks for page 1 and leaves page at 2.
        appState.getAppOrders(card, page++, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new MyObs<CustomPlan>() {
                    @Override
                    public void onNext(ArrayList<CustomPlan> plans) {
                        // An empty page ends the list: page goes back, so the next pull asks for
                        // it again, e.g. an empty page 3 leaves page at 3.
                        if (plans.isEmpty()) {
                            page--;
                            showToast(getString(R.string.no_more));
                        } else {
                            adapter.addAll(plans);
                        }
                        // The load-more indicator and the loading view close on every outcome;
                        // otherwise the list would stay in its loading state.
                        refreshLayout.finishLoadMore();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also steps back, so a retry repeats the page that
                        // failed.
                        page--;
                        showToast(e.getMessage());
                        refreshLayout.finishLoadMore();
                        hideLoading();
                    }
                });
    }

    public class PlanAdapter extends BaseQuickAdapter<CustomPlan, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CustomPlan plan) {
            holder.setText(R.id.plan_name, plan.getPlanName());
            holder.setText(R.id.plan_type, plan.getPlanType());
            // Data is shown in MB and the period with the localized day word, e.g. 500 reads
            // 500MB.
            holder.setText(R.id.plan_data, plan.getAvailMb() + "MB");
            holder.setText(R.id.period_days, plan.getAvailDays() + getString(R.string.day));
            holder.setText(R.id.plan_date, plan.getCreatedAt());
            holder.setText(R.id.order_status, plan.getStatus());
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            // Every plan row uses the item_new_order layout.
            return new QuickViewHolder(R.layout.item_new_order, parent);
        }
    }
}
