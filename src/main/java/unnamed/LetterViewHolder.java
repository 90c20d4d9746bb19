package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of an item_letter row: the row is the letter's TextView.
 */
public class LetterViewHolder extends RecyclerView.ViewHolder {
    public final TextView letterText;

    public LetterViewHolder(View itemView) {
        super(itemView);
        letterText = (TextView) itemView;
    }
}
