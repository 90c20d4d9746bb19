/*
 * Shows ICCID entries as selectable cards with a delete control, passing clicks back through
 * OnItemClickListener. When type is 1, row taps hand the listener the whole list and the tapped
 * entry. Delete taps are always forwarded with their position, and the host can then call removeAt
 * to drop the row.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.IccIdListMainData;

public class LocalNumberAdapter extends RecyclerView.Adapter<LocalNumberAdapter.MyViewHolder> {
    public Context mContext;
    public OnItemClickListener listener;
    public List<IccIdListMainData> AdapterList;
    /**
     * 1 enables row selection taps; any other value makes row taps do nothing.
     */
    public int type = 0;

    public interface OnItemClickListener {
        void onchkBoxClick(List<IccIdListMainData> list, IccIdListMainData data);

        void onimgDeleteClick(IccIdListMainData data, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_ICCID;
        public CardView cvSelectCard;
        public LinearLayout llDelete;

        public MyViewHolder(View view) {
            super(view);
            txt_ICCID = view.findViewById(R.id.txt_ICCID);
            cvSelectCard = view.findViewById(R.id.cvSelectCard);
            llDelete = view.findViewById(R.id.llDelete);

        }
    }

    public LocalNumberAdapter(Context mContext, List<IccIdListMainData> AdapterList, OnItemClickListener listener, int type) {
        this.mContext = mContext;
        this.AdapterList = AdapterList;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public LocalNumberAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.custom_localnumber, parent, false);
        return new LocalNumberAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LocalNumberAdapter.MyViewHolder holder, final int position) {

        // The empty-string prefix turns the value into text, so a null ICCID shows as "null".
        holder.txt_ICCID.setText("" + AdapterList.get(position).getData().getMaterialIccid());

        // Checked entries get the app color; unchecked entries get a transparent card.
        if (AdapterList.get(position).ischecked) {
            holder.cvSelectCard.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorApp));
        } else {
            holder.cvSelectCard.setCardBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, which stays current only while rows are
                // rebound after list changes, as removeAt does.
                if (type == 1) {
                    listener.onchkBoxClick(AdapterList, AdapterList.get(position));
                }
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onimgDeleteClick(AdapterList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return AdapterList.size();
    }

    /**
     * Removes the entry from the caller's list and animates its removal. It then rebinds rows from
     * position onward so their click handlers capture the new positions. For example, removing
     * index 1 of 4 passes start 1 and count 3.
     */
    public void removeAt(int position) {
        AdapterList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, AdapterList.size());
    }

}
