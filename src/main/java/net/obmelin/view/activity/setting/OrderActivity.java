/*
 * Lists the user's recharge orders page by page in a pull-to-refresh list. From the list the user
 * can filter, cancel or repay an order, fetch its eSIM code, or email that code. Each request runs
 * through appState off the main thread and reports back on the main thread, between showLoading
 * and hideLoading. The orders list, the adapter, pageNo, orderStatus and refreshing are shared by
 * every path. Each reload path empties orders and resets pageNo to 1 before calling loadOrders,
 * and a null adapter makes the next response build a fresh one. A PaySuccessEvent received over
 * EventBus reloads the current filter from page one.
 */
package net.obmelin.view.activity.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.MyObs;
import net.obmelin.model.Order;
import net.obmelin.model.ResponseDiy;
import net.obmelin.model.ReturnProfile;
import net.obmelin.model.presenter.PayPresenter;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.ActivityOrderBinding;
import unnamed.EmailDialog;
import unnamed.OrderAdapter;
import unnamed.OrderTypeDialog;
import unnamed.ParamMap;
import unnamed.PaySuccessEvent;
import unnamed.SharedPrefs;

public class OrderActivity extends BaseActivity {

    /**
     * Inflated in assignViews; every view access goes through it, so it must exist before initData
     * wires the toolbar and refresh layout.
     */
    public ActivityOrderBinding binding;

    /**
     * Created in loadOrders' onNext whenever it is null. The filter, cancel and payment paths set
     * it to null to force a new adapter onto the recycler view, while pull-to-refresh keeps it and
     * only notifies.
     */
    public OrderAdapter orderAdapter;

    /**
     * Given to each new adapter, then cleared or appended to and announced with
     * notifyDataSetChanged. It is only created in initData, so no load response may arrive before
     * initData has run.
     */
    public List<Order> orders;//列表数据

    /**
     * Holds the most recently opened email dialog; sendEmail dismisses it only when sending
     * succeeds.
     */
    public EmailDialog dialog2;

    public PayPresenter payPresenter;

    public FirebaseAnalytics analytics;

    /**
     * Parsed in initData from the JSON stored under "user"; the cancel and repay analytics events
     * read its account.
     */
    public ReturnProfile profile;

    /**
     * Next page to request. loadOrders post-increments it when sending, and decrements it back on
     * an error or an empty page, so a failed page 1 leaves it at 1 and the next load retries page
     * 1.
     */
    public int pageNo = 1;

    /**
     * Set true by pull-down and false by pull-up. A load's callbacks read it to end the matching
     * spinner; the other reload paths leave it as it was.
     */
    public boolean refreshing = false;

    /**
     * Filter sent with every page request: empty for all orders, or "COMPLETED" or "UNPAID" as
     * picked in the filter dialog.
     */
    public String orderStatus = "";

    /**
     * 设置view
     */
    @Override
    public void setupView() {
        assignViews();
    }


    /**
     * 绑定监听
     * */
    @Override
    public void initData() {

        setToolbarTitle(getString(R.string.order));
        profile = new Gson().fromJson(SharedPrefs.getString(context, "user"),
                ReturnProfile.class);

        binding.toolbar.tvFilter.setVisibility(View.VISIBLE);
        binding.toolbar.tvFilter.setOnClickListener(this::onFilterClick);


        orders = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down restarts from page 1 after emptying the list, and pull-up asks for the next
        // page under the same filter.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 刷新
             *
             * @param refreshLayout RefreshLayout
             */
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                // Cleared before the request so stale rows disappear at once; the adapter is
                // notified only if an earlier load created it.
                orders.clear();
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                loadOrders(orderStatus);
            }

            /**
             * 加载更多
             *
             * @param refreshLayout RefreshLayout
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshing = false;
                loadOrders(orderStatus);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the presenter binding and EventBus registration made in assignViews.
        payPresenter.unBind();
        EventBus.getDefault().unregister(this);
    }

    private void assignViews() {
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        payPresenter = new PayPresenter();
        payPresenter.bind(this);
        // Pairs with the unregister in onDestroy; paySuccess only receives events while this
        // registration holds.
        EventBus.getDefault().register(this);
        initBottom(binding.getRoot());
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void onFilterClick(View view) {
        showFilterDialog();
    }

    /**
     * Each of the three choices discards the adapter, resets to page 1, empties the list and
     * reloads with its own status. onAddIccid shows COMPLETED orders, onAddAll clears the filter,
     * and cancel shows UNPAID orders.
     */
    public final void showFilterDialog() {
        OrderTypeDialog dialog = new OrderTypeDialog(context, true, new OrderTypeDialog.OrderTypeListener() {
            @Override
            public void onAddIccid() {
                orderAdapter = null;
                pageNo = 1;
                orderStatus = "COMPLETED";
                orders.clear();
                loadOrders(orderStatus);
            }

            @Override
            public void onAddAll() {
                orderAdapter = null;
                orderStatus = "";
                pageNo = 1;
                orders.clear();
                loadOrders(orderStatus);

            }

            @Override
            public void cancel() {
                orderAdapter = null;
                pageNo = 1;
                orderStatus = "UNPAID";
                orders.clear();
                loadOrders(orderStatus);
            }
        });
        dialog.showAtLocation(48, 0, DensityUtils.dpToPx(context, 50));
    }

    @Override
    public void loadAll() {
        // Initial load with no status filter, which matches the empty initial orderStatus.
        loadOrders("");
    }

    /**
     * 请求列表
     */
    public final void loadOrders(String orderStatus) {
        // Sends the current page number and then advances it. With pageNo 3 it requests page 3 and
        // leaves pageNo at 4, which onError or an empty onNext rolls back to 3.
        showLoading();
        appState.getRechargeOrders(orderStatus, pageNo++)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new MyObs<Order>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        pageNo--;
                        showToast(e.getMessage());
                        if (refreshing) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onNext(ArrayList<Order> orderList) {
                        // An empty page marks the end of the data. The counter is rolled back so
                        // the next pull-up asks for the same page again instead of skipping past
                        // it.
                        if (orderList.isEmpty()) {
                            pageNo--;
                            showToast(getResources().getString(R.string.no_more));
                        } else {
                            orders.addAll(orderList);
                        }
                        // A null adapter means a reset path ran, so a new adapter is built and
                        // attached; otherwise the appended rows are announced with a full notify.
                        if (orderAdapter == null) {
                            // eSIM support is checked once each time an adapter is created.
                            orderAdapter = new OrderAdapter(context, orders,
                                    esimEnabled(),
                                    new OrderAdapter.OrderActionListener() {

                                @Override
                                public void onSendEsimCode(Order order) {
                                    // Opens an email prompt whose send goes through sendEmail with
                                    // this row's order.
                                    dialog2 = new EmailDialog(context, "", new EmailDialog.Listener() {
                                        @Override
                                        public void onSend(String value) {
                                            sendEmail(value, order);
                                        }

                                        @Override
                                        public void cancel() {
                                            dialog2.dismiss();
                                        }
                                    });
                                    dialog2.show();
                                }

                                @Override
                                public void onGetEsimCode(String orderNo, int position) {
                                    // The tapped row's position is passed on so loadECode can
                                    // update that row in place.
                                    loadECode(orderNo, position);
                                }

                                @Override
                                public void onCancel(Order order) {
                                    DialogHelper.showConfirmDialog(context, getString(R.string.cancel_order_tips), new DialogHelper.OnDialogClickListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            // The cancellation is logged with order id, plan name
                                            // and account before the server call, so the event is
                                            // recorded even if that call fails.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("订单ID", order.getId());
                                            bundle.putString("套餐名称", order.getI18nName());
                                            bundle.putString("用户账号", profile.getAccount());
                                            analytics.logEvent("订单页取消订单", bundle);
                                            cancelOrder(order.getId());
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {

                                        }
                                    });
                                }

                                @Override
                                public void onRepay(Order order) {
                                    Bundle bundle = new Bundle();
                                    DebugLog.logError(order.getId());
                                    bundle.putString("订单ID", order.getId());
                                    bundle.putString("套餐名称", order.getI18nName());
                                    bundle.putString("用户账号", profile.getAccount());
                                    analytics.logEvent("订单页继续支付", bundle);
                                    // Asks the server to restart payment for this order, after
                                    // logging the same three fields under a different event name.
                                    requestPayment(order);
                                }
                            });
                            binding.recyclerView.setAdapter(orderAdapter);
                        } else {
                            orderAdapter.notifyDataSetChanged();
                        }

                        // Ends whichever spinner started this load, as chosen by the refreshing
                        // flag.
                        if (refreshing) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                        hideLoading();

                    }
                });
    }


    public final void cancelOrder(String orderId) {
        showLoading();
        appState.cancelPayment(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidResponse) {
                        showToast(getString(R.string.success));
                        hideLoading();
                        // After a successful cancel the list is rebuilt from page 1 under the
                        // current filter, so the cancelled order shows its new state.
                        orderAdapter=null;
                        pageNo = 1;
                        orders.clear();
                        loadOrders(orderStatus);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }


    public final void requestPayment(Order order) {
        showLoading();
        appState.retryPayment(order.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<JsonObject>() {

                    @Override
                    public void onNext(@NonNull JsonObject object) {
                        // The server's payment data and the order's payment method go to
                        // payPresenter, which was bound to this activity in assignViews.
                        payPresenter.pay(object, order.getPayment());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });

    }

    /**
     * 请求订单的eCode并更新列表中对应的订单
     */
    public final void loadECode(String orderNo, int position) {
        showLoading();
        appState.getRechargeEcode(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .safeSubscribe(new BlockingBaseObserver<ResponseDiy>() {

                    @Override
                    public void onNext(@NonNull ResponseDiy responseDiy) {
                        // Takes the row at the position captured at tap time, stores the returned
                        // code on it and writes it back through the adapter.
                        Order order = orderAdapter.getItem(position);
                        order.setECode(responseDiy.getValue());
                        orderAdapter.set(position, order);
                        hideLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    public final void sendEmail(String email, Order order) {
        showLoading();
        // Reads the profile again from SharedPrefs instead of the field, so the account is
        // whatever is stored when the email is sent.
        ReturnProfile profile = new Gson().fromJson(SharedPrefs.getString(context, "user"),
                ReturnProfile.class);
        appState.sendEsimEmail(ParamMap.of(
                        "account", profile.getAccount(),
                        "rechargeId", order.getId(),
                        "email", email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidResponse) {
                        showToast(getString(R.string.sended));
                        hideLoading();
                        // Closes the prompt only on success; after an error the dialog stays open
                        // so the user can retry.
                        dialog2.dismiss();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * Delivered on the main thread; rebuilds the list from page 1 under the current filter so a
     * paid order's new status appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        orderAdapter = null;
        pageNo = 1;
        orders.clear();
        loadOrders(orderStatus);
    }

    /** eSIM management exists from Android 9, as in OrderDetailActivity. */
    private boolean esimEnabled() {
        // A missing or disabled eUICC manager also counts as no eSIM support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        EuiccManager euiccManager = (EuiccManager) getSystemService(Context.EUICC_SERVICE);
        return euiccManager != null && euiccManager.isEnabled();
    }
}
