/*
 * Lists the RateEntity entries given at construction, one row each. One text view shows the
 * dialled prefix with the area name, and the other shows the fee with its period. Each row is
 * inflated from item_rate, and RateHolder finds its two text views once, so binding only sets
 * text. The adapter keeps the same list object, so later changes show only after the adapter is
 * notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.RateEntity;

/**
 * Call rates of one country: the dialled prefix and area, and the fee per period.
 */
public class RateAdapter extends RecyclerView.Adapter<RateAdapter.RateHolder> {

    public final Context context;
    public final List<RateEntity> rates;

    public RateAdapter(Context context, List<RateEntity> rates) {
        this.context = context;
        this.rates = rates;
    }

    @NonNull
    @Override
    public RateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RateHolder(LayoutInflater.from(context).inflate(R.layout.item_rate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RateHolder holder, int position) {
        RateEntity rate = rates.get(position);
        holder.code.setText(StringUtils.format("{} {}", rate.getFeePrefix(), rate.getAreaName()));
        // StringUtils.format fills the "{}$/{}s" pattern with the fee and then the period.
        holder.price.setText(StringUtils.format("{}$/{}s", rate.getFee(), rate.getPeriod()));
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    public static class RateHolder extends RecyclerView.ViewHolder {
        public final TextView code;
        public final TextView price;

        public RateHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.rate_code);
            price = itemView.findViewById(R.id.rate_price);
        }
    }
}
