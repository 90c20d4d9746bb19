/*
 * Shows each DiyValue as one item_topic_layout cell with its name, a discount mark when isDiscount
 * is true, and the selected state taken from isSelect. A tap passes the tapped value to the
 * Consumer given at construction. The adapter changes no selection itself, so the caller must
 * update the values and refresh the adapter before the new state shows.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;
import java.util.function.Consumer;

import net.obmelin.R;
import net.obmelin.model.DiyValue;

/**
 * The topics of the plan builder, in one row; discounted topics carry a mark.
 */
public class TopicAdapter extends BaseQuickAdapter<DiyValue, QuickViewHolder> {
    private final Consumer<DiyValue> listener;

    public TopicAdapter(Context context, List<DiyValue> values, Consumer<DiyValue> listener) {
        super(values);
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable DiyValue item) {
        holder.setText(R.id.item_topic_name, item.getName());
        holder.setVisible(R.id.plan_diy_discount, item.isDiscount());
        holder.itemView.setSelected(item.isSelect());
        holder.itemView.setOnClickListener(v -> listener.accept(item));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_topic_layout, parent);
    }
}
