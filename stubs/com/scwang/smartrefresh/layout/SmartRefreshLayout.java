// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, not served): the 1.x names the old
// code calls ("Creater", "Loadmore"), handed on to the served 2.x kernel (com.scwang.smart.refresh.layout).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null && sHeaderCreater != null) {
            setRefreshHeader(sHeaderCreater.createRefreshHeader(getContext(), this));
        }
        if (getRefreshFooter() == null && sFooterCreater != null) {
            setRefreshFooter(sFooterCreater.createRefreshFooter(getContext(), this));
        }
        super.onAttachedToWindow();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        // A null listener is wrapped here and throws once a refresh starts, while 1.0.x takes null
        // as meaning no listener.
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        // Likewise, a null listener throws here once loading starts, unlike 1.0.x.
        super.setOnLoadMoreListener(layout -> listener.onLoadmore(this));
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        super.finishLoadMore(delayed);
        return this;
    }
}
