/*
 * Shows the account's terminals in a RecyclerView. submitList swaps in a whole new list and
 * redraws every row. Each bound row forwards taps to the listener with that row's terminal number:
 * the whole row for opening, and the unbind text for unbinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.Terminal;

/**
 * Cards (terminals) bound to the account. A tap opens the card, its unbind link unbinds it.
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before the first submitList. After that it is the
     * caller's list itself, not a copy.
     */
    public List<Terminal> list = new ArrayList<>();
    public OnCardClickListener listener;

    public interface OnCardClickListener {
        void onOpen(String iccid);

        void onUnbind(String iccid);
    }

    public CardAdapter(OnCardClickListener listener) {
        this.listener = listener;
    }

    public void submitList(List<Terminal> terminals) {
        list = terminals;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses an anonymous subclass because RecyclerView.ViewHolder is abstract. The holder
        // caches nothing, so its views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bag_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind, so a recycled row never keeps the callbacks of
        // the terminal it showed before.
        Terminal terminal = list.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.card_num_tv)).setText(terminal.getTerminal());
        ((TextView) item.findViewById(R.id.card_text)).setText(terminal.getType());
        // Both callbacks pass getTerminal(), the same value shown in card_num_tv, as the iccid.
        item.setOnClickListener(v -> listener.onOpen(terminal.getTerminal()));
        item.findViewById(R.id.unbind_card_text).setOnClickListener(v -> listener.onUnbind(terminal.getTerminal()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
