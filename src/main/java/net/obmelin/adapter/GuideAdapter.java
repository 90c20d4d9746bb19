/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as the page key.
 * instantiateItem attaches the view and wires its click to the listener with that page position,
 * destroyItem detaches the same view, and isViewFromObject matches pages by identity.
 */
package net.obmelin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private List<View> mList;
    /**
     * Optional; when null, taps on a page do nothing.
     */
    LPagerImgClickListener mListener;
    private Context context;

    public GuideAdapter(Context context, List<View> list, LPagerImgClickListener listener) {
        this.context = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Views are attached rather than inflated, so a page's view must have been removed by
        // destroyItem before the pager asks for that page again.
        container.addView(mList.get(position));
        mList.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ImgClick(position);
                }
            }
        });
        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface LPagerImgClickListener {
        void ImgClick(int position);
    }
}
