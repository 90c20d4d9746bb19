/*
 * Binds each Coupon's name, remark and end date into item_coupon_bag. The action button is set by
 * receiveStatus. RECEIVED shows use-now and calls onUse, and NOT_RECEIVE shows claim-now and calls
 * onReceive. Any other status disables the button and shows expired or sold-out text.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Coupon;

/**
 * Coupons that can be claimed. The button follows the claim state: claim while not yet received,
 * use once received, and disabled when all are taken or the coupon has expired.
 */
public class CouponAdapter extends BaseQuickAdapter<Coupon, QuickViewHolder> {
    private final Context context;
    private final OnCouponClickListener listener;

    /**
     * A lambda handles only claiming; the promotion page also handles using.
     */
    public interface OnCouponClickListener {
        void onReceive(Coupon coupon);

        /**
         * Empty by default, so a lambda listener leaves use-now enabled but doing nothing.
         */
        default void onUse(Coupon coupon) {
        }
    }

    public CouponAdapter(Context context, List<Coupon> coupons, OnCouponClickListener listener) {
        super(coupons);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Coupon item) {
        holder.setText(R.id.coupons_name, item.getI18nName());
        holder.setText(R.id.discount_tv, item.getI18nRemark());
        // The end date is shown as the server sent it, after the label and a colon.
        holder.setText(R.id.coupon_end_time, context.getString(R.string.end_date) + ":" + item.getUseEndedAt());
        TextView button = holder.getView(R.id.coupon_get_tv);
        String status = item.getReceiveStatus();
        // Enabled only for the two states that have an action; the constant-first equals also
        // copes with a null status.
        button.setEnabled(Coupon.NOT_RECEIVE.equals(status) || Coupon.RECEIVED.equals(status));
        if (Coupon.RECEIVED.equals(status)) {
            button.setText(R.string.use_now);
            button.setOnClickListener(v -> listener.onUse(item));
        } else if (Coupon.NOT_RECEIVE.equals(status)) {
            button.setText(R.string.claim_now);
            button.setOnClickListener(v -> listener.onReceive(item));
        } else {
            // EXPIRED shows the expired text; any other status, null included, shows be_over.
            button.setText(Coupon.EXPIRED.equals(status) ? R.string.expired : R.string.be_over);
            // Clearing is needed because holders are recycled; otherwise a disabled row could keep
            // the handler of an earlier coupon.
            button.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_coupon_bag, parent);
    }
}
