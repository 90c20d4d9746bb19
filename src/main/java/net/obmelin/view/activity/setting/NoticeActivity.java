/*
 * Shows system notices as a paged list with pull-to-refresh and load-more. loadPage requests the
 * current page and advances the counter before the reply arrives. It rolls the counter back on an
 * error or an empty page, so page always names the next page to fetch. Results are appended to
 * infoList, the one list the adapter is built on. The refreshing flag decides which spinner to
 * stop.
 */
package net.obmelin.view.activity.setting;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Info;
import net.obmelin.model.MyObs;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityNoticeBinding;
import unnamed.NoticeAdapter;

public class NoticeActivity extends BaseActivity {
    public ActivityNoticeBinding binding;
    public NoticeAdapter adapter;
    /**
     * Next page to request, starting at 1.
     */
    public int page = 1;
    /**
     * Created in initData before the first load. The adapter holds this same list, so it is
     * cleared and appended in place, never replaced.
     */
    public List<Info> infoList;
    /**
     * True for a refresh and false for load-more; the first load from initData runs with false and
     * so finishes load-more.
     */
    public boolean refreshing = false;


    @Override
    public void initLayout() {
        binding = ActivityNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);


        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshing = false;
                loadPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                // Refresh empties the list and restarts at page 1. The view is notified of the
                // emptied list at once, and again when the response arrives.
                infoList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                loadPage();
            }
        });
    }

    @Override
    public void initData() {
        infoList = new ArrayList<>();
        loadPage();

    }

    private void loadPage() {
        showLoading();

        // Post-increment: asking for page 3 leaves the counter at 4. An error or an empty page
        // sets it back to 3, so the next load-more asks for 3 again.
        appState.getSystemNotices(page++)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new MyObs<Info>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        page--;
                        if (refreshing) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }

                        hideLoading();
                    }

                    @Override
                    public void onNext(ArrayList<Info> infos) {
                        // An empty page means the end of the list, so nothing is appended and a
                        // "no more" toast shows.
                        if (infos.isEmpty()) {
                            page--;
                            showToast(getResources().getString(R.string.no_more));
                        } else {
                            infoList.addAll(infos);
                        }

                        // The adapter is created on the first response, even an empty one, with a
                        // click callback that does nothing; later responses only notify it.
                        if (adapter == null) {
                            adapter = new NoticeAdapter(infoList, context, x -> {

                            });
                            binding.recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        // Stops whichever spinner the triggering gesture started.
                        if (refreshing) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }

                        hideLoading();
                    }
                });
    }
}
