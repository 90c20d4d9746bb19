/*
 * Shows the data plans for one country. onCreate sets up the collapsing toolbar, then planListData
 * fetches the plan list for the static countryCode and materialID, parses it with Gson and fills a
 * vertical list with one card per category. Each category card shows its plans in a two-column
 * grid when it has four or fewer, or else in a ViewPager of four-plan pages that a Timer advances
 * every 2.5 seconds. Tapping a plan looks it up in the shared categoryLists and opens
 * DetailsActivity through its static fields. Every pager Timer is kept in pagerTimers so that
 * onDestroy can cancel them.
 */
package net.obmelin.mvp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.obmelin.App;
import net.obmelin.BannerIndexView;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.GlobalCardPlanCategoryList;
import net.obmelin.model.GlobalCardPlanList;
import net.obmelin.model.GlobalCardPlanListData;
import net.obmelin.model.GlobalCardPlanListResponse;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;

import org.json.JSONObject;

public class FeatureDetailsActivity extends AppCompatActivity {

    @BindView(R.id.imgCopy)
    ImageView imgCopy;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.imgStoreImage)
    ImageView imgStoreImage;
    @BindView(R.id.tvCountryName)
    CustomTextView tvCountryName;
    @BindView(R.id.tvDescription)
    CustomTextView tvDescription;
    @BindView(R.id.rvRate)
    RecyclerView recyclerView;

    /**
     * Found by id in FirstLoad rather than bound by ButterKnife; it is shown whenever the response
     * gives no category to display or handling the response throws.
     */
    LinearLayout ll_nodatafound;
    ViewPagerBannerAdapter viewPagerBannerAdapter;
    /**
     * Page each pager starts on. initPager copies it into a separate counter for every pager it
     * sets up.
     */
    int currentPage = 0;
    /**
     * Holds every Timer started by initPager so that onDestroy can cancel them all; a Timer
     * replaced on a recycled pager is cancelled and removed from here.
     */
    List<Timer> pagerTimers = new ArrayList<>();
    /**
     * Static request inputs that planListData sends as the countrycode and iccid values;
     * materialID is also passed on to DetailsActivity when a plan is tapped.
     */
    public static String countryCode = "";
    public static String materialID = "";
    public static int status = 0;
    String helpNumber = "";
    /**
     * Replaced on each response; the plan click handler searches it to find the category and plan
     * indexes it hands to DetailsActivity.
     */
    List<GlobalCardPlanCategoryList> categoryLists = new ArrayList<>();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_details);
        // Binding must come before FirstLoad, which uses toolbar, collapsingToolbar and
        // appBarLayout, and context must be set before planListData passes it to the network check
        // and the loading indicator.
        ButterKnife.bind(this);
        context = this;
        FirstLoad();
        planListData();
    }

    private void FirstLoad() {
        ll_nodatafound = findViewById(R.id.ll_nodatafound);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        collapsingToolbar.setCollapsedTitleGravity(4);
        // Shows the title only while the bar is fully collapsed, and blanks it when the bar starts
        // expanding again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read on the first callback and cached after that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar is fully collapsed when the offset equals minus the range. For example,
                // with a range of 300, an offset of -300 sums to 0 and sets the title, while -120
                // blanks it.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.feature_details));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    @OnClick({R.id.imgCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCopy:
                // Replaces the system clipboard's primary clip with a fixed plain-text clip.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "Text to copy");
                clipboard.setPrimaryClip(clip);
                break;
        }
    }

    /**
     * Does nothing when the network check fails; otherwise it shows the loading indicator and
     * sends a GET whose listener handles the result.
     */
    public void planListData() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            UIUtil.showLoading(context);
            ll_nodatafound.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<>();
            map.put("countrycode", countryCode);
            map.put("iccid", materialID);

            MyApi request = new MyApi();
            request.GetRequest("https://api.dataplans.example/getDataPlans", map).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", "GET_PLAN_LIST = " + response);

                    try {
                        Gson gson = new Gson();
                        GlobalCardPlanListResponse result = gson.fromJson(response.toString(), GlobalCardPlanListResponse.class);
                        ll_nodatafound.setVisibility(View.GONE);
                        // Reset first, so that a non-200 or empty result leaves no stale
                        // categories for the click handler.
                        categoryLists = new ArrayList<>();

                        if (result.getStatus() == 200) {
                            List<GlobalCardPlanListData> mList = result.getData();
                            // Only the first data entry is used; it supplies the header text, the
                            // store image and the categories.
                            if (mList.size() > 0) {
                                tvCountryName.setText(mList.get(0).getCountryName() + " (" + mList.get(0).getCountryCode() + ")");
                                tvDescription.setText("Customer Service Helpline (" + mList.get(0).getCsPhone() + ")");
                                categoryLists = mList.get(0).getCategoryList();

                                // The adapter and the store image are set only when there is at
                                // least one category; otherwise the no-data view appears.
                                if (categoryLists.size() > 0) {

                                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    CategoryListAdapter listAdapter = new CategoryListAdapter(categoryLists);
                                    recyclerView.setAdapter(listAdapter);

                                    String storeImage = mList.get(0).getImage();
                                    // DiskCacheStrategy.ALL lets Glide cache this image on disk.
                                    Glide.with(context).load(storeImage)
                                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(imgStoreImage);

                                } else {
                                    ll_nodatafound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ll_nodatafound.setVisibility(View.VISIBLE);
                            }

                        } else if (result.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                            App.ShowSignOut(context);
                        } else {
                            ToastUtil.DisplayToast(context, result.getMsg());
                            ll_nodatafound.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ll_nodatafound.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(ANError anError) {
                    ll_nodatafound.setVisibility(View.GONE);
                    UIUtil.hiddenLoading();
                    Log.d("RESPONSE", anError.toString());
                }
            });
        }
    }

    /**
     * Binds one card per category. Each card gets a colour and a banner from its position, and
     * lays out its plans as a grid or as a paged carousel.
     */
    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

        private List<GlobalCardPlanCategoryList> AdapterList;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ViewPager viewPagerPlanList;
            public BannerIndexView bannerIndexView;
            public LinearLayout llViewpager;
            public RecyclerView recyclerView;
            public TextView tvCategoryName, tvSortDecs;
            public ImageView imgTitleBG;

            public MyViewHolder(View view) {
                super(view);
                tvCategoryName = view.findViewById(R.id.tvCategoryName);
                tvSortDecs = view.findViewById(R.id.tvSortDecs);
                viewPagerPlanList = view.findViewById(R.id.viewPagerPlanList);
                bannerIndexView = view.findViewById(R.id.bannerIndexView);
                imgTitleBG = view.findViewById(R.id.imgTitleBG);
                llViewpager = view.findViewById(R.id.llViewpager);
                recyclerView = view.findViewById(R.id.rvRate);
            }
        }


        /**
         * Keeps the given list itself, so getItemCount and binding read that same list.
         */
        public CategoryListAdapter(List<GlobalCardPlanCategoryList> AdapterList) {
            this.AdapterList = AdapterList;
        }

        @Override
        public CategoryListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_list_recycle_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final GlobalCardPlanCategoryList list = AdapterList.get(position);
            holder.tvCategoryName.setText(list.getCategoryName());
            holder.tvSortDecs.setText(list.getShortDesc());
            int cardColor = 0;
            // Colours cycle every three rows. Positions 0, 3 and 6 get card 1 with black text; 1,
            // 4 and 7 get card 2, and 2, 5 and 8 get card 3, both with white text.
            int cartPosition = position % 3;

            if (cartPosition == 0) {
                cardColor = R.color.color_card_1;
                Glide.with(context).load(R.drawable.banner1)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgTitleBG);
                holder.tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.tvSortDecs.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            if (cartPosition == 1) {
                cardColor = R.color.color_card_2;
                Glide.with(context).load(R.drawable.banner2)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgTitleBG);
                holder.tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvSortDecs.setTextColor(ContextCompat.getColor(context, R.color.white1));

            }
            if (cartPosition == 2) {
                cardColor = R.color.color_card_3;
                Glide.with(context).load(R.drawable.banner3)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(holder.imgTitleBG);
                holder.tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvSortDecs.setTextColor(ContextCompat.getColor(context, R.color.white1));
            }
            List<GlobalCardPlanList> mPlanList = list.getPlanList();
            // Up to four plans fit one two-column grid directly, so the pager is hidden; more
            // plans go to the pager instead.
            if (mPlanList.size() <= 4) {
                holder.llViewpager.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                holder.recyclerView.setLayoutManager(mLayoutManager);
                holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                RecyclerViewAdapter adapter = new RecyclerViewAdapter(mPlanList, cardColor);
                holder.recyclerView.setAdapter(adapter);
            } else {
                holder.llViewpager.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.GONE);
                // Split the plans into pages of four
                ArrayList<List<GlobalCardPlanList>> viewpagerList = new ArrayList<>();
                List<GlobalCardPlanList> mList = new ArrayList<>();
                // Closes a page after every fourth plan (i = 3, 7, ...). For example, 10 plans
                // give pages of 4, 4 and 2, and the last page is added after the loop.
                for (int i = 0; i < mPlanList.size(); i++) {
                    mList.add(mPlanList.get(i));
                    if (i % 4 == 3) {
                        viewpagerList.add(mList);
                        mList = new ArrayList<>();
                    }
                }
                if (mList.size() > 0) {
                    viewpagerList.add(mList);
                }

                // Called on every bind, so a recycled holder gets a new adapter and timer for its
                // pager.
                initPager(holder.viewPagerPlanList, holder.bannerIndexView, viewpagerList, cardColor);
            }
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }
    }

    /**
     * Shows each plan as a card whose corner is tinted with the category colour; both the grid
     * inside a category card and every pager page use it.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        private List<GlobalCardPlanList> AdapterList;
        private int cardColor;

        public RecyclerViewAdapter(List<GlobalCardPlanList> AdapterList, int cardColor) {
            this.AdapterList = AdapterList;
            this.cardColor = cardColor;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.plan_list_recycle_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final GlobalCardPlanList list = AdapterList.get(position);
            // With no zone name, the data field is shown as a size: it is parsed as a number and
            // divided by 1024. For example, 512 gives 0.5, which is under 1, so 512MB is shown,
            // while 1536 gives 1.5GB. A non-numeric value makes parseDouble throw.
            if (TextUtils.isEmpty(list.getZoneName())) {
                DecimalFormat df = new DecimalFormat();
                df.setDecimalSeparatorAlwaysShown(false);
                double planDataGb = Double.parseDouble(list.getData());
                double planDataMb = planDataGb / 1024;

                if (planDataMb < 1) {
                    String dataMb = df.format(planDataGb);
                    holder.tvPlanData.setText(dataMb + "MB");
                } else {
                    String dataMb = df.format(planDataMb);
                    holder.tvPlanData.setText(dataMb + "GB");
                }

            } else {
                holder.tvPlanData.setText(list.getZoneName());
            }

            holder.tvAmount.setText("$" + list.getPlanPrice());
            // The destination count is the size of the plan's country list.
            holder.tvTotalDestination.setText(list.getPlanCountry().size() + " Destinations");
            // Background tint lists need API 21, so older devices keep the layout's own
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.llCorner.setBackgroundTintList(ContextCompat.getColorStateList(context, cardColor));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the first category and index whose plan has the tapped plan's id. It
                    // passes the whole category list and both indexes to DetailsActivity, starts
                    // it, and stops at the first match; if no id matches, nothing happens.
                    for (int i = 0; i < categoryLists.size(); i++) {
                        List<GlobalCardPlanList> mList = new ArrayList<>();
                        mList = categoryLists.get(i).getPlanList();

                        boolean responseBack = false;
                        for (int j = 0; j < mList.size(); j++) {
                            if (list.getPlanId().equals(mList.get(j).getPlanId())) {
                                DetailsActivity.DataList = new ArrayList<>();
                                DetailsActivity.DataList = categoryLists;
                                DetailsActivity.materialID = materialID;
                                DetailsActivity.selectCategoryPosotion = i;
                                DetailsActivity.selectPlanPosotion = j;
                                startActivity(new Intent(context, DetailsActivity.class));
                                Log.d("feature_details", "plan_list_position = " + j);
                                Log.d("feature_details", "categoryLists_position = " + i);

                                responseBack = true;
                                break;
                            }
                        }
                        // The inner break only leaves the plan loop, so this flag ends the
                        // category loop too.
                        if (responseBack) {
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvAmount, tvPlanData, tvTotalDestination;
            public LinearLayout llCorner;

            public MyViewHolder(View view) {
                super(view);
                tvAmount = view.findViewById(R.id.tvAmount);
                tvPlanData = view.findViewById(R.id.tvPlanData);
                tvTotalDestination = view.findViewById(R.id.tvTotalDestination);
                llCorner = view.findViewById(R.id.llCorner);
            }
        }
    }

    /**
     * Sets up one plan pager: its index dots follow the selected page, and a Timer moves the pager
     * forward every 2500 ms after a 500 ms delay.
     */
    private void initPager(final ViewPager viewPager, final BannerIndexView bannerIndexView, final ArrayList<List<GlobalCardPlanList>> list, int cardColor) {
        bannerIndexView.setMaxCount(list.size());
        // This field ends up holding only the adapter of the pager set up most recently.
        viewPagerBannerAdapter = new ViewPagerBannerAdapter(list, cardColor);
        viewPager.setAdapter(viewPagerBannerAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                bannerIndexView.setCurrentPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        bannerIndexView.setCurrentPosition(0);
        // The Handler is created on the calling thread, which is the UI thread during binding, so
        // Update runs there even though the Timer fires on its own thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            int page = currentPage;

            public void run() {
                // Shows page first, then advances it. With 3 pages the requested items run
                // 0, 1, 2, 3, 0; ViewPager clamps 3 to the last page, so that page stays for two
                // ticks.
                viewPager.setCurrentItem(page, true);
                if (page == list.size()) {
                    page = 0;
                } else {
                    page++;
                }
            }
        };

        // The pager's tag under this id holds the Timer from its previous bind; cancelling it
        // keeps two timers from driving one recycled pager.
        Object oldTimer = viewPager.getTag(R.id.viewPagerPlanList);
        if (oldTimer instanceof Timer) {
            ((Timer) oldTimer).cancel();
            pagerTimers.remove(oldTimer);
        }
        Timer timer = new Timer();
        viewPager.setTag(R.id.viewPagerPlanList, timer);
        pagerTimers.add(timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 2500);
    }

    /**
     * Pager adapter whose pages are the four-plan groups, each shown as a two-column grid with a
     * RecyclerViewAdapter.
     */
    public class ViewPagerBannerAdapter extends PagerAdapter {

        private ArrayList<List<GlobalCardPlanList>> viewpagerBannerAdapter;
        private int cardColor;

        public ViewPagerBannerAdapter(ArrayList<List<GlobalCardPlanList>> viewpagerBannerAdapter, int cardColor) {
            super();
            this.viewpagerBannerAdapter = viewpagerBannerAdapter;
            this.cardColor = cardColor;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is its inflated view, so destroying a page only removes that view.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return viewpagerBannerAdapter.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.plan_list_pager_item, container, false);
            RecyclerView recyclerViewPlanList = view.findViewById(R.id.recyclerViewPlanList);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            recyclerViewPlanList.setLayoutManager(mLayoutManager);
            recyclerViewPlanList.setItemAnimator(new DefaultItemAnimator());
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(viewpagerBannerAdapter.get(position), cardColor);
            recyclerViewPlanList.setAdapter(adapter);
            // The inflated view is added to the container and returned as the page key that
            // isViewFromObject compares against.
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No pager state is saved, and restoreState ignores whatever it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling every timer stops further posts to the Handler once the activity is
        // destroyed.
        for (Timer timer : pagerTimers) {
            timer.cancel();
        }
        pagerTimers.clear();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up button behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
