/*
 * Finds the flag, name and dialling-code views of one country row once, so an adapter can bind
 * them without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.R;

/**
 * Holder of an item_country_large_padding row: flag, name and dialling code.
 */
public class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView flag;
    public final TextView name;
    public final TextView code;

    public CountryViewHolder(View itemView) {
        super(itemView);
        flag = itemView.findViewById(R.id.iv_flag);
        name = itemView.findViewById(R.id.tv_name);
        code = itemView.findViewById(R.id.tv_code);
    }
}
