/*
 * Binds a list of AllBean sections; each row shows a title, a grid of the section's Bean items in
 * a nested RecyclerView, and a "more" toggle that expands or collapses the grid. The row at
 * position 0 uses 2 columns and a 4-item threshold, while later rows use 3 columns and a 6-item
 * threshold. Tapping an item opens CheckModeDialog, and the choice made there starts
 * PlanDIYActivity with the type, the bean and a check flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.obmelin.R;
import net.obmelin.model.AllBean;
import net.obmelin.model.Bean;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.weight.MyGridLayoutManager;

public class TopicSectionAdapter extends BaseQuickAdapter<AllBean,OrderViewHolder> {

    /**
     * ChildAdapter compares its viewType with TYPE_HOT to choose the hot layout.
     */
    public final static int TYPE_HOT = 0;
    public final static int TYPE_NORMAL = 1;
    /**
     * Used to inflate child rows, build layout managers, read strings and start activities.
     */
    public Context context;

    public TopicSectionAdapter(Context context,List<AllBean> data) {
        super(data);
        this.context = context;
    }
    /**
     * Holder for non-hot items; its circular image is loaded from Bean.getFlag.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public CircleImageView image;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.iv_child);
        }
    }

    /**
     * Holder for TYPE_HOT items; binding sets the name and loads the image from Bean.getImg.
     */
    public class HotViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public ImageView image;
        public RelativeLayout discountLayout;
        public TextView discountText;
        public HotViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.img);
            discountLayout = itemView.findViewById(R.id.discount_layout);
            discountText = itemView.findViewById(R.id.discount_tv);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position, @Nullable AllBean item) {
        holder.setText(R.id.title,item.getTitle());
        RecyclerView childRecycler = (RecyclerView) holder.findView(R.id.tag_recycler);
        TextView more = (TextView) holder.findView(R.id.more);
        List<Bean> beans;
        int span = 2;

        if(position > 0){
            // Shows the toggle only when the section has more than 6 items, e.g. 8; the list then
            // comes from getData when open or from getMinSixData when closed.
            if(item.getData().size() > 6) more.setVisibility(View.VISIBLE);
            else more.setVisibility(View.GONE);
            span = 3;
            if(item.checkOpen()) beans = item.getData();
            else beans = item.getMinSixData();
        } else {

            if(item.getData().size() > 4) more.setVisibility(View.VISIBLE);
            else more.setVisibility(View.GONE);
            if(item.checkOpen()) beans = item.getData();
            else beans = item.getMinData();
        }

        // A new layout manager and ChildAdapter are built on every bind, so a recycled row never
        // keeps the previous section's list.
        MyGridLayoutManager manager = new MyGridLayoutManager(context,span);
        manager.h0(false);
        childRecycler.setLayoutManager(manager);
        ChildAdapter adapter = new ChildAdapter(beans,item.getType());
        childRecycler.setAdapter(adapter);
        // The listener captures this item, label and adapter, so the toggle acts on the section
        // currently bound.
        more.setOnClickListener(view -> {
            toggleOpen(item,more,adapter,view);
        });
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Every section row uses rc_child; viewType is not consulted.
        return new OrderViewHolder(R.layout.rc_child,parent);
    }

    private void toggleOpen(AllBean bean,TextView more,ChildAdapter adapter,View v){
        // Flips the flag before refresh, because refresh reads checkOpen to choose between the
        // full list and the shorter one.
        bean.setOpen(!bean.checkOpen());
        if(bean.checkOpen()) more.setText(context.getText(R.string.close));
        else more.setText(context.getText(R.string.more));
        adapter.refresh(bean);
    }

    public class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<Bean> beans;
        public int viewType;
        public ChildAdapter(List<Bean> beans,int viewType) {
            this.beans = beans;
            this.viewType = viewType;
        }

        public void refresh(AllBean bean){
            // Opening swaps in the full list and announces only the tail as inserted, e.g.
            // viewType 1 with 10 items gives notifyItemRangeInserted(6, 4); here the preview size
            // is chosen by viewType > 0.
            if(bean.checkOpen()){
                beans = bean.getData();
                if(viewType > 0) notifyItemRangeInserted(6,beans.size() - 6);
                else notifyItemRangeInserted(4,beans.size() - 4);
            }else {
                if(viewType > 0) beans = bean.getMinSixData();
                else beans = bean.getMinData();
                // Closing swaps in the shorter list and redraws everything instead of announcing
                // removals.
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Bean bean = beans.get(position);
            if(holder instanceof HotViewHolder){
                HotViewHolder holder1 = (HotViewHolder) holder;
                holder1.name.setText(bean.getTopic());
                Glide.with(holder1.itemView)
                        .load(bean.getImg())
                        .into(holder1.image);

            }else {
                ItemViewHolder holder1 = (ItemViewHolder) holder;
                holder1.name.setText(bean.getTopic());
                Glide.with(holder1.itemView)
                        .load(bean.getFlag())
                        .into(holder1.image);
            }
            // Each click listener captures the bean bound at this position.
            holder.itemView.setOnClickListener(view -> {
               onItemClick(bean,view);
            });


        }

        private void onItemClick(Bean bean,View v){
            // One Intent is filled inside whichever dialog callback runs, with check set to false
            // or true accordingly.
            Intent intent = new Intent(context, PlanDIYActivity.class);
            new CheckModeDialog(context, new CheckModeDialog.Listener() {
                @Override
                public void startWithoutCheck() {
                    intent.putExtra("type",viewType);
                    intent.putExtra("bean",bean);
                    intent.putExtra("check",false);
                    context.startActivity(intent);
                }

                @Override
                public void startWithCheck() {
                    intent.putExtra("type",viewType);
                    intent.putExtra("bean",bean);
                    intent.putExtra("check",true);
                    context.startActivity(intent);
                }
            }).show();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Chooses the layout from the adapter's own viewType, so all items of one ChildAdapter
            // share a holder class.
            if(this.viewType != TYPE_HOT){
                return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_item,parent,false));
            } else {
                return new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_hot_item,parent,false));
            }

        }
    }
}
