/*
 * Binds each KeyPadBean into an item_keypad cell with its digit and letters, hiding the letters
 * when showLetters is off or the key has none. A positive itemHeight set through setItemHeight
 * overrides each cell's height as it binds.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.KeyPadBean;

/**
 * Keys of the dial pad: the digit, and under it the letters when showLetters is set.
 */
public class KeyPadAdapter extends BaseQuickAdapter<KeyPadBean, QuickViewHolder> {

    public final boolean showLetters;
    public int itemHeight;

    public KeyPadAdapter(Context context, List<KeyPadBean> keys, boolean showLetters) {
        super(keys);
        this.showLetters = showLetters;
    }

    public void setItemHeight(int itemHeight) {
        // No refresh is triggered, so set this before rows bind or notify afterwards.
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_keypad, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, KeyPadBean item) {
        holder.setText(R.id.tv_number, item.getNum())
                .setText(R.id.tv_subject, item.getSubject())
                .setGone(R.id.tv_subject, !showLetters || item.getSubject().isEmpty());
        // Zero, the default, keeps the layout's height; a new height only reaches rows bound after
        // it is set.
        if (itemHeight > 0) {
            holder.itemView.getLayoutParams().height = itemHeight;
        }
    }
}
