/*
 * Provides a SmartRefreshLayout footer whose whole appearance is view_av_layout inflated into this
 * RelativeLayout. The footer moves with the content, and every pull, drag, color and state
 * callback is empty, so the footer itself reacts to no progress or state change.
 */
package com.brivorio.base_ui.other.smartViews;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.brivorio.base_ui.R;

public class AvLoadingFoot extends RelativeLayout implements RefreshFooter {

    public AvLoadingFoot(Context context) {
        super(context);
        // Takes the full width and a height that wraps the inflated content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Passing this as the root attaches the layout's children directly to the footer.
        LayoutInflater.from(context).inflate(R.layout.view_av_layout, this);
    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int footerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // A zero delay lets the layout close the footer as soon as loading finishes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The footer view is this object itself.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide in with the content instead of staying fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean setLoadmoreFinished(boolean success) {
        // False reports that the footer does not handle the no-more-data state.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }
}
