/*
 * Creates or edits a contact. start passes a user id and a call record id, with 0 meaning none.
 * onAfterContentView loads the stored DUser or makes a new CContactBean, prefilling from a call
 * record's phone when only a record id is given. Each phone number is an inflated row in
 * phoneListLayout whose holder is kept as the row's tag. The title bar's right action checks the
 * names, saves the user, deletes its stored phones and inserts one DPhone for each row that has a
 * number. A text watcher keeps the userName display as "last first".
 */
package net.obmelin.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;
import com.brivorio.base_ui.util.LogUtils;

import java.util.List;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.tuple.DCallRecord;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.enity.CContactBean;
import net.obmelin.mvp.base.SimpleBindActivity;
import net.obmelin.widget.base.EaseTitleBar;

public class EditContactActivity extends SimpleBindActivity implements TextWatcher {

    @BindView(R.id.m_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.easeTitleBar)
    EaseTitleBar easeTitleBar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.addNumber)
    TextView addNumber;
    @BindView(R.id.phoneListLayout)
    LinearLayout phoneListLayout;
    private DUser user;
    private DCallRecord record;

    /**
     * A userId of 0 opens a blank new contact; a recordId of 0 means no call record to prefill
     * from.
     */
    public static void start(Context context, long userId, long recordId) {
        Intent intent = new Intent(context, EditContactActivity.class);
        intent.putExtra("DuserId", userId);
        intent.putExtra("DRecordId", recordId);
        context.startActivity(intent);
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        RefreshLayoutHelper.init(smartRefreshLayout);
        long userId = getIntent().getLongExtra("DuserId", 0);
        dRecordId = getIntent().getLongExtra("DRecordId", 0);

        // initdata runs before text watchers are added, so its setText calls do not overwrite the
        // loaded userName through afterTextChanged.
        initdata(userId, dRecordId);
        initListener();
    }

    private long dRecordId;
    private void initListener() {

        easeTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditContactActivity.this.finish();
            }
        });
        easeTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnMenuClickListener();
            }
        });

        addNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addItemView(null);
            }
        });

        etFirstName.addTextChangedListener(this);
        etLastName.addTextChangedListener(this);
    }

    private void OnMenuClickListener() {
        String firstName = etFirstName.getText().toString();
        String lastName = etLastName.getText().toString();


        // Both name fields must be non-empty; otherwise nothing is saved and the screen stays
        // open.
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            showToast(R.string.toast_names_cannot_be_empty);
            return;
        }
        // userName holds either the loaded name or the "last first" text built by
        // afterTextChanged.
        user.setName(userName.getText().toString());
        // The first-name field is stored as surname and the last-name field as lastname.
        user.setSurname(firstName);
        user.setLastname(lastName);

        String userNameStr = userName.getText().toString();
        // Sets pyIndex before the insert so it is stored with the user.
        userStrToPin(userNameStr);


        // The returned row id is written back so a new contact has an id for its phones' userId.
        long insert = user.insertOrReplace();

        user.setId(insert);

        List<DPhone> phones = user.getPhones();
        DPhoneDao phoneDao = App.getInstance().getDaoSession().getDPhoneDao();
        // Stored phones are all removed and the rows reinserted, so the screen's rows replace the
        // old set rather than being merged with it.
        phoneDao.deleteInTx(phones);

        for (int i = 0; i < phoneListLayout.getChildCount(); i++) {
            Object tag = phoneListLayout.getChildAt(i).getTag();
            // Only children tagged with a MyViewHolder are phone rows; anything else in the layout
            // is skipped.
            if (tag != null && tag instanceof MyViewHolder) {

                MyViewHolder myViewHolder = (MyViewHolder) tag;
                String numberText = myViewHolder.number.getText().toString();
                // Rows with an empty number are dropped rather than saved.
                if (TextUtils.isEmpty(numberText)) continue;

                String describeText = myViewHolder.describe.getText().toString();
                // An empty description falls back to the promp_residence string.
                if (TextUtils.isEmpty(describeText)) {
                    describeText = getString(R.string.promp_residence);
                }

                DPhone phone = new DPhone();
                phone.setDescribe(describeText);
                phone.setPhoneNumber(numberText);
                phone.setUserId(user.getId());
                phoneDao.insertOrReplace(phone);

            }
        }
        onBackPressed();
        finish();
    }

    /**
     * pyIndex comes from the first character's pinyin: its first letter uppercased if it is A–Z,
     * otherwise "#". An empty name skips the loop and leaves pyIndex unchanged.
     */
    private void userStrToPin(String name) {

        StringBuffer pinYingBuffer = new StringBuffer();
        char[] chars = name.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            String toPinyin = Pinyin.toPinyin(chars[i]);
            pinYingBuffer.append(toPinyin);
            if (i == 0) {
                String toUpperCase = toPinyin.substring(0, 1).toUpperCase();

                if (toUpperCase.matches("[A-Z]")) {
                    user.setPyIndex(toUpperCase);
                } else {
                    user.setPyIndex("#");
                }
            }

        }

    }

    private void initdata(long userId, long recordId) {
        // A new contact may be prefilled from a call record: its number goes into the first-name
        // field and into one phone row.
        if (userId == 0) {
            user = new CContactBean();
            if (recordId != 0) {
                record = App.getInstance().getDaoSession().getDCallRecordDao().load(recordId);
                // A missing record or phone leaves a blank form with no phone rows.
                if (record == null || record.getPhone() == null) {
                    return;
                }
                etFirstName.setText(record.getPhone().getPhoneNumber());
                addItemView(record.getPhone());
            }
            return;
        }


        DUser cContactBean = App.getInstance().getDaoSession().getDUserDao().load(userId);
        // If the stored user cannot be loaded, editing continues on an empty new bean, and saving
        // inserts a new row.
        if (cContactBean == null) {
            LogUtils.d("Read user database failed");
            cContactBean = new CContactBean();
            user = cContactBean;
        } else {
            user = cContactBean;
        }

        userName.setText(user.getName());
        etFirstName.setText(user.getSurname());
        etLastName.setText(user.getLastname());


        // With no surname stored, the first-name field shows the full name instead.
        if (TextUtils.isEmpty(user.getSurname())) {
            etFirstName.setText(user.getName());
        }

        List<DPhone> phones = user.getPhones();
        if (phones == null) return;
        for (DPhone phone : phones) {
            addItemView(phone);
        }
    }


    /**
     * A null phone gives an empty row for typing a new number.
     */
    private void addItemView(DPhone phone) {
        View addView = LayoutInflater.from(this).inflate(R.layout.item_contacts_number, phoneListLayout, false);
        MyViewHolder myViewHolder = new MyViewHolder(addView);

        if (phone != null) {
            myViewHolder.number.setText(phone.getPhoneNumber());
            myViewHolder.describe.setText(phone.getDescribe());
        }

        myViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing phone is deleted from the database at once, even if the contact is
                // never saved; it needs a DAO session attached before delete can run.
                if (phone != null) {
                    phone.__setDaoSession(App.getInstance().getDaoSession());
                    phone.delete();
                }

                phoneListLayout.removeView(myViewHolder.itemRoot);
            }
        });
        myViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myViewHolder.item.smoothExpand();
            }
        });
        // Rows are appended in order, so saved phones keep the order they have on screen.
        phoneListLayout.addView(myViewHolder.itemRoot);
    }

    private class MyViewHolder {
        View itemRoot;
        EditText number;
        EditText describe;
        ImageView icon;
        Button delete;
        SwipeMenuLayout item;

        public MyViewHolder(@NonNull View itemView) {
            this.itemRoot = itemView;
            number = itemRoot.findViewById(R.id.item_number_text);

            describe = itemRoot.findViewById(R.id.item_describe_text);
            delete = itemRoot.findViewById(R.id.btnDelete);
            icon = itemRoot.findViewById(R.id.item_icon_imag);
            item = itemRoot.findViewById(R.id.swipeMenul);
            // The tag lets the save loop get back to the holder from the child view.
            itemRoot.setTag(this);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_edit_contact;
    }

    @Override
    protected void onDestroy() {
        // Watchers are removed before the views go away in super.onDestroy.
        etFirstName.removeTextChangedListener(this);
        etLastName.removeTextChangedListener(this);
        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Trimmed and joined last name first: first "Ann" and last "Lee" give "Lee Ann".
        String firstName = etFirstName.getText().toString().trim();
        String lastName = etLastName.getText().toString().trim();
        userName.setText(lastName + " " + firstName);
    }
}
