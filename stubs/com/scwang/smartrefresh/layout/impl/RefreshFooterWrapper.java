// Stand-in for SmartRefreshLayout 1.0.x's RefreshFooterWrapper (not served): a plain view as footer, on 2.x.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class RefreshFooterWrapper extends com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper implements RefreshFooter {
    public RefreshFooterWrapper(View wrapper) {
        super(wrapper);
    }
}
