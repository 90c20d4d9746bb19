/*
 * Shows the local call history for one call class, picked by the "key_type" argument. On every
 * resume, database rows are loaded, grouped into runs by phone number, reversed and handed to the
 * adapter. App calls are rows whose called number contains "onnet" or "@"; GSM calls are the other
 * rows that have a called number. A row tap either deletes a group, opens contact details or, once
 * the call permission is granted, starts a call through the presenter's call-back request or
 * directly in CallActivity. A host listener is told after each reload, and leftClick and
 * rightClick let the host clear all records or switch edit mode.
 */
package net.obmelin.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_api.php.manager.TokenFailedException;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.adapter.HistoryAdapter;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.model.MergeCallRecord;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.activity.CallActivity;
import net.obmelin.mvp.activity.ContactInfoActivity;
import net.obmelin.mvp.base.BaseBindFragment;
import net.obmelin.mvp.presenter.CallBackPresenter;
import net.obmelin.mvp.view.ICallBackView;
import net.obmelin.util.CountryUtils;
import net.obmelin.util.PermissionsUtils;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class VoipObmelinCallHistoryFragment extends BaseBindFragment<ICallBackView,CallBackPresenter> implements ICallBackView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private HistoryAdapter adapter;

    private int type;

    /**
     * Optional host callback, notified at the end of each queryList.
     */
    private onLeftRightChange onLeftRightChange;
    /**
     * Raw rows from the last database load; leftClick deletes exactly these.
     */
    private List<DCallRecord> records;
    /**
     * Group picked by the most recent row tap; hasPermission and onSuccess read it later, after
     * the permission and call-back steps complete.
     */
    private MergeCallRecord record;
    /**
     * num and loginareaCode are rewritten in hasPermission while the dialled number is split into
     * a country code and a local part.
     */
    String num = "";
    String loginareaCode;
    /**
     * Reused result buffers for mergeAppCall and mergeGSMCall. Each merge clears its own buffer,
     * so merge aliases one of them and is overwritten by the next reload.
     */
    ArrayList<MergeCallRecord> recordArrayList = new ArrayList<>();
    ArrayList<MergeCallRecord> recordArrayList1 = new ArrayList<>();
    private ArrayList<MergeCallRecord> merge;

    /**
     * @param type  0 GSM 1 App
     */
    public static VoipObmelinCallHistoryFragment newInstance(int type) {
        VoipObmelinCallHistoryFragment fragment = new VoipObmelinCallHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.template_refresh_recycler_view;
    }

    @Override
    protected void initUI() {
        // Expects the arguments bundle from newInstance, and the type must be read before the
        // adapter is built because HistoryAdapter takes it as a constructor argument.
        type = getArguments().getInt("key_type");
        RefreshLayoutHelper.init(mSmartRefresh);
        adapter = new HistoryAdapter(getContext(), null, type);
        // Data starts as null and is filled by queryList on resume; until then, or when a class
        // has no rows, the empty view with the no-record text is shown.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.template_null_view);
        adapter.setOnItemChildClickListener(this);
        adapter.isUseEmpty(true);
        ((TextView) adapter.getEmptyView().findViewById(R.id.null_text)).setText(getString(R.string.promp_no_record));
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        // Seeds loginareaCode with the login area code; hasPermission may overwrite it with a code
        // found in the dialled number.
        loginareaCode = SaveData.getLoginAreaCode(context);
    }

    private void queryList(){
        // Loads every call record, then keeps only the rows for this fragment's type through the
        // matching merge.
        records = App.getInstance().getDaoSession().getDCallRecordDao().loadAll();
        if (type == 0) {
            if (records != null || !records.isEmpty()){
                merge = mergeGSMCall(records);
            }
        } else if(type==1) {
            if (records != null || !records.isEmpty()){
                merge = mergeAppCall(records);
            } 
        }
        // Reverses the merged order so the group built last is shown first.
        Collections.reverse(merge);
        adapter.setNewData(merge);
        if (onLeftRightChange != null) {
            onLeftRightChange.onLeftRight();
        }
    }

    public void leftClick(){
        // Nothing is deleted before a load has produced rows.
        if (records != null && records.size() !=0) {
            if (type == 0) {
                // The whole loaded list is handed to deleteAll, with the flag true for the GSM tab
                // and false for the app tab.
                DCallRecord.deleteAll(true, records);
            } else {
                DCallRecord.deleteAll(false, records);
            }
            // Clearing records, merge and the adapter data keeps the screen in step without
            // another database load.
            records.clear();
            merge.clear();
            adapter.setNewData(merge);
        }
    }

    public void rightClick(boolean isEdit){
        // notifyDataSetChanged rebinds every row so the new isEdit value takes effect on all of
        // them.
        adapter.isEdit =isEdit;
        adapter.notifyDataSetChanged();
    }

    @Override
    public CallBackPresenter createPresenter() {
        return new CallBackPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up rows stored while the fragment was paused.
        queryList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the merged list shown by the adapter.
        record = merge.get(position);
        if (R.id.btnDelete == view.getId() || R.id.btnLeftDelete == view.getId()) {
            try {
                // Every database row in the tapped group is deleted, not only the top one.
                for (DCallRecord record1 : merge.get(position).getRecords()) {
                    record1.delete();
                }
                // The list entry is removed only when the position is below the raw record count.
                if (position < records.size()) {
                    merge.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }else if(view.getId() == R.id.iv_call_icon){
            // For GSM rows, a static flag on ContactInfoActivity is set before it starts.
            if (type == 0) {
                ContactInfoActivity.isoutgoing = true;
            }
            ContactInfoActivity.start(getActivity(), record.getRecords(), 1,type);
        } else if(view.getId() == R.id.item_root_history_content){
            record = merge.get(position);
            // The call waits for the permission result, which arrives in hasPermission with
            // request code 2.
            PermissionsUtils.requestCallPermission(this,2);
        }
    }

    @Override
    protected void hasPermission(int requestCode, boolean hasPermission, List<String> perms) {
        // Code 2 matches the request made on a row tap.
        if (requestCode == 2 && hasPermission) {
            DPhone phone = record.getListTopRecord().getPhone();
            if (phone == null) {
                showToast(R.string.toast_number_empty);
                return;
            }
            // The stored area code of the top record is copied onto the phone before the number is
            // validated.
            phone.setCountryCode(record.getListTopRecord().getAreaCode());
            if (!StringUtils.isPhone(phone.getPhoneNumber())) {
                return;
            }

            // The call-type preference is read under "key_call_type" plus the login when a model
            // with a login exists, and otherwise under the bare key.
            boolean isSipAcco = App.getModel() == null ? App.getSharedUtils().getBoolean("key_call_type")
                    : App.getModel().getLogin() == null ? App.getSharedUtils().getBoolean("key_call_type")
                    : App.getSharedUtils().getBoolean("key_call_type"+App.getModel().getLogin());

            // When the flag is set, the presenter requests a call back and the result returns
            // through onCallStatus, onSuccess or onError; otherwise the call starts here.
            if (isSipAcco) {
                getPresenter().getCallBack(phone.getPhoneNumber());
            } else {
                // Kept in a field so onSuccess can pass it to CallActivity later.
                phone_id = phone.getId();
                if (TextUtils.isEmpty(record.getListTopRecord().getPhone().getAccountName())) {
                    CallActivity.fname = "";
                } else {
                    CallActivity.fname = record.getListTopRecord().getPhone().getAccountName();
                }
                // With a country code from getCountryCode, only a leading "+code" is stripped;
                // with none, the loop below searches the dial-code table.
                String countryCode = StringUtils.getCountryCode(record.getListTopRecord().getPhone().getPhoneNumber());
                num = StringUtils.formatPhoneNumber(record.getListTopRecord().getPhone().getPhoneNumber());
                if (TextUtils.isEmpty(countryCode)) {
                    List<CountryBean> allCountries = new ArrayList<>();
                    allCountries = CountryUtils.getAllCountries(getApp());
                    for (int i = 0; i < allCountries.size(); i++) {
                        // A 10-digit number is never changed, since every pass takes this branch
                        // and only breaks early on a leading "91". Other numbers starting with
                        // "9191" lose two characters; for example, "91912345678" becomes
                        // "912345678". Otherwise, the first dial code in list order that prefixes
                        // the number becomes loginareaCode and is cut off.
                        if (num.length() == 10) {
                            if (num.startsWith("91")) {
                                break;
                            }
                        } else {
                            if (num.startsWith("9191")) {
                                num = num.substring(2);
                                break;
                            }
                            if (num.startsWith(allCountries.get(i).getDial_code())) {
                                loginareaCode = allCountries.get(i).getDial_code();
                                num = num.substring(loginareaCode.length());
                                break;
                            }
                        }
                    }
                } else {
                    loginareaCode = countryCode;
                    // For example, code "44" with num "+447700900000" leaves "7700900000"; without
                    // the leading plus, nothing is cut.
                    if (num.startsWith("+" + loginareaCode)) {
                        num = num.substring(loginareaCode.length()+1);
                    }
                }

                // Any non-digit left, such as a plus sign, ends the attempt without a call.
                if (!num.matches("[0-9]+")) {
                    return;
                }

                CallActivity.start(getActivity(), phone_id,
                        record.getListTopRecord().getPhone().getPhoneNumber(),
                        record.getListTopRecord().getAreaCode(),
                        record.getListTopRecord().getCalledPhoneNumber(), App.getInstance().getSipAccount().getIdUri()
                        );
            }
        } else if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
            // Reached only when the request failed and some permission is permanently denied; any
            // other denial does nothing.
            PermissionsUtils.showCallAlwaysDenied(getActivity());
        }
    }

    public List<DCallRecord> getRecords() {
        return records;
    }

    public void setOnLeftRightChange(VoipObmelinCallHistoryFragment.onLeftRightChange listen) {
        this.onLeftRightChange = listen;
    }

    @Override
    public void onCallStatus(String callRecord) {
        hiddenLoading();
        // The waiting toast appears only for a non-empty callRecord; the loading indicator is
        // hidden either way.
        if (!TextUtils.isEmpty(callRecord)) {
            showCallBackToast(getString(R.string.call_back_wait));
        }
    }

    @Override
    public void onSuccess(boolean success) {
        // Starts the call whatever the success value, using the group from the last row tap.
        CallActivity.start(getActivity(), phone_id,
                record.getListTopRecord().getPhone().getPhoneNumber(),
                record.getListTopRecord().getAreaCode(),
                record.getListTopRecord().getCalledPhoneNumber(), App.getInstance().getSipAccount().getIdUri()
        );
    }


    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Overrides the base handler so the loading indicator is hidden and a fixed call-back
        // failure text replaces the raw message.
        hiddenLoading();
        if (e instanceof TokenFailedException) {
            App.ShowSignOut(getContext());
        } else {
            showToast(getString(R.string.call_back_failed));
        }
    }

    /**
     * Database id of the phone from the last direct call attempt.
     */
    private long phone_id;

    /**
     * Implemented by the host and fired after each reload so it can react to the new record list.
     */
    public interface onLeftRightChange {
        void onLeftRight();
    }
    /**
     * Groups app-call rows into runs. A row joins the last group when it has the same phone number
     * and the same state class (3 or not 3) as that group's top record; otherwise it starts a new
     * group. The scan restarts at 0, so the seed row is met again, and the v flag swallows that
     * first same-class match so the seed is not added twice.
     */
    private ArrayList<MergeCallRecord> mergeAppCall(List<DCallRecord> records){
        recordArrayList.clear();

        if (records.size() > 0) {
            int index = 0;

            for (int i = 0; i < records.size(); i++) {
                // The first app row seeds the result; without one, an empty list is returned.
                if (records.get(i).getCalledPhoneNumber() != null && (records.get(i).getCalledPhoneNumber().contains("onnet") || records.get(i).getCalledPhoneNumber().contains("@"))){
                    recordArrayList.add(new MergeCallRecord(records.get(i)));
                    break;
                }
            }
            if (recordArrayList.size() == 0) {
                return recordArrayList;
            }
            // Example: rows A(X,3), B(X,3), C(X,0) and D(Y,3). A seeds the list, and meeting A
            // again only sets v. B joins A's group, C differs in class and starts a group, and D
            // differs in number and starts one, giving [A,B], [C], [D].
            int v = 0;
            for (int i = index; i < records.size(); i++) {
                MergeCallRecord temp = recordArrayList.get(recordArrayList.size() - 1);
                if (records.get(i).getCalledPhoneNumber()!=null && (records.get(i).getCalledPhoneNumber().contains("onnet") || records.get(i).getCalledPhoneNumber().contains("@"))) {
                    if (temp.getListTopRecord().getPhone().getPhoneNumber().equals(records.get(i).getPhone().getPhoneNumber())) {
                        if (records.get(i).getState() == 3) {
                            if (temp.getListTopRecord().getState() == 3) {
                                if (v != 0) {
                                    temp.addRecord(records.get(i));
                                } else {
                                    v = 1;
                                }
                            } else {
                                recordArrayList.add(new MergeCallRecord(records.get(i)));
                            }

                        } else {
                            if (temp.getListTopRecord().getState() == 3) {
                                recordArrayList.add(new MergeCallRecord(records.get(i)));
                            } else {
                                if (v != 0) {
                                    temp.addRecord(records.get(i));
                                } else {
                                    v = 1;
                                }
                            }
                        }

                    } else {
                        recordArrayList.add(new MergeCallRecord(records.get(i)));
                    }
                }

            }
        }
        return recordArrayList;
    }

    /**
     * Groups GSM rows, those with a called number free of "onnet" and "@". The first such row
     * seeds the result whatever its state. After that, only state-1 rows are merged: each joins
     * the last group when the phone number matches and otherwise starts a new one, and rows with
     * other states are skipped.
     */
    private ArrayList<MergeCallRecord> mergeGSMCall( List<DCallRecord> records){

        recordArrayList1.clear();
        if (records.size() > 0) {
            int index = 0;
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getCalledPhoneNumber() != null && !records.get(i).getCalledPhoneNumber().contains("onnet") && !records.get(i).getCalledPhoneNumber().contains("@")){
                    recordArrayList1.add(new MergeCallRecord(records.get(i)));
                    break;
                }
            }
            if (recordArrayList1.size() == 0) {
                return recordArrayList1;
            }
            // v starts at 0 only when the seed has state 1, because only then does the scan,
            // restarting at 0, meet the seed again and just set v. Example: S(X,2), T(X,1), U(Y,1)
            // start with v at 1, the loop skips S, T joins S's group and U starts [U].
            int v = recordArrayList1.get(0).getListTopRecord().getState() == 1 ? 0 : 1;
            for (int i = index; i < records.size(); i++) {
                MergeCallRecord temp = recordArrayList1.get(recordArrayList1.size() - 1);
                if (records.get(i).getCalledPhoneNumber()!=null && !records.get(i).getCalledPhoneNumber().contains("onnet") && !records.get(i).getCalledPhoneNumber().contains("@") ) {
                    if (records.get(i).getState() == 1){
                        if (temp.getListTopRecord().getPhone().getPhoneNumber().equals(records.get(i).getPhone().getPhoneNumber())) {
                            if (v != 0) {
                                temp.addRecord(records.get(i));
                            } else {
                                v = 1;
                            }
                        } else {
                            recordArrayList1.add(new MergeCallRecord(records.get(i)));
                        }
                    }
                }

            }
        }
        return recordArrayList1;
    }

    @Override
    public void onCkeckReg(boolean aBoolean) {

    }
}
