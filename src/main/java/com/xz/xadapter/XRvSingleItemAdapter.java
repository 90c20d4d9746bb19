/*
 * Adapter whose list always has exactly one row, built from one layout and bound to one data
 * object. setData replaces that object and refreshes the list.
 */
package com.xz.xadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.xz.xadapter.xutil.XRvViewHolder;

/**
 * adapter item 为同一种布局，且只需填充这一个布局，类推，列表中只有一组同一样子的数据
 */
public abstract class XRvSingleItemAdapter<T> extends XRvPureAdapter {

    /**
     * 数据源
     */
    private T mData;
    /**
     * 列表 Item 展示布局，主要 item 只需填充这一个布局
     */
    @LayoutRes
    private int mItemLayout;

    public T getData() {
        return mData;
    }

    public void setData(T mData) {
        this.mData = mData;
        // Redraws the single row so it shows the new object.
        notifyDataSetChanged();
    }

    /**
     *
     * @param itemLayout 列表 item 布局
     */
    public XRvSingleItemAdapter(@LayoutRes int itemLayout) {
        mItemLayout = itemLayout;
    }

    /**
     *
     * @param itemLayout 列表 item 布局
     * @param data 列表数据
     */
    public XRvSingleItemAdapter(@LayoutRes int itemLayout, @NonNull T data) {
        mItemLayout = itemLayout;
        mData = data;
    }

    @Override
    public int getItemLayout(int position) {
        return mItemLayout;
    }

    @Override
    public void onBindViewHolder(@NonNull XRvViewHolder holder, int position) {
        // The position is ignored and the row always gets mData, which stays null if the
        // one-argument constructor ran and setData was never called.
        onBindView(holder, mData);
    }

    public abstract void onBindView(XRvViewHolder holder, T t);

    @Override
    public int getItemCount() {
        // Always one, even while mData is null.
        return 1;
    }
}
