/*
 * Binds the user's own coupons into item_coupon_bag with name, remark and validity date. The
 * button is shown only for an unused coupon. A tap on it passes that CouponModel to the listener.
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
import net.obmelin.model.Coupon;
import net.obmelin.model.CouponModel;

/**
 * The user's own coupons. Only an unused coupon offers the use button.
 */
public class CouponModelAdapter extends BaseQuickAdapter<CouponModel, QuickViewHolder> {
    private final Context context;
    private final OnCouponClickListener listener;

    public interface OnCouponClickListener {
        void onCouponClick(CouponModel couponModel);
    }

    public CouponModelAdapter(Context context, List<CouponModel> coupons, OnCouponClickListener listener) {
        super(coupons);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable CouponModel item) {
        holder.setText(R.id.coupons_name, item.getI18nName());
        holder.setText(R.id.discount_tv, item.getI18nRemark());
        holder.setText(R.id.coupon_end_time, context.getString(R.string.end_date) + ":" + item.getValidateAt());
        // The constant-first equals treats a null status as not unused, so the button is hidden.
        holder.setVisible(R.id.coupon_get_tv, Coupon.UNUSED.equals(item.getStatus()));
        // Set on every bind, so a recycled row passes the coupon it currently shows.
        holder.getView(R.id.coupon_get_tv).setOnClickListener(v -> listener.onCouponClick(item));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_coupon_bag, parent);
    }
}
