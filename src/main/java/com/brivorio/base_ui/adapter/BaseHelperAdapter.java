/*
 * Quick-adapter base whose only added behavior is running each newly created row view through
 * ScreenAdapterTools.
 */
package com.brivorio.base_ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public abstract class BaseHelperAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseHelperAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseHelperAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseHelperAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        View itemView = holder.itemView;
        // Only ViewGroup item views are passed to loadView, which takes a ViewGroup; a single-View
        // row is returned unprocessed.
        if (itemView instanceof ViewGroup) {
            ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        }
        return holder;
    }
}
