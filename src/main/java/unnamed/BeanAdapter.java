/*
 * Adapter for Home search results: each row shows a Bean's topic and, when it has one, a flag
 * image from the item_home_search layout. Setting new items replaces the list and redraws every
 * row.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Bean;

/**
 * Search results on Home: one row per matching country.
 */
public class BeanAdapter extends BaseQuickAdapter<Bean, QuickViewHolder> {

    @Override
    public void setItems(@NonNull List<? extends Bean> items) {
        // notifyDataSetChanged after replacing the items makes the list rebind every row, not just
        // the changed ones.
        super.setItems(items);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Bean item) {
        holder.setText(R.id.name, item.getTopic());
        // A flag of 0 means no image resource. The image is then cleared so a recycled row does
        // not keep the previous country's flag.
        if (item.getFlag() != 0) {
            ((ImageView) holder.getView(R.id.img)).setImageResource(item.getFlag());
        } else {
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_home_search, parent);
    }
}
