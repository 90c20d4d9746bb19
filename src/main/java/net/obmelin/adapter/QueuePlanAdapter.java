/*
 * Shows queued data plans as cards with a title, description, data size, creation date, a fixed
 * background image and an optional country row. Each bind builds a flag asset path from the
 * country code and shows the country row only when a country is set. It also loads images through
 * Glide and applies fonts. Row taps and the button card are forwarded to OnItemClickListener, and
 * removeAt lets the host drop a plan.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.QueuePlanData;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.FontUtil;

public class QueuePlanAdapter extends RecyclerView.Adapter<QueuePlanAdapter.MyViewHolder> {
    private List<QueuePlanData> AdapterList;
    /**
     * Called without a null check, so it must be non-null whenever a row can be tapped.
     */
    private OnItemClickListener listener;
    Context mContext;

    public interface OnItemClickListener {
        void onItemClick(QueuePlanData item);

        void onClickActiveButton(QueuePlanData item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgMain, imgFlag;
        public TextView tvTitle, tvPlanData, tvDate;
        /**
         * These receive explicit fonts from FontUtil during bind.
         */
        public CustomTextView tvButtonText, tvDescription, tvFlag;
        public CardView cvMain, cvButton;
        public Switch switchStatus;
        public View viewLine, rlCountry;

        public MyViewHolder(View view) {
            super(view);
            cvMain = view.findViewById(R.id.cvMain);
            imgMain = view.findViewById(R.id.imgMain);
            imgFlag = view.findViewById(R.id.imgFlag);
            tvFlag = view.findViewById(R.id.tvFlag);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvButtonText = view.findViewById(R.id.tvButtonText);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvPlanData = view.findViewById(R.id.tvPlanData);
            tvDate = view.findViewById(R.id.tvDate);
            cvButton = view.findViewById(R.id.cvButton);
            switchStatus = view.findViewById(R.id.switchStatus);
            viewLine = view.findViewById(R.id.viewLine);
            rlCountry = view.findViewById(R.id.rlCountry);
        }
    }

    public QueuePlanAdapter(Context mContext, List<QueuePlanData> AdapterList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.AdapterList = AdapterList;
        this.listener = listener;
    }

    @Override
    public QueuePlanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_queue_plans, parent, false);
        return new QueuePlanAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QueuePlanAdapter.MyViewHolder holder, final int position) {
        QueuePlanData data = AdapterList.get(position);

        String urlFlag = "file:///android_asset/country/flag_" + (TextUtils.isEmpty(data.getCountryCode()) ? "in" : data.getCountryCode().toLowerCase()) + ".png";


        // A null country hides both the divider and the country row; an empty string keeps them
        // shown.
        if (data.getCountry() == null) {
            holder.viewLine.setVisibility(View.GONE);
            holder.rlCountry.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.rlCountry.setVisibility(View.VISIBLE);
        }

        holder.tvFlag.setText(data.getCountry());
        holder.tvTitle.setText(data.getName());
        holder.tvDescription.setText(data.getDescription());


        // Prices default to 0.00 when absent. A present value that is not a number makes
        // parseDouble throw NumberFormatException.
        double mRetailPrice = 0.00;
        double mAgrentPrice = 0.00;
        if (data.getRetailPrice() != null)
            mRetailPrice = Double.parseDouble(data.getRetailPrice());

        if (data.getAgentPrice() != null)
            mAgrentPrice = Double.parseDouble(data.getAgentPrice());


        // Plan data is shown in MB as given, for example "Data : 512 MB", or as 0 MB when it is
        // missing.
        if (data.getPlanData() != null)
            holder.tvPlanData.setText("Data : " + data.getPlanData() + " MB");
        else
            holder.tvPlanData.setText("Data : 0 MB");

        holder.tvDate.setText(data.getCreatedAt());

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(mContext)
                .load(R.drawable.login_pic_bg_girl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgMain);


        Glide.with(mContext)
                .load(urlFlag)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(holder.imgFlag);

        // The flag image is hidden after its load starts, leaving the country text as the visible
        // label.
        holder.imgFlag.setVisibility(View.GONE);


        holder.tvFlag.setTypeface(FontUtil.regularFont(mContext));
        holder.tvTitle.setTypeface(FontUtil.boldFont(mContext));
        holder.tvDescription.setTypeface(FontUtil.regularFont(mContext));

        // Each click re-reads the list at the bound position, so the list must still hold that
        // index when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(AdapterList.get(position));
            }
        });

        holder.cvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickActiveButton(AdapterList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return AdapterList.size();
    }

    /**
     * Removes the plan from the caller's list and animates its removal. It then rebinds rows from
     * position onward so later rows' click handlers get their new positions.
     */
    public void removeAt(int position) {
        AdapterList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, AdapterList.size());
    }

}
