/*
 * Binds merged call-history records into swipeable rows, each row showing the top record of its
 * group. convert picks a display name, a status label with the group count, an icon and a time. It
 * then applies the edit-mode swipe and delete-button state and registers child click ids for the
 * host to handle. bindToRecyclerView also installs a vertical linear layout manager.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brivorio.base_ui.adapter.BaseHelperAdapter;

import java.util.List;

import net.obmelin.R;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.model.MergeCallRecord;
import net.obmelin.util.DataTimeUtils;

public class HistoryAdapter extends BaseHelperAdapter<MergeCallRecord> {

    /**
     * Chooses the outgoing label: 0 uses the outgoing string, and any other value uses the obmelin
     * string.
     */
    public int historyType;
    /**
     * Read on every bind, so after changing it the host must refresh the list for rows to show the
     * left delete button and lock swiping.
     */
    public boolean isEdit;


    public HistoryAdapter(Context mContext, @Nullable List<MergeCallRecord> data, int historyType) {
        super(R.layout.item_history, data);
        this.mContext = mContext;
        this.historyType = historyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MergeCallRecord item) {
        DCallRecord valus = item.getListTopRecord();
        TextView tvNameText = helper.getView(R.id.tv_name_text);

        // When the account name is empty, the called number is used instead. It is cut at "@", or
        // loses its first five characters when it contains "onnet". Spaces are then stripped, and
        // "+" is prefixed if only digits remain. For example, "8613 800@host" gives "+8613800" and
        // "onnet12345" gives "+12345".
        if (!TextUtils.isEmpty(valus.getPhone().getAccountName())) {
            tvNameText.setText(valus.getPhone().getAccountName());
        } else {
            String destinationNumber = valus.getCalledPhoneNumber();
            if (destinationNumber.contains("@")) {
                destinationNumber = destinationNumber.split("@")[0];
            } else if (destinationNumber.contains("onnet")) {
                destinationNumber = destinationNumber.substring(5);
            }

            destinationNumber = destinationNumber.replace(" ", "");
            if (destinationNumber.matches("[0-9]+")) {
                tvNameText.setText("+" + destinationNumber);
            } else {
                tvNameText.setText(destinationNumber);
            }
        }


        // State 1 is outgoing, 2 incoming and 3 missed (shown in red). Any other value only resets
        // the text color and leaves the label and icon as they are.
        Integer callType = valus.getState();
        if (callType == 1) {
            // Outgoing rows use the outgoing label when historyType is 0 and the obmelin label
            // otherwise. The count suffix appears only above one, e.g. 3 gives "label(3)".
            if (historyType == 0)
                helper.setTextColor(R.id.tv_status_text, mContext.getResources().getColor(R.color.color_text_balance))
                        .setText(R.id.tv_status_text, (item.getCount() > 1) ? mContext.getString(R.string.outgoing) + "(" + item.getCount() + ")" : mContext.getString(R.string.outgoing));
            else
                helper.setTextColor(R.id.tv_status_text, mContext.getResources().getColor(R.color.color_text_balance))
                        .setText(R.id.tv_status_text, (item.getCount() > 1) ? mContext.getString(R.string.obmelin) + "(" + item.getCount() + ")" : mContext.getString(R.string.obmelin));

            helper.setImageResource(R.id.iv_header_icon, R.drawable.call_ico_outgoing);
        } else if (callType == 2) {
            helper.setTextColor(R.id.tv_status_text, mContext.getResources().getColor(R.color.color_text_balance))
                    .setText(R.id.tv_status_text, (item.getCount() > 1) ? mContext.getString(R.string.incoming) + "(" + item.getCount() + ")" : mContext.getString(R.string.incoming));
            helper.setImageResource(R.id.iv_header_icon, R.drawable.call_ico_calling);
        } else if (callType == 3) {
            helper.setTextColor(R.id.tv_status_text, mContext.getResources().getColor(R.color.red))
                    .setText(R.id.tv_status_text, (item.getCount() > 1) ? mContext.getString(R.string.miss) + "(" + item.getCount() + ")" : mContext.getString(R.string.miss));
            helper.setImageResource(R.id.iv_header_icon, R.drawable.call_ico_miss);
        } else {
            helper.setTextColor(R.id.tv_status_text, mContext.getResources().getColor(R.color.color_text_balance));
        }

        // A null time shows the unknown string. setGone makes the left delete button visible only
        // in edit mode. The listed ids are routed to the adapter's child-click listener.
        helper.setText(R.id.tv_time_text, valus.getTime() == null ? mContext.getString(R.string
                .unknown) : DataTimeUtils.getRecentlyFormatTime(mContext, valus.getTime()))
                .setGone(R
                .id
                .btnLeftDelete, isEdit)
                .addOnClickListener(R.id.btnDelete)
                .addOnClickListener(R.id.iv_call_icon)
                .addOnClickListener(R.id.btnLeftDelete)
                .addOnClickListener(R.id.item_root_history_content);

        // The row root must be a SwipeMenuLayout for these casts. Edit mode turns swiping off;
        // normal mode turns it back on with left swipe, which a recycled row needs after edit mode
        // ends.
        if (isEdit) {
            ((SwipeMenuLayout) helper.itemView).setSwipeEnable(false);
        } else {
            ((SwipeMenuLayout) helper.itemView).setSwipeEnable(true);
            ((SwipeMenuLayout) helper.itemView).setLeftSwipe(true);
        }


    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // The manager is set before super binds the adapter, so callers need not configure one.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        super.bindToRecyclerView(recyclerView);
    }


}
