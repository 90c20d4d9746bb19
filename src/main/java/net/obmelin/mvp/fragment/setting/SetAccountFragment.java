/*
 * Shows the account page and runs its network and payment flows. initUI binds the two lists to the
 * amounts and voicePackages fields. The getList callbacks refill those fields in place and then
 * tell each adapter to redraw. The amounts are fetched when the top-up row is opened, and the
 * plans are fetched once from onAfterContentView. Picking an amount opens the payment sheet of
 * paymentUtil, so onAfterContentView must have created it first. The balance comes back through
 * onGetBalance after onResume asks the presenter, so it is refreshed each time the page comes to
 * the front.
 */
package net.obmelin.mvp.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.brivorio.base_ui.adapter.BaseHelperAdapter;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.LoginData;
import net.obmelin.model.UserBean;
import net.obmelin.model.VoicePackageData;
import net.obmelin.mvp.activity.PurchasedVociePackageActivity;
import net.obmelin.mvp.activity.RechargeRecordActivity;
import net.obmelin.mvp.activity.StripeThreeDActivity;
import net.obmelin.mvp.activity.VoicePackageDetailsActivity;
import net.obmelin.util.PaymentUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

/**
 * The account page: the call balance, a top-up by amount (payment order type 2), the recharge
 * records, the purchased voice plans and the voice plans on sale.
 */
public class SetAccountFragment extends BaseSettingFragment {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_username_text)
    TextView tvUsernameText;
    @BindView(R.id.tv_phone_text)
    TextView tvPhoneText;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.item_top_up)
    LinearLayout btnCountry;
    @BindView(R.id.iv_account_friend_icon)
    ImageView btnFriend;
    @BindView(R.id.tv_balance_text)
    TextView tvBalance;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_promp_top_up)
    ImageView countryIcon;
    @BindView(R.id.tv_promp_country_code)
    TextView codeText;
    @BindView(R.id.tv_account_friend_phone)
    EditText friendPhone;
    @BindView(R.id.recharge_record)
    View Chargerecord;
    @BindView(R.id.purchased_voice_packages)
    View purchasedVoicePackages;
    @BindView(R.id.llVoicePackages)
    LinearLayout llVoicePackages;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rvRechargeList)
    RecyclerView rvRechargeList;
    @BindView(R.id.m_recycler_view)
    RecyclerView recyclerView;

    /**
     * Handed to the amount adapter in initUI and refilled in place by getRechargeAmounts, which
     * then calls notifyDataSetChanged; the field is final, so it is never swapped for another
     * list.
     */
    private final List<String> amounts = new ArrayList<>();
    /**
     * Backs the plan adapter the same way; getVoicePackages clears and refills it, then redraws.
     */
    private final List<VoicePackageData> voicePackages = new ArrayList<>();
    /**
     * Created in onAfterContentView; topUp relies on that having run before any amount is tapped.
     */
    private PaymentUtil paymentUtil;

    public static SetAccountFragment newInstance() {
        Bundle args = new Bundle();
        SetAccountFragment fragment = new SetAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_set_account;
    }

    @Override
    protected void initUI() {
        RefreshLayoutHelper.init(smartRefreshLayout);
        // The top-up row, the recharge record and the purchased plans all share onViewClicked,
        // which tells them apart by view id.
        btnCountry.setOnClickListener(this::onViewClicked);
        Chargerecord.setOnClickListener(this::onViewClicked);
        purchasedVoicePackages.setOnClickListener(this::onViewClicked);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvRechargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each amount shows as a dollar line, e.g. "10" reads "$10 USD"; tapping a row passes that
        // same string to topUp.
        BaseHelperAdapter<String> amountAdapter = new BaseHelperAdapter<String>(android.R.layout.simple_list_item_1, amounts) {
            @Override
            protected void convert(BaseViewHolder helper, String amount) {
                helper.setText(android.R.id.text1, "$" + amount + " USD");
            }
        };
        amountAdapter.setOnItemClickListener((adapter, view, position) -> topUp(amounts.get(position)));
        amountAdapter.bindToRecyclerView(rvRechargeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A plan row shows its name, its plan data and country joined by a middle dot, and its
        // price after a dollar sign.
        BaseHelperAdapter<VoicePackageData> planAdapter = new BaseHelperAdapter<VoicePackageData>(R.layout.item_plans, voicePackages) {
            @Override
            protected void convert(BaseViewHolder helper, VoicePackageData plan) {
                helper.setText(R.id.tvTitle, plan.getName())
                        .setText(R.id.tvDescription, plan.getPlanData() + " · " + plan.getCountryName())
                        .setText(R.id.tvButtonText, "$" + plan.getPlanPrice());
            }
        };
        // The tapped plan reaches the details screen as Gson JSON text, not as an object.
        planAdapter.setOnItemClickListener((adapter, view, position) ->
                VoicePackageDetailsActivity.start(getContext(), new Gson().toJson(voicePackages.get(position))));
        planAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        UserBean userBean = App.getUserBean();
        LoginData loginData = App.getModel();
        // A missing login model leaves the phone text empty instead of failing.
        String phone = loginData == null ? "" : loginData.getPhone();
        // The first name is shown when set, otherwise the phone, e.g. an empty first name and
        // phone 123 show 123.
        tvUsernameText.setText(TextUtils.isEmpty(userBean.getFirstName()) ? phone : userBean.getFirstName());
        // E.g. area code 1 and phone 123 give "+1 123".
        tvPhoneText.setText(loginData == null ? "" : "+" + loginData.getAreaCode() + " " + phone);
        // Payment methods are loaded here so they are ready before an amount is picked.
        paymentUtil = new PaymentUtil();
        paymentUtil.getPaymentMethods(getContext());
        getVoicePackages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the balance on every return to the page, so a finished top-up shows up; the
        // reply arrives in onGetBalance.
        getPresenter().getBalance();
    }

    @Override
    public void onGetBalance(String balance) {
        tvBalance.setText("$" + balance);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_top_up:
                // The top-up row toggles the amount list, and each opening fetches the amounts
                // again.
                if (rvRechargeList.getVisibility() == View.VISIBLE) {
                    rvRechargeList.setVisibility(View.GONE);
                } else {
                    rvRechargeList.setVisibility(View.VISIBLE);
                    getRechargeAmounts();
                }
                break;
            case R.id.recharge_record:
                startActivity(new Intent(getContext(), RechargeRecordActivity.class));
                break;
            case R.id.purchased_voice_packages:
                startActivity(new Intent(getContext(), PurchasedVociePackageActivity.class));
                break;
        }
    }

    private void topUp(final String amount) {
        paymentUtil.showBottomSheetPayDialog(getContext(), new PaymentUtil.OnPaymentListener() {
            @Override
            public void onStripe() {
                StripeThreeDActivity.start(getContext(), amount, "2", "0", "0", "", "0", "0", "0");
            }

            @Override
            public void onWechat() {
                PaymentUtil.initiatePayment(getContext(), amount, "2", "2", "0", "0", "", "0", "0", "0");
            }
        });
    }

    private void getRechargeAmounts() {
        getList("https://api.voicecall.example/rechargeAmount", new Listed() {
            @Override
            public void onList(String data) {
                // Clearing first makes a repeated opening replace the old amounts instead of
                // adding to them.
                amounts.clear();
                // Each element is read as a JsonAmount and only its amount string is kept, e.g.
                // [{"amount":"10"}] adds "10".
                for (JsonAmount a : new Gson().<List<JsonAmount>>fromJson(data, new TypeToken<List<JsonAmount>>() {
                }.getType())) {
                    amounts.add(a.amount);
                }
                rvRechargeList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void getVoicePackages() {
        getList("https://api.voicecall.example/voiceplan", new Listed() {
            @Override
            public void onList(String data) {
                voicePackages.clear();
                voicePackages.addAll(new Gson().<List<VoicePackageData>>fromJson(data, new TypeToken<List<VoicePackageData>>() {
                }.getType()));
                // The whole plan section is hidden when the server returns no plans.
                llVoicePackages.setVisibility(voicePackages.isEmpty() ? View.GONE : View.VISIBLE);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * Gson target for one element of the amount array.
     */
    private static class JsonAmount {
        String amount;
    }

    /**
     * Receives the data array of a successful reply as JSON text.
     */
    private interface Listed {
        void onList(String data);
    }

    /** GETs a {status, msg, data:[...]} reply and hands the data on; 10007 signs out. */
    private void getList(String url, final Listed listed) {
        // No request is made when GetServices reports no network.
        if (!GetServices.GetNetworkStatusWithDialog(getContext()))
            return;
        new MyApi().GetRequest(url).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply can arrive after the fragment has left its activity; without a context
                // the toast and sign-out calls cannot run, so the reply is dropped.
                if (getContext() == null)
                    return;
                int status = response.optInt("status");
                if (status == 200) {
                    // The array is turned back into text for the Gson parsing in the callback; a
                    // missing array is passed on as the text "null".
                    listed.onList(String.valueOf(response.optJSONArray("data")));
                } else if (status == ResponseCode.TOKEN_EXPIRED) {
                    App.ShowSignOut(getContext());
                } else {
                    // Any other status shows the server's msg as a toast.
                    ToastUtil.DisplayToast(getContext(), response.optString("msg"));
                }
            }

            @Override
            public void onError(ANError anError) {
                // A network failure shows a generic retry message, again only while the fragment
                // is attached.
                if (getContext() != null)
                    ToastUtil.DisplayToast(getContext(), getString(R.string.try_again));
            }
        });
    }
}
