/*
 * Reuses the item_coupon_bag layout for choosing a coupon. The action button is removed and the
 * check mark is shown only on the item whose isSelect is true.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.CouponModel;

/**
 * Coupons to choose from at payment; the chosen one shows a check mark.
 */
public class CouponSelectAdapter extends BaseQuickAdapter<CouponModel, QuickViewHolder> {
    private final Context context;

    public CouponSelectAdapter(Context context, List<CouponModel> coupons) {
        super(coupons);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CouponModel item) {
        holder.setText(R.id.coupons_name, item.getI18nName());
        holder.setText(R.id.discount_tv, item.getI18nRemark());
        holder.setText(R.id.coupon_end_time, context.getString(R.string.end_date) + ":" + item.getValidateAt());
        // The shared layout's action button has no role here, so it is removed on every row.
        holder.setGone(R.id.coupon_get_tv, true);
        // The mark is read only at bind time, so after changing isSelect the affected rows must be
        // notified to update.
        holder.setVisible(R.id.coupon_select, item.isSelect());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_coupon_bag, parent);
    }
}
