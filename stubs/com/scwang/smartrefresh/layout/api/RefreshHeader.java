// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader (not served): the 2.x header interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
