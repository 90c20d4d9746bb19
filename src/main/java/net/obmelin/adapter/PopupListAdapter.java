/*
 * Shows plain strings in popup-dialog rows, one string per row in its text view.
 */
package net.obmelin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.obmelin.R;

public class PopupListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The base adapter treats null data as an empty list.
     */
    public PopupListAdapter(@Nullable List<String> data) {
        super(R.layout.item_popup_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);

    }


}
