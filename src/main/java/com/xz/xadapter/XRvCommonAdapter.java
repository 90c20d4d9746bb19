/*
 * Deprecated list adapter that shows every item with one layout. Each constructor registers a
 * single delegate that reports the given layout id, accepts any item and passes binding to the
 * abstract convert, so subclasses only fill the views.
 */
package com.xz.xadapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.xz.xadapter.xutil.XRvItemViewDelegate;
import com.xz.xadapter.xutil.XRvViewHolder;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class XRvCommonAdapter<T> extends XRvMultiItemTypeAdapter<T> {

    public XRvCommonAdapter(Context context, @LayoutRes int layoutId) {
        // Begins with a new empty ArrayList, so this adapter starts with no items.
        super(context, new ArrayList<T>());
        addItemViewDelegate(new XRvItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(XRvViewHolder holder, T t, int position) {
                XRvCommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this returns true for every item, this one delegate handles all
                // positions.
                return true;
            }
        });
    }

    public XRvCommonAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new XRvItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(XRvViewHolder holder, T t, int position) {
                XRvCommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        });
    }

    /**
     * Called for each bound row with its holder, item and position.
     */
    protected abstract void convert(XRvViewHolder holder, T t, int position);

}
