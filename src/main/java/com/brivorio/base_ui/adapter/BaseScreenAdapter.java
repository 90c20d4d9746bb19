/*
 * Shows either its full list or a filtered copy, depending on whether a filter key is set.
 * onScreen sets or clears the key and fills mScreenList by asking each item's ScreenMode.onScreen
 * whether it matches. getmList returns the filtered list while a key is set and the full list
 * otherwise. Item count, binding positions and clicks all go through getmList, and data updates
 * rerun the active filter on the new data.
 */
package com.brivorio.base_ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivorio.base_ui.other.listener.RecyclerItemClick;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScreenAdapter<E extends BaseScreenAdapter.ScreenMode> extends RecyclerView.Adapter<RVHolder> {

    private List<E> list;
    //过滤数据源
    private List<E> mScreenList;
    /**
     * Null or empty means no filter is active; only getScreenList and onScreen change it.
     */
    private String mScreenKey;

    public String getScreenKey() {
        return mScreenKey;
    }

    private Context context;

    protected Context getContext() {
        return context;
    }

    private RecyclerItemClick<E> onItemClickListen;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseScreenAdapter(Context context, List<E> list) {
        this.list = list;
        this.context = context;
        // Never replaced afterwards, only cleared and refilled, so getmList cannot return null
        // while a key is set.
        mScreenList = new ArrayList<>();
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(onCreateViewLayoutID(i), viewGroup, false);
        return new RVHolder(view);
    }

    @Override
    public void onViewRecycled(RVHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * setViewlayout
     *
     * @return ：1.返回初始化的For ViewHolder.
     */
    public abstract int onCreateViewLayoutID(int i);

    /**
     * position : 1.Adapter display location
     *
     */
    @Override
    public void onBindViewHolder(final RVHolder holder, final int position) {
        // Positions here and in clicks index getmList(), which is the filtered list while a key is
        // set.
        onBindViewHolder(holder.getViewHolder(), position);
        //setOnItemClick
        if (onItemClickListener != null || (onItemClickListen != null && getmList().size() > position))
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike BaseRvAdapter, both listeners fire when both are set; the typed one
                    // gets its item from the list currently shown.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    // 处理优先级 高频
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(null, v, adapterPosition, holder.getItemId());
                    if (onItemClickListen != null) {
                        onItemClickListen.onItemClick(getmList().get(adapterPosition), holder.getViewHolder(), adapterPosition);
                    }
                }
            });
    }

    public abstract void onBindViewHolder(final ViewHolder holder, final int position);

    @Override
    public int getItemCount() {
        return getmList() != null ? getmList().size() : 0;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public RecyclerItemClick<E> getOnItemClickListene() {
        return onItemClickListen;
    }

    /**
     * 对外开放允许使用 onItemClickListener
     * <p>
     * convertView :1.View
     * <p>
     * holder :  1.ViewHolder <p/>
     * position : 1.Adapter display location <p>
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClick<E> OnItemClickListene) {
        this.onItemClickListen = OnItemClickListene;
    }

    /**
     * 筛选数据
     */
    public void onScreen(String mKey) {
        // Clearing when no key is active returns without a rebind. Key 'ab' followed by 'abc'
        // searches only the 'ab' matches, while 'ab' followed by 'b' rescans the full list, since
        // 'b' does not contain 'ab'.
        if (TextUtils.isEmpty(mKey)) {
            //关键字为空时取消筛选
            if (TextUtils.isEmpty(mScreenKey)) return;
            mScreenKey = null;
            mScreenList.clear();
        } else {
            //新关键字包含旧关键字时在已筛选结果中继续筛选
            if (!TextUtils.isEmpty(mScreenKey) && mKey.contains(mScreenKey))
                getScreenList(mScreenList, mKey);
            else getScreenList(list, mKey);
        }
        notifyDataSetChanged();
    }

    //查询过滤
    private final void getScreenList(List<E> mScreenList_, String mKey) {
        // Matches are collected in a temporary list first because the source may be mScreenList
        // itself, and clearing it before the loop would empty the source.
        ArrayList<E> mScreenTemp = new ArrayList<>();
        // The key is recorded even when the source is empty, so the filter stays active and shows
        // no rows.
        mScreenKey = mKey;
        //判断空
        if (mScreenList_ == null || mScreenList_.isEmpty()) {
            mScreenList.clear();
            return;
        }
        for (E e : mScreenList_) {
            if (e.onScreen(mKey)) mScreenTemp.add(e);
        }
        mScreenList.clear();
        mScreenList.addAll(mScreenTemp);
    }

    public List<E> getmList() {
        if (TextUtils.isEmpty(mScreenKey)) return list;
        else return mScreenList;
    }

    /**
     * setDatas 重新赋值数据集; an active filter key is applied to the new data.
     */
    public void setDatas(List<E> list) {
        this.list = list;
        if (!TextUtils.isEmpty(mScreenKey)) getScreenList(list, mScreenKey);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh; the caller must notify. An active filter key is applied to the new data.
     */
    public void upDatas(List<E> list) {
        if (this.list != null)
            this.list.addAll(list);
        else
            this.list = list;
        if (!TextUtils.isEmpty(mScreenKey)) getScreenList(this.list, mScreenKey);
    }

    public void addScreenData(E temp) {
        // Inserts at the front of the filtered list only, not the full list, so the item is shown
        // only while a key is active and can be dropped when filtering rebuilds from the full
        // list.
        if (mScreenList != null) mScreenList.add(0, temp);
        notifyDataSetChanged();
    }

    /**
     * Implemented by item types; each filtering pass asks every item in the source list once.
     */
    public interface ScreenMode {
        boolean onScreen(String key);
    }
}
