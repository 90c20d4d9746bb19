/*
 * Shows call history as two tabbed pages in a ViewPager, each a VoipObmelinCallHistoryFragment
 * built with index 0 or 1, and drives a shared pair of header text views for them. The static type
 * holds the visible page index and picks both the child fragment and that page's edit flag, so
 * each page keeps its own edit mode. The header is recomputed from the visible child's records on
 * every page change, every header click and every onLeftRight callback from a child. loadData must
 * run after the views are bound, because it uses the pager, tabs and text views at once.
 */
package net.obmelin.mvp.fragment.homepage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivorio.base_ui.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.mvp.base.SimpleBindFragment;
import net.obmelin.mvp.fragment.VoipObmelinCallHistoryFragment;

/**
 * Implements the child callback so either page can ask this fragment to redraw the header after
 * its records change.
 */
public class CallHistoryFragment extends SimpleBindFragment implements VoipObmelinCallHistoryFragment.onLeftRightChange {

    @BindView(R.id.m_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * The adapter is built from fragmentList and listTitle, which are filled in the same order so
     * that title i labels page i.
     */
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<Fragment> fragmentList;
    private List<CharSequence> listTitle;
    /**
     * Static, so it outlives this instance. It is written by loadData and onPageSelected, and
     * getHistoryFragment and isGetEdit both rely on it matching the visible page.
     */
    public static int type = 0;
    /**
     * Page 0. It is replaced on every loadData call, so it points at the most recently built
     * instance.
     */
    public static VoipObmelinCallHistoryFragment allFragment;
    public static VoipObmelinCallHistoryFragment missFragment;
    /**
     * Edit flag for page 0, flipped only by setEdit. isMissEidt does the same for page 1, so
     * leaving a tab keeps its mode.
     */
    private boolean isAllEidt;
    private boolean isMissEidt;
    private void loadData() {
        listTitle = new ArrayList<>();
        listTitle.add(getString(R.string.voipcall));
        listTitle.add(getString(R.string.obmelin_call));
        fragmentList = new ArrayList<>();
        // The int passed to newInstance matches the page's position, 0 here and 1 for
        // missFragment.
        allFragment = VoipObmelinCallHistoryFragment.newInstance(0);
        allFragment.setOnLeftRightChange(this);
        missFragment = VoipObmelinCallHistoryFragment.newInstance(1);
        missFragment.setOnLeftRightChange(this);
        fragmentList.add(allFragment);
        fragmentList.add(missFragment);
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList,listTitle);
        mViewPager.setAdapter(viewPagerFragmentAdapter);
        // setupWithViewPager reads the tab labels from the adapter's page titles, so it has to run
        // after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // type is stored before setLeftRightTitle because getHistoryFragment reads it to
                // choose the page.
                type = arg0;
                setLeftRightTitle();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The listener only reports later page changes. Because type is static and may still hold
        // a value from an earlier instance, it is synced to the current item here.
        type = mViewPager.getCurrentItem();
        setLeftRightTitle();
    }
    /**
     * Example: no records, or null records, hide both views. With records and edit on, the right
     * view reads done and the left view shows the empty string. With edit off, the right view
     * reads edit and the left view is hidden.
     */
    public void setLeftRightTitle() {
        List<DCallRecord> records = getHistoryFragment().getRecords();
        if(records==null||records.size()==0){
            tvLeft.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.INVISIBLE);
        }else {
            boolean b = isGetEdit();
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(getString(b? R.string.done:R.string.edit));
            tvLeft.setVisibility(b?View.VISIBLE:View.INVISIBLE);
            tvLeft.setText(getString(R.string.empty));
        }
    }

    private VoipObmelinCallHistoryFragment getHistoryFragment() {
        // Any type other than 0 selects missFragment.
        return type==0?allFragment:missFragment;
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        loadData();
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_call_history;
    }

    public static CallHistoryFragment newInstance() {
        CallHistoryFragment fragment = new CallHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The debounced listeners in the binding class call this for both text views, and the view id
     * decides the branch.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                getHistoryFragment().leftClick();
                // After leftClick both views are hidden without checking the records again. They
                // reappear at the next setLeftRightTitle.
                tvLeft.setVisibility(View.INVISIBLE);
                tvRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_right:
                // The toggle has to come first. That way the header and rightClick both see the
                // new state: for example, edit off becomes on, the right view shows done and
                // rightClick gets true.
                setEdit();
                setLeftRightTitle();
                getHistoryFragment().rightClick(isGetEdit());
                break;
        }
    }

    private boolean isGetEdit() {
        return type == 0 ? isAllEidt : isMissEidt;
    }

    private void setEdit() {
        if(type == 0){
            isAllEidt = !isAllEidt;
        }else {
            isMissEidt = !isMissEidt;
        }
    }


    @Override
    public void onLeftRight() {
        setLeftRightTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
