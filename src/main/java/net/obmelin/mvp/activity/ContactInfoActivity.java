/*
 * Shows the details of one contact or of one number from the call log, lists its phone numbers,
 * and starts calls, registration checks, SMS invitations and contact saving from there. A static
 * start method packs the extras, then onAfterContentView reads key_type and initData fills the
 * screen either from a stored DUser (type 0) or from a list of DCallRecord grouped by day (type
 * 1). A tap on a number passes through onItemChildClick, a call-permission check that
 * hasPermission can replay, and callLogic. callLogic either posts the number as an event, starts
 * CallActivity, or asks CallBackPresenter for a callback or a registration check, whose answers
 * arrive in onCallStatus, onCkeckReg, onSuccess and onError. The tapped number, the mode, the area
 * codes and the last call record are kept in static fields, so those callbacks and other screens
 * see the values of the latest instance.
 */
package net.obmelin.mvp.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.model.EventMsg;
import com.brivorio.base_ui.model.MsgState;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;
import com.brivorio.base_ui.util.DateUtils;
import com.brivorio.base_ui.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.adapter.ContactHistoryAdapter;
import net.obmelin.adapter.ContactInfoAdapter;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.MergeCallRecord;
import net.obmelin.model.enity.CContactBean;
import net.obmelin.model.enity.CPhoneBean;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.model.note.PermissionItem;
import net.obmelin.mvp.base.BaseBindActivity;
import net.obmelin.mvp.fragment.homepage.ContactsFragment;
import net.obmelin.mvp.fragment.homepage.DialpadFragment;
import net.obmelin.mvp.presenter.CallBackPresenter;
import net.obmelin.mvp.view.ICallBackView;
import net.obmelin.other.addContactEvent;
import net.obmelin.util.ContactsUtils;
import net.obmelin.util.LocalUtils;
import net.obmelin.util.PermissionsUtils;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;
import net.obmelin.util.UIUtil;
import net.obmelin.widget.PopupCope;
import net.obmelin.widget.base.EaseTitleBar;
import net.obmelin.widget.dialog.CheckDialog;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view for callback and registration results, as the click and long-click
 * listener for the phone rows, and as the CheckDialog handler that sends the invitation SMS.
 */
public class ContactInfoActivity extends BaseBindActivity<ICallBackView, CallBackPresenter> implements ICallBackView,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, CheckDialog.OnCheckRegClick {


    /**
     * ButterKnife binds these fields to the views with these ids in the layout returned by
     * getRootViewId.
     */
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_fav_icon)
    ImageView ivFavIcon;
    @BindView(R.id.tv_name_text)
    TextView tvNameText;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_email_text)
    TextView tvEmailText;
    @BindView(R.id.m_contact_user_info)
    LinearLayout userInfoLayout;
    @BindView(R.id.tv_promp_phone)
    TextView prompPhone;
    @BindView(R.id.tv_contact_info_time)
    TextView tvContactInfoTime;
    @BindView(R.id.tv_contact_info_date)
    TextView tvContactInfoDate;
    @BindView(R.id.tv_contact_out_or_in)
    TextView tvContactOutOrIn;
    @BindView(R.id.tv_contact_info_time_length)
    TextView tvContactInfoTimeLength;
    /**
     * In history mode this list shows the call records, one group per day, built by tomap.
     */
    @BindView(R.id.history_list)
    ListView mHistoryList;

    /**
     * Adapter for the phone rows; initData copies the mode into its TYPE field so rows render per
     * mode.
     */
    private ContactInfoAdapter adapter;
    private ContactBean contactBean;
    /**
     * Set only in contact mode, where initContactData loads it and onPause writes it back;
     * initHistoryDataV2 uses a local variable instead, so in history mode this stays null.
     */
    private DUser user;
    /**
     * Rows shown by adapter; a number is skipped in contact mode only when it equals the first
     * entry ignoring case.
     */
    private List<DPhone> phones;
    private ClipData myClip;
    private String name;
    private PopupCope popupCope;
    private CheckDialog checkDialog;
    /**
     * In history mode this holds the normalized, "+"-prefixed number that is shown as the name and
     * later handed to the add-contact screen after permission request 3.
     */
    private String phonenumber;

    /**
     * True for a tap on ll_call_cost and false for item_call_service; callLogic uses it to choose
     * the SIP branch.
     */
    private boolean isExternalOnNet;
    /**
     * The view of the last tapped row, kept so hasPermission can replay the tap with the same view
     * id.
     */
    private View tappedItem;
    /**
     * Comes from the obmelin_id extra; callLogic and onCkeckReg fall back to it for the area code.
     */
    String obmelinId;

    /**
     * Static so onActivityResult can update the call record loaded in history mode, save it and
     * post it with addContactEvent.
     */
    public static DCallRecord record;

    /**
     * Passed to the registration check in callLogic; onFinsh resets it to false on every exit.
     */
    public static boolean isoutgoing = false;
    //编辑联系人的请求码
    public static int EDIT_CONTACT_FLAG = 555;

    //是否注册
    public static int isReg = 0;

    /**
     * Static row selected by the last tap; presenter callbacks and onCheckReg read it after the
     * request returns.
     */
    public static DPhone dPhone;

    /**
     * 8 * (1000 * 60 * 60) = 28,800,000, which is eight hours expressed in milliseconds.
     */
    private long IN = (8 * (1000 * 60 * 60));

    /**
     * Screen mode from the key_type extra: 0 loads a contact, 1 loads call history; other values
     * load nothing.
     */
    public static int type = 0;

    /**
     * From the history_type extra and passed to ContactHistoryAdapter unchanged.
     */
    public static int historyType = 0;

    /**
     * Area code saved at login, the last fallback when neither the number nor obmelinId yields
     * one.
     */
    public static String loginareaCode;

    /**
     * Working area code, reset from App on launch and on each tap, then overwritten by callLogic
     * or onCkeckReg before the call starts.
     */
    public static String areaCode;

    public static boolean isSocketConnectedFirstTime;

    /**
     * Static reference to the running instance; onDestroy clears it only if it still points here,
     * so a newer instance keeps its own value.
     */
    public static Context context;


    /***
     * 打开联系人详情
     *
     * @param context 返回Activity
     * @param item    ContactBean
     * @param type    类型
     * @param id      obmelin id
     * @param isReg   是否注册
     */
    public static void start(Activity context, ContactBean item, int type, String id, int isReg) {
        // All three overloads launch with request code 263, so the caller receives the result that
        // onFinsh sets in contact mode.
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("contact_bean", item);
        intent.putExtra("obmelin_id", id);
        intent.putExtra("is_reg", isReg);
        intent.putExtra("key_type", type);
        context.startActivityForResult(intent, 263);
    }

    /***
     * 按通信记录id打开
     *
     * @param context 返回Activity
     * @param reord_id 通信记录id
     * @param type    类型
     */
    public static void start(Activity context, Long reord_id, int type) {
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("reord_id", reord_id);
        intent.putExtra("key_type", type);
        context.startActivityForResult(intent, 263);
    }

    /***
     * 按通信记录列表打开
     *
     * @param context 返回Activity
     * @param record  DCallRecord 列表
     * @param type    类型
     */
    public static void start(Activity context, ArrayList<DCallRecord> record, int type, int history_type) {
        // initHistoryDataV2 calls size() on this list, so a type-1 launch needs the records extra
        // to be present.
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putParcelableArrayListExtra("records", record);
        intent.putExtra("key_type", type);
        intent.putExtra("history_type", history_type);
        context.startActivityForResult(intent, 263);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_contact_info;
    }

    @NonNull
    @Override
    public CallBackPresenter createPresenter() {
        // The presenter is built on the application object and reports back through the
        // ICallBackView methods below.
        return new CallBackPresenter(getApp());
    }

    @Override
    protected void initUI() {

        // The adapter must exist before onAfterContentView reaches initData, which writes into it.
        RefreshLayoutHelper.init(smartRefreshLayout);
        initRv();

        initListener();
    }

    /***
     * get  Intent data
     */
    public static ContactBean parseResult(Intent data) {
        // Uses the static isReg, so the result carries the registration flag from the most
        // recently launched instance's is_reg extra.
        ContactBean item = (ContactBean) data.getParcelableExtra("contact_bean");
        item.setIsReg(isReg);
        return item;
    }

    private void initListener() {

        // The title back arrow goes through onFinsh like the back key, so the result is set either
        // way.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinsh();
            }
        });

        ivFavIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only when a user is loaded; in history mode the icon is hidden and user
                // is null.
                if (user != null) setFavorite(!user.getCollect());
            }
        });
    }

    private void initRv() {
        // initContactData and initHistoryDataV2 both add to this list, so it has to exist before
        // initData runs.
        phones = new ArrayList<>();
        adapter = new ContactInfoAdapter(this);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }


    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        areaCode = App.getInstance().getArearCode();
        loginareaCode = SaveData.getLoginAreaCode(getApp());
        context = this;

        // Missing extras default to 0, so a launch without key_type falls into contact mode.
        type = getIntent().getIntExtra("key_type", 0);
        historyType = getIntent().getIntExtra("history_type", 0);
        isReg = getIntent().getIntExtra("is_reg", 0);
        initData(type);
    }

    private void initData(int type) {
        // Any type other than 0 or 1 leaves the screen unfilled.
        adapter.TYPE = type;
        if (type == 0) {
            initContactData();
        } else if (type == 1) {
            initHistoryDataV2();
        }
    }

    // 按天将DCallRecord 划分到MergeCallRecord
    private List<MergeCallRecord> tomap(ArrayList<DCallRecord> records) {
        // LinkedHashMap keeps days in the order first met in records; records on day A, day A, day
        // B give two groups, A with two items then B with one.
        List<MergeCallRecord> list = new ArrayList<>();
        Map<String, ArrayList<DCallRecord>> map = new LinkedHashMap<>();

        for (DCallRecord callRecord : records) {
            // The key is the formatted day only, so records with different times on the same day
            // share one group.
            String date = DateUtils.format_MDY(callRecord.getTime());
            if (map.containsKey(date)) {
                ArrayList a = map.get(date);
                a.add(callRecord);
            } else {
                ArrayList<DCallRecord> b = new ArrayList<>();
                b.add(callRecord);
                map.put(date, b);
            }
        }


        // Each key becomes one MergeCallRecord titled with the day and holding that day's records
        // in input order.
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            MergeCallRecord item = new MergeCallRecord(key);
            item.addItemList(map.get(key));
            list.add(item);
        }

        return list;
    }

    private void initHistoryDataV2() {
        // History mode never loads the user field, so the favorite toggle is hidden.
        ivFavIcon.setVisibility(View.GONE);
        ArrayList<DCallRecord> record_list = getIntent().getParcelableArrayListExtra("records");
        // An empty list returns here, leaving the name, rows and save button unset.
        if (record_list.size() <= 0)
            return;
        // The newest entry, taken as the last element, is reloaded from the DAO by id so the
        // static record is the stored entity that onActivityResult later updates and saves.
        ContactInfoActivity.record = App.getInstance().getDaoSession().getDCallRecordDao().load(record_list.get(record_list.size() - 1).getId());
        DPhone phone = ContactInfoActivity.record.getPhone();
        // The record's area code is copied onto the phone so the name logic below and callLogic
        // can build an international number.
        phone.setCountryCode(ContactInfoActivity.record.getAreaCode());
        phonenumber = StringUtils.formatPhoneNumber(ContactInfoActivity.record.getPhone().getPhoneNumber());
        DUser user = phone.getUser();
        // Name precedence is linked user name, then account name, then the number with a "+"
        // country prefix: with code "44", "447700" and "7700" both become "+447700", and "+447700"
        // stays as is.
        if (user != null) {
            tvNameText.setText(user.getName());
        } else if (!TextUtils.isEmpty(phone.getAccountName())) {
            tvNameText.setText(phone.getAccountName());
        } else if (!TextUtils.isEmpty(phone.getCountryCode())) {
            if (phonenumber.startsWith(phone.getCountryCode())) {
                phonenumber = "+" + phonenumber;
                tvNameText.setText(phonenumber);
            } else if (phonenumber.startsWith("+" + phone.getCountryCode())) {
                tvNameText.setText(phonenumber);
            } else {
                phonenumber = "+" + phone.getCountryCode() + phonenumber;
                tvNameText.setText(phonenumber);
            }
        } else {
            if (phonenumber.startsWith("+")) {
                tvNameText.setText(phonenumber);
            } else {
                phonenumber = "+" + phonenumber;
                tvNameText.setText(phonenumber);
            }
        }

        // History mode shows one row, the phone of the newest record.
        phones.add(phone);
        adapter.setNewData(phones);

        List<MergeCallRecord> call_record_list = tomap(record_list);

        // This local adapter shadows the field; it drives only the day-grouped history list.
        ContactHistoryAdapter adapter = new ContactHistoryAdapter(this, call_record_list, historyType);
        mHistoryList.setAdapter(adapter);

        // The save button appears only for a number with no account name; it requests contact
        // permission with code 3, and hasPermission then opens the add-contact screen.
        if (type == 1) {
            if (TextUtils.isEmpty(phone.getAccountName())) {
                titleBar.setRightText(getResources().getString(R.string.save));
                titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returns early when UIUtil.isFastClick reports a repeated tap, so one tap
                        // triggers one request.
                        if (UIUtil.isFastClick()) {
                            return;
                        }

                        if (TextUtils.isEmpty(phonenumber)) {
                            return;
                        }

                        PermissionsUtils.requestContactPermission(ContactInfoActivity.this, 3);
                    }
                });
            }
        }

    }


    private void initContactData() {
        // Area code is refreshed here as well because this path also feeds the call logic.
        areaCode = App.getInstance().getArearCode();
        contactBean = getIntent().getParcelableExtra("contact_bean");
        obmelinId = getIntent().getStringExtra("obmelin_id");
        // Applies the is_reg extra read in onAfterContentView to the bean returned by onFinsh.
        contactBean.setIsReg(isReg);
        // A contact with no phone shows its email in the phone field instead.
        if (contactBean.getPhone().equals("")) {
            contactBean.setPhone(contactBean.getEmail());
        }
        // The user-info block is hidden in contact mode.
        userInfoLayout.setVisibility(View.GONE);

        // A contact without an id stops here, before any database load, leaving the favorite icon
        // and rows unset.
        if (contactBean == null || contactBean.getId() == 0)
            return;

        // If the id has no stored DUser, a new CContactBean is used, so setFavorite and onPause
        // still have a non-null user to work on.
        DUser item = App.getInstance().getDaoSession().getDUserDao().load(contactBean.getId());

        if (item == null) {
            LogUtils.d("Read user database failed");
            user = new CContactBean();
        } else {
            user = (DUser) item;
        }

        // A null collect flag is treated as not favorite.
        setFavorite(user.getCollect() == null ? false : user.getCollect());



        // 没有号码时用名字作为号码
        if ((user.getPhones() == null || user.getPhones().size() == 0) && !TextUtils.isEmpty(user.getName())) {
            DPhone phone = new DPhone();
            phone.setPhoneNumber(user.getName());
            user.getPhones().add(phone);
        }
        // Each number is formatted in place on the user's own DPhone objects; with numbers "123",
        // "456", "123" the third is skipped because it equals the first, but a repeat of "456"
        // would be added.
        for (int i = 0; i < user.getPhones().size(); i++) {
            user.getPhones().get(i).setPhoneNumber(StringUtils.formatPhoneNumber(user.getPhones().get(i).getPhoneNumber()));

            if (phones.size() > 0) {
                if (phones.size() > 0 && !phones.get(0).getPhoneNumber().equalsIgnoreCase(user.getPhones().get(i).getPhoneNumber())) {
                    phones.add(user.getPhones().get(i));
                }
            } else {
                phones.add(user.getPhones().get(i));
            }
        }

        // Without any number the method stops before the name and the edit button are set.
        if (phones == null || phones.size() == 0) return;

        tvNameText.setText(TextUtils.isEmpty(contactBean.getName()) ? contactBean.getPhoto() : contactBean.getName());

        // This second setText decides the shown name: user name, or the first formatted number
        // when the name is empty.
        tvNameText.setText(TextUtils.isEmpty(user.getName()) ? user.getPhones().get(0).getPhoneNumber() : user.getName());
        adapter.setNewData(phones);

        // The edit button opens the system contact editor for this contact id and sets
        // ContactsFragment.isUpdateContact before this screen finishes.
        if (type == 0) {
            if (contactBean.getId() != null) {
                titleBar.setRightText(getResources().getString(R.string.edit));
                titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UIUtil.isFastClick()) {
                            return;
                        }
                        ContactsFragment.isUpdateContact = true;
                        final Intent editIntent = new Intent(Intent.ACTION_EDIT);
                        final Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                contactBean.getId());
                        editIntent.setData(contactUri);
                        startActivityForResult(editIntent, EDIT_CONTACT_FLAG);

                        ContactInfoActivity.this.finish();
                    }
                });
            }
        }
    }

    public void setFavorite(Boolean favorite) {
        // Icon, user and contactBean are kept in step; favorite also sets the bean's top flag,
        // which onFinsh returns to the caller. Callers must have a user loaded.
        ivFavIcon.setImageResource(favorite ? R.drawable.contacts_info_ico_favorite_hl : R.drawable.contacts_info_ico_favorite);
        user.setCollect(favorite);
        if (contactBean != null) {
            contactBean.setCollect(favorite);
            contactBean.setTop(favorite);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the user back on each pause in contact mode, which saves the favorite flag and
        // the formatted numbers.
        if (type == 0 && user != null) {
            user.insertOrReplace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (context == this) {
            context = null;
        }
    }

    private void onFinsh() {

        // Only contact mode returns the possibly changed contactBean with RESULT_OK; history mode
        // finishes without setting a result.
        if (type == 0) {

            Intent intent = new Intent();
            intent.putExtra("contact_bean", contactBean);
            setResult(RESULT_OK, intent);
        }

        isoutgoing = false;

        finish();
    }

    @Override
    public void onBackPressed() {
        onFinsh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped phone and item are kept before the permission check, so that hasPermission
        // (request 2) can repeat the same tap after the user grants the call permission.
        dPhone = (DPhone) adapter.getData().get(position);
        tappedItem = view;
        areaCode = App.getInstance().getArearCode();
        // The cost button needs the call permission; in contact mode it hands the number over as a
        // choice.contact.phone event and closes, while in history mode it calls through
        // callLogic's SIP branch.
        if (view.getId() == R.id.ll_call_cost) {

            if (!EasyPermissions.hasPermissions(ContactInfoActivity.this, PermissionItem.Call.getAction())) {
                PermissionsUtils.requestCallPermission(ContactInfoActivity.this, 2);
                return;
            }

            if (UIUtil.isFastClick()) {
                return;
            }
            isExternalOnNet = true;
            if (type != 1) {
                if (!TextUtils.isEmpty(dPhone.getAccountName())) {
                    // An empty name is written when there is no account name, so a name from an
                    // earlier tap does not carry over.
                    DialpadFragment.name = dPhone.getAccountName();
                } else {
                    DialpadFragment.name = "";
                }
                if (dPhone.getPhoneNumber() != null) {
                    EventMsg<String> msg = new EventMsg<>("choice.contact.phone", MsgState.succeed, 100L, dPhone.getPhoneNumber());
                    EventBus.getDefault().post(msg);
                    finish();
                }
            } else {
                callLogic();
            }
        } else if (view.getId() == R.id.item_call_service) {

            if (!EasyPermissions.hasPermissions(ContactInfoActivity.this, PermissionItem.Call.getAction())) {
                PermissionsUtils.requestCallPermission(ContactInfoActivity.this, 2);
                return;
            }

            if (UIUtil.isFastClick()) {
                return;
            }
            // A service call takes callLogic's registration branches, since isExternalOnNet is
            // false.
            isExternalOnNet = false;
            //服务器打电话
            callLogic();
        }

    }

    @Override
    protected void hasPermission(int requestCode, boolean hasPermissions, List<String> perms) {
        super.hasPermission(requestCode, hasPermissions, perms);

        // Request 2 is the call permission asked for in onItemChildClick; request 3 is the contact
        // permission asked for by the save button.
        if (requestCode == 2) {
            if (hasPermissions) {
                // indexOf finds the stored row because dPhone was taken from this adapter's data,
                // so the original tap is repeated with the same view.
                onItemChildClick(adapter, tappedItem, adapter.getData().indexOf(dPhone));
            } else {
                // When the user also ticked never ask again, a dialog is shown instead of silently
                // ignoring the tap.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    PermissionsUtils.showCallAlwaysDenied(ContactInfoActivity.this);
                }
            }
        } else if (requestCode == 3) {

            if (hasPermissions) {
                // Opens the add-contact screen with request code 262; its result comes back to the
                // RESULT_OK branch of onActivityResult.
                LocalUtils.addContact(ContactInfoActivity.this, 262, phonenumber);
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press on the number text opens a copy popup; returning false leaves the event
        // unconsumed.
        if (view.getId() == R.id.tv_phone_text) {
            setCopy(view);
        }
        return false;
    }

    private void setCopy(View view) {
        // The popup is created on first use and reused for later long presses.
        if (popupCope == null)
            popupCope = new PopupCope(this);
        popupCope.showPopup(view);
    }

    @Override
    public void onCallStatus(String name) {
        // The loading view is dismissed either way; the wait toast appears only when the presenter
        // returns a non-empty name.
        hiddenLoading();
        if (!TextUtils.isEmpty(name)) {
            showCallBackToast(getString(R.string.call_back_wait));
        }
    }

    /***
     * 检查注册结果
     */
    @Override
    public void onCkeckReg(boolean isRegMoblie) {
        hiddenLoading();

        if (isRegMoblie) {

            // The registered flag is saved, so the next tap on this number takes callLogic's isReg
            // branch and skips the check.
            dPhone.setReg(true);
            dPhone.insertOrReplace();

            if (TextUtils.isEmpty(dPhone.getAccountName())) {
                CallActivity.fname = "";
            } else {
                CallActivity.fname = dPhone.getAccountName();
            }

            String phone = StringUtils.formatPhoneNumber(dPhone.getPhoneNumber());

            // Same history-mode normalization as in callLogic: add the country code and a leading
            // "+" unless already present.
            if (type == 1) {
                if (!TextUtils.isEmpty(dPhone.getCountryCode())) {
                    if (phone.startsWith(dPhone.getCountryCode())) {
                        phone = "+" + phone;
                    } else if (phone.startsWith("+" + dPhone.getCountryCode())) {
                        // 已带区号
                    } else {
                        phone = "+" + dPhone.getCountryCode() + phone;
                    }
                } else {
                    phone = "+" + phone;
                }
            }

            // Area code precedence matches callLogic: from the normalized number, else obmelinId
            // without the number, else the login area code.
            String namde_temp = StringUtils.getCountryCode(phone);

            if (!TextUtils.isEmpty(namde_temp)) {
                areaCode = namde_temp;
            } else {
                if (obmelinId != null) {
                    areaCode = obmelinId.replace(dPhone.getPhoneNumber(), "");
                } else {
                    areaCode = loginareaCode;
                }
            }

            // With phone "+447700" and areaCode "44", the substring drops "+44" and leaves "7700".
            if (phone.startsWith("+" + areaCode)) {
                phone = phone.substring(areaCode.length() + 1);
            }
            // 注册 <- 已注册
            CallActivity.start(ContactInfoActivity.this, dPhone.getId(), StringUtils.getPhoneNumberFormat(areaCode, dPhone.getPhoneNumber()), areaCode, true, App.getInstance().getSipAccount().getIdUri());
        } else {
            // An unregistered number opens the invitation dialog, whose confirm action lands in
            // onCheckReg.
            showCheckDialog();
        }
    }

    @Override
    public void onSuccess(boolean success) {
        // Starts the call with the area code and row that were current when the request was made.
        CallActivity.start(this, dPhone.getId(), StringUtils.getPhoneNumberFormat(areaCode, dPhone.getPhoneNumber()), areaCode, true, App.getInstance().getSipAccount().getIdUri());
    }

    private void callLogic() {

        // Call mode comes from shared preferences, under a key with the login appended when a
        // model is loaded, so each account keeps its own choice.
        boolean isCallType = true;

        if (App.getModel() == null)
            isCallType = App.getSharedUtils().getBoolean("key_call_type");
        else
            isCallType = App.getSharedUtils().getBoolean("key_call_type" + App.getModel().getLogin());

        // Callback mode sends the area code joined with the raw number, e.g. "44" and "7700"
        // become "447700".
        if (isCallType) {
            //回拨

            getPresenter().getCallBack(areaCode + dPhone.getPhoneNumber());
        } else {
            //直接拨打

            if (isExternalOnNet) {
                // 外网套餐
                // 通过SIP拨打电话
                if (TextUtils.isEmpty(dPhone.getAccountName())) {
                    // The display name for CallActivity is reset per call so a name from an
                    // earlier call does not carry over.
                    CallActivity.fname = "";
                } else {
                    CallActivity.fname = dPhone.getAccountName();
                }
                String phone = StringUtils.formatPhoneNumber(dPhone.getPhoneNumber());

                // Only history numbers get the country code and "+" added; contact numbers go to
                // getCountryCode as formatted.
                if (type == 1) {
                    if (!TextUtils.isEmpty(dPhone.getCountryCode())) {
                        if (phone.startsWith(dPhone.getCountryCode())) {
                            phone = "+" + phone;
                        } else if (phone.startsWith("+" + dPhone.getCountryCode())) {
                            // 已带区号
                        } else {
                            phone = "+" + dPhone.getCountryCode() + phone;
                        }
                    } else {
                        phone = "+" + phone;
                    }
                }

                // The area code is taken from the normalized number when possible. Otherwise it is
                // obmelinId with the number removed ("445551234" minus "5551234" gives "44").
                // Failing that, it is the login area code.
                String namde_temp = StringUtils.getCountryCode(phone);

                if (!TextUtils.isEmpty(namde_temp)) {
                    areaCode = namde_temp;
                } else {
                    if (obmelinId != null) {
                        areaCode = obmelinId.replace(dPhone.getPhoneNumber(), "");
                    } else {
                        areaCode = loginareaCode;
                    }
                }

                String realNumberWithoutAreaCode = phone;

                // Stripping "+" plus the area code leaves the local part, e.g. "+447700" with "44"
                // gives "7700"; CallActivity gets that and false for the last flag but one.
                if (phone.startsWith("+" + areaCode)) {
                    realNumberWithoutAreaCode = phone.substring(areaCode.length() + 1);
                }
                CallActivity.start(ContactInfoActivity.this, dPhone.getId(), realNumberWithoutAreaCode, areaCode, false, App.getInstance().getSipAccount().getIdUri());
            } else if (dPhone.isReg()) {
                // 注册 <- 已注册
                if (TextUtils.isEmpty(dPhone.getAccountName())) {
                    // Registered numbers start CallActivity directly with true for the last flag
                    // but one, using getPhoneNumberFormat of the area code and the stored number.
                    CallActivity.fname = "";
                } else {
                    CallActivity.fname = dPhone.getAccountName();
                }
                String phone = StringUtils.formatPhoneNumber(dPhone.getPhoneNumber());

                if (type == 1) {
                    if (!TextUtils.isEmpty(dPhone.getCountryCode())) {
                        if (phone.startsWith(dPhone.getCountryCode())) {
                            phone = "+" + phone;
                        } else if (phone.startsWith("+" + dPhone.getCountryCode())) {
                            // 已带区号
                        } else {
                            phone = "+" + dPhone.getCountryCode() + phone;
                        }
                    } else {
                        phone = "+" + phone;
                    }
                }

                String namde_temp = StringUtils.getCountryCode(phone);

                if (!TextUtils.isEmpty(namde_temp)) {
                    areaCode = namde_temp;
                } else {

                    if (obmelinId != null) {
                        areaCode = obmelinId.replace(dPhone.getPhoneNumber(), "");
                    } else {
                        areaCode = loginareaCode;
                    }

                }

                String realNumberWithoutAreaCode = phone;

                if (phone.startsWith("+" + areaCode)) {
                    realNumberWithoutAreaCode = phone.substring(areaCode.length() + 1);
                }

                CallActivity.start(ContactInfoActivity.this, dPhone.getId(), StringUtils.getPhoneNumberFormat(areaCode, dPhone.getPhoneNumber()), areaCode, true, App.getInstance().getSipAccount().getIdUri());
            } else {
                // 注册 <- 未注册
                String phone = StringUtils.formatPhoneNumber(dPhone.getPhoneNumber());

                // For an unregistered number the code is not called directly; the presenter checks
                // registration and answers in onCkeckReg.
                if (type == 1) {
                    if (!TextUtils.isEmpty(dPhone.getCountryCode())) {
                        if (phone.startsWith(dPhone.getCountryCode())) {
                            phone = "+" + phone;
                        } else if (phone.startsWith("+" + dPhone.getCountryCode())) {
                            // 已带区号
                        } else {
                            phone = "+" + dPhone.getCountryCode() + phone;
                        }
                    } else {
                        phone = "+" + phone;
                    }
                }

                String namde_temp = StringUtils.getCountryCode(phone);

                if (!TextUtils.isEmpty(namde_temp)) {
                    areaCode = namde_temp;
                } else {

                    if (obmelinId != null) {
                        areaCode = obmelinId.replace(dPhone.getPhoneNumber(), "");
                    } else {
                        areaCode = loginareaCode;
                    }
                }

                String realNumberWithoutAreaCode = phone;

                if (phone.startsWith("+" + areaCode)) {
                    realNumberWithoutAreaCode = phone.substring(areaCode.length() + 1);
                }

                // The check gets the area code, the local part formatted by callNumberFormat, and
                // the isoutgoing flag.
                getPresenter().getCheckReg(areaCode, StringUtils.callNumberFormat(realNumberWithoutAreaCode), isoutgoing);
            }
        }
    }

    private void showCheckDialog() {
        // The dialog is created once and reused; its callback is this activity's onCheckReg.
        if (checkDialog == null) {
            checkDialog = new CheckDialog(this);
            checkDialog.setOnCheckReg(this);
        }
        checkDialog.show();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onError(Throwable e) {
        hiddenLoading();
        // A token failure signs the user out; any other error shows the call-failed toast.
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(this);
        } else {
            showToast(getString(R.string.call_back_failed));
        }
    }

    @Override
    public void onCheckReg() {
        //发短信
        LocalUtils.sendSMSTo(this, dPhone.getPhoneNumber(), getString(R.string.send_sms_invation_text));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the contact editor is only logged; every other successful result is
        // handled as a picked or created contact URI.
        if (requestCode == EDIT_CONTACT_FLAG && resultCode == RESULT_OK) {
            Log.d("edit_contact", "" + data.getData());
        } else if (resultCode == RESULT_OK) {
            // 获得联系人信息
            titleBar.setRightTextVisibility(View.GONE);

            Uri contactData = data.getData();
            final ContentResolver contentResolver = getContentResolver();

            // First reads the contact id from the returned URI, then queries that contact's phone
            // rows by contact_id.
            Cursor cursor = contentResolver.query(contactData, new String[]{"_id"}, null, null, null);

            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(0);

                //查询该联系人的电话号码
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsUtils.PHONES_PROJECTION, "contact_id = " + contactId, null, null);
                // Only the first phone row is used; a contact without phone rows leaves the
                // database and the name unchanged.
                if (phoneCursor.moveToFirst()) {

                    //获得电话号码
                    String phoneNumber = ContactsUtils.getString(phoneCursor, "data1");

                    //获得联系人 Name
                    String contactName = ContactsUtils.getString(phoneCursor, "display_name");

                    long contactId_temp = ContactsUtils.getLong(phoneCursor, "contact_id");

                    String image = ContactsUtils.getString(phoneCursor, "photo_uri");
                    String email = ContactsUtils.getString(phoneCursor, "data1");
                    String version = ContactsUtils.getString(phoneCursor, "version");

                    //更新联系人列表
                    CContactBean user = new CContactBean(contactId_temp);

                    user.setName(contactName);
                    user.setSource(1);
                    // The new bean's own collect value is written back, so no favorite state is
                    // copied from elsewhere.
                    user.setCollect(user.getCollect());
                    user.setPhoto(image);
                    user.setEmail(email);
                    user.setVersion(version);

                    // The contact is upserted under the system contact id, then the number is
                    // matched against stored phones.
                    user.insertOrReplace();

                    // Looks for an existing DPhone with exactly this number; if found it is
                    // relinked to the contact instead of making a second row.
                    DPhone result = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder().where(DPhoneDao.Properties.PhoneNumber.eq(phoneNumber)).unique();

                    if (result != null) {
                        //已经存在联系人
                        result.setDescribe(getResources().getString(R.string.mobile));
                        result.setAccountName(contactName);
                        result.setPhoneNumber(phoneNumber);

                        result.setUserId(contactId_temp);
                        // Keeps the stored registration flag rather than resetting it.
                        result.setReg(result.isReg());

                        result.insertOrReplace();
                    } else {
                        //不存在相同号码联系人
                        long phoneid = ContactsUtils.getLong(phoneCursor, "_id");

                        CPhoneBean phone = new CPhoneBean(phoneid);
                        // The DAO session is attached so the new entity's own insertOrReplace can
                        // reach the database.
                        phone.__setDaoSession(App.getInstance().getDaoSession());
                        phone.setDescribe(getResources().getString(R.string.mobile));
                        phone.setAccountName(contactName);
                        phone.setPhoneNumber(phoneNumber);
                        phone.setUserId(contactId_temp);
                        phone.setReg(phone.isReg());

                        // After saving, the record is pointed at this new phone id; in the
                        // existing-phone branch the record keeps its old phone link.
                        phone.insertOrReplace();

                        //更新通讯录当前项
                        record.setPhoneId(phoneid);

                    }

                    // The record is saved in both branches, and the name shown on screen becomes
                    // the contact name.
                    record.insertOrReplace();

                    tvNameText.setText(contactName);

                }
                phoneCursor.close();

            }
            cursor.close();
            // The event with the current record is posted even when the cursor returned no rows.
            EventBus.getDefault().post(new addContactEvent(record));
        }
    }

}
