/*
 * Adapter for recommended plans. Each row shows the plan's name, its lowest price after a "$"
 * sign, a discount mark and the country flag. The horizontal flag chosen at construction keeps the
 * item layout's own width for a card row; otherwise each row is stretched to the list's full
 * width. A click on a row passes its Behavior to the listener given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;
import java.util.function.Consumer;

import net.obmelin.R;
import net.obmelin.model.Behavior;

/**
 * Recommended plans: the country, its lowest price and a discount mark. A row of cards on Home
 * (horizontal) or a full-width list on the promotion page.
 */
public class BehaviorAdapter extends BaseQuickAdapter<Behavior, QuickViewHolder> {
    private final Context context;
    private final boolean horizontal;
    private final Consumer<Behavior> listener;

    public BehaviorAdapter(Context context, boolean horizontal, Consumer<Behavior> listener) {
        this.context = context;
        this.horizontal = horizontal;
        this.listener = listener;
    }

    /**
     * Replacing the items triggers notifyDataSetChanged, so every row is rebound.
     */
    @Override
    public void setItems(@NonNull List<? extends Behavior> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Behavior item) {
        // Country.find may return null, which the lines below handle with fallbacks.
        Country country = Country.find(context, item.getCode());
        // The title falls back in order. With a null name and a country found, the country's name
        // is shown; with neither, the raw code is shown.
        holder.setText(R.id.recommend_name, item.getName() != null ? item.getName() : country != null ? country.name : item.getCode());
        holder.setText(R.id.recommend_amount, "$" + PriceFormatter.formatPrice(item.getLowPrice()));
        // The discount mark follows isDiscount on every bind, so recycled rows never keep a mark
        // from another plan.
        holder.setVisible(R.id.recommend_gift, item.isDiscount());
        ImageView flag = holder.getView(R.id.recommend_img);
        // No country, or a flag of 0, clears the image so a recycled row does not show the last
        // flag.
        if (country != null && country.flag != 0) {
            flag.setImageResource(country.flag);
        } else {
            flag.setImageDrawable(null);
        }
        // The listener is set again on each bind so it always refers to the row's current item.
        holder.itemView.setOnClickListener(v -> listener.accept(item));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        QuickViewHolder holder = new QuickViewHolder(R.layout.item_recommend_plan, parent);
        // In the vertical list each row is widened to MATCH_PARENT. In the horizontal row the
        // width from item_recommend_plan is kept.
        if (!horizontal) {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return holder;
    }
}
