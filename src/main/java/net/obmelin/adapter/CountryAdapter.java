/*
 * Shows countries in the filterable index-bar list, with a flag loaded from the app's assets, the
 * country name and the dial code. Names with the "##" marker, which the base adapter adds to
 * recently used countries, are shown without it. Names that match the active filter key are
 * highlighted. A tap on a row goes to an optional ItemCallClick callback with the bean and the
 * position.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivorio.base_ui.adapter.ViewHolder;

import java.util.List;

import net.obmelin.R;
import net.obmelin.indexBar.SuspensionDecoration;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.other.interfaced.ItemCallClick;
import net.obmelin.util.StringUtils;

public class CountryAdapter extends BindScreenAdapter<CountryBean> {
    private ItemCallClick recyclerItemClick;


    public CountryAdapter(Context mContext,List<CountryBean> list) {
        super(mContext,list);
        // Same list as the adapter, so the sticky headers follow the same entries, including any
        // recent countries added at the top.
        setDecoration(new SuspensionDecoration(getContext(), list));
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_country;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CountryBean bean = getmList().get(position);
        String flag_url = "file:///android_asset/country/flag_"+bean.getCode().toLowerCase()+".png";
        ImageView ivIcon = holder.getImageView(R.id.row_icon);
        // DiskCacheStrategy.ALL lets Glide keep both the original and the resized flag images on
        // disk, so scrolling back to a row reuses the cache.
        Glide.with(getContext())
                .load(flag_url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(ivIcon);
        String country_Name = bean.getName();
        // replace removes every "##" in the name, not only the leading one, and the bean itself is
        // left unchanged.
        if(country_Name.startsWith("##"))
            country_Name = country_Name.replace("##","");
        holder.setText(R.id.row_title,country_Name);
        holder.setText(R.id.row_code,bean.getDial_code());
        // This sets row_title again from the name without the marker, adding the highlight when
        // the filter key matches.
        setName(holder, country_Name);

        holder.get(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerItemClick!=null)
                    recyclerItemClick.onItemClick(bean,holder.get(R.id.item_root), position);
            }
        });
    }

    /**
     * A non-negative start index from StringUtils.stringPYCompare highlights the key's length from
     * that point. For example, index 0 with the key "Ch" colours the first two letters of "China".
     * Otherwise the plain name is shown.
     */
    private void setName(ViewHolder holder,String text){
        String keyStr = getScreenKey();
        if (TextUtils.isEmpty(keyStr)){
            holder.setText(R.id.row_title,text);
        }else {
            int l = StringUtils.stringPYCompare(text,keyStr);
            if (l>=0){
                CharSequence charSequence = StringUtils.getHighLightText(text, ContextCompat.getColor(getContext(), R.color.color_Progress_orange),l,l+keyStr.length());
                holder.setText(R.id.row_title,charSequence);
            }else {
                holder.setText(R.id.row_title,text);
            }
        }
    }

    /**
     * A null callback is allowed; row taps are then ignored.
     */
    public void setItemClick(ItemCallClick recyclerItemClick){
        this.recyclerItemClick = recyclerItemClick;
    }
}
