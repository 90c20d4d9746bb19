/*
 * Extends the filterable list adapter to keep an alphabetical index bar and a sticky-header
 * decoration in step with the adapter's data. Both helpers are optional and are given their data
 * each time the list is set or filtered. The decoration is added only for a linear layout manager
 * when the adapter is attached, and it is removed again on detach. While the country-picker page
 * is open, setDatas also adds up to five recently used countries to the top of the list, each
 * marked with a "##" name prefix, and saves the trimmed recent list.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivorio.base_ui.adapter.BaseScreenAdapter;
import com.brivorio.base_ui.model.base.BindScreenModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obmelin.indexBar.IndexBarCopy;
import net.obmelin.indexBar.SuspensionDecoration;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.activity.SelectCountryActivity;
import net.obmelin.util.SaveData;

public abstract class BindScreenAdapter<T extends BindScreenModel> extends BaseScreenAdapter<T> {
    /**
     * Optional; when set, it is given the source data on every setDatas and onScreen call.
     */
    private IndexBarCopy mIndexBar;
    /**
     * Optional sticky-header decoration, handed the same data as the index bar.
     */
    private SuspensionDecoration decoration;

    public BindScreenAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * Passing null clears the bar without changing its visibility; a non-null bar is made visible
     * right away.
     */
    public void setIndexBar(IndexBarCopy mIndexBar) {
        this.mIndexBar = mIndexBar;
        if (this.mIndexBar != null) {
            this.mIndexBar.setVisibility(View.VISIBLE);
        }
    }

    public void setDecoration(SuspensionDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(decoration);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Both helpers rely on a LinearLayoutManager, so with any other layout manager neither the
        // decoration nor the index bar is wired up.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            if (mIndexBar != null) {
                mIndexBar.setmPressedShowTextView(null)//指示器显示在中央，不需要依附任何View
                        .setmLayoutManager((LinearLayoutManager) recyclerView.getLayoutManager());
            }
        }
    }

    @Override
    public void setDatas(List<T> datas) {
        if (mIndexBar != null) {
            mIndexBar.setNeedRealIndex(true)//设置需要真实的索引
                    .setmSourceDatas(datas)//设置数据
                    .invalidate();
            mIndexBar.requestLayout();
        }
        if (decoration != null) {
            decoration.setmDatas(datas);
        }
        // A static flag on the country picker decides this step, so it applies to whichever
        // adapter subclass calls setDatas while that page is open.
        if(SelectCountryActivity.isOpenCountryPage){
            List<CountryBean> list = new ArrayList<>();
            list = SaveData.getRecentCountryList(getContext());
            if(list != null){
                // The stored list is reversed so its newest entries come first. Rows 0–4 are
                // marked and inserted at the top of datas, and every later entry is removed. For
                // example, stored [a,b,c,d,e,f,g] becomes [g,f,e,d,c]; that is inserted in this
                // order and saved back as [c,d,e,f,g].
                Collections.reverse(list);
                for (int i = 0; i < list.size(); i++){
                    if(i > 4){
                        list.remove(i);
                        // Stepping i back after a removal keeps the next element from being
                        // skipped, because the list shifts left.
                        i--;
                    }else {
                        CountryBean c = list.get(i);
                        // The bean is changed in place, so the saved list keeps the "##" prefix;
                        // this check keeps the prefix from being added twice.
                        if(c.getName().startsWith("##"))
                            c.setName(c.getName());
                        else
                            c.setName("##"+c.getName());
                        ((List<CountryBean>) datas).add(i,c);
                    }
                }
                Collections.reverse(list);
                SaveData.setRecentCountryList(getContext(),list);
            }
        }
        // The base adapter gets the list only after the recent countries are inserted, so its data
        // includes them.
        super.setDatas(datas);
    }

    @Override
    public void onScreen(String ketStr) {
        super.onScreen(ketStr);
        if (mIndexBar != null)
            //当筛选之后 刷新indexBar
            mIndexBar.setNeedRealIndex(true)//设置需要真实的索引
                    .setmSourceDatas(getmList())//设置数据
                    .invalidate();

        if (decoration != null)
            //当筛选之后刷新 头标题
            decoration.setmDatas(getmList());
    }

    /**
     * Single-method contract for asking whether a key is present in a selection.
     */
    public interface ISelectList {
        boolean containsKey(Object key);
    }
}
