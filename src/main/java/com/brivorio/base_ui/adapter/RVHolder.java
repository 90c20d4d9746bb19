package com.brivorio.base_ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that hands its item view to the base_ui ViewHolder view cache.
 */
public class RVHolder extends RecyclerView.ViewHolder {

    private final ViewHolder viewHolder;

    public RVHolder(View itemView) {
        super(itemView);
        viewHolder = ViewHolder.getViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
