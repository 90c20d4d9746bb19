package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivorio.base_ui.adapter.BaseHelperAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.obmelin.R;
import net.obmelin.model.RechergeRecordData;

/**
 * Rows of the voice top-up history.
 */
public class ReChargeRecardAdapter extends BaseHelperAdapter<RechergeRecordData> {

    public ReChargeRecardAdapter(Context context) {
        super(R.layout.item_charge_record);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechergeRecordData item) {
        helper.setText(R.id.tv_order_number, item.getOutOrderNo())
                .setText(R.id.tv_amount, item.getAmount())
                .setText(R.id.tv_date, item.getCreatedAt());
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.bindToRecyclerView(recyclerView);
    }
}
