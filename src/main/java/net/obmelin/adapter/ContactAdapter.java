/*
 * Shows contacts in the filterable index-bar list, with a placeholder photo, the name and an icon
 * that depends on the contact's registration flag. When a filter key is active, the part of the
 * name that matches it is highlighted in orange. Taps on the call image, the service icon or the
 * whole row all go to one optional ItemCallClick callback, which is given the bean, the tapped
 * view and the position.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brivorio.base_ui.adapter.ViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.indexBar.SuspensionDecoration;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.other.interfaced.ItemCallClick;
import net.obmelin.util.StringUtils;

public class ContactAdapter extends BindScreenAdapter<ContactBean> {
    private ItemCallClick recyclerItemClick;


    public ContactAdapter(Context mContext,List<ContactBean> list) {
        super(mContext,list);
        // The decoration is built over the same list that was given to the adapter, and the base
        // class adds it to the RecyclerView when the adapter is attached.
        setDecoration(new SuspensionDecoration(getContext(), list));
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_contacts;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ContactBean bean = getmList().get(position);
        ImageView imgIcon = (ImageView) holder.get(R.id.item_icon_imag);
        imgIcon.setImageResource(R.drawable.contacts_detail_pic_photo);
        holder.setText(R.id.item_name_text,bean.getName());
        ImageView imgService = (ImageView) holder.get(R.id.item_call_service);
        // Only an IsReg value of exactly 1 shows the talk/call icon; any other value shows the
        // grey invite icon.
        if(bean.getIsReg() == 1){
            imgService.setImageResource(R.drawable.contacts_ico_talk_call);
        }else{
            imgService.setImageResource(R.drawable.invite_gray);
        }
        // This sets the name text again after the plain text set above, adding the highlight when
        // a filter key matches.
        setName(holder, bean.getName());
        // position is taken when the row is bound, so the callback reports the position the row
        // had at that time.
        holder.get(R.id.item_call_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClick!=null)
                    recyclerItemClick.onItemClick(bean,holder.get(R.id.item_call_image), position);
            }
        });
        holder.get(R.id.item_call_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClick!=null)
                    recyclerItemClick.onItemClick(bean,holder.get(R.id.item_call_service), position);
            }
        });
        holder.get(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClick!=null)
                    recyclerItemClick.onItemClick(bean,holder.get(R.id.item_root), position);
            }
        });
    }

    /**
     * StringUtils.stringPYCompare gives a non-negative start index when the key matches; the span
     * from that index for the key's length is highlighted. For example, a result of 2 with a
     * 3-character key colours characters 2 to 4. A negative result, or no key, shows plain text.
     */
    private void setName(ViewHolder holder,String text){
        String keyStr = getScreenKey();
        if (TextUtils.isEmpty(keyStr)){
            holder.setText(R.id.item_name_text,text);
        }else {
            int l = StringUtils.stringPYCompare(text,keyStr);
            if (l>=0){
                CharSequence charSequence = StringUtils.getHighLightText(text, ContextCompat.getColor(getContext(), R.color.color_Progress_orange),l,l+keyStr.length());
                holder.setText(R.id.item_name_text,charSequence);
            }else {
                holder.setText(R.id.item_name_text,text);
            }
        }
    }

    public void setItemClick(ItemCallClick recyclerItemClick){
        this.recyclerItemClick = recyclerItemClick;
    }

    /**
     * Returns the adapter's current list, which may be a filtered one.
     */
    public List<ContactBean> getList(){
        return getmList();
    }
}
