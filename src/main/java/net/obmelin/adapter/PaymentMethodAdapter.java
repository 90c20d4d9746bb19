/*
 * Lists payment methods by name and reports row taps to an optional ItemCallClick. Bind reads the
 * saved system language each time, showing the localized name for "cn" and the default name
 * otherwise.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.PaymentMethodData;
import net.obmelin.other.interfaced.ItemCallClick;
import net.obmelin.util.SaveData;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MyViewHolder> {
    private List<PaymentMethodData> AdapterList;
    Context context;
    /**
     * Set after construction through setItemClick; while it is null, taps are ignored.
     */
    private ItemCallClick recyclerItemClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
        }
    }

    public PaymentMethodAdapter(Context con, List<PaymentMethodData> AdapterList) {
        this.context = con;
        this.AdapterList = AdapterList;
    }

    @Override
    public PaymentMethodAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_payment_method, parent, false);
        return new PaymentMethodAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PaymentMethodAdapter.MyViewHolder holder, final int position) {
        // Read once per bind and shared with the click handler below.
        final PaymentMethodData data = AdapterList.get(position);

        // The comparison ignores case, so "CN" also selects the localized name.
        if (SaveData.getSystemLanguage(context).equalsIgnoreCase("cn")) {
            holder.tvName.setText(data.getLangName());
        } else {
            holder.tvName.setText(data.getName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClick != null) {
                    // Passes the data and view captured at bind time together with the bound
                    // position.
                    recyclerItemClick.onItemClick(data, holder.itemView, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return AdapterList.size();
    }

    /**
     * Can be called at any time; the handler reads this field when clicked, so rows bound earlier
     * use the new listener too.
     */
    public void setItemClick(ItemCallClick recyclerItemClick) {
        this.recyclerItemClick = recyclerItemClick;

    }

}
