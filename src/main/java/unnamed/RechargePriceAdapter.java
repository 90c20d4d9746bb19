/*
 * Shows each RechargePrice passed in as one item_recharge row whose recharge_price text is its
 * amount followed by "$". BaseQuickAdapter holds the list and supplies the item for each position,
 * so the two overrides only create the holder, which inflates item_recharge into parent, and set
 * one text.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.RechargePrice;

/**
 * The top-up amounts of the business hall.
 */
public class RechargePriceAdapter extends BaseQuickAdapter<RechargePrice, QuickViewHolder> {

    public RechargePriceAdapter(List<RechargePrice> prices) {
        super(prices);
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_recharge, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, RechargePrice item) {
        holder.setText(R.id.recharge_price, StringUtils.format("{}$", item.getAmount()));
    }
}
