/*
 * Lists RecordModel calls, one row each, showing the start as a date-time string and the length as
 * end minus start. The owning screen swaps the whole list through setList, which redraws every
 * row. RecordHolder finds each row's two text views once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.RecordModel;

/**
 * The calls to one number: when each started and how long it lasted.
 */
public class RecordDetailAdapter extends RecyclerView.Adapter<RecordDetailAdapter.RecordHolder> {

    public final Context context;
    public List<RecordModel> records;

    public RecordDetailAdapter(Context context, List<RecordModel> records) {
        this.context = context;
        this.records = records;
    }

    public void setList(List<RecordModel> records) {
        this.records = records;
        // notifyDataSetChanged rebinds every row with no per-item change tracking, so any new size
        // is handled, but item animations are lost.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.record_detail_rc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        RecordModel record = records.get(position);
        // new Date takes epoch milliseconds, so getStartTime must be in milliseconds.
        holder.date.setText(DateTimeUtils.formatDate(new Date(record.getStartTime()), DateTimeUtils.DATE_TIME_PATTERN));
        // End and start are subtracted in the same unit, so a record whose end comes before its
        // start gives a negative duration.
        holder.time.setText(DateTimeUtils.formatDuration(record.getEndTime() - record.getStartTime()));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView time;

        public RecordHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.call_date);
            time = itemView.findViewById(R.id.record_time);
        }
    }
}
