/*
 * Runs the dial tab. initViews wires the keypad, the contacts button and the record list, opens
 * the Room record database and registers with EventBus. loadData and the two event subscribers
 * refresh the record groups and the VoIP account. loadVoip stores the account in vosModel, which
 * call needs before it can dial. call checks the number, login, account and microphone permission,
 * registers SIP when no account id is stored, then hands the number to SipModel.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.BlockingBaseObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Record;
import net.obmelin.model.RecordModel;
import net.obmelin.model.SipModel;
import net.obmelin.model.VosModel;
import net.obmelin.model.event.CallRecordEvent;
import net.obmelin.model.event.LoginSuccessEvent;
import net.obmelin.utils.RecordDataBase;
import net.obmelin.view.activity.call.BusinessActivity;
import net.obmelin.view.activity.call.ContactsActivity;
import net.obmelin.view.activity.call.RecordDetailActivity;
import net.obmelin.view.activity.setting.RateActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The dial tab: the VoIP account and balance, the call records grouped by number, and the keypad.
 * A number typed or picked from the contacts is called through SipModel.
 */
public class DialerFragment extends BaseFragment {

    public CallFragmentBinding binding;
    /**
     * Opened in initViews and closed in onDestroyView. loadRecords and the swipe delete use it
     * from the main thread.
     */
    public RecordDataBase recordDataBase;
    /**
     * Null until the first successful loadVoip. call returns silently while it is null, and record
     * details receive it as an extra.
     */
    public VosModel vosModel;
    public RecordAdapter recordAdapter;

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * fragment is created.
     */
    public final ActivityResultLauncher<Intent> contactsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactPicked);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = CallFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        DialerViewBinding keypad = binding.keyboardLayout;
        keypad.keyboardView.setEditText(keypad.etKey);
        keypad.ivDelete.setOnClickListener(v -> keypad.keyboardView.inputKey(v, 0, false));
        // The text is trimmed, so a number made only of spaces counts as empty.
        keypad.ivCall.setOnClickListener(v -> call(keypad.etKey.getText().toString().trim()));
        keypad.callFragmentRateBtn.setOnClickListener(v -> startActivity(new Intent(activity, RateActivity.class)));
        keypad.callFragmentBussBtn.setOnClickListener(v -> {
            if (!App.instance.redirectToLogin()) {
                startActivity(new Intent(activity, BusinessActivity.class));
            }
        });
        binding.dialToContacts.setOnClickListener(v -> openContacts());
        // Only hides the notice; the next loadVoip sets its visibility again from the balance.
        binding.noticeClose.setOnClickListener(v -> binding.balanceNot.setVisibility(View.GONE));
        binding.recordListRv.setLayoutManager(new LinearLayoutManager(activity));
        recordAdapter = new RecordAdapter();
        binding.recordListRv.setAdapter(recordAdapter);
        // allowMainThreadQueries lets the DAO run on the main thread, where loadRecords and the
        // delete handler call it.
        recordDataBase = Room.databaseBuilder(activity, RecordDataBase.class, "record_db").allowMainThreadQueries().build();
        // Paired with unregister in onDestroyView, so the subscribers only run while this view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        recordDataBase.close();
    }

    @Override
    public void loadData() {
        loadRecords();
        loadVoip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordsChanged(CallRecordEvent event) {
        // Records and the balance both reload, since a finished call can change both.
        loadRecords();
        loadVoip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(LoginSuccessEvent event) {
        loadVoip();
    }

    public final void loadVoip() {
        // When logged out, returns before any request, so vosModel and the account fields keep
        // their last values.
        if (!App.instance.isLoggedIn()) {
            return;
        }
        // An account without a VoIP line gets one opened.
        apiService.getVoip()
                .onErrorResumeNext(e -> apiService.registerVoip())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new BlockingBaseObserver<VosModel>() {
                    @Override
                    public void onNext(@NonNull VosModel vos) {
                        // Kept for call and the record detail screen; each onNext replaces it.
                        vosModel = vos;
                        binding.keyboardLayout.accountNumber.setText(vos.getVoipPhone());
                        binding.keyboardLayout.balanceNum.setText(StringUtils.format("{}$", vos.getVoipBalance()));
                        // A balance of zero or below shows the low-balance notice; any positive
                        // balance hides it.
                        boolean empty = PriceFormatter.toDouble(vos.getVoipBalance()) <= 0;
                        binding.balanceNot.setVisibility(empty ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure, including failure of the fallback registration, only shows
                        // a toast, and vosModel keeps its previous value.
                        showToast(e.getMessage());
                    }
                });
    }

    public final void loadRecords() {
        // A LinkedHashMap keeps numbers in the order first seen, so the groups follow getAll's
        // order.
        Map<String, RecordModel> byNumber = new LinkedHashMap<>();
        for (Record record : recordDataBase.getRecordDao().getAll()) {
            RecordModel model = toModel(record);
            RecordModel group = byNumber.get(record.getPhoneNum());
            if (group == null) {
                // The header is a separate model built from the number's first record, so it shows
                // that record's name and time. Every record, the first included, also goes into
                // rlist. For example, A1, B1, A2 gives A with rlist A1 and A2, then B with rlist
                // B1.
                group = toModel(record);
                byNumber.put(record.getPhoneNum(), group);
            }
            group.rlist.add(model);
        }
        // Replaces the whole list and redraws every row.
        recordAdapter.records = new ArrayList<>(byNumber.values());
        recordAdapter.notifyDataSetChanged();
    }

    private RecordModel toModel(Record record) {
        RecordModel model = new RecordModel();
        model.setId(record.getId());
        model.setPhoneNum(record.getPhoneNum());
        model.setNickName(record.getNickName());
        model.setStartTime(record.getStartTime());
        model.setEndTime(record.getEndTime());
        // A record counts as a contact only when its nickname exists and differs from the number,
        // so a nickname equal to the number means no contact.
        model.setConstact(record.getNickName() != null && !record.getNickName().equals(record.getPhoneNum()));
        return model;
    }

    public final void openContacts() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        // Without the permission, this tap only asks for it under PermissionCode.CONTACTS and does
        // not open the contacts screen.
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            contactsLauncher.launch(new Intent(activity, ContactsActivity.class));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.contacts_permission_tips), PermissionCode.CONTACTS, permissions);
        }
    }

    public final void onContactPicked(ActivityResult result) {
        // Accepts only result code PermissionCode.CONTACTS_CALL with data. Any other result, back
        // included, leaves the keypad text unchanged.
        if (result.getResultCode() == PermissionCode.CONTACTS_CALL && result.getData() != null) {
            String number = result.getData().getStringExtra("call");
            binding.keyboardLayout.etKey.setText(number);
            // Puts the cursor after the inserted number.
            binding.keyboardLayout.etKey.setSelection(number.length());
        }
    }

    public final void call(String number) {
        // The empty check comes first, so an empty number gets a toast even when logged out.
        if (number.isEmpty()) {
            showToast(getString(R.string.toast_number_empty));
            return;
        }
        // Returns without a message while vosModel is null, for example before loadVoip has
        // succeeded.
        if (App.instance.redirectToLogin() || vosModel == null) {
            return;
        }
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // After asking for the microphone permission, this attempt ends without dialing.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.audio_permission_tips), PermissionCode.AUDIO, permissions);
            return;
        }
        // SIP is registered only while the stored account id is empty; makeCall follows in either
        // case.
        if (PermissionCode.SipAccountID.isEmpty()) {
            SipModel.registerSIP(activity, vosModel);
        }
        // The number is passed twice, as the number to dial and as the name to show.
        SipModel.makeCall(activity, this, number, number, vosModel);
    }

    /**
     * An inner class, so rows can reach the fragment's activity, vosModel, recordDataBase and
     * loadRecords.
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

        public List<RecordModel> records = new ArrayList<>();

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(ItemRecordBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            RecordModel record = records.get(position);
            ItemRecordBinding item = holder.item;
            item.itemRecordNum.setText(record.getNickName());
            // Shows how many calls are in the group, for example "(3)" for three records.
            item.itemRecordCallType.setText(StringUtils.format("({})", record.rlist.size()));
            // Shows the start time of the group's first record.
            item.itemRecordTime.setText(DateTimeUtils.formatDate(new Date(record.getStartTime()), DateTimeUtils.DATE_TIME_PATTERN));
            // Closes any swipe left open on a recycled row.
            item.swpLayout.smoothClose();
            // The first child is the row's front content; a tap opens details with the group and
            // the current vosModel, which may be null.
            item.swpLayout.getChildAt(0).setOnClickListener(v -> {
                Intent intent = new Intent(activity, RecordDetailActivity.class);
                intent.putExtra("call", record);
                intent.putExtra("vosModel", vosModel);
                startActivity(intent);
            });
            item.layoutBack.setOnClickListener(v -> {
                // Deletes every record of this number, then rebuilds all groups from the database.
                recordDataBase.getRecordDao().deleteByPhone(record.getPhoneNum());
                loadRecords();
            });
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class RecordHolder extends RecyclerView.ViewHolder {
            public final ItemRecordBinding item;

            public RecordHolder(ItemRecordBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
