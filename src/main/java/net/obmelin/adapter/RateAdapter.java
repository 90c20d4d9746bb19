/*
 * Binds per-country call rates into rows. Each row shows the description and the voice rate
 * followed by a space and the currency string. A linear layout manager is installed when the
 * adapter attaches to a RecyclerView.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivorio.base_ui.adapter.BaseHelperAdapter;

import net.obmelin.R;
import net.obmelin.model.enity.RateCountryBean;

public class RateAdapter extends BaseHelperAdapter<RateCountryBean> {

    public RateAdapter(Context mContext) {
        super(R.layout.item_rate_layout);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RateCountryBean item) {
        helper.setText(R.id.m_rates_mobile_text, item.getDescription())
                .setText(R.id.m_rates_call_money_text,
                        item.getVoiceRate() + " " + mContext.getString(R.string.m_rates_call_money_text_USD));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Set before super, so the list lays out without the host supplying a manager; any manager
        // set earlier is replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.onAttachedToRecyclerView(recyclerView);
    }
}
