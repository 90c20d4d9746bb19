/*
 * Builds a data-plan home screen with several parts: a pager of the user's ICCID entries showing
 * usage and balance, a country search box, rows of featured and popular destinations, a top
 * banner, a promotions row and a dialog that starts a balance top-up. During setup, callAPI fires
 * five independent GET requests. Each one parses its JSON reply with Gson and fills its own list
 * and adapter, and pull-to-refresh and a flag checked in onResume repeat some or all of them. The
 * card last scrolled to in the pager sets the shared material_ID field, and every destination,
 * country and top-up action passes it on. Each reply handler first checks a bound view for null,
 * because onDestroyView unbinds the views and replies can arrive after that.
 */
package net.obmelin.mvp.fragment.homepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import net.obmelin.App;
import net.obmelin.GetServices;
import net.obmelin.MyApi;
import net.obmelin.R;
import net.obmelin.ResponseCode;
import net.obmelin.model.DataPlanBalanceResponse;
import net.obmelin.model.DataPlanBannerData;
import net.obmelin.model.DataPlanBannerResponse;
import net.obmelin.model.DestinationData;
import net.obmelin.model.DestinationResponse;
import net.obmelin.model.IccIdListMainData;
import net.obmelin.model.IccIdListResponse;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.activity.CardDetails;
import net.obmelin.mvp.activity.FeatureDetailsActivity;
import net.obmelin.mvp.activity.ICCIDActivity;
import net.obmelin.mvp.activity.PurchasedDataPackageActivity;
import net.obmelin.mvp.activity.RechargeDataCardHistoryActivity;
import net.obmelin.mvp.activity.StripeThreeDActivity;
import net.obmelin.mvp.fragment.setting.BaseSettingFragment;
import net.obmelin.other.CustomTextView;
import net.obmelin.util.CountryUtils;
import net.obmelin.util.FontUtil;
import net.obmelin.util.PaymentUtil;
import net.obmelin.util.ToastUtil;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.base.EaseTitleBar;

import org.json.JSONObject;

/**
 * Also serves as the pull-to-refresh listener that initUI registers on smartRefreshLayout, so a
 * pull ends up in onRefresh.
 */
public class GlobalDataCardFragment extends BaseSettingFragment implements OnRefreshListener {

    /**
     * These lists are replaced whole by each successful reply rather than appended to, and the
     * matching adapter is rebuilt over the new list.
     */
    List<DestinationData> featureDestinationList = new ArrayList<>();
    List<DestinationData> popularDestinationList = new ArrayList<>();
    List<DataPlanBannerData> dataPlanBannerList = new ArrayList<>();
    /**
     * Backs the ICCID pager. getIccID swaps in a fresh list before rebuilding the adapter, so the
     * page listener and the adapter both read this same list by position.
     */
    List<IccIdListMainData> iccIdList = new ArrayList<>();
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.cvAddBalance)
    CardView cvAddBalance;
    @BindView(R.id.rvFeatureDestinations)
    RecyclerView rvFeatureDestinations;
    RecyclerViewAdapter featureDestinationsAdapter;
    @BindView(R.id.rvPopularDestinations)
    RecyclerView rvPopularDestinations;
    RecyclerViewAdapter popularDestinationsAdapter;
    @BindView(R.id.rvPromotions)
    RecyclerView rvPromotions;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerBanner)
    ViewPager viewPagerBanner;
    @BindView(R.id.etCountry)
    EditText etCountry;
    @BindView(R.id.rvCountry)
    RecyclerView rvCountry;
    @BindView(R.id.tvFeature)
    CustomTextView tvFeature;
    @BindView(R.id.tvPopularDestination)
    CustomTextView tvPopularDestination;
    @BindView(R.id.tvPromotions)
    CustomTextView tvPromotions;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    @BindView(R.id.llFetchingData)
    LinearLayout llFetchingData;
    @BindView(R.id.ll_nodatafound)
    LinearLayout llNoDataFound;
    @BindView(R.id.cvLeftSwipe)
    CardView cvLeftSwipe;
    @BindView(R.id.cvRightSwipe)
    CardView cvRightSwipe;
    @BindView(R.id.llFeatureDestinations)
    LinearLayout llFeatureDestinations;
    @BindView(R.id.imgclose)
    ImageView imgclose;
    @BindView(R.id.llPopularDestinations)
    LinearLayout llPopularDestinations;
    @BindView(R.id.llPromotions)
    LinearLayout llPromotions;
    @BindView(R.id.rltop)
    RelativeLayout rltop;
    /**
     * The handler posts update to the main thread. Both are kept as fields so onDestroyView can
     * remove a pending banner step.
     */
    Handler handler;
    Runnable update;
    CountryRecyclerViewAdapter countryAdapter;
    /**
     * Sent as the banner request's type value. TOP fills the top banner pager, and any other
     * value, such as MIDDLE, fills the promotions row.
     */
    public static final String MIDDLE = "MIDDLE";
    public static final String TOP = "TOP";
    /**
     * Static, so it outlives this fragment instance. onResume reloads the ICCID list once while it
     * is true and clears it.
     */
    public static boolean isIccidAdd = false;
    public static boolean is_purchased = false;
    /**
     * The full country list, loaded once in initSearchCountry. Search results are filtered copies
     * and never replace this list.
     */
    public List<CountryBean> countryBeans = new ArrayList<>();
    InputMethodManager imm;
    Context context;
    ICCIDViewPagerAdapter iccidViewPagerAdapter;
    Dialog dialog;
    /**
     * ICCID of the card last scrolled to in the pager. It starts empty and is set only from
     * onPageScrolled. Destination taps, country picks and both top-up payment paths all send it.
     */
    String material_ID = "";
    PaymentUtil paymentUtil;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    /**
     * Next banner index for the auto-scroll runnable. It is also the starting item when the top
     * banner adapter is set.
     */
    int currentPage = 0;

    public static GlobalDataCardFragment newInstance() {
        GlobalDataCardFragment fragment = new GlobalDataCardFragment();
        // The arguments are an empty Bundle, so callers pass nothing in.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills every @BindView field from the root view. The Unbinder is kept so
        // onDestroyView can release the views again.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_global_data_card;
    }

    @Override
    protected void initUI() {
        // The host activity becomes the context that the later requests, adapters, popup and
        // dialog all use.
        context = getActivity();

        // Styles the refresh layout and registers this fragment as its listener, so a pull calls
        // onRefresh.
        RefreshLayoutHelper.init(smartRefreshLayout);
        RefreshLayoutHelper.initToRefreshStyle(smartRefreshLayout, this);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopupMenu();
            }
        });
        // The payment helper is created and asked for payment methods here, before the add-balance
        // dialog can call it.
        paymentUtil = new PaymentUtil();
        paymentUtil.getPaymentMethods(context);
        // Must run before any search or close click, because it sets imm, which both use to hide
        // the keyboard.
        initSearchCountry();
        callAPI();

        tvFeature.setTypeface(FontUtil.boldFont(context));
        tvPopularDestination.setTypeface(FontUtil.boldFont(context));
        tvPromotions.setTypeface(FontUtil.boldFont(context));
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    //call api start
    private void callAPI() {
        // The five requests are independent and can finish in any order, and each updates only its
        // own views. getIccID also decides whether the top banner pager is visible at all.
        getIccID();
        getFeatureDestinations();
        getPopularDestinations();
        getDataplanBanner(TOP);
        getDataplanBanner(MIDDLE);
    }
    //call api end

    //init view start

    // ICCID start
    private void initICCIDViewpager() {
        // A new adapter is built over the current iccIdList each time, so the list must already
        // hold the new data when this runs.
        iccidViewPagerAdapter = new ICCIDViewPagerAdapter(iccIdList);
        viewPager.setAdapter(iccidViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly during a drag, so material_ID follows the reported page.
                // Entries without data leave the previous ID in place.
                if (iccIdList.get(position).getData() != null) {
                    material_ID = iccIdList.get(position).getData().getMaterialIccid();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (iccIdList.get(position).getData() != null) {
                    String materialIccid = iccIdList.get(position).getData().getMaterialIccid();
                    // The balance is reset to "$ 0" before the request, so the previous card's
                    // amount is not shown while the new one loads.
                    tvBalance.setText("$ " + 0);
                    getDataplanBalance(materialIccid);
                }


                // The arrows depend on position. With three cards, page 0 shows only the right
                // arrow, page 2 only the left, and page 1 both. A single card hides both.
                if (iccIdList.size() > 1) {
                    if (position == 0) {
                        cvLeftSwipe.setVisibility(View.GONE);
                        cvRightSwipe.setVisibility(View.VISIBLE);
                    } else if (position == iccIdList.size() - 1) {
                        cvLeftSwipe.setVisibility(View.VISIBLE);
                        cvRightSwipe.setVisibility(View.GONE);
                    } else {
                        cvLeftSwipe.setVisibility(View.VISIBLE);
                        cvRightSwipe.setVisibility(View.VISIBLE);
                    }
                } else {
                    cvLeftSwipe.setVisibility(View.GONE);
                    cvRightSwipe.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is not told about the page that is already current. That is why getIccID
        // fetches the first balance and shows the right arrow itself.
        viewPager.setCurrentItem(0);
    }

    // ICCID end

    //Viewpager Banner start
    private void initViewpagerBanner(final List<DataPlanBannerData> myImageList) {
        // A timer thread cannot touch views, so each tick posts update to this Handler, which runs
        // it on the main thread.
        handler = new Handler();
        update = new Runnable() {
            public void run() {
                // The bound view is null after onDestroyView unbinds, so a tick that lands later
                // does nothing.
                if (viewPagerBanner == null) {
                    return;
                }
                viewPagerBanner.setCurrentItem(currentPage, true);
                // The wrap test runs after the move. With three banners the pager is sent 0, 1, 2,
                // 3 and then 0 again.
                if (currentPage == myImageList.size()) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }

            }
        };
        Timer timer = new Timer();
        // First tick after 500 ms, then one every 2500 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 500, 2500);
    }
    //Viewpager Banner End

    //init view end


    private void initSearchCountry() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        etCountry.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the full country list. An empty box hides the results
                // and the close icon, clears focus and drops the keyboard.
                if (s.length() > 0) {
                    getProductFilterData(s.toString());
                    rvCountry.setVisibility(View.VISIBLE);
                    imgclose.setVisibility(View.VISIBLE);
                } else {
                    rvCountry.setVisibility(View.GONE);
                    imgclose.setVisibility(View.GONE);
                    etCountry.clearFocus();
                    imm.hideSoftInputFromWindow(etCountry.getWindowToken(), 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The adapter starts over the full list, so once the results are shown they list every
        // country until text narrows them.
        countryBeans = CountryUtils.getAllCountries(context);

        rvCountry.setLayoutManager(new LinearLayoutManager(context));
        countryAdapter = new CountryRecyclerViewAdapter(countryBeans);
        rvCountry.setAdapter(countryAdapter);
    }


    private void animatedViewGONE(final View view) {

        // Slides the view down by its own height while fading it out over 300 ms. GONE is set only
        // at the end so the layout does not jump mid-animation.
        view.animate()
                .translationY(view.getHeight())
                .alpha(0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.GONE);
                    }
                });

    }

    private void openPopupMenu() {
        // Anchored to the title bar's right icon, whose click handler in initUI opens this menu.
        PopupMenu popup = new PopupMenu(context, titleBar.getRightImageView());
        popup.getMenuInflater().inflate(R.menu.global_data_card_popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.icc_id) {
                    // The static type is set before startActivity, so it is already in place when
                    // the new screen is created.
                    ICCIDActivity.type = 0;
                    startActivity(new Intent(context, ICCIDActivity.class));
                } else if (item.getItemId() == R.id.purchase) {
                    PurchasedDataPackageActivity.start(context);
                } else if (item.getItemId() == R.id.recharge) {
                    RechargeDataCardHistoryActivity.start(context);
                }
                // Returning true marks every click as handled, including ids not matched above.
                return true;
            }
        });
        popup.show();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Ends the refresh animation right after firing the requests, without waiting for their
        // replies. The null check covers a pull that arrives after the views are unbound.
        callAPI();
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @OnClick({R.id.imgclose, R.id.cvAddBalance, R.id.cvRightSwipe, R.id.cvLeftSwipe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                // Setting empty text triggers onTextChanged, which also hides the results and the
                // keyboard. The calls below repeat that in this order.
                etCountry.setText("");
                etCountry.clearFocus();
                imm.hideSoftInputFromWindow(etCountry.getWindowToken(), 0);
                rvCountry.setVisibility(View.GONE);
                break;
            case R.id.cvAddBalance:
                // The dialog reads material_ID only when a payment is chosen, so it uses whichever
                // card was last scrolled to.
                ShowAddBalanceInDataCardDialog(context);
                break;
            case R.id.cvRightSwipe:
                // Moves one page. The pager clamps an index outside its range, and the arrows are
                // hidden at the ends anyway.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.cvLeftSwipe:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload, so one set triggers exactly one getIccID call.
        if (isIccidAdd) {
            isIccidAdd = false;
            getIccID();
        }
    }


    /**
     * Pages through the ICCID list, inflating one card per entry and returning the view itself as
     * the page key.
     */
    public class ICCIDViewPagerAdapter extends PagerAdapter {
        private List<IccIdListMainData> viewpagerAdapter;

        public ICCIDViewPagerAdapter(List<IccIdListMainData> viewpagerAdapter) {
            this.viewpagerAdapter = viewpagerAdapter;
        }

        @Override
        public int getCount() {
            return viewpagerAdapter.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so comparing the two is enough.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_global_data_card_viewpager, container, false);

            CircularSeekBar seekBar = view.findViewById(R.id.seek_bar);

            TextView tvMaterialIccid = view.findViewById(R.id.tvMaterialIccid);
            TextView tvName = view.findViewById(R.id.tvName);
            TextView tvTime = view.findViewById(R.id.tvTime);
            CardView cvButton = view.findViewById(R.id.cvButton);
            TextView tvStatus = view.findViewById(R.id.tvStatus);
            TextView tvUseData = view.findViewById(R.id.tvUseData);
            TextView tvTotalData = view.findViewById(R.id.tvTotalData);

            // The null check reads the outer iccIdList while the body reads viewpagerAdapter.
            // After initICCIDViewpager these are the same list.
            if (iccIdList.get(position).getData() != null) {
                tvMaterialIccid.setText(viewpagerAdapter.get(position).getData().getMaterialIccid());
                tvName.setText(viewpagerAdapter.get(position).getData().getPlanName());
                tvTime.setText(viewpagerAdapter.get(position).getData().getTermEndTime() == null ? "--/--/--" : viewpagerAdapter.get(position).getData().getTermEndTime());
                if (viewpagerAdapter.get(position).getData() != null) {
                    String status = viewpagerAdapter.get(position).getData().getStatus();
                    // Capitalises only the first letter, so "active" becomes "Active".
                    tvStatus.setText(status.substring(0, 1).toUpperCase() + status.substring(1));

                    // A missing total or remaining amount counts as 0, so a card with no plan data
                    // shows 0.00 of /0.00GB.
                    double totalData = 0, remainingData = 0;
                    if (viewpagerAdapter.get(position).getData().getPlanTotalData() != null) {
                        totalData = viewpagerAdapter.get(position).getData().getPlanTotalData();
                    }
                    if (viewpagerAdapter.get(position).getData().getRemainingData() != null) {
                        remainingData = viewpagerAdapter.get(position).getData().getRemainingData();
                    }
                    // Values are divided by 1024 to get GB. A total of 2048 with 512 remaining
                    // gives "/2.00GB", a used figure of "1.50", and a ring with max 2048 and
                    // progress 1536.
                    tvTotalData.setText("/" + String.format("%.2f", totalData / 1024) + "GB");
                    double usedData = totalData - remainingData;
                    tvUseData.setText(String.format("%.2f", usedData / 1024));
                    seekBar.setMax((float) totalData);
                    seekBar.setProgress((float) usedData);
                } else {
                    tvStatus.setText("");
                }

                tvName.setSelected(true);
                tvMaterialIccid.setSelected(true);
            }


            // This listener only logs. It changes no data or view.
            seekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
                @Override
                public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                    Log.d("Main", String.format("Progress changed to %.2f, fromUser %s", progress, fromUser));
                }

                @Override
                public void onStopTrackingTouch(CircularSeekBar seekBar) {
                    Log.d("Main", "onStopTrackingTouch");
                }

                @Override
                public void onStartTrackingTouch(CircularSeekBar seekBar) {
                    Log.d("Main", "onStartTrackingTouch");
                }
            });
            cvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the whole list to CardDetails through a static field, just before
                    // starting it with this page's position.
                    CardDetails.viewpagerList = viewpagerAdapter;
                    CardDetails.start(context, position);
                }
            });
            container.addView(view, 0);

            return view;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    // ICCID Start

    public void getIccID() {
        // When the network check fails, nothing is requested and the views stay as they are.
        boolean isNetworkStatus = GetServices.GetNetworkStatusWithDialog(context);
        if (isNetworkStatus) {
            // The loading overlay and the fetching row are shown, and the pager and balance
            // hidden, until a reply or an error arrives.
            UIUtil.showLoading(context);

            llFetchingData.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            llBalance.setVisibility(View.GONE);
            // The reply is mapped onto IccIdListResponse, and its status field, not the HTTP code,
            // picks the branch below.
            new MyApi().GetRequest("https://api.dataplan.example/iccid")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("RESPONSE", "GET_ICCID_LIST = " + response);
                            UIUtil.hiddenLoading();
                            // After onDestroyView the bound views are cleared and the fragment may be
                            // detached, so a reply that arrives late shows nothing.
                            if (llFetchingData == null) return;
                            try {
                                llFetchingData.setVisibility(View.GONE);
                                IccIdListResponse iccIdListResponse = new Gson().fromJson(response.toString(), IccIdListResponse.class);

                                // Status 200 with entries shows the pager and balance and hides
                                // the top banner. Status 200 with no entries, any other status, a
                                // parse failure or a network error shows the banner instead. An
                                // expired token signs the user out and leaves the pager hidden.
                                if (iccIdListResponse.getStatus() == 200) {
                                    if (iccIdListResponse.getData().size() > 0) {
                                        viewPager.setVisibility(View.VISIBLE);
                                        llBalance.setVisibility(View.VISIBLE);
                                        viewPagerBanner.setVisibility(View.GONE);
                                        // A new list is built rather than clearing the old one, so
                                        // lists handed out earlier, such as to CardDetails, keep
                                        // their contents.
                                        iccIdList = new ArrayList<>();
                                        iccIdList.addAll(iccIdListResponse.getData());
                                        if (iccIdList.size() > 0) {
                                            // The first balance is asked for only when the first
                                            // entry has data; the pager always gets a new adapter
                                            // over this list.
                                            if (iccIdList.get(0).getData() != null) {
                                                getDataplanBalance(iccIdList.get(0).getData().getMaterialIccid());
                                            }
                                            initICCIDViewpager();
                                        }
                                        // The first right arrow is set here because the page
                                        // listener is not called for the starting page.
                                        if (iccIdList.size() > 1) {
                                            cvRightSwipe.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        viewPager.setVisibility(View.GONE);
                                        llBalance.setVisibility(View.GONE);
                                        viewPagerBanner.setVisibility(View.VISIBLE);
                                    }
                                } else if (iccIdListResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                } else {
                                    viewPager.setVisibility(View.GONE);
                                    llBalance.setVisibility(View.GONE);
                                    viewPagerBanner.setVisibility(View.VISIBLE);
                                    ToastUtil.DisplayToast(context, iccIdListResponse.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                llFetchingData.setVisibility(View.GONE);
                                viewPager.setVisibility(View.GONE);
                                llBalance.setVisibility(View.GONE);
                                viewPagerBanner.setVisibility(View.VISIBLE);
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            UIUtil.hiddenLoading();
                            if (llFetchingData == null) return;
                            llFetchingData.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                            llBalance.setVisibility(View.GONE);
                            viewPagerBanner.setVisibility(View.VISIBLE);
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    // ICCID End


    // Feature Destinations Start
    public void getFeatureDestinations() {
        boolean isNetworkStatus = GetServices.GetNetworkStatusWithDialog(context);
        if (isNetworkStatus) {
            showLoading();
            new MyApi().GetRequest("https://api.dataplan.example/featureDestination")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            hiddenLoading();
                            // The null check comes after hiddenLoading, so the overlay is cleared
                            // even when the views are gone.
                            if (rvFeatureDestinations == null) return;
                            Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                            try {
                                DestinationResponse destinationResponse = new Gson().fromJson(response.toString(), DestinationResponse.class);
                                featureDestinationList = new ArrayList<>();
                                // The row appears only for a status 200 reply with at least one
                                // entry. Nothing here hides it again, so a later empty reply
                                // leaves the previous row on screen.
                                if (destinationResponse.getStatus() == 200) {
                                    if (destinationResponse.getData().size() > 0) {
                                        featureDestinationList = destinationResponse.getData();
                                        // The layout manager, animator and adapter are all
                                        // recreated on each successful reply.
                                        rvFeatureDestinations.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                        rvFeatureDestinations.setItemAnimator(new DefaultItemAnimator());
                                        featureDestinationsAdapter = new RecyclerViewAdapter(featureDestinationList);
                                        rvFeatureDestinations.setAdapter(featureDestinationsAdapter);
                                        llFeatureDestinations.setVisibility(View.VISIBLE);
                                    }
                                } else if (destinationResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            hiddenLoading();
                            if (rvFeatureDestinations == null) return;
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }
    // Feature Destinations End


    // Popular Destinations Start
    public void getPopularDestinations() {
        boolean isNetworkStatus = GetServices.GetNetworkStatusWithDialog(context);
        if (isNetworkStatus) {
            // Follows the same flow as getFeatureDestinations but without the loading overlay, and
            // shows the popular row only for a status 200 reply with entries.
            new MyApi().GetRequest("https://api.dataplan.example/popularDestination")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (rvPopularDestinations == null) return;
                            Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                            try {
                                DestinationResponse destinationResponse = new Gson().fromJson(response.toString(), DestinationResponse.class);
                                popularDestinationList = new ArrayList<>();
                                if (destinationResponse.getStatus() == 200) {
                                    if (destinationResponse.getData().size() > 0) {
                                        popularDestinationList = destinationResponse.getData();

                                        rvPopularDestinations.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                        rvPopularDestinations.setItemAnimator(new DefaultItemAnimator());
                                        popularDestinationsAdapter = new RecyclerViewAdapter(popularDestinationList);
                                        rvPopularDestinations.setAdapter(popularDestinationsAdapter);
                                        llPopularDestinations.setVisibility(View.VISIBLE);
                                    }
                                } else if (destinationResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (rvPopularDestinations == null) return;
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }
    // Popular Destinations End


    // Dataplan Banner Start
    public void getDataplanBanner(final String type) {
        boolean isNetworkStatus = GetServices.GetNetworkStatusWithDialog(context);
        if (isNetworkStatus) {
            // Query parameters: module is always DATAPLAN, and type is the given TOP or MIDDLE.
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("module", "DATAPLAN");
            stringStringHashMap.put("type", type);
            new MyApi().GetRequest("https://api.dataplan.example/getBanner", stringStringHashMap)
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (viewPagerBanner == null) return;
                            Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                            try {
                                DataPlanBannerResponse dataPlanBannerResponse = new Gson().fromJson(response.toString(), DataPlanBannerResponse.class);
                                dataPlanBannerList = new ArrayList<>();
                                if (dataPlanBannerResponse.getStatus() == 200) {
                                    if (dataPlanBannerResponse.getData().size() > 0) {
                                        dataPlanBannerList = dataPlanBannerResponse.getData();
                                        // type is final so this callback can tell which of the two
                                        // calls it answers. TOP fills the banner pager with the
                                        // simple slide layout, and anything else fills the
                                        // promotions row.
                                        if (type.equals(TOP)) {
                                            viewPagerBanner.setAdapter(new ViewPagerBannerAdapter(dataPlanBannerList, true));
                                            // The new adapter starts at currentPage, which may
                                            // already have advanced if the auto-scroll has run.
                                            viewPagerBanner.setCurrentItem(currentPage);
                                        } else {
                                            rvPromotions.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                            rvPromotions.setItemAnimator(new DefaultItemAnimator());
                                            PromotionsRecyclerViewAdapter promotionsAdapter = new PromotionsRecyclerViewAdapter(dataPlanBannerList);
                                            rvPromotions.setAdapter(promotionsAdapter);
                                            llPromotions.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (dataPlanBannerResponse.getStatus() == ResponseCode.TOKEN_EXPIRED) {
                                    App.ShowSignOut(context);
                                }
                            } catch (Exception e) {
                                // A parse failure or missing data shows a retry toast and changes
                                // no view.
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (viewPagerBanner == null) return;
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }

    // Dataplan Banner End


    // Dataplan Balance Start
    public void getDataplanBalance(final String material_ID) {
        boolean isNetworkStatus = GetServices.GetNetworkStatusWithDialog(context);
        if (isNetworkStatus) {
            // The ICCID is concatenated in as the path segment just before /balance.
            new MyApi().GetRequest("https://api.dataplan.example/iccid/" + material_ID + "/balance")
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Replies can arrive out of order when the user pages quickly, and
                            // whichever arrives last sets the text.
                            if (tvBalance == null) return;
                            Log.d("RESPONSE", "FEATURE_DESTINATION = " + response);
                            try {
                                DataPlanBalanceResponse dataPlanBalanceResponse = new Gson().fromJson(response.toString(), DataPlanBalanceResponse.class);
                                // Only status 200 updates the text. Any other status leaves the "$
                                // 0" set by onPageSelected, or the previous value, in place.
                                if (dataPlanBalanceResponse.getStatus() == 200) {
                                    tvBalance.setText("$ " + dataPlanBalanceResponse.getData().getBalance());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.DisplayToast(context, getString(R.string.try_again));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (tvBalance == null) return;
                            ToastUtil.DisplayToast(context, getString(R.string.try_again));
                        }
                    });
        }
    }
    // Dataplan Balance End

    @Override
    public void onDestroyView() {
        // Removing the pending runnable drops a queued banner step. Unbinding then nulls the bound
        // views, which every request callback checks before touching the UI.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(update);
        }
        unbinder.unbind();
    }


    // Country Start
    private void getProductFilterData(String s) {
        // Matching is case-insensitive because both sides are upper-cased, and it tests name or
        // code as substrings. For example, "us" matches code US and also names such as
        // "Australia".
        String searchKey = s.toString();
        List<CountryBean> filterList = new ArrayList<>();
        for (CountryBean model : countryBeans) {
            final String text = model.getName().toLowerCase().toUpperCase();
            final String text1 = model.getCode().toLowerCase().toUpperCase();
            if (text.contains(searchKey.toLowerCase().toUpperCase()) || text1.contains(searchKey.toLowerCase().toUpperCase())) {
                filterList.add(model);
            }
        }
        // The adapter now points at the filtered list, while countryBeans stays whole for the next
        // search.
        countryAdapter.bindFilterList(filterList);
    }

    public class CountryRecyclerViewAdapter extends RecyclerView.Adapter<CountryRecyclerViewAdapter.MyViewHolder> {

        /**
         * Swapped by bindFilterList. It starts as the full countryBeans list.
         */
        public List<CountryBean> AdapterList;


        public CountryRecyclerViewAdapter(List<CountryBean> AdapterList) {
            this.AdapterList = AdapterList;
        }

        @Override
        public CountryRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CountryRecyclerViewAdapter.MyViewHolder holder, final int position) {

            holder.tvCountryName.setText(AdapterList.get(position).getName());
            // The dial code is shown with a leading "+".
            holder.tvCountryCode.setText("+" + AdapterList.get(position).getDial_code());

            // Flag images come from the app's assets by lower-cased code, so code "US" loads
            // country/flag_us.png.
            String s1 = "file:///android_asset/country/flag_" + AdapterList.get(position).getCode().toLowerCase() + ".png";
            // Initialize a new RequestOptions instance
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            Glide.with(context).load(s1).apply(requestOptions).into(holder.imgFlag);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens details for the tapped country together with the current card's ICCID,
                    // passing both through static fields set just before the start.
                    FeatureDetailsActivity.countryCode = AdapterList.get(position).getCode();
                    FeatureDetailsActivity.materialID = material_ID;
                    startActivity(new Intent(context, FeatureDetailsActivity.class));
                    // setText fires onTextChanged, which refilters and shows the results again, so
                    // hiding rvCountry has to come after it.
                    etCountry.setText(AdapterList.get(position).getName());
                    etCountry.clearFocus();
                    rvCountry.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(etCountry.getWindowToken(), 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        /**
         * Replaces the list reference and redraws everything. Positions captured by click
         * listeners then refer to the new list.
         */
        public void bindFilterList(List<CountryBean> filterlist) {
            AdapterList = filterlist;
            notifyDataSetChanged();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgFlag;
            public TextView tvCountryName;
            public TextView tvCountryCode;

            public MyViewHolder(View itemView) {
                super(itemView);
                imgFlag = itemView.findViewById(R.id.imgFlag);
                tvCountryName = itemView.findViewById(R.id.tvCountryName);
                tvCountryCode = itemView.findViewById(R.id.tvCountryCode);

            }
        }
    }

    // Country End

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

        /**
         * Holds either featureDestinationList or popularDestinationList by reference.
         */
        private List<DestinationData> AdapterList;

        public RecyclerViewAdapter(List<DestinationData> AdapterList) {
            this.AdapterList = AdapterList;
        }

        @Override
        public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_data_card, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, final int position) {
            final DestinationData model = AdapterList.get(position);

            holder.tvTitle.setText(model.getName());

            // Initialize a new RequestOptions instance
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so
            // rebinding a recycled row reloads from cache.
            Glide.with(context).load(model.getThumbImage()).apply(requestOptions).into(holder.imgMain);

            // Both destination rows share this adapter, so a tap in either opens details the same
            // way, with the entry's code and the current material_ID.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeatureDetailsActivity.countryCode = model.getCode();
                    FeatureDetailsActivity.materialID = material_ID;
                    startActivity(new Intent(context, FeatureDetailsActivity.class));
                }
            });
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CardView cvMain;
            public ImageView imgMain;
            public ImageView imgFlag;
            public TextView tvFlag;
            public TextView tvTitle;
            public TextView tvDescription;
            public TextView tvButtonText;
            public TextView tvPercentage;
            public CardView cvButton;

            /**
             * onBindViewHolder fills only imgMain and tvTitle. The other views are looked up but
             * keep whatever the layout gives them.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                cvMain = itemView.findViewById(R.id.cvMain);
                imgMain = itemView.findViewById(R.id.imgMain);
                imgFlag = itemView.findViewById(R.id.imgFlag);
                tvFlag = itemView.findViewById(R.id.tvFlag);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvButtonText = itemView.findViewById(R.id.tvButtonText);
                tvPercentage = itemView.findViewById(R.id.tvPercentage);
                cvButton = itemView.findViewById(R.id.cvButton);
            }
        }
    }

    /**
     * Shows one image per MIDDLE banner entry. The items have no click action.
     */
    public class PromotionsRecyclerViewAdapter extends RecyclerView.Adapter<PromotionsRecyclerViewAdapter.MyViewHolder> {

        private List<DataPlanBannerData> AdapterList;

        public PromotionsRecyclerViewAdapter(List<DataPlanBannerData> AdapterList) {
            this.AdapterList = AdapterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotions_cell, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final DataPlanBannerData model = AdapterList.get(position);

            // Initialize a new RequestOptions instance
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            Glide.with(context).load(model.getImage()).apply(requestOptions).into(holder.imgMain);
        }

        @Override
        public int getItemCount() {
            return AdapterList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CardView cvMain;
            public ImageView imgMain;
            public ImageView imgFlag;
            public TextView tvFlag;
            public TextView tvTitle;
            public TextView tvDescription;
            public TextView tvButtonText;
            public TextView tvPercentage;
            public CardView cvButton;

            public MyViewHolder(View itemView) {
                super(itemView);
                cvMain = itemView.findViewById(R.id.cvMain);
                imgMain = itemView.findViewById(R.id.imgMain);
                imgFlag = itemView.findViewById(R.id.imgFlag);
                tvFlag = itemView.findViewById(R.id.tvFlag);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvButtonText = itemView.findViewById(R.id.tvButtonText);
                tvPercentage = itemView.findViewById(R.id.tvPercentage);
                cvButton = itemView.findViewById(R.id.cvButton);
            }
        }
    }


    public class ViewPagerBannerAdapter extends PagerAdapter {
        private List<DataPlanBannerData> viewpagerBannerAdapter;
        /**
         * Picks between the simple and full slide layouts. The TOP banner call always passes true.
         */
        private boolean isSimple;

        public ViewPagerBannerAdapter(List<DataPlanBannerData> bannerList, boolean isSimple) {
            this.viewpagerBannerAdapter = bannerList;
            this.isSimple = isSimple;
        }

        @Override
        public int getCount() {
            return viewpagerBannerAdapter.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            if (isSimple) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_silder_item_simple, container, false);
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_silder_item, container, false);
            }

            // Initialize a new RequestOptions instance
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);

            ImageView imgSlider = view.findViewById(R.id.imgSlider);

            // Each page loads its image by position from the list given to the constructor.
            Glide.with(context).load(viewpagerBannerAdapter.get(position).getImage()).apply(requestOptions).into(imgSlider);
            container.addView(view, 0);

            return view;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @SuppressLint("NewApi")
    public void ShowAddBalanceInDataCardDialog(Context context) {
        // A tap while the dialog is already showing does nothing, so only one such dialog is open
        // at a time.
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
        }
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_add_balance_data_card);
        // Back and outside touches are both blocked, so the dialog closes only through Cancel or a
        // chosen payment.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Full width, with the height of its content, on a transparent window so the layout's own
        // background shows.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        EditText edAmount = dialog.findViewById(R.id.edAmount);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String amount = edAmount.getText().toString().trim();
                // A blank or whitespace-only amount does nothing and the dialog stays open. Any
                // other text is passed on as it is, without a numeric check.
                if (!TextUtils.isEmpty(amount)) {
                    paymentUtil.showBottomSheetPayDialog(GlobalDataCardFragment.this.context, new PaymentUtil.OnPaymentListener() {
                        @Override
                        public void onStripe() {

                            // material_ID is read at the moment the payment is chosen. The
                            // remaining literal arguments are passed through unchanged, and the
                            // dialog closes once the payment screen starts.
                            StripeThreeDActivity.start(GlobalDataCardFragment.this.context,amount,"5","0",material_ID,"","0","0","0");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onWechat() {
                            // Goes through PaymentUtil.initiatePayment with the same amount and
                            // ICCID, then closes the dialog.
                            PaymentUtil.initiatePayment(GlobalDataCardFragment.this.context,amount,"5","2","0",material_ID,"","0","0","0");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog. The field keeps the dismissed instance, which the
                // isShowing check then skips.
                dialog.dismiss();
            }
        });
        dialog.show();
    }



}
