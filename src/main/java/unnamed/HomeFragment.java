/*
 * Drives the home screen: a banner carousel, a horizontal list of plans, a tabbed grid of
 * countries grouped by continent, and a search box over those countries. onCreate loads the
 * country data for the current language and creates the two API clients, and initViews builds the
 * lists, adapters and listeners. loadData then starts three independent requests that run on new
 * threads and deliver their results on the main thread. Each result fills its own view, and the
 * continent result also fills the beans list that the search box filters. Item taps end in
 * openPlan or an equivalent intent to the plan screen, with a visitor-login path for users who are
 * not logged in.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.transformer.AlphaPageTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.ActivityInfo;
import net.obmelin.model.ActivityModel;
import net.obmelin.model.AllBean;
import net.obmelin.model.Bean;
import net.obmelin.model.Behavior;
import net.obmelin.model.Continent;
import net.obmelin.model.CountryChild;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.view.activity.home.OfferActivity;
import net.obmelin.view.activity.home.PlanDIYActivity;
import net.obmelin.view.activity.setting.HelpActivity;
import net.obmelin.view.activity.setting.WebViewActivity;
import net.obmelin.view.weight.MyGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public class HomeFragment extends BaseFragment {
    /**
     * Inflated in onCreateView; every view access below goes through it, so it must exist before
     * initViews or any request callback runs.
     */
    public HomeFragmentBinding binding;
    public ActivityApi activityApi;
    public BehaviorApi behaviorApi;
    /**
     * Accumulates carousel entries from the banner response; loadBanners appends to it, and the
     * carousel adapter is built over this same list.
     */
    public List<ActivityInfo> banners;
    public ActivityResultLauncher<Intent> resultLauncher;
    public BehaviorAdapter planAdapter;
    public BeanAdapter beanAdapter;
    public CountryAdapter countryAdapter;
    /**
     * Every country bean from all continent groups, filled as a side effect of toAllBeanGroup; the
     * search box filters this list.
     */
    public List<Bean> beans;
    public List<Bean> filteredBeans;
    /**
     * One group per tab, in tab order, so a tab position is also an index into this list; null
     * until the continent request succeeds.
     */
    public List<AllBean> allBeanGroups;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        banners = new ArrayList<>();
        beans = new ArrayList<>();
        filteredBeans = new ArrayList<>();
        // Starts with an empty list; loadAllBeans and tab selection later swap in a group's beans.
        countryAdapter = new CountryAdapter(activity, true, new ArrayList<>());
        binding.idRecyclerview.setLayoutManager(new MyGridLayoutManager(activity, 2));
        binding.idRecyclerview.setAdapter(countryAdapter);

        binding.banner.addPageTransformer(new AlphaPageTransformer());
        binding.searchRc.setLayoutManager(new LinearLayoutManager(activity));
        beanAdapter = new BeanAdapter();
        // Clearing the search text fires afterTextChanged with empty text, which hides the result
        // list before the plan screen opens.
        beanAdapter.setOnItemClickListener((adapter, view, position) -> {
            binding.countrySearchEd.setText("");
            openPlan(beanAdapter.getItem(position), false);
        });

        binding.helpButton.setOnClickListener(this::openHelp);
        binding.searchRc.setAdapter(beanAdapter);
        binding.countrySearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (beans == null) return;

                // Matching is a case-insensitive substring test on the topic: typing "JA" becomes
                // "ja" and matches a topic "Japan". Empty text hides the result list.
                if (editable.length() > 0) {
                    String searchTerm = editable.toString().toLowerCase();
                    filteredBeans = beans.stream()
                            .filter(bean -> bean.getTopic().toLowerCase().contains(searchTerm))
                            .collect(Collectors.toList());

                    // When nothing matches, the list is hidden but the adapter keeps its previous
                    // items.
                    if (!filteredBeans.isEmpty()) {
                        beanAdapter.setItems(filteredBeans);
                        binding.searchRc.setVisibility(View.VISIBLE);
                    } else {
                        binding.searchRc.setVisibility(View.GONE);
                    }
                } else {
                    binding.searchRc.setVisibility(View.GONE);
                }
            }
        });

        binding.countrySearchEd.setOnEditorActionListener(this::onSearchAction);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is used directly as an index because loadAllBeans adds tabs in the
                // same order as allBeanGroups, and no tabs exist before that list is set.
                int index = tab.getPosition();
                countryAdapter.setItems(allBeanGroups.get(index).getData());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Handles the Done action or an Enter key event by hiding the keyboard and returning true to
     * consume it. For example, actionId DONE returns true, while any other action with a null key
     * event returns false and leaves the default handling in place.
     */
    public final boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_DONE &&
                (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        return true;
    }


    @Override
    public void onCreate(@Nullable @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The language chosen here decides which country data every later Country.find call
            // reads; a read or parse failure is only printed, and the fragment carries on.
            if (hostActivity.isChineseLanguage()) {
                Country.init(activity, Language.SIMPLIFIED_CHINESE);
            } else {
                Country.init(activity, Language.ENGLISH);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // The clients are created here, before loadData issues any request through them.
        activityApi = ServiceProvider.ACTIVITY_SERVER.create(ActivityApi.class);
        behaviorApi = ServiceProvider.BEHAVIORS_SERVER.create(BehaviorApi.class);
    }

    @Override
    public void loadData() {
        // The three requests run independently, so their callbacks can arrive in any order;
        // loadPlans and loadAllBeans each show the loading indicator and hide it in their own
        // callbacks.
        loadBanners();

        loadPlans();
        loadAllBeans();
    }

    private void loadPlans() {
        showLoading();
        // The work runs on a new thread and the result comes back on the main thread, which the
        // observer needs because it touches views.
        behaviorApi.getPlans("APP_CN")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BehaviorObserver(this));
    }


    private void openHelp(View v) {
        startActivity(new Intent(activity, HelpActivity.class));
    }

    /**
     * The plan screen always gets check = true; jump is true only from a plan banner and false
     * from a search result.
     */
    public final void openPlan(Bean bean, boolean jump) {
        Intent intent = new Intent(activity, PlanDIYActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("check", true);
        intent.putExtra("jump", jump);
        startActivity(intent);
    }


    public final void loadBanners() {
        activityApi.getActivityModel("E_SIM_APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ActivityModel>() {
                    @Override
                    public void onNext(@NonNull ActivityModel model) {
                        // Only the first dialog entry is shown, and the dialog also receives the
                        // coupon banner list.
                        if (model.getDIALOG() != null && !model.getDIALOG().isEmpty()) {
                            new BannerDialog(activity, model.getDIALOG().get(0), model.getBANNER_COUPON()).show();
                        }
                        // Entries are appended in a fixed order (general banners, then coupon
                        // banners, then plan banners), and the carousel shows them in that order.
                        if (model.getBANNER() != null) {
                            banners.addAll(model.getBANNER());
                        }
                        if (model.getBANNER_COUPON() != null) {
                            banners.addAll(model.getBANNER_COUPON());
                        }

                        if (model.getBANNER_PLAN() != null) {
                            banners.addAll(model.getBANNER_PLAN());
                        }

                        binding.banner.setAdapter(new BannerImageAdapter<ActivityInfo>(banners) {
                            @Override
                            public void onBindView(BannerImageHolder holder, ActivityInfo data, int position, int size) {
                                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Memory and disk caching are both turned off, so each bind loads
                                // the image again.
                                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                                options.skipMemoryCache(true);
                                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                                Glide.with(holder.itemView)
                                        .load(data.getImage())
                                        .apply(options)
                                        .into(holder.imageView);

                                holder.imageView.setOnClickListener(v -> {
                                    // The click is dispatched on the entry's app type: coupon,
                                    // plan, or otherwise a non-null URL opened in the web view; an
                                    // entry that fits none of these does nothing.
                                    if (Objects.equals(data.getAppType(), "BANNER_COUPON")) {
                                        // When redirectToLogin returns true, the coupon screen is
                                        // not opened.
                                        if (App.instance.redirectToLogin())
                                            return;
                                        Intent intent = new Intent(activity, OfferActivity.class);
                                        // The offer screen gets the whole coupon list from the
                                        // response, not just the tapped entry.
                                        intent.putExtra("banner", (Serializable) model.getBANNER_COUPON());
                                        startActivity(intent);
                                    } else if (Objects.equals(data.getAppType(), "BANNER_PLAN")) {
                                        // For plan banners the url field carries a Bean in JSON
                                        // form, parsed with Gson and opened with jump = true.
                                        Bean bean = new Gson().fromJson(data.getUrl(), Bean.class);

                                        DebugLog.logError(data.getUrl());
                                        DebugLog.logError(bean.toString());
                                        openPlan(bean, true);
                                    } else if (data.getUrl() != null) {
                                        Intent intent = new Intent(activity, WebViewActivity.class);
                                        intent.putExtra("url", data.getUrl());
                                        intent.putExtra("name", data.getName());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                    }
                });
    }

    /**
     * Logs in as a visitor, then opens the plan screen for the behavior's country the same way
     * openBehavior does, but without the jump extra.
     */
    private void loginVisitor(Behavior behavior) {
        showLoading();
        behaviorApi.visitorLogin()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {
                    @Override
                    public void onNext(@NonNull ApiResponse<Void> voidApiResponse) {
                        // The login event goes out first, so other subscribers learn of the login
                        // even when the country lookup below finds nothing.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        hideLoading();
                        showToast(getString(R.string.visitor_login));
                        Country country = Country.find(activity, behavior.getCode());
                        // An unknown country code ends the flow after the toast, and no plan
                        // screen opens.
                        if (country == null) return;
                        Intent intent = new Intent(activity, PlanDIYActivity.class);
                        intent.putExtra("bean", Bean.builder()
                                .local(country.localName)
                                .countries(new String[]{country.localName})
                                .topic(country.topic)
                                .isDiscount(behavior.isDiscount())
                                .flag(country.flag)
                                .build());
                        intent.putExtra("check", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());

                        hideLoading();
                    }
                });
    }

    /**
     * Receives the plan list and holds an explicit reference to the fragment, which the login
     * dialog listener reaches through it.
     */
    public static class BehaviorObserver extends BlockingBaseObserver<List<Behavior>> {

        public final HomeFragment homeFragment;

        public BehaviorObserver(final HomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }

        @Override
        public void onNext(@NonNull List<Behavior> plans) {
            // The plan adapter and its horizontal layout are created here on each delivery, so
            // planAdapter stays null until the first plan list arrives.
            homeFragment.planAdapter = new BehaviorAdapter(homeFragment.activity, true, this::openBehavior);
            LinearLayoutManager layoutManager = new LinearLayoutManager(homeFragment.activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            homeFragment.binding.planRecycler.setLayoutManager(layoutManager);
            homeFragment.binding.planRecycler.setAdapter(homeFragment.planAdapter);

            homeFragment.planAdapter.setItems(plans);
            homeFragment.hideLoading();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            homeFragment.hideLoading();
        }

        /**
         * A logged-out user gets the login dialog instead; its listener carries the behavior, so
         * choosing visitor login resumes the same plan.
         */
        private void openBehavior(Behavior behavior) {
            if (!App.instance.isLoggedIn()) {
                new LoginDialog(homeFragment.activity, new LoginDialogListener(this, behavior)).show();
                return;
            }
            Country country = Country.find(homeFragment.activity, behavior.getCode());
            if (country == null) return;
            Intent intent = new Intent(homeFragment.activity, PlanDIYActivity.class);
            // The bean names a single country: its local name serves as both local and the only
            // entry in countries, and the discount flag comes from the behavior.
            intent.putExtra("bean", Bean.builder()
                    .local(country.localName)
                    .countries(new String[]{country.localName})
                    .topic(country.topic)
                    .isDiscount(behavior.isDiscount())
                    .flag(country.flag)
                    .build());
            intent.putExtra("check", true);
            homeFragment.startActivity(intent);
        }
    }

    /**
     * Routes the login dialog's two choices: visitor login continues to the plan for the stored
     * behavior, and account login starts the login screen.
     */
    public static class LoginDialogListener implements LoginDialog.Listener {
        public final BehaviorObserver observer;
        public final Behavior behavior;

        public LoginDialogListener(final BehaviorObserver observer, final Behavior behavior) {
            this.observer = observer;
            this.behavior = behavior;
        }

        @Override
        public void onVisitorLogin() {
            observer.homeFragment.loginVisitor(behavior);
        }

        @Override
        public void onAccountLogin() {
            App.startLoginActivity();
        }
    }

    /**
     * Loads continents, turns them into tab groups, adds one tab per group and shows the first
     * group in the country grid.
     */
    public final void loadAllBeans() {
        showLoading();
        behaviorApi.getContinents("APP_CN").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Continent>>() {
                    @Override
                    public void onNext(List<Continent> continents) {
                        DebugLog.logError(continents.toString());
                        allBeanGroups = buildBeanGroups(continents);
                        // Tabs are added in list order, which keeps each tab position equal to the
                        // list index used in onTabSelected.
                        allBeanGroups.forEach(this::addTab);

                        // With no groups, the grid keeps its empty list and no tab exists.
                        if (!allBeanGroups.isEmpty()) {
                            countryAdapter.setItems(allBeanGroups.get(0).getData());
                        }
                        hideLoading();
                    }

                    private void addTab(AllBean tab) {
                        DebugLog.logError(tab.toString());
                        binding.tabs.addTab(binding.tabs.newTab().setText(tab.getTitle()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * Drops continents with no countries; a continent whose countries are all unknown to
     * Country.find still yields a group with empty data, and so still gets a tab.
     */
    public ArrayList<AllBean> buildBeanGroups(List<Continent> continents) {
        return continents.stream()

                .filter(item -> !item.getCountries().isEmpty())
                .map(this::toAllBeanGroup)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public final AllBean toAllBeanGroup(Continent continent) {
        List<Bean> beansTmp = continent.getCountries().stream()

                .filter(this::hasCountryInfo)
                .map(this::toBean)
                .collect(Collectors.toCollection(ArrayList::new));
        // Side effect: every bean built here is also appended to beans, which feeds the search
        // box.
        beans.addAll(beansTmp);
        return AllBean.builder()
                .title(PriceFormatter.format(activity, continent.getContinent()))
                .data(beansTmp)
                .type(1)
                .build();
    }

    /**
     * Used as a filter before toBean, which dereferences the found Country without a null check,
     * so this filter must run first.
     */
    public final boolean hasCountryInfo(CountryChild countryChild) {
        Country country = Country.find(activity, countryChild.getCode());
        return Objects.nonNull(country);
    }

    /**
     * Builds the same single-country bean shape as openBehavior, but takes the discount flag from
     * the continent's country entry.
     */
    public final Bean toBean(CountryChild countryChild) {
        Country country = Country.find(activity, countryChild.getCode());
        return Bean.builder()
                .local(country.localName)
                .countries(new String[]{country.localName})
                .topic(country.topic)
                .isDiscount(countryChild.isDiscount())
                .flag(country.flag)
                .build();
    }
}
