/*
 * Shows the call history for one number passed in by intent, lets the user add that number to the
 * contacts app, and places a SIP call to it. The first list comes from the "call" extra, sorted
 * newest first. After that, each CallRecordEvent delivered over EventBus re-reads that number's
 * records from a Room database and replaces the adapter's list. The database and the EventBus
 * registration are opened in initialize and released in onDestroy. callRecord, vosModel and
 * recordAdapter are set in loadData, so the click handlers and the event handler depend on it
 * having run.
 */
package net.obmelin.view.activity.call;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obmelin.R;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Record;
import net.obmelin.model.RecordModel;
import net.obmelin.model.ReturnProfile;
import net.obmelin.model.SipModel;
import net.obmelin.model.VosModel;
import net.obmelin.model.event.CallRecordEvent;
import net.obmelin.utils.RecordDataBase;
import net.obmelin.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import androidx.room.Room;
import unnamed.RecordDetailAdapter;
import unnamed.RecordDetailBinding;

public class RecordDetailActivity extends BaseActivity {

    public RecordDetailBinding binding;
    
    public RecordDataBase recordDataBase;
    
    public VosModel vosModel;
    
    /**
     * The record passed in as the "call" extra; its phone number, nickname and contact flag drive
     * the header, the database query, the contact insert and the call.
     */
    public RecordModel callRecord;
    
    public ReturnProfile returnProfile;
    
    /**
     * Stays null until loadData builds it; updateRecord calls setList on it.
     */
    public RecordDetailAdapter recordAdapter = null;
    
    @Override
    public void initialize() {
        darkStatusBar = false;
        binding = RecordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Main-thread queries are allowed because updateRecord runs on the main thread and queries
        // the DAO synchronously.
        recordDataBase = Room.databaseBuilder(context, RecordDataBase.class, "record_db")
                .allowMainThreadQueries().build();
        //注册 EventBus
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void setupViews() {
        binding.addBtn.setOnClickListener(this::addToContacts);
    }
    
    //添加到通讯录
    private void addToContacts(View view) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);//添加至联系人数据库
        // The stored number is sent with a leading "+", so a stored "441234" is offered to the
        // contacts app as "+441234".
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, "+" + callRecord.getPhoneNum());
        startActivity(intent);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The database is closed after unregistering, so no further event reaches updateRecord
        // once it is closed.
        recordDataBase.close();
    }
    
    //更新通话记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecord(CallRecordEvent event) {
        // The DAO's list goes to the adapter without passing through sortByStartTime, so it keeps
        // the order the query returns.
        List<Record> list = recordDataBase.getRecordDao().getRecordsByPhone(callRecord.getPhoneNum());
        recordAdapter.setList(toRecordModels(list));
    }
    
    public final List<RecordModel> toRecordModels(List<Record> list) {
        List<RecordModel> rlist = new ArrayList<>();
        list.forEach(record -> addRecordModel(rlist, record));
        return rlist;
    }
    
    public final void addRecordModel(List<RecordModel> rlist, Record record) {
        RecordModel recordModel = new RecordModel();
        recordModel.setId(record.getId());
        recordModel.setPhoneNum(record.getPhoneNum());
        recordModel.setNickName(record.getNickName());
        recordModel.setStartTime(record.getStartTime());
        recordModel.setEndTime(record.getEndTime());
        // The contact flag is taken from callRecord, not from the stored record, so every row
        // built here shares the page's contact state.
        recordModel.setConstact(callRecord.isConstact());
        rlist.add(recordModel);
    }
    
    @Override
    public void loadData() {
        final Intent intent = getIntent();
        callRecord = (RecordModel) intent.getSerializableExtra("call");
        vosModel = (VosModel) intent.getSerializableExtra("vosModel");
        binding.contactName.setText(callRecord.getNickName());
        // A number that is already a contact has no add button.
        if (callRecord.isConstact()) {
            binding.addBtn.setVisibility(View.GONE);
        }
        binding.recordDetailRc.setLayoutManager(new LinearLayoutManager(this));
        // sortByStartTime sorts callRecord.rlist in place and returns the same list, so the
        // adapter and callRecord hold one list.
        recordAdapter = new RecordDetailAdapter(context, sortByStartTime(callRecord.rlist));
        binding.recordDetailRc.setAdapter(recordAdapter);
        
        binding.recordToCallImg.setOnClickListener(this::onCallClick);
    }
    
    public final void onCallClick(View view) {
        startCall();
    }
    
    public final List<RecordModel> sortByStartTime(List<RecordModel> rlist) {
        // Sorts in descending order of start time: for start times 100 and 200, Long.compare(200,
        // 100) is positive, so the record starting at 100 goes after the one starting at 200.
        Collections.sort(rlist, (record1, record2) -> {
            long startTime1 = record1.getStartTime();
            long startTime2 = record2.getStartTime();
            // 开始时间较晚的排在前面
            return Long.compare(startTime2, startTime1);
        });
        return rlist;
    }
    
    //拨打电话
    public final void startCall() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(context, permissions)) {
            // An empty SipAccountID means SIP registration runs first with vosModel. Otherwise
            // makeCall goes out directly with the same vosModel.
            if (PermissionCode.SipAccountID.isEmpty()) {
                SipModel.registerSIP(context, vosModel);
            }
            SipModel.makeCall(this, null, callRecord.getPhoneNum(), callRecord.getNickName(), vosModel);
        } else {
            // The in-page tip is shown next to the system dialog. Request code
            // PermissionCode.AUDIO identifies this request when the result comes back.
            showPermissionTips(getString(R.string.audio_permission_name), getString(R.string.audio_permission_tips));
            // 请求权限
            EasyPermissions.requestPermissions(this, getString(R.string.audio_permission_tips), PermissionCode.AUDIO, permissions);
        }
    }
    
    /**
     * Fills in and reveals the permission tip view that is embedded in this layout.
     */
    public void showPermissionTips(String title, String content) {
        binding.permissionTip.tvName.setText(title);
        binding.permissionTip.tvTips.setText(content);
        binding.permissionTip.getRoot().setVisibility(View.VISIBLE);
    }
    
}
