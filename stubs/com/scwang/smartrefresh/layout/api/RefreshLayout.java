// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (not served): the 2.x interface plus the 1.x names.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setEnableLoadmore(boolean enabled);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(int delayed);
}
