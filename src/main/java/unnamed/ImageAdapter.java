/*
 * Binds each ReleaseImage into a release_image_item row. The add-button entry gets the release_add
 * icon and no delete control; any other entry loads its url as a local file through Glide and
 * shows delete. A tap on the image goes to onItemClick and a tap on delete goes to onRemove with
 * the row's current position. The adapter never edits the list itself, and changes reach it
 * through setData.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.ReleaseImage;

/**
 * The images picked for a feedback message; the entry flagged as a button shows the add image.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<ReleaseImage> list;
    public OnImageActionListener listener;

    public interface OnImageActionListener {
        void onRemove(int position);

        void onItemClick(ReleaseImage image);
    }

    public ImageAdapter(Activity activity, List<ReleaseImage> list, OnImageActionListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to
     * data show up after the next notify.
     */
    public void setData(List<ReleaseImage> data) {
        list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.release_image_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReleaseImage image = list.get(position);
        ImageView view = holder.itemView.findViewById(R.id.first_image);
        View delete = holder.itemView.findViewById(R.id.release_rc_delete);
        if (image.isBtn()) {
            view.setImageResource(R.mipmap.release_add);
            delete.setVisibility(View.GONE);
        } else {
            // getUrl is read as a file path, not as a web URL.
            Glide.with(activity).load(new File(image.getUrl())).into(view);
            delete.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(v -> listener.onItemClick(image));
        delete.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row moved by
            // earlier removals reports where it is now. NO_POSITION during a pending layout is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            listener.onRemove(pos);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
