/*
 * Click callback that passes the clicked item, its view and its position.
 */
package net.obmelin.other.interfaced;

import android.view.View;

public interface ItemCallClick<T> {
    void onItemClick(T item,View view,int pos);
}
