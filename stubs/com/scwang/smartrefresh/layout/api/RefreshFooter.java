// Stand-in for SmartRefreshLayout 1.0.x's RefreshFooter (not served): the 2.x footer interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
