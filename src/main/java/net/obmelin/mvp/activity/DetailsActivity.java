/*
 * Shows one plan category taken from the static DataList at selectCategoryPosotion, lists its
 * plans with one row selected, and starts plan validation when the subscribe area is tapped.
 * Callers must fill the static fields DataList, selectCategoryPosotion, selectPlanPosotion and
 * materialID before launching, because onCreate reads them straight away. A plan's listStatus is 0
 * when selected and 1 otherwise. The adapter and the activity share planID and selectPlanDetails,
 * so a tapped row changes what planValidation sends. A successful validation hands the selection
 * to ConfirmPaymentActivity through that class's static fields rather than Intent extras.
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import java.util.List;

import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.model.GlobalCardPlanCategoryList;
import net.obmelin.model.GlobalCardPlanList;
import net.obmelin.model.PlanValidationResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.tvSubTitle)
    CustomTextView tvSubTitle;
    @BindView(R.id.tvLongDesc)
    CustomTextView tvLongDesc;
    @BindView(R.id.tvValidPeriod)
    CustomTextView tvValidPeriod;
    @BindView(R.id.rvRate)
    RecyclerView recyclerView;
    @BindView(R.id.tvAmount)
    CustomTextView tvAmount;
    @BindView(R.id.llSubscribe)
    LinearLayout llSubscribe;
    /**
     * Indexes into DataList and into that category's plan list; init throws if either is out of
     * range.
     */
    public static int selectCategoryPosotion, selectPlanPosotion;
    /**
     * Must be non-null and hold selectCategoryPosotion before onCreate; init changes listStatus on
     * its plan objects in place.
     */
    public static List<GlobalCardPlanCategoryList> DataList;
    Context context;
    RecyclerAdapter adapter;
    /**
     * Current selection: set by init, replaced on each row tap, and read by planValidation for the
     * next screen.
     */
    GlobalCardPlanList selectPlanDetails;
    String planID = "";
    /**
     * Subscribe refuses to validate while this is empty and shows a toast instead.
     */
    public static String materialID = "";

    /**
     * Holds the plan most recently bound as selected, written by onBindViewHolder.
     */
    public static GlobalCardPlanList globalCardPlanListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        context = this;
        RefreshLayoutHelper.init(smartRefreshLayout);
        // Must follow ButterKnife.bind, since init writes to the bound views.
        init();
    }

    private void init() {

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTitle.setText(DataList.get(selectCategoryPosotion).getCategoryName());
        tvSubTitle.setText(DataList.get(selectCategoryPosotion).getShortDesc());

        // The two-argument Html.fromHtml overload exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvLongDesc.setText(Html.fromHtml(DataList.get(selectCategoryPosotion).getLongDesc(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvLongDesc.setText(Html.fromHtml(DataList.get(selectCategoryPosotion).getLongDesc()));
        }

        List<GlobalCardPlanList> planList = DataList.get(selectCategoryPosotion).getPlanList();
        // Mark every plan unselected first, so exactly one is selected afterwards; with three
        // plans and selectPlanPosotion 1 the statuses become 1, 0, 1.
        for (int i = 0; i < planList.size(); i++) {
            planList.get(i).setListStatus(1);
        }

        planList.get(selectPlanPosotion).setListStatus(0);

        // Builds text such as "30 Day" from the plan's valid period.
        tvValidPeriod.setText(planList.get(selectPlanPosotion).getValidPeriod() + " " + "Day");
        planID = planList.get(selectPlanPosotion).getPlanId();
        selectPlanDetails = planList.get(selectPlanPosotion);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(planList);
        // Seeding this lets the first tap clear the preselected row even if that row was never
        // bound.
        adapter.lastSelectPosition = selectPlanPosotion;
        recyclerView.setAdapter(adapter);
    }

    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyHolder> {

        /**
         * Same list object as the category's plan list, so status changes here also change the
         * DataList entries.
         */
        List<GlobalCardPlanList> adapterList;
        /**
         * Index of the selected row (listStatus 0). init sets it to the preselected plan, and
         * binding the selected row sets it to the row's index.
         */
        int lastSelectPosition = -1;

        public RecyclerAdapter(List<GlobalCardPlanList> adapterList) {
            this.adapterList = adapterList;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.details_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

            final GlobalCardPlanList data = adapterList.get(position);

            holder.tvAmountItem.setText("$" + data.getPlanPrice());
            holder.tvDesc.setText(data.getPlanName());

            // The activity's tvAmount is set only here, so the footer price follows whichever
            // selected row RecyclerView binds.
            if (data.getListStatus() == 0) {
                globalCardPlanListData = data;
                tvAmount.setText("$" + data.getPlanPrice());
                lastSelectPosition = position;
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.tvAmountItem.setTextColor(ContextCompat.getColor(context, R.color.colorApp));
                holder.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.colorApp));
                holder.llMain.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_boader_blue));
            } else {
                holder.imgStatus.setVisibility(View.INVISIBLE);
                holder.tvAmountItem.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.llMain.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_boader_gray));
            }

            // Tapping row 2 while lastSelectPosition is 0 sets row 0 to 1 and row 2 to 0; the
            // rebind that follows moves lastSelectPosition to 2 and shows row 2's price.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    adapterList.get(lastSelectPosition).setListStatus(1);
                    data.setListStatus(0);
                    selectPlanDetails = data;

                    // A full refresh is needed because two rows change, and rebinding is what
                    // updates lastSelectPosition and tvAmount.
                    notifyDataSetChanged();

                    tvValidPeriod.setText(data.getValidPeriod() + " " + "Day");
                    planID = data.getPlanId();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView tvAmountItem, tvDesc;
            ImageView imgStatus;
            LinearLayout llMain;

            public MyHolder(@NonNull View itemView) {
                super(itemView);

                // Scoped to the row view, so the row's tvAmount is found and not the activity's
                // view with the same id.
                tvAmountItem = itemView.findViewById(R.id.tvAmount);
                tvDesc = itemView.findViewById(R.id.tvDesc);
                imgStatus = itemView.findViewById(R.id.imgStatus);
                llMain = itemView.findViewById(R.id.llMain);
            }
        }
    }

    /**
     * Wired up by DetailsActivity_ViewBinding with a debouncing click listener.
     */
    @OnClick(R.id.llSubscribe)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSubscribe:

                if (! TextUtils.isEmpty(materialID))
                    planValidation();
                else
                    ToastUtil.DisplayToast(context, "Please select ICCID");

                break;
        }
    }

    // Plan validation
    public void planValidation() {
        // When the network check returns false, no request is sent and no loading indicator is
        // shown.
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            UIUtil.showLoading(context);

            // The object is created before the first put, so a failing put still sends a partly
            // filled body.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("matetrial_iccid", materialID);
                jsonObject.put("planid", planID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            new MyApi().PostRequest("https://hkapi.service.example/planValidation", jsonObject).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {

                    // Loading is hidden first in both callbacks, so the indicator clears whatever
                    // the outcome.
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", "GET_PLAN_LIST = " + response);

                    try {

                        // Any parse or handling exception is only printed, leaving the user on
                        // this screen with no message.
                        PlanValidationResponse planValidationResponse = new Gson().fromJson(response.toString(), PlanValidationResponse.class);

                        // A body status of 200 means the plan is valid; any other status shows the
                        // server's msg as a toast.
                        if (planValidationResponse.getStatus() == 200) {

                            // All three must be set before startActivity, since the next screen
                            // gets them only through these static fields.
                            ConfirmPaymentActivity.selectPlanDetails = selectPlanDetails;
                            ConfirmPaymentActivity.materialID = materialID;
                            ConfirmPaymentActivity.planID = planID;
                            startActivity(new Intent(context, ConfirmPaymentActivity.class));

                        } else {
                            ToastUtil.DisplayToast(context, planValidationResponse.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ANError anError) {
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", anError.toString());
                }
            });

        }
    }
}
