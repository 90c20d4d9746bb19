/*
 * Shows one row per Info from the list given at construction, filling in its title, content and
 * time, and shows an order link only for notices whose type is "ORDER". Tapping that link passes
 * the notice's jumpUrl to the OnOrderClickListener, so the screen that owns the adapter decides
 * what to open. The adapter keeps the same list object it was given, so changes to that list
 * appear only after the owner notifies the adapter.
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
import net.obmelin.model.Info;

/**
 * Rows of system notices. A notice of type "ORDER" names its order in jumpUrl and offers a link
 * that hands that id to the listener.
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Info> list;
    public Context context;
    public OnOrderClickListener listener;

    public interface OnOrderClickListener {
        void onOrderClick(String orderId);
    }

    public NoticeAdapter(List<Info> list, Context context, OnOrderClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because ViewHolder is abstract; the views are not
        // cached in it, so each bind looks them up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_rc, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Info info = list.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.notice_title)).setText(info.getTitle());
        ((TextView) item.findViewById(R.id.notice_content)).setText(info.getContent());
        ((TextView) item.findViewById(R.id.notice_time)).setText(info.getCreateAt());
        View order = item.findViewById(R.id.notice_order);
        // Visibility is set on every bind, not only for ORDER rows, because a recycled row may
        // still show the link from an earlier notice.
        order.setVisibility("ORDER".equals(info.getType()) ? View.VISIBLE : View.GONE);
        order.setOnClickListener(v -> listener.onOrderClick(info.getJumpUrl()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
