/*
 * Lets BeanAdapter bind the shared Bean fields, then adds the discount badge and a tap that opens
 * PlanDIYActivity for that bean with the check flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.view.activity.home.PlanDIYActivity;

/**
 * The country grid of a Home tab, with a discount mark. Tapping a country opens the plan editor
 * for it, in check mode when check is true.
 */
public class CountryAdapter extends BeanAdapter {
    private final Context context;
    /**
     * A single value passed to the editor for every row of this grid.
     */
    private final boolean check;

    public CountryAdapter(Context context, boolean check, List<Bean> beans) {
        setItems(beans);
        this.context = context;
        this.check = check;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Bean item) {
        // super fills the common fields; this override only adds the badge and the click handler.
        super.onBindViewHolder(holder, position, item);
        // Uses gone rather than invisible, so the badge takes no space on rows without a discount.
        holder.setGone(R.id.discount_layout, !item.isDiscount());
        // The listener is replaced on each bind, so a recycled row always opens the bean it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlanDIYActivity.class);
            intent.putExtra("bean", item);
            intent.putExtra("check", check);
            context.startActivity(intent);
        });
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.layout_populay_item, parent);
    }
}
