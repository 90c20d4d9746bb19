/*
 * Binds a list of payment methods into rows and keeps at most one row selected through clicks. A
 * model with a name shows its image and name and hides the "more" button; a model without a name
 * shows only that button. Tapping a named row clears the previous selection, marks the tapped
 * model, refreshes both rows and passes the model to the listener. Tapping a nameless row leaves
 * the selection alone and only calls onPaymentCleared.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.PaymentMethods;

public class PaymentMethodAdapter extends BaseQuickAdapter<PaymentMethods, QuickViewHolder> {

    public Context context;
    public OnPaymentSelectListener listener;
    /**
     * Adapter position of the item last chosen by a click, or -1 when nothing has been clicked
     * yet; only onPaymentClicked changes it.
     */
    public int selectedPosition = -1;

    public PaymentMethodAdapter(Context context, List<PaymentMethods> list, OnPaymentSelectListener listener) {
        super(list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, final int position, @Nullable PaymentMethods model) {
        // 处理 "More" 按钮逻辑
        if (model.getName() != null) {
            holder.getView(R.id.more_btn).setVisibility(View.GONE);
            ImageView iconView = (ImageView) holder.getView(R.id.payment_icon);
            // Glide loads the image asynchronously into the icon view, using the adapter's stored
            // context.
            Glide.with(context).load(model.getImage()).into(iconView);
            holder.setText(R.id.payment_name, model.getName());
        } else {
            holder.getView(R.id.more_btn).setVisibility(View.VISIBLE);
        }

        // 处理选中效果
        holder.getView(R.id.paymethonds_select_iv).setVisibility(model.isSelect() ? View.VISIBLE : View.GONE);
        // Both the check icon and the row's selected state follow the model's own flag, so a row
        // that is rebound shows the same selection.
        holder.itemView.setSelected(model.isSelect());

        // 点击事件处理
       holder.itemView.setOnClickListener(v -> onPaymentClicked(model, position, v));
    }

    public final void onPaymentClicked(PaymentMethods model, int position, View view) {
        if (model.getName() != null) {
            // 更新选中状态
            if (selectedPosition != -1) {
                // Unflagging the old item first keeps at most one model selected; clicking the
                // same row twice deselects it and then selects it again.
                getItem(selectedPosition).setSelect(false);
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            getItem(selectedPosition).setSelect(true);
            notifyItemChanged(selectedPosition);

            // The listener is called only after the models and rows have been updated.
            listener.onPaymentSelected(model);
        } else {
            listener.onPaymentCleared();
        }
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same item_payment layout.
        return new QuickViewHolder(R.layout.item_payment, parent);
    }

    // 定义回调接口
    public interface OnPaymentSelectListener {
        void onPaymentSelected(PaymentMethods model);

        void onPaymentCleared();
    }
}
