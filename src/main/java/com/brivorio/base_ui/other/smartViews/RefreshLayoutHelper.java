package com.brivorio.base_ui.other.smartViews;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Puts refresh layouts into the app's styles: plain (no pull at all), pull to refresh, or load
 * more at the end.
 */
public class RefreshLayoutHelper {

    /** No refresh and no load-more; the layout only bounces. */
    public static void init(SmartRefreshLayout layout) {
        layout.setEnableRefresh(false);
        layout.setEnableLoadmore(false);
        layout.setEnableOverScrollDrag(true);
    }

    public static void initToRefreshStyle(SmartRefreshLayout layout, OnRefreshListener listener) {
        layout.setEnableRefresh(true);
        layout.setOnRefreshListener(listener);
    }

    public static void initToLoadMoreStyle(SmartRefreshLayout layout, OnLoadmoreListener listener) {
        layout.setEnableLoadmore(true);
        layout.setOnLoadmoreListener(listener);
    }

    /** The defaults of every layout: content follows the header and footer. */
    public static void initRefreshLayout(RefreshLayout layout) {
        layout.setEnableHeaderTranslationContent(true);
        layout.setEnableFooterTranslationContent(true);
        layout.setEnableLoadMoreWhenContentNotFull(false);
    }
}
