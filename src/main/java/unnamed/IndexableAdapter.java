/*
 * Sorts the given entries, groups them by a single upper-case letter and flattens them into items,
 * with an IndexHeader row before the first entry of each letter. View types split on whether a row
 * is an IndexHeader, and creating and binding rows are handed to the subclass's title or content
 * methods. getPositionForLetter searches items for a letter's header so an index bar can scroll to
 * it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A list sorted by pinyin with a title row before each letter's entries. Entries whose pinyin does
 * not start with a Latin letter go under specialLetter, which comes first.
 */
public abstract class IndexableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    public final List<Indexable> items = new ArrayList<>();
    public final char specialLetter;

    public IndexableAdapter(List<? extends Indexable> datas, char specialLetter) {
        this.specialLetter = specialLetter;
        // specialLetter is assigned before setData so that letterOf can already fall back to it.
        setData(datas);
    }

    public String letterOf(Indexable item) {
        String pinyin = item.getPinyin();
        // A null or empty pinyin, or one that starts with anything outside A to Z after
        // upper-casing, maps to specialLetter; "beijing" gives B, and "1abc" gives specialLetter.
        char c = pinyin == null || pinyin.isEmpty() ? specialLetter : Character.toUpperCase(pinyin.charAt(0));
        return String.valueOf(c >= 'A' && c <= 'Z' ? c : specialLetter);
    }

    public void setData(List<? extends Indexable> datas) {
        List<Indexable> sorted = new ArrayList<>(datas);
        // Entries under specialLetter get the empty string as their key and so sort before A.
        // Within a letter, entries follow their lower-cased pinyin, and a null pinyin is compared
        // as the text "null".
        sorted.sort(Comparator.comparing((Indexable item) -> letterOf(item).charAt(0) == specialLetter ? "" : letterOf(item))
                .thenComparing(item -> String.valueOf(item.getPinyin()).toLowerCase()));
        items.clear();
        String last = null;
        for (Indexable item : sorted) {
            String letter = letterOf(item);
            // Because the list is sorted by letter first, each letter forms one run and gets
            // exactly one header; apple, avocado, banana become A, apple, avocado, B, banana.
            if (!letter.equals(last)) {
                items.add(new IndexHeader(letter));
                last = letter;
            }
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * The position of the letter's title row, or -1.
     */
    public int getPositionForLetter(char letter) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first character of each header letter is compared, in a linear search over
            // all rows.
            if (items.get(i) instanceof IndexHeader && ((IndexHeader) items.get(i)).letter.charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    public abstract VH onCreateTitleViewHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTitleViewHolder(VH holder, IndexHeader indexHeader, int position);

    public abstract void onBindContentViewHolder(VH holder, Indexable item, int position);

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof IndexHeader ? TYPE_TITLE : TYPE_CONTENT;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent, viewType) : onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Indexable item = items.get(position);
        if (item instanceof IndexHeader) {
            onBindTitleViewHolder(holder, (IndexHeader) item, position);
        } else {
            onBindContentViewHolder(holder, item, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
