/*
 * Callback that receives the clicked item's model, its ViewHolder and its position.
 */
package com.brivorio.base_ui.other.listener;

import com.brivorio.base_ui.adapter.ViewHolder;

public interface RecyclerItemClick<T> {
    void onItemClick(T model, ViewHolder holder, int position);
}
