/*
 * Shows a three-page onboarding pager with a row of indicator dots and two prompt lines, then
 * sends the user on to the login start screen. onAfterContentView builds the page images, then the
 * dots, then the prompt strings. It then wires a scroll-state listener that keeps dot colour and
 * both prompts in step with the current page. The page list, the dot array and both prompt lists
 * share one index, so all four must hold the same number of entries.
 */
package net.obmelin.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivorio.base_ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.adapter.GuideAdapter;
import net.obmelin.mvp.activity.login_reg.LoginStartActivity;
import net.obmelin.mvp.base.SimpleBindActivity;

public class GuideActivity extends SimpleBindActivity {
    @BindView(R.id.m_guide_viewpager)
    ViewPager m_view_pager;
    @BindView(R.id.m_guide_prompt1)
    TextView m_text_prompt1;
    @BindView(R.id.m_guide_prompt2)
    TextView m_text_prompt2;
    @BindView(R.id.m_guide_dian)
    LinearLayout m_guide_dian;
    @BindView(R.id.m_guide_start)
    TextView m_guide_start;
    /**
     * Pages shown by the pager, built in initdata; its size sets how many dots initpoint creates
     * and how long imageViews is.
     */
    List<View> list;
    /**
     * Second prompt line for each page, indexed by page position in the same way as text.
     */
    List<String> text2;
    GuideAdapter adapter;
    private Handler handler;
    /**
     * One dot per page, allocated in initdata and filled in initpoint; index i is the dot for page
     * i.
     */
    private ImageView[] imageViews;
    private List<String> text;
    /**
     * Page index captured when a swipe settles, used to pick the blue dot and both prompt strings.
     */
    private int mposition;

    /**
     * The calling activity is finished after the launch, so Back from the guide does not return to
     * it.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        activity.finish();
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

        // Order matters: initdata creates list and sizes imageViews, and initpoint reads both, so
        // calling initpoint first would fail on a null list.
        initdata();
        initpoint();
        initTip();
        m_guide_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActiivty();
            }
        });

        // The adapter receives the same list of page views; its image-tap callback does nothing
        // here.
        adapter = new GuideAdapter(getContext(), list, new GuideAdapter.LPagerImgClickListener() {
            @Override
            public void ImgClick(int position) {
            }
        });

        m_view_pager.setAdapter(adapter);
        m_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dots and prompts change once per settle, not on every drag frame or in
                // onPageSelected.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // While settling, getCurrentItem already reports the target page: swiping from
                    // page 0 toward page 1 and releasing yields 1, so dot 1 turns blue, the other
                    // two gray, and both prompts show entry 1.
                    mposition = m_view_pager.getCurrentItem();
                    for (int i = 0; i < list.size(); i++) {
                        imageViews[i].setImageResource(R.drawable.start_point_gray);
                    }
                    imageViews[mposition].setImageResource(R.drawable.start_point_blue);
                    m_text_prompt1.setText(text.get(mposition));
                    m_text_prompt2.setText(text2.get(mposition));
                }
            }
        });


    }

    /**
     * Hands off to LoginStartActivity.start and finishes this screen so Back does not reopen the
     * guide.
     */
    private void startActiivty() {
        LoginStartActivity.start(this);
        finish();
    }

    /**
     * Fills each prompt list with three entries, one per page, and shows entry 0 because the pager
     * opens on page 0 and no settle event has fired yet.
     */
    private void initTip() {
        text = new ArrayList<>();
        text2 = new ArrayList<>();
        text.add(getString(R.string.m_list_text));
        text.add(getString(R.string.m_list_text_1));
        text.add(getString(R.string.m_list_text_2));

        text2.add(getString(R.string.m_list_text1));
        text2.add(getString(R.string.m_list_text1_1));
        text2.add(getString(R.string.m_list_text1_2));

        m_text_prompt1.setText(text.get(0));
        m_text_prompt2.setText(text2.get(0));
    }

    private void initpoint() {
        for (int i = 0; i < list.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(R.drawable.start_point_gray);
            // Each dot is 8dp square, converted to pixels by DensityUtils; the left margin of 10
            // is in raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 8), DensityUtils.dip2px(this, 8));
            params.setMargins(10, 0, 0, 0);
            Log.i("LHD", "添加小圆点：" + list.size());
            imageViews[i] = view;
            m_guide_dian.addView(view, params);

            // Marks the first dot blue to match the starting page; it runs on every pass of the
            // loop, but only index 0 is touched.
            imageViews[0].setImageResource(R.drawable.start_point_blue);
        }
    }

    private void initdata() {
        list = new ArrayList<>();
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_START);
        // All three page images share this one params object: full width, 140 px high, 84 px top
        // margin, all in raw pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 140);
        params.setMargins(0, 84, 0, 0);
        view.setLayoutParams(params);
        ImageView view1 = new ImageView(getContext());
        view1.setScaleType(ImageView.ScaleType.FIT_START);
        view1.setLayoutParams(params);
        ImageView view2 = new ImageView(getContext());
        view2.setScaleType(ImageView.ScaleType.FIT_START);
        view2.setLayoutParams(params);
        view.setImageResource(R.drawable.start_one);
        view1.setImageResource(R.drawable.start_two);
        view2.setImageResource(R.drawable.start_three);
        list.add(view);
        list.add(view1);
        list.add(view2);

        // Sized from the page count, three here, so initpoint has a slot for each dot.
        imageViews = new ImageView[list.size()];

    }

    @Override
    protected int setContentView() {
        // Layout for this screen; it must contain every id bound by the fields above.
        return R.layout.activity_guide_page;
    }
}
