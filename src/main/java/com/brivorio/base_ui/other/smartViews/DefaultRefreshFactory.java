/*
 * Acts as the default header and footer creator for SmartRefreshLayout and builds both from the
 * same view_default_refresh layout, wrapped by the library's adapters. Each creation also
 * registers this factory as the layout's refresh or load-more listener and runs
 * RefreshLayoutHelper setup. As a result, a layout with no listeners of its own ends any refresh
 * or load-more almost at once and logs it.
 */
package com.brivorio.base_ui.other.smartViews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brivorio.base_ui.R;
import com.brivorio.base_ui.util.LogUtils;

public class DefaultRefreshFactory implements DefaultRefreshHeaderCreater,
        DefaultRefreshFooterCreater, OnRefreshListener, OnLoadmoreListener {
    @NonNull
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        layout.setOnRefreshListener(this);
        RefreshLayoutHelper.initRefreshLayout(layout);
        View refresh = createRefresh(context, layout);
        return new RefreshHeaderWrapper(refresh);
    }

    @NonNull
    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        layout.setOnLoadmoreListener(this);
        RefreshLayoutHelper.initRefreshLayout(layout);
        View refresh = createRefresh(context, layout);
        return new RefreshFooterWrapper(refresh);
    }


    private View createRefresh(Context context, RefreshLayout layout) {
        // Passing the layout's view as the parent with attach set to false gives correct
        // LayoutParams without adding the view here.
        return LayoutInflater.from(context).inflate(R.layout.view_default_refresh, layout.getLayout(), false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Ends loading after 10 ms, so a pull-up with no app listener simply springs back.
        refreshlayout.finishLoadmore(10);
        LogUtils.e("DefaultRefreshFactory onLoadmore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-down refresh ends after the same 10 ms delay.
        refreshlayout.finishRefresh(10);
        LogUtils.e("DefaultRefreshFactory onRefresh");
    }
}
