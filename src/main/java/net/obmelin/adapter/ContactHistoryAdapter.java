/*
 * Lays out a contact's call history as one flat list built from MergeCallRecord groups. In each
 * group the first item is a header title and the items after it are call records. The count, item
 * lookup and view type all turn a flat position into a group and an offset by adding up group
 * sizes in order. Header rows are disabled and show a title. Record rows show the time, the
 * direction and the duration; a zero duration is hidden.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivorio.base_ui.util.DateUtils;

import java.util.List;

import net.obmelin.R;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.model.MergeCallRecord;

public class ContactHistoryAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private List<MergeCallRecord> mList;
    private LayoutInflater inflater;
    Context context;
    /**
     * Stored when the adapter is made; the rows are drawn the same way whatever its value.
     */
    int historyType;

    public ContactHistoryAdapter(Context context, List<MergeCallRecord> list, int type) {
        mList = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
        historyType = type;
    }

    @Override
    public int getCount() {
        // The total is the sum of all group sizes, headers included, and a null list gives 0.
        int count = 0;
        if (mList == null) return count;
        for (MergeCallRecord mergeItem : mList) {
            count += mergeItem.size();
        }
        return count;
    }

    /**
     * Walks the groups, taking away each group's size until the position falls inside one. For
     * example, with group sizes 3 and 2, position 4 skips the first group (4 ≥ 3) and returns item
     * 1 of the second. Returns null when the position is past the end.
     */
    public Object getItem(int position) {
        int count = 0;
        for (MergeCallRecord mergeItem : mList) {
            int subItemCount = mergeItem.size();
            if ((position - count) < subItemCount) {
                return mergeItem.getItem(position - count);
            } else {
                count += subItemCount;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle header rows and record rows apart, so convertView always
        // holds the layout for its own type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        for (MergeCallRecord mergeItem : mList) {
            int subItemCount = mergeItem.size();
            // A position is a header exactly when it equals a group's start offset. With group
            // sizes 3 and 2, positions 0 and 3 are headers.
            if ((position - count) == 0) {
                return TYPE_HEADER;
            } else {
                count += subItemCount;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected; together with areAllItemsEnabled returning
        // false, this tells ListView that some rows are disabled.
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER: {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_parent_contact_history, parent, false);
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The first item of each group is expected to be a CharSequence title, and the
                // rest are expected to be DCallRecord objects; the casts in this method depend on
                // that.
                CharSequence str = (CharSequence) getItem(position);
                holder.title.setText(str);
                break;
            }
            case TYPE_ITEM: {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_child_contact_history, parent, false);
                    holder.tv1 = (TextView) convertView.findViewById(R.id.tv_time_text);
                    holder.tv2 = (TextView) convertView.findViewById(R.id.tv_status_text);
                    holder.tv3 = (TextView) convertView.findViewById(R.id.tv_dur_text);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                DCallRecord item = (DCallRecord) getItem(position);
                holder.tv1.setText(DateUtils.format_HM_AM_PM(item.getTime()));
                // state 1 = outgoing, 2 = incoming, anything else = missed
                holder.tv2.setText(item.getState() == 1 ? context.getString(R.string.outgoing) : item.getState() == 2 ? context.getString(R.string.incoming) :
                        context.getString(R.string.miss)
                );
                // The duration is in milliseconds and is cut down to whole seconds, so a call
                // under one second shows as 0:00:00 and is hidden.
                holder.tv3.setText(convertSecondsToHMmSs(item.getDuration() / 1000));
                // Visibility is set in both branches because a recycled row may still have the
                // previous row's visibility.
                if (holder.tv3.getText().toString().equals("0:00:00")) {
                    holder.tv3.setVisibility(View.GONE);
                } else {
                    holder.tv3.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView tv1, tv2, tv3;
    }

    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 becomes "1:02:05". The
     * hour is taken modulo 24, so 90000 seconds (25 hours) shows as "1:00:00".
     */
    private String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        return String.format("%d:%02d:%02d", h, m, s);
    }
}
