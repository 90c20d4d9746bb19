/*
 * Lets the user pick a country from an indexed, searchable list and returns it to the activity
 * that started it for a result. The presenter loads the countries into onGetData, which fills
 * CountryAdapter and reveals the index bar. Search text is passed to the adapter's onScreen
 * filter. Tapping an item returns the CountryBean under the extra "country_bean" (read back with
 * parseResult) and adds it to the recent list stored through SaveData. Touches outside the focused
 * EditText clear its focus and hide the keyboard.
 */
package net.obmelin.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivorio.base_ui.util.SystemsUtils;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.adapter.BindScreenAdapter;
import net.obmelin.adapter.CountryAdapter;
import net.obmelin.indexBar.IndexBarCopy;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.presenter.SelectCountryPresenter;
import net.obmelin.mvp.view.ISelectCountryView;
import net.obmelin.other.interfaced.ItemCallClick;
import net.obmelin.util.SaveData;
import net.obmelin.widget.IndexBarDataHelper;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.search.SearchEditeAlpha;

public class SelectCountryActivity extends BaseBindActivity<ISelectCountryView, SelectCountryPresenter> implements ISelectCountryView {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.m_index_bar)
    IndexBarCopy mIndexCopy;

    private CountryAdapter adapter;
    @BindView(R.id.search)
    SearchEditeAlpha search;
    private List<CountryBean> recentCountryList = new ArrayList<>();
    private List<CountryBean> allCountryList = new ArrayList<>();
    @BindView(R.id.txtRecent)
    TextView txtRecent;

    /**
     * Callers should handle onActivityResult with the same requestCode and read the choice with
     * parseResult when the result is RESULT_OK.
     */
    public static void start(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    public static CountryBean parseResult(Intent intent) {
        // Reads the same "country_bean" key the item click writes; getParcelableExtra gives null
        // if the extra is absent, for example after a cancel.
        return (CountryBean) intent.getParcelableExtra("country_bean");
    }

    /**
     * A process-wide flag: it is true from onAfterContentView until an item is picked or the
     * activity is destroyed.
     */
    public static boolean isOpenCountryPage = false;

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        isOpenCountryPage = true;
        initListener();
        getPresenter().getCountryData();
    }

    @Override
    public void onSearchData(List<CountryBean> data, String[] handLetters) {
    }

    @Override
    public void initUI() {
        // The adapter starts without data; onGetData supplies the list once the presenter has
        // loaded it.
        adapter = new CountryAdapter(this, null);
        adapter.setIndexBar(mIndexCopy);
        mIndexCopy.setDataHelper(new IndexBarDataHelper());
        recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerList.setAdapter(adapter);

        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // The "recent" header stays visible while the first visible row is within the
                // stored recent count. For example, with 3 recent entries, positions 0 to 3 keep
                // it shown and position 4 hides it. The stored list is read again on each scroll
                // event.
                if (SaveData.getRecentCountryList(getApp())!=null){
                    if (firstVisibleItemPosition>SaveData.getRecentCountryList(getApp()).size()){
                        txtRecent.setVisibility(View.GONE);
                    }else{
                        txtRecent.setVisibility(View.VISIBLE);
                    }
                }else{
                    txtRecent.setVisibility(View.GONE);
                }


            }
        });
        // The index bar stays hidden until onGetData has data to index.
        mIndexCopy.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onGetData(List<CountryBean> list) {
        // The list is kept so the search listener can check how many countries are loaded.
        allCountryList = list;
        mIndexCopy.setVisibility(View.VISIBLE);
        adapter.setDatas(allCountryList);
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemsUtils.closeKeyboard(v);
                SelectCountryActivity.this.setResult(RESULT_CANCELED);
                finish();
            }
        });

        search.setTextChangedListener(new SearchEditeAlpha.OnTextChangedListener() {
            @Override
            public void onChanged(String s) {
                // Filtering is skipped until at least two countries are loaded.
                if (allCountryList.size() < 2) return;
                RecyclerView.Adapter a = recyclerList.getAdapter();
                // Filtering happens only when the current adapter implements BindScreenAdapter;
                // otherwise typing changes nothing.
                if (a instanceof BindScreenAdapter) {
                    ((BindScreenAdapter) a).onScreen(s.toString());
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });

        search.setShowKeyListener(new SearchEditeAlpha.OnShowKeyListener() {
            @Override
            public void onKeyChanged(boolean isShow) {
                // When the keyboard closes, the index bar is asked to lay out again.
                if (!isShow) mIndexCopy.requestLayout();
            }
        });
        adapter.setItemClick(new ItemCallClick() {
            @Override
            public void onItemClick(Object bean, View view, int position) {
                CountryBean item = (CountryBean) bean;

                String name = item.getName();
                // A leading "##" marker is stripped before the bean is returned; replace removes
                // every "##" in the name, not only the leading one.
                item.setName(name.startsWith("##") ? name.replace("##", "") : name);
                SystemsUtils.closeKeyboard(view);
                isOpenCountryPage = false;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("country_bean", item);
                setResult(RESULT_OK, resultIntent);
                // finish does not stop this method, so the recent-list update below still runs
                // after the result is set.
                finish();

                List<CountryBean> oldList = new ArrayList<>();

                List<CountryBean>  arrayList = SaveData.getRecentCountryList(getApp());
                if (arrayList!=null){
                    // Duplicates are detected with CountryBean.equals, and a new pick is appended
                    // at the end of the stored list.
                    if (!arrayList.contains(item)){
                        arrayList.add(item);
                    }
                }else{
                    arrayList = new ArrayList<>();
                    arrayList.add(item);
                }

                SaveData.setRecentCountryList(getApp(), arrayList);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag on every exit, including back and cancel, which never reach the
        // item-click reset.
        isOpenCountryPage = false;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_select_country;
    }

    @NonNull
    @Override
    public SelectCountryPresenter createPresenter() {
        return new SelectCountryPresenter(getApp());
    }

    //点击输入框以外的区域，键盘消失，输入框获取焦点也会消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super so normal touch
        // handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Uses the EditText's bounds in window coordinates. The comparisons are strict, so a touch
        // exactly on an edge counts as outside, and such a touch clears focus as well as returning
        // true.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token, for a view not attached to a window, skips the call to the input method
        // service.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
