/*
 * Lists system notices. When a notice passes back an order id, it fetches that order and opens its
 * detail screen. Both requests run on a new thread and report back on the main thread. The loading
 * indicator is shown before each request and hidden in every callback. The page counter moves
 * forward when a request is sent and steps back if it fails.
 */
package net.obmelin.view.activity.chat;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import net.obmelin.R;
import net.obmelin.model.Info;
import net.obmelin.model.MyObs;
import net.obmelin.model.MyResp;
import net.obmelin.model.Order;
import net.obmelin.model.RespModel;
import net.obmelin.view.activity.setting.OrderDetailActivity;
import net.obmelin.view.base.BaseActivity;

import unnamed.NoticeAdapter;
import unnamed.NoticeBinding;

public class NoticeActivity extends BaseActivity {
    
    public NoticeBinding binding;
    
    public NoticeAdapter adapter;
    
    /**
     * Next page number to request; starts at 1.
     */
    public int page = 1;
    
    @Override
    public void initialize() {
        darkStatusBar = false;
        binding = NoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
    }
    
    /**
     * Sets the title and a vertical layout manager that stacks from the end, so a short list sits
     * against the bottom of the view and a long one opens at its last item.
     */
    @Override
    public void setupViews() {
        
        setToolbarTitle(getString(R.string.sys_notice));
        
        // 创建一个垂直方向上的线性布局管理器对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        
        // 设置 stackFromEnd 属性为 true
        layoutManager.setStackFromEnd(true);
        
        // 设置布局管理器
        binding.noticeList.setLayoutManager(layoutManager);
    }
    
    @Override
    public void loadData() {
        loadNotices();
    }
    
    public final void loadNotices() {
        showLoading();
        // page++ sends the current value, then moves it forward. The first call requests page 1
        // and leaves page at 2. If it fails, page-- in onError puts it back to 1, so the same page
        // is requested next time.
        appState
                .getSystemNotices(page++)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new MyObs<Info>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        page--;
                        // Falls back to the throwable's toString when it carries no message, so
                        // the toast never gets null text.
                        showToast(e.getMessage() != null ? e.getMessage() : e.toString());
                        hideLoading();
                    }
                    @Override
                    public void onNext(ArrayList<Info> data) {
                        // Each successful load builds a new adapter that holds only this
                        // response's notices, replacing what the list showed before. The adapter's
                        // callback passes an order id to openOrderById.
                        adapter = new NoticeAdapter(data, context, NoticeActivity.this::openOrderById);
                        binding.noticeList.setAdapter(adapter);
                        hideLoading();
                    }
                });
    }
    
    private void openOrderById(String orderId) {
        openOrderDetail(orderId);
    }
    
    public final void openOrderDetail(String orderId) {
        showLoading();
        appState
                .getOrderInfo(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new RespModel<Order>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        hideLoading();
                    }
                    
                    @Override
                    public void onNext(MyResp<Order> ob, int code) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        // The order from the response body is passed under the "order" key.
                        intent.putExtra("order", ob.getData());
                        startActivity(intent);
                        hideLoading();
                    }
                });
    }
}
