/*
 * Finds the name, number and call-icon views of one contact row once, so an adapter can bind them
 * later without searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.R;

/**
 * Holder of an item_contact row.
 */
public class ContactViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView phoneText;
    public final ImageView callButton;

    public ContactViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.name);
        phoneText = itemView.findViewById(R.id.call_num);
        callButton = itemView.findViewById(R.id.iv_call_icon);
    }
}
