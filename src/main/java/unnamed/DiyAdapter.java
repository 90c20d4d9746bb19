/*
 * Shows the options of one plan-builder level, one item_plan_diy_select row each, with the label,
 * the selected state and an optional discount badge taken from the DiyValue, and passes the tapped
 * value to the consumer. The label text depends on level and, for data sizes, on the type name
 * last given to selectByName. Selection is only read from isSelect, so a tap never changes it
 * here; rows are redrawn through setItems or selectByName.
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
import java.util.Objects;
import java.util.function.Consumer;

import net.obmelin.R;
import net.obmelin.model.DiyValue;

/**
 * One level of the plan builder: 0 plan types, 1 day counts, 2 data sizes. Data sizes of a
 * daily ("CYC") type read per day; selectByName tells the level which type is chosen.
 */
public class DiyAdapter extends BaseQuickAdapter<DiyValue, QuickViewHolder> {
    private final Context context;
    private final int level;
    private final Consumer<DiyValue> listener;
    /**
     * Set by selectByName and null until then, so level-2 labels show the plain size until a type
     * is chosen.
     */
    private String typeName;

    public DiyAdapter(Context context, List<DiyValue> values, int level, Consumer<DiyValue> listener) {
        super(values);
        this.context = context;
        this.level = level;
        this.listener = listener;
    }

    @Override
    public void setItems(@NonNull List<? extends DiyValue> items) {
        // notifyDataSetChanged follows so that every visible row rebinds with the new values.
        super.setItems(items);
        notifyDataSetChanged();
    }

    public void selectByName(String name) {
        typeName = name;
        // Only level-2 labels depend on typeName, but every row rebinds so the per-day suffix
        // appears or disappears at once.
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable DiyValue item) {
        holder.setText(R.id.item_plan_diy_data, label(item.getName()));
        holder.itemView.setSelected(item.isSelect());
        TextView discount = holder.getView(R.id.plan_diy_discount);
        discount.setVisibility(item.isDiscount() ? TextView.VISIBLE : TextView.GONE);
        // Falls back to the generic discount string when the value carries no text of its own.
        discount.setText(item.getDiscountStr() != null ? item.getDiscountStr() : context.getString(R.string.discount));
        holder.itemView.setOnClickListener(v -> listener.accept(item));
    }

    private String label(String name) {
        switch (level) {
            case 0:
                // Any name other than CYC, null included, is shown as the sum type.
                return context.getString(Objects.equals(name, "CYC") ? R.string.cyc : R.string.sum);
            case 1:
                // Example: name 7 gives 7 followed by the days string.
                return name + context.getString(R.string.days);
            default:
                // The name is parsed as a number and then formatted as a size; with typeName CYC,
                // a slash and the day string are appended after it.
                String size = PriceFormatter.formatSize(PriceFormatter.toDouble(name));
                return Objects.equals(typeName, "CYC") ? size + "/" + context.getString(R.string.day) : size;
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_plan_diy_select, parent);
    }
}
