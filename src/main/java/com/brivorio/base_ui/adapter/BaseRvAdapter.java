/*
 * Base RecyclerView adapter over a mutable list. Subclasses give layout IDs and bind through the
 * holder's getViewHolder() object, while this class inflates rows, wires item clicks and replaces
 * or extends the data. getItemViewType returns USUALLY for every position, so the header, footer
 * and other branches of onCreateViewHolder run only when a subclass overrides it.
 */
package com.brivorio.base_ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivorio.base_ui.other.listener.RecyclerItemClick;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RVHolder> {

    /**
     * Protected so subclasses read it directly; a null list counts as zero rows.
     */
    protected List<T> list;

    private Context context;

    protected Context getContext() {
        return context;
    }

    private RecyclerItemClick<T> onItemClickListen;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRvAdapter(Context context, List<T> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with a null parent; every type except the footer then goes through
        // ScreenAdapterTools, which needs a ViewGroup root.
        if (i == ITEM_TYPE.HEADER.ordinal()) {
            View view = LayoutInflater.from(context).inflate(onCreateHeaderViewLayoutID(i), null);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new RVHolder(view);
        } else if (i == ITEM_TYPE.FOOTER.ordinal()) {
            View view = LayoutInflater.from(context).inflate(onCreateFooterViewLayoutID(i), null);
            return new RVHolder(view);
        } else if (i == ITEM_TYPE.OTHER.ordinal()) {
            View view = LayoutInflater.from(context).inflate(onCreateOtherViewLayoutID(i), null);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new RVHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(onCreateViewLayoutID(i), null);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new RVHolder(view);
        }
    }

    /**
     * @param i item类型
     */
    @Override
    public int getItemViewType(int i) {
        return ITEM_TYPE.USUALLY.ordinal();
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
     * 头布局
     *
     * @param i item类型
     */
    public int onCreateHeaderViewLayoutID(int i) {
        // The defaults return the view type itself as the layout ID, so a subclass that emits
        // HEADER, FOOTER or OTHER must override the matching method.
        return i;
    }

    /**
     * 脚布局
     *
     * @param i item类型
     */
    public int onCreateFooterViewLayoutID(int i) {
        return i;
    }

    /**
     * 自定义布局
     *
     * @param i item类型
     */
    public int onCreateOtherViewLayoutID(int i) {
        return i;
    }

    /**
     * position : 1.Adapter display location
     *
     */
    @Override
    public void onBindViewHolder(final RVHolder holder, final int position) {
            // A click handler is set when the AdapterView listener exists, or when the typed
            // listener exists and the row maps to a list item. If both are set, only the
            // AdapterView listener is called, with a null parent.
            onBindViewHolder(holder.getViewHolder(), position);
        //setOnItemClick
        if (onItemClickListener != null || (onItemClickListen != null && list.size() > position))
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time, so it stays
                    // right after inserts or moves; a holder being removed reports NO_POSITION and
                    // the click is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION)
                        return;
                    // 处理优先级 高频
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(null, v, pos, holder.getItemId());
                    else
                        onItemClickListen.onItemClick(list.get(pos), holder.getViewHolder(), pos);
                }
            });
    }

    public abstract void onBindViewHolder(final ViewHolder holder, final int position);

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public RecyclerItemClick<T> getOnItemClickListene() {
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

    public void setOnItemClickListener(RecyclerItemClick<T> OnItemClickListene) {
        this.onItemClickListen = OnItemClickListene;
    }


    /**
     * setmDatas 重新赋值数据集
     */
    public void setmDatas(List<T> mDatas) {
        // Keeps the given list object itself and rebinds every row.
        this.list = mDatas;
        notifyDataSetChanged();
    }

    public void upmDatas(List<T> mDatas) {
        // Appends into the current list object, so whatever list was last handed in is modified
        // too; with no list yet, the argument becomes the list.
        if (this.list != null)
            this.list.addAll(mDatas);
        else
            this.list = mDatas;
        notifyDataSetChanged();
    }

    // 插入到头部时不刷新，由调用方刷新
    public void upmDatas(List<T> mDatas, boolean isBefore) {
        // Only a prepend skips notifying. With isBefore false, or no list yet, the argument
        // replaces the list rather than being appended, and every row is rebound.
        if (this.list != null && isBefore == true)
            this.list.addAll(0, mDatas);
        else {
            this.list = mDatas;
            notifyDataSetChanged();
        }
    }

    /**
     * View-type ints are these ordinals (HEADER 0, FOOTER 1, OTHER 2, USUALLY 3), so reordering
     * the constants changes every type value.
     */
    public enum ITEM_TYPE {
        HEADER, FOOTER, OTHER, USUALLY
    }
}
