/*
 * Lets the user build a data plan by narrowing the plans loaded for bean's local through four chip
 * rows (topic, re-type, day count and data amount) and then pay for the plan that remains.
 * loadPlans fills allPlans and picks the first value of each row. Each click on a row rebuilds the
 * rows after it, with topicPlans, typePlans and mbPlans each a subset of the list before, and
 * showPlanDetail sets selectedPlan from mbPlans. Paying requires a session, offered as visitor or
 * account login through LoginDialog, and in terminal-entry mode the typed terminal is checked
 * before PaymentActivity opens. Terminal numbers can also come from a saved list or a QR scan, and
 * a PaySuccessEvent on the EventBus closes the screen.
 */
package net.obmelin.view.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.king.camera.scan.CameraScan;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.Bean;
import net.obmelin.model.DiyValue;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Plan;
import net.obmelin.model.Terminal;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.view.activity.PaymentActivity;
import net.obmelin.view.base.BaseActivity;
import net.obmelin.view.weight.MyGridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.ApiResponse;
import unnamed.DebugLog;
import unnamed.DialogHelper;
import unnamed.DiyAdapter;
import unnamed.LoginDialog;
import unnamed.PaySuccessEvent;
import unnamed.PlanDiyBinding;
import unnamed.PriceFormatter;
import unnamed.StringUtils;
import unnamed.TopicAdapter;
import androidx.annotation.Nullable;

public class PlanDIYActivity extends BaseActivity {
    /**
     * Location passed in the intent: its local drives the plan query, its topic labels plans and
     * fills empty topic names, and it is forwarded to PaymentActivity.
     */
    public Bean bean;
    /**
     * Every plan returned by loadPlans; onTopicSelected refilters from it.
     */
    public List<Plan> allPlans;
    public List<Plan> planList;
    public DiyAdapter typeAdapter;
    public DiyAdapter dayAdapter;
    public DiyAdapter mbAdapter;
    public List<DiyValue> typeValues;
    public List<DiyValue> dayValues;
    public List<DiyValue> mbValues;
    /**
     * Narrowing chain: topicPlans holds the plans of the selected topic, typePlans those of them
     * with the selected re-type, and mbPlans those of them with the selected day count.
     * showPlanDetail picks from mbPlans.
     */
    public List<Plan> topicPlans;
    public List<Plan> typePlans;
    public List<Plan> mbPlans;
    /**
     * Set only by showPlanDetail, so it stays null until a load succeeds, which is why the pay
     * paths check it.
     */
    public Plan selectedPlan = null;
    /**
     * Comes from the "check" extra and defaults to true. When true, the terminal field is hidden
     * and the plan is paid with no terminal; when false, the typed terminal is checked and
     * attached.
     */
    public boolean checkMode;
    public List<DiyValue> topicValues;
    public TopicAdapter topicAdapter;
    public boolean topicFilled = false;
    public PlanDiyBinding binding;
    public ActivityResultLauncher<Intent> scanLauncher;
    public int planType = 0;
    /**
     * True only on API 28 and above when EuiccManager reports eUICC enabled; in check mode it
     * picks the eSIM tip text and selected state.
     */
    public boolean esimSupported = false;
    public FirebaseAnalytics analytics;

    /**
     * Wires layouts and click handlers; it logs through analytics, so it expects initView to have
     * set that field first.
     */
    @Override
    public void initData() {
        setToolbarTitle(getString(R.string.data_plan));

        LinearLayoutManager typeManager = new LinearLayoutManager(context);
        // The day and data rows are four-column grids with their own scrolling turned off.
        MyGridLayoutManager mbManager = new MyGridLayoutManager(context, 4);
        MyGridLayoutManager dayManager = new MyGridLayoutManager(context, 4);
        mbManager.setScrollEnabled(false);
        dayManager.setScrollEnabled(false);

        binding.ivScan.setOnClickListener(this::onScanClick);

        // Adds strike-through to the original-price view, which getPriceText shows only for
        // discounted plans.
        binding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        LinearLayoutManager topicManger = new LinearLayoutManager(context);
        topicManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTopic.setLayoutManager(topicManger);

        binding.rvTerminal.setLayoutManager(new LinearLayoutManager(context));
        binding.rvType.setLayoutManager(typeManager);
        binding.rvMb.setLayoutManager(mbManager);
        binding.rvDay.setLayoutManager(dayManager);

        binding.btnTerminalList.setOnClickListener(this::onTerminalListClick);

        binding.btnPay.setOnClickListener(this::onPayClick);

        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is created here rather than on click; onScanResult receives the scanner's
        // result.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanResult);


        // Logs a fixed analytics event with an empty parameter Bundle each time the screen is set
        // up.
        analytics.logEvent("套餐DIY", new Bundle());
    }

    /**
     * Sets binding, analytics and esimSupported, which initData and initIntentData read, and
     * registers for EventBus events until onDestroy.
     */
    @Override
    public void initView() {
        binding = PlanDiyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analytics = FirebaseAnalytics.getInstance(this);

        EventBus.getDefault().register(this);
        // EUICC_SERVICE needs API 28, so on older devices esimSupported stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            EuiccManager em = (EuiccManager) context.getSystemService(Context.EUICC_SERVICE);
            esimSupported = em != null && em.isEnabled();
        }
        initBottom(binding.getRoot());

    }

    /**
     * Lists the terminals fetched by showTerminalList; tapping a row copies its number into the
     * terminal field and closes the list.
     */
    public class TerminalAdapter extends BaseQuickAdapter<Terminal, QuickViewHolder> {
        public TerminalAdapter(List<Terminal> mData) {
            super(mData);
        }

        @Override
        public void onBindViewHolder(
                @androidx.annotation.NonNull QuickViewHolder orderViewHolder, int i, @Nullable Terminal Terminal) {
            orderViewHolder.setText(R.id.item_card_num, Terminal.getTerminal());
            // E_SIM terminals get the eSIM icon, and any other type gets the physical-card icon.
            if (Terminal.getType().equals("E_SIM")) {
                orderViewHolder.getView(R.id.item_card_icon).setBackground(getResources().getDrawable(R.mipmap.item_card_num_esim, null));
            } else {
                orderViewHolder.getView(R.id.item_card_icon).setBackground(getResources().getDrawable(R.mipmap.item_card_num_real, null));
            }
            // The check mark in the shared row layout is hidden because this list does not select.
            orderViewHolder.getView(R.id.check_view).setVisibility(View.GONE);
            orderViewHolder.itemView.setOnClickListener(view -> {
                binding.etTerminal.setText(Terminal.getTerminal());
                // Moves the cursor to the end of the inserted number.
                binding.etTerminal.setSelection(Terminal.getTerminal().length());
                binding.rvTerminal.setVisibility(View.GONE);
            });
        }

        @androidx.annotation.NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.item_card_num_layout, parent);
        }
    }

    private void onTerminalListClick(final View view) {
        showTerminalList();
    }

    /**
     * Gates run in order: login first, then a chosen plan, then the terminal path. A missing
     * session shows LoginDialog, whose visitor choice re-runs the later steps through
     * requestVisitorLogin.
     */
    private void onPayClick(final View view) {
        if (!App.session.isLoggedIn()) {
            new LoginDialog(context, new LoginPromptListener(this)).show();
            return;
        }
        if (selectedPlan == null) {
            showToast(getString(R.string.plan_diy_no_check_tip));
            return;
        }
        String terminal = binding.etTerminal.getText().toString();
        // Outside check mode the typed terminal goes through checkAndPay before payment; in check
        // mode the plan goes straight to PaymentActivity with no terminal.
        if (!checkMode && terminal != null) {
            checkAndPay(terminal, selectedPlan);
        } else {
            selectedPlan.setTerminal(checkMode ? null : terminal);
            selectedPlan.setProduct("DATA");
            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("plan", selectedPlan);
            intent.putExtra("bean", bean);
            // The discount extra is true whenever the plan's discount is anything other than the
            // string 0, the same test getPriceText uses.
            intent.putExtra("discount", !Objects.equals(selectedPlan.getDiscount(), "0"));
            startActivity(intent);
        }
    }

    /**
     * Asks appState for the terminal's type on a new thread and handles the answer on the main
     * thread. A true isValue shows a message whose confirmation opens the recharge page in the
     * browser with the terminal as a query parameter. A false isValue attaches the terminal and
     * opens PaymentActivity, and errors show their message as a toast.
     */
    public final void checkAndPay(final String terminal, Plan plan) {
        showLoading();
        appState.getTerminalType(terminal, "APP")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<DiyValue>() {
                    @Override
                    public void onNext(
                            @NonNull DiyValue diyValue) {
                        if (diyValue.isValue()) {
                            hideLoading();

                            DialogHelper.showMessageDialog(context, getString(R.string.hold_card_tip), dialog -> {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);

                                String query = "?terminal=" + terminal;
                                String url;
                                // The page language follows isChineseLanguage; every other
                                // language gets the English page.
                                if (isChineseLanguage()) {
                                    url = "https://esim.carrier.example/zh/sim/recharge";
                                } else {
                                    url = "https://esim.carrier.example/en/sim/recharge";
                                }
                                Uri uri = Uri.parse(url + query);

                                intent.setData(uri);
                                startActivity(intent);
                            });
                        } else {
                            selectedPlan.setTerminal(checkMode ? null : terminal);
                            selectedPlan.setProduct("DATA");
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("plan", selectedPlan);
                            intent.putExtra("bean", bean);
                            intent.putExtra("discount", !Objects.equals(selectedPlan.getDiscount(), "0"));
                            startActivity(intent);
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(
                            @NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    /**
     * Loads saved terminals. A non-empty list is shown in rvTerminal with a new TerminalAdapter,
     * an empty one only shows a toast, and loading is hidden on both success and error.
     */
    public final void showTerminalList() {
        showLoading();
        appState.getTerminals()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<List<Terminal>>() {
                    @Override
                    public void onNext(List<Terminal> list) {
                        if (!list.isEmpty()) {
                            binding.rvTerminal.setAdapter(new TerminalAdapter(list));
                            binding.rvTerminal.setVisibility(View.VISIBLE);
                        } else {
                            showToast(getString(R.string.not_in_use));
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(
                            @NonNull Throwable e) {
                        showToast(e.getMessage());
                        hideLoading();
                    }
                });
    }

    private void onScanClick(final View view) {
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        String[] permission = {Manifest.permission.CAMERA};
        // A tip explains the camera use while the system dialog is up, and both permission
        // callbacks hide it again. A grant for request code PermissionCode.CAMERA then opens
        // the scanner.
        if (!EasyPermissions.hasPermissions(context, permission)) {

            binding.permissionTip.tvName.setText(getString(R.string.camera_permission_name));
            binding.permissionTip.tvTips.setText(getString(R.string.scanner_permission_tips));
            binding.permissionTip.getRoot().setVisibility(View.VISIBLE);

            EasyPermissions.requestPermissions(this, getString(R.string.scanner_permission_tips), PermissionCode.CAMERA, permission);
        } else {
            launchScanner();
        }
    }

    /**
     * Starts QRScanActivity through scanLauncher so that the result comes back to onScanResult.
     */
    public final void launchScanner() {
        Intent intent = new Intent(context, QRScanActivity.class);
        scanLauncher.launch(intent);
    }

    public final void onScanResult(final ActivityResult result) {
        // Only result code 100 fills the terminal field with the parsed scan; any other code
        // leaves the field unchanged.
        if (result.getResultCode() == 100) {
            String value = CameraScan.parseScanResult(result.getData());
            binding.etTerminal.setText(value);
        }
    }

    /**
     * Creates the four row adapters over the current value lists. It is called from loadPlans
     * after the lists are built, and later rebuilds swap lists in through setItems. typeValues
     * must be non-empty, because its first name is handed to mbAdapter.selectByName.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setupAdapters() {
        topicAdapter = new TopicAdapter(context, topicValues, this::onTopicClicked);
        binding.rvTopic.setAdapter(topicAdapter);

        typeAdapter = new DiyAdapter(context, typeValues, 0, this::onTypeClicked);
        binding.rvType.setAdapter(typeAdapter);

        dayAdapter = new DiyAdapter(context, dayValues, 1, this::onDayClicked);
        binding.rvDay.setAdapter(dayAdapter);

        mbAdapter = new DiyAdapter(context, mbValues, 2, this::onMbClicked);
        mbAdapter.selectByName(typeValues.get(0).getName());
        binding.rvMb.setAdapter(mbAdapter);
    }

    /**
     * Selection is exclusive: every value equal to the tapped one is marked and the rest are
     * cleared. The plan with that data amount is then shown, and no rows are rebuilt.
     */
    public final void onMbClicked(final DiyValue item) {
        mbValues.forEach(value -> value.setSelect(Objects.equals(value, item)));
        mbAdapter.notifyDataSetChanged();
        showPlanDetail(item.getName());
    }

    /**
     * Uses the same exclusive selection for the type row, then onTypeSelected rebuilds the days
     * and data amounts for that type.
     */
    public final void onTypeClicked(final DiyValue item) {
        typeValues.forEach(value -> value.setSelect(Objects.equals(value, item)));
        typeAdapter.notifyDataSetChanged();
        onTypeSelected(item.getName());
    }

    /**
     * Uses the same exclusive selection for the day row, then refreshMbByDay rebuilds the data
     * amounts for the tapped day count.
     */
    public final void onDayClicked(final DiyValue item) {
        dayValues.forEach(value -> value.setSelect(Objects.equals(value, item)));
        dayAdapter.notifyDataSetChanged();
        refreshMbByDay(item.getName());
    }

    /**
     * Filters typePlans to the given day count into a new mbPlans, rebuilds the data values and
     * selects the smallest. Example: day 7 with plans of 1024 and 500 gives values 500 and 1024
     * and shows the 500 plan. At least one plan must match, or get(0) throws.
     */
    public final void refreshMbByDay(String name) {
        mbPlans = new ArrayList<>();
        typePlans.forEach(it -> collectPlanByDays(name, it));
        // mbValues is cleared first because addMbValue appends. buildMbValues then dedupes, sorts
        // and returns a new list, so the adapter has to receive it through setItems.
        mbValues.clear();
        mbPlans.forEach(this::addMbValue);
        mbValues = buildMbValues();
        mbValues.get(0).setSelect(true);
        mbAdapter.setItems(mbValues);
        showPlanDetail(mbValues.get(0).getName());
    }

    /**
     * Marks a data value as discounted when any plan in mbPlans with that availMb has a discount
     * other than the string 0, and copies that plan's discount text; with several matches the last
     * one wins. The entity is changed in place and returned for use in map.
     */
    public final DiyValue applyMbDiscount(final DiyValue entity) {
        mbPlans.forEach(plan -> {
            if (Objects.equals(entity.getName(), plan.getAvailMb()) &&
                    !Objects.equals(plan.getDiscount(), "0")) {
                entity.setDiscount(true);
                entity.setDiscountStr(plan.getDiscount());
            }
        });
        return entity;
    }

    /**
     * Works like applyMbDiscount but matches typePlans by day count and sets no discount text.
     */
    public final DiyValue applyDayDiscount(final DiyValue entity) {
        typePlans.forEach(plan -> {
            if (Objects.equals(entity.getName(), plan.getAvailDays()) &&
                    !Objects.equals(plan.getDiscount(), "0")) {
                entity.setDiscount(true);
            }
        });
        return entity;
    }

    /**
     * Applies the same check over topicPlans, matched by re-type.
     */
    public final DiyValue applyTypeDiscount(final DiyValue entity) {
        topicPlans.forEach(plan -> {
            if (Objects.equals(entity.getName(), plan.getReType()) &&
                    !Objects.equals(plan.getDiscount(), "0")) {
                entity.setDiscount(true);
            }
        });
        return entity;
    }

    /**
     * Uses the same exclusive selection for the topic row, then onTopicSelected rebuilds every row
     * below it.
     */
    public final void onTopicClicked(final DiyValue item) {
        topicValues.forEach(value -> value.setSelect(Objects.equals(value, item)));
        topicAdapter.notifyDataSetChanged();
        onTopicSelected(item.getName());
    }

    /**
     * Hides the keyboard and consumes the action on IME Done or on the Enter key's down event.
     * event is null for pure IME actions, hence the null check, and returning false leaves other
     * actions to the default handling.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.etTerminal.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the type, day and data rows for a topic, taking the first value of each as the
     * selection, and shows the resulting plan. The filter must match at least one plan, since each
     * row reads get(0).
     */
    public final void onTopicSelected(String name) {
        topicPlans = allPlans.stream().filter(it -> Objects.equals(it.getTopicName(), name)).collect(Collectors.toList());

        typeValues.clear();
        // typeValues is reassigned to a new distinct list; re-types keep their order of first
        // appearance in topicPlans because buildTypeValues does not sort.
        typeValues = topicPlans.stream().map(it -> new DiyValue(it.getReType())).distinct().collect(Collectors.toList());
        typeValues = buildTypeValues();
        DebugLog.logError("typeEntity" + typeValues.size() + "   topicList" + topicPlans.size());

        typeValues.get(0).setSelect(true);
        typeAdapter.setItems(typeValues);
        // The first type's name is also passed to mbAdapter.selectByName, as setupAdapters and
        // onTypeSelected do.
        mbAdapter.selectByName(typeValues.get(0).getName());

        // typePlans uses the first type, which was selected just above.
        typePlans = topicPlans.stream()
                .filter(this::matchesSelectedType)
                .collect(Collectors.toList());
        mbValues.clear();
        dayValues.clear();
        // dayValues was cleared just before because addDayValue appends. buildDayValues then sorts
        // numerically, so the selected day is the shortest.
        typePlans.forEach(this::addDayValue);
        dayValues = buildDayValues();
        dayValues.get(0).setSelect(true);
        dayAdapter.setItems(dayValues);

        mbPlans = new ArrayList<>();
        // collectPlanByDay reads dayValues.get(0), so it can only run after dayValues is rebuilt
        // and sorted.
        typePlans.forEach(this::collectPlanByDay);
        mbValues.clear();
        mbPlans.forEach(this::addMbValueFrom);
        mbValues = buildMbValues();
        mbValues.get(0).setSelect(true);
        mbAdapter.setItems(mbValues);

        showPlanDetail(mbValues.get(0).getName());

    }

    /**
     * Rebuilds the days and data amounts for one re-type within the current topic; unlike
     * onTopicSelected, it leaves the type row alone.
     */
    public final void onTypeSelected(String name) {
        mbAdapter.selectByName(name);

        typePlans = topicPlans.stream().filter(it -> Objects.equals(it.getReType(), name)).collect(Collectors.toList());
        mbValues.clear();
        dayValues.clear();
        typePlans.forEach(this::addDayValueFrom);
        dayValues = buildDayValues();
        dayValues.get(0).setSelect(true);
        dayAdapter.setItems(dayValues);

        mbPlans = new ArrayList<>();
        typePlans.forEach(this::collectPlanByDayName);
        mbValues.clear();
        mbPlans.forEach(this::addMbValueOf);
        mbValues = buildMbValues();
        mbValues.get(0).setSelect(true);
        mbAdapter.setItems(mbValues);

        showPlanDetail(mbValues.get(0).getName());
    }


    /**
     * Reads the extras, sets up the mode-dependent layout, then starts loadPlans. It uses binding
     * and esimSupported, so initView must have run. The value lists are created empty here because
     * loadPlans' peek steps append to dayValues and mbValues.
     */
    @Override
    public void initIntentData() {
        allPlans = new ArrayList<>();
        topicValues = new ArrayList<>();
        typeValues = new ArrayList<>();
        mbValues = new ArrayList<>();
        dayValues = new ArrayList<>();
        Intent intent = getIntent();
        planType = intent.getIntExtra("type", 0);
        bean = (Bean) intent.getSerializableExtra("bean");
        checkMode = intent.getBooleanExtra("check", true);
        // With the "jump" extra and no local set, the first country becomes the local used by
        // loadPlans, so bean must then have at least one country.
        if (intent.getBooleanExtra("jump", false)) {
            if (bean.getLocal() == null) {
                bean.setLocal(bean.getCountries()[0]);
            }
        }

        // Check mode shows the eSIM support tip and hides terminal entry. The other mode shows
        // terminal entry, focuses it and hides the keyboard on Done through onEditorAction.
        if (checkMode) {
            binding.tvEsimTip.setText(getString(esimSupported ? R.string.support_esim_tip1 : R.string.support_esim_tips));
            binding.tvEsimTip.setSelected(esimSupported);
            binding.esimTipIcon.setSelected(esimSupported);
            binding.terminalLayout.setVisibility(View.GONE);

            binding.checkModeLayout.setVisibility(View.VISIBLE);
            binding.tvTips.setVisibility(View.VISIBLE);
        } else {
            binding.tvEsimTip.setVisibility(View.GONE);
            binding.esimTipIcon.setVisibility(View.GONE);
            binding.esimSupportView.setVisibility(View.GONE);

            binding.terminalLayout.setVisibility(View.VISIBLE);
            binding.checkModeLayout.setVisibility(View.GONE);
            binding.tvTips.setVisibility(View.GONE);
            binding.etTerminal.requestFocus();
            binding.etTerminal.setOnEditorActionListener(this::onEditorAction);
        }

        // Shows bean's image, falling back to its flag when the image is null.
        Glide.with(this)
                .load(bean.getImg() != null ? bean.getImg() : bean.getFlag())
                .into(binding.ivFlag);


        loadPlans();
    }

    /**
     * Fetches plan options for bean's local, builds all four rows from them and selects the first
     * value of each. Errors are only logged, which leaves the adapters unset and selectedPlan
     * null.
     */
    public final void loadPlans() {
        showLoading();
        appState.getPlanOptions(bean.getLocal(), "APP_CN")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .safeSubscribe(new BlockingBaseObserver<List<Plan>>() {
                    @Override
                    public void onError(
                            @NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(
                            @NonNull List<Plan> plans) {
                        allPlans.addAll(plans);
                        // Topic values come from every plan in response order. toTopicValue fills
                        // empty topic names, distinct keeps one value per topic, and markDiscount
                        // flags topics that have any discounted plan.
                        topicValues = allPlans.stream().map(this::toTopicValue)
                                .distinct()
                                .collect(Collectors.toList());

                        topicValues = topicValues.stream().map(this::markDiscount)
                                .collect(Collectors.toList());

                        // A single topic needs no choice, so its row and title are hidden.
                        if (topicValues.size() == 1) {
                            binding.rvTopic.setVisibility(View.GONE);
                            binding.topicTitle.setVisibility(View.GONE);
                        }
                        topicPlans = new ArrayList<>();
                        allPlans.forEach(this::collectTopicPlan);

                        // Builds the starting selection: the first topic's plans give the types,
                        // the first type's plans give the days through peek, and the shortest
                        // day's plans give the data amounts. peek runs during collect, so
                        // dayValues is complete before buildDayValues, and matchesDay reads its
                        // sorted first entry. Example: first-type plans with days 30, 7, 7 give
                        // day values 7 and 30, and mbPlans keeps the 7-day plans.
                        typeValues = topicPlans.stream().map(it -> new DiyValue(it.getReType())).distinct().collect(Collectors.toList());
                        typeValues = buildTypeValues();
                        DebugLog.logError("typeEntity" + typeValues.size() + "   topicList" + topicPlans.size());
                        typePlans = topicPlans.stream()
                                .filter(this::matchesType)
                                .peek(this::collectDayValue)
                                .collect(Collectors.toList());
                        dayValues = buildDayValues();

                        mbPlans = typePlans.stream()
                                .filter(this::matchesDay)
                                .peek(this::collectMbValue)
                                .collect(Collectors.toList());
                        mbValues = buildMbValues();

                        // The first entry of each row is marked, matching the values the filters
                        // above used; all four lists must be non-empty here.
                        topicValues.get(0).setSelect(true);
                        typeValues.get(0).setSelect(true);
                        dayValues.get(0).setSelect(true);
                        mbValues.get(0).setSelect(true);
                        showPlanDetail(mbValues.get(0).getName());

                        // The adapters are created only now, once every list is final.
                        setupAdapters();

                        hideLoading();
                    }

                    public final DiyValue toTopicValue(final Plan plan) {
                        // Plans without a topic are filed under the bean's topic
                        if (plan.getTopicName().equals("")) {
                            topicFilled = true;
                            plan.setTopicName(bean.getTopic());
                        }
                        return new DiyValue(plan.getTopicName());
                    }

                    // Flags a topic as discounted when any plan in allPlans with that topic has a
                    // discount other than the string 0.
                    public final DiyValue markDiscount(final DiyValue value) {
                        allPlans.forEach(plan -> {
                            if (Objects.equals(value.getName(), plan.getTopicName()) &&
                                    !Objects.equals(plan.getDiscount(), "0")) {
                                value.setDiscount(true);
                            }
                        });
                        return value;
                    }

                    // The starting topic is the first topic seen, which is the selected chip.
                    public final void collectTopicPlan(final Plan plan) {
                        if (Objects.equals(plan.getTopicName(), topicValues.get(0).getName())) {
                            topicPlans.add(plan);
                        }
                    }

                    public final boolean matchesType(final Plan plan) {
                        return plan.getReType().equals(typeValues.get(0).getName());
                    }

                    public final void collectDayValue(final Plan plan) {
                        dayValues.add(new DiyValue(plan.getAvailDays()));
                    }

                    public final boolean matchesDay(final Plan plan) {
                        return plan.getAvailDays().equals(dayValues.get(0).getName());
                    }

                    public final void collectMbValue(final Plan plan) {
                        mbValues.add(new DiyValue(plan.getAvailMb()));
                    }
                });
    }

    /**
     * Dedupes mbValues, sorts them by the numeric value of each name, applies discount flags and
     * returns a new list. Every name must parse as an int, or parseInt throws
     * NumberFormatException. Example: 1024, 500, 500 gives 500, 1024.
     */
    public final List<DiyValue> buildMbValues() {
        return mbValues.stream()
                .distinct()
                .sorted(Comparator.comparingInt(value -> Integer.parseInt(value.getName())))
                .map(this::applyMbDiscount)
                .collect(Collectors.toList());
    }

    /**
     * Applies the same steps to day counts, with discount flags taken from typePlans.
     */
    public final List<DiyValue> buildDayValues() {
        return dayValues.stream()
                .distinct()
                .sorted(Comparator.comparingInt(value -> Integer.parseInt(value.getName())))
                .map(this::applyDayDiscount)
                .collect(Collectors.toList());
    }

    /**
     * Dedupes types without sorting, so first appearance decides both the order and which type is
     * selected first.
     */
    public final List<DiyValue> buildTypeValues() {
        return typeValues.stream()
                .distinct()
                .map(this::applyTypeDiscount)
                .collect(Collectors.toList());
    }

    /**
     * Adds the plan to mbPlans when its availDays equals name; refreshMbByDay uses it for the
     * tapped day.
     */
    public final void collectPlanByDays(String name, final Plan plan) {
        if (Objects.equals(plan.getAvailDays(), name)) {
            mbPlans.add(plan);
        }
    }

    public final void addMbValue(final Plan plan) {
        DiyValue value = new DiyValue(plan.getAvailMb());
        mbValues.add(value);
    }

    public final boolean matchesSelectedType(final Plan plan) {
        return Objects.equals(plan.getReType(), typeValues.get(0).getName());
    }

    public final void addDayValue(final Plan plan) {
        DiyValue value = new DiyValue(plan.getAvailDays());
        dayValues.add(value);
    }

    /**
     * Keeps the plans of the day at index 0, which is the selected day after a rebuild.
     */
    public final void collectPlanByDay(final Plan plan) {
        if (Objects.equals(plan.getAvailDays(), dayValues.get(0).getName())) {
            mbPlans.add(plan);
        }
    }

    public final void addMbValueFrom(final Plan plan) {
        DiyValue value = new DiyValue(plan.getAvailMb());
        mbValues.add(value);
    }

    public final void addDayValueFrom(final Plan plan) {
        DiyValue value = new DiyValue(plan.getAvailDays());
        dayValues.add(value);
    }

    public final void collectPlanByDayName(final Plan plan) {
        if (Objects.equals(plan.getAvailDays(), dayValues.get(0).getName())) {
            mbPlans.add(plan);
        }
    }

    public final void addMbValueOf(final Plan plan) {
        DiyValue value = new DiyValue(plan.getAvailMb());
        mbValues.add(value);
    }

    /**
     * Sets selectedPlan to the first plan in mbPlans whose availMb equals name and fills the
     * detail views from it; some plan must match, or get(0) throws. Every row rebuild and every
     * data tap ends here, so selectedPlan follows the shown selection.
     */
    public final void showPlanDetail(String name) {
        List<Plan> plans = mbPlans.stream().filter(it -> Objects.equals(it.getAvailMb(), name)).collect(Collectors.toList());
        selectedPlan = plans.get(0);
        DebugLog.logError(plans.size() + selectedPlan.toString());
        // An empty plan topic shows only bean's topic; otherwise the plan topic is shown with
        // bean's topic in parentheses.
        binding.tvTopic.setText(TextUtils.isEmpty(selectedPlan.getTopicName()) ?
                bean.getTopic() :
                StringUtils.format("{}({})", selectedPlan.getTopicName(), bean.getTopic()));

        // Plans with re-type CYC read as a size per day; all others read as a size over their day
        // count.
        binding.tvData.setText(Objects.equals(selectedPlan.getReType(), "CYC") ?
                StringUtils.format("{}/{}", PriceFormatter.formatSize(PriceFormatter.toDouble(selectedPlan.getAvailMb())), getString(R.string.day)) :
                PriceFormatter.formatSize(PriceFormatter.toDouble(selectedPlan.getAvailMb())) + StringUtils.format("/{}{}", selectedPlan.getAvailDays(), getString(R.string.days)));
        // getPriceText also toggles tvOriginalPrice, and both calls return the same text.
        binding.tvPrice.setText(getPriceText());
        binding.btnPay.setText(getPriceText());
        binding.tvDetail.setText(selectedPlan.getI18nDetail());
        // When toDouble gives more than 90000, the extra instruction is appended to the detail.
        if (PriceFormatter.toDouble(selectedPlan.getAvailMb()) > 90000) {
            binding.tvDetail.setText(StringUtils.format("{}.{}", selectedPlan.getI18nDetail(), getString(R.string.instruct)));
        }

        // The tip text depends on type: CTL and CYC each have their own tip, and any other value
        // falls through to the sum tip.
        String type = selectedPlan.getType();
        String buff;
        switch (type) {
            case "CTL":
                buff = getString(R.string.ctl_tips);
                break;
            case "CYC":
                buff = getString(R.string.cyc_tips);
                break;
            default:
                buff = getString(R.string.sum_tips);
                break;
        }
        binding.tvTips.setText(StringUtils.format("1.{}{}", buff, getString(R.string.esim_esim_yes_no_obmelin)));
    }

    /**
     * A discount of exactly the string 0 means none, so tvOriginalPrice is hidden and the sale
     * price is returned. Any other value puts the sale price in the struck-through view and
     * returns the discount price.
     */
    private String getPriceText() {
        if (Objects.equals(selectedPlan.getDiscount(), "0")) {
            binding.tvOriginalPrice.setVisibility(View.GONE);
            return StringUtils.format("${}", PriceFormatter.formatPrice(selectedPlan.getSalePrice()));
        } else {
            binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            binding.tvOriginalPrice.setText(StringUtils.format("${}", PriceFormatter.formatPrice(selectedPlan.getSalePrice())));
            return StringUtils.format("${}", PriceFormatter.formatPrice(selectedPlan.getDiscountPrice()));
        }
    }

    /**
     * Opens a visitor session, then continues the payment that raised the login prompt, repeating
     * onPayClick's plan and terminal steps without the login check. Success posts
     * LoginSuccessEvent for other subscribers, since this class subscribes only to
     * PaySuccessEvent; errors are only logged.
     */
    public final void requestVisitorLogin() {
        showLoading();
        appState.createVisitorSession().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<ApiResponse<Void>>() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DebugLog.logError(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<Void> response) {
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        hideLoading();
                        showToast(getString(R.string.visitor_login));
                        if (selectedPlan == null) {
                            showToast(getString(R.string.plan_diy_no_check_tip));
                            return;
                        }
                        String terminal = binding.etTerminal.getText().toString();
                        if (!checkMode && terminal != null) {
                            checkAndPay(terminal, selectedPlan);
                        } else {
                            selectedPlan.setTerminal(checkMode ? null : terminal);
                            selectedPlan.setProduct("DATA");
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("plan", selectedPlan);
                            intent.putExtra("bean", bean);
                            intent.putExtra("discount", !Objects.equals(selectedPlan.getDiscount(), "0"));
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Removes the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen once payment succeeds; MAIN thread mode makes finish run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        finish();
    }

    /**
     * Hides the tip either way; a camera grant for PermissionCode.CAMERA opens the scanner.
     */
    @Override
    public void onPermissionsGranted(final int requestCode, @androidx.annotation.NonNull final List<String> perms) {
        binding.permissionTip.getRoot().setVisibility(View.GONE);
        if (requestCode == PermissionCode.CAMERA) {
            launchScanner();
        }
    }

    /**
     * A denial only hides the tip and does not open the scanner.
     */
    @Override
    public void onPermissionsDenied(
            final int requestCode, @androidx.annotation.NonNull final List<String> perms) {
        binding.permissionTip.getRoot().setVisibility(View.GONE);
    }
}
