// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeaderWrapper (not served): a plain view as header, on 2.x.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class RefreshHeaderWrapper extends com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper implements RefreshHeader {
    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }
}
