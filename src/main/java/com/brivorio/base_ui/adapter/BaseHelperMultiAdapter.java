/*
 * Multi-type quick adapter that passes row views of every type through ScreenAdapterTools on
 * creation, as BaseHelperAdapter does. It also lets callers drop the list's scroll listeners
 * through the adapter.
 */
package com.brivorio.base_ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public abstract class BaseHelperMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseHelperMultiAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        View itemView = holder.itemView;
        // Non-ViewGroup rows skip loadView because it takes a ViewGroup.
        if (itemView instanceof ViewGroup) {
            ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        }
        return holder;
    }

    public void clearOnScrollListeners() {
        // Does nothing when getRecyclerView() returns null; otherwise every scroll listener on
        // that list is removed, including ones added elsewhere.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }
}
