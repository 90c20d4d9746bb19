/*
 * Binds each CustomMsg into an item_reply_layout row with its time and text. When the message
 * carries images, the first one is loaded through QrCodeUtils.resolveUrl and Glide, and a tap
 * passes it to CustomMessageActivity.showPreview. setData replaces the rows and appendData adds a
 * page at the end; both redraw every row.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.CustomMsg;
import net.obmelin.view.activity.setting.CustomMessageActivity;

/**
 * Earlier feedback messages: time, text and the first attached image, which opens the preview.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<CustomMsg> list = new ArrayList<>();

    public MessageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<CustomMsg> data) {
        // Copying keeps appendData from adding into the caller's list.
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void appendData(List<CustomMsg> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_reply_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomMsg msg = list.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.chat_time)).setText(msg.getCreateTime());
        ((TextView) item.findViewById(R.id.chat_content)).setText(msg.getContent());
        ImageView image = item.findViewById(R.id.chat_image);
        // Rows with no image hide the view and return before the load and before any click
        // listener is set.
        if (msg.getImageBase64() == null || msg.getImageBase64().isEmpty()) {
            image.setVisibility(View.GONE);
            return;
        }
        String data = msg.getImageBase64().get(0);
        image.setVisibility(View.VISIBLE);
        Glide.with(activity).load(QrCodeUtils.resolveUrl(data)).into(image);
        // The cast requires the adapter to be built with a CustomMessageActivity; any other
        // Activity throws ClassCastException on tap.
        image.setOnClickListener(v -> ((CustomMessageActivity) activity).showPreview(data));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
