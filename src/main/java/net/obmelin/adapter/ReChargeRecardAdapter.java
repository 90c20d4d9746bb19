package net.obmelin.adapter;

import android.content.Context;

import com.brivorio.base_ui.adapter.BaseHelperAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.obmelin.R;
import net.obmelin.model.RechergeRecordData;

/**
 * The voice top-up history's first, empty list; RechargeRecordActivity shows each page that
 * arrives through its own adapter.
 */
public class ReChargeRecardAdapter extends BaseHelperAdapter<RechergeRecordData> {

    public ReChargeRecardAdapter(Context context) {
        super(R.layout.item_charge_record);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechergeRecordData item) {
    }
}
