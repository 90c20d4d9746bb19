/*
 * Lists device contacts whose phone number contains no "@" in an alphabetical list with sticky
 * letter headers and a side index bar. The user can filter by name or add a contact through the
 * system editor. allContacts holds the loaded contacts and filteredContacts the subset handed to
 * ContactsAdapter. loadData creates the adapter, and applyFilter and onContactPicked rebuild the
 * subset and pass it back. Tapping a contact's call button ends the screen with result code 2021,
 * carrying a country code and a dial string built from the number.
 */
package net.obmelin.view.activity.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obmelin.R;
import net.obmelin.model.MyContacts;
import net.obmelin.view.base.BaseActivity;
import net.obmelin.view.countrypicker.SideBar;

import unnamed.ActivityContactsBinding;
import unnamed.ContactViewHolder;
import unnamed.ContactsHelper;
import unnamed.IndexHeader;
import unnamed.Indexable;
import unnamed.IndexableAdapter;
import unnamed.LetterViewHolder;
import unnamed.StickyHeaderDecoration;

public class ContactsActivity extends BaseActivity {

    public ActivityContactsBinding binding;

    public ContactsAdapter adapter;

    public ActivityResultLauncher<Intent> contactPickerLauncher;

    /**
     * The same list object is passed to the adapter's constructor and to setData, and is cleared
     * and refilled in place.
     */
    public ArrayList<MyContacts> filteredContacts = new ArrayList<>();
    public ArrayList<MyContacts> allContacts = new ArrayList<>();

    @Override
    public void initLayout() {
        binding = ActivityContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.contactList.setLayoutManager(layoutManager);
        // Adds "#" as the first side-bar entry, matching the '#' passed to the ContactsAdapter
        // constructor.
        binding.sideBar.addIndex("#", 0);
        binding.sideBar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterReleased() {
                binding.letterHint.setVisibility(View.GONE);
            }

            @Override
            public void onLetterChanged(String indexString) {
                binding.letterHint.setVisibility(View.VISIBLE);
                binding.letterHint.setText(indexString);
                // Looks up the first character of the pressed index; -1 means no section exists
                // for it, and the list stays where it is.
                int index = adapter.getPositionForLetter(indexString.charAt(0));
                if (index != -1) {
                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                // Filters again on every edit, after the text has changed.
                ContactsActivity.this.applyFilter(newText);
            }
        });

        binding.addButton.setOnClickListener(this::onAddContactClick);

        // Registered here, during setup, because activity result launchers have to be registered
        // before the activity is started; results go to onContactPicked.
        contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactPicked);
    }

    private void onAddContactClick(View view) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        // Launches the system new-contact screen; whatever it returns comes back to
        // onContactPicked.
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, "");
        contactPickerLauncher.launch(intent);
    }

    public final void onContactPicked(ActivityResult result) {
        // The list is reloaded only for RESULT_OK; any other code leaves it as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // 更新联系人
            allContacts.clear();
            // Reads the contacts again, drops any whose phone contains "@", and resets the visible
            // list to all of them, so an active search text is no longer applied.
            allContacts.addAll(ContactsHelper.readContacts(context));
            allContacts.removeIf(contacts -> contacts.getPhone().contains("@"));
            filteredContacts.clear();
            filteredContacts.addAll(allContacts);
            adapter.setData(filteredContacts);
        }
    }

    public final void applyFilter(String newText) {
        filteredContacts.clear();
        // matchContact appends to filteredContacts, so the list is rebuilt from scratch on each
        // call.
        allContacts.forEach(contacts -> {
            matchContact(newText, contacts);
        });
        adapter.setData(filteredContacts);
    }

    public final void matchContact(String newText, MyContacts contacts) {
        String name = contacts.getName();
        // Case-insensitive substring match on the name only: "an" matches "Bank Office", and empty
        // text matches every contact.
        if (name.toLowerCase().contains(newText.toLowerCase())) {
            filteredContacts.add(contacts);
        }
    }

    @Override
    public void loadData() {
        allContacts.addAll(ContactsHelper.readContacts(context));
        allContacts.removeIf(contacts -> contacts.getPhone().contains("@"));
        filteredContacts.clear();
        filteredContacts.addAll(allContacts);
        adapter = new ContactsAdapter(filteredContacts);
        // The last argument is true for right-to-left locales, so the header decoration can lay
        // itself out for that direction.
        binding.contactList.addItemDecoration(new StickyHeaderDecoration(context, adapter.items, TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1));
        binding.contactList.setAdapter(adapter);
    }

    public class ContactsAdapter extends IndexableAdapter<RecyclerView.ViewHolder> {

        public ContactsAdapter(List<MyContacts> datas) {
            super(datas, '#');
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, IndexHeader indexHeader, int position) {
            LetterViewHolder viewHolder = (LetterViewHolder) holder;
            // Headers are shown in upper case whatever the case of the stored letter.
            viewHolder.letterText.setText(indexHeader.letter.toUpperCase());
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_contact, parent, false);
            return new ContactViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_letter, parent, false);
            return new LetterViewHolder(view);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Indexable item, int position) {
            ContactViewHolder viewHolder = (ContactViewHolder) holder;
            MyContacts data = (MyContacts) item;
            viewHolder.nameText.setText(data.getName());
            viewHolder.phoneText.setText(data.getPhone());
            // 点击拨打返回
            viewHolder.callButton.setOnClickListener(view -> onCallClick(data, view));
        }

        /**
         * Splits the number into a country code and local digits. "00 44 20-7946" becomes "+44
         * 20-7946", and the pattern takes up to three digits after "+", giving code 44. The rest,
         * with spaces and dashes removed, gives call "44207946". Without a "+", the code is "0",
         * so "123-456" gives call "0123456".
         */
        public final void onCallClick(MyContacts data, View view) {
            // 数据分段
            String mCode = "0";
            String phone = data.getPhone();
            if (phone.startsWith("00 ")) {
                phone = "+" + phone.substring(3);
            }
            Pattern pattern = Pattern.compile("\\+(\\d{1,3})");
            Matcher matcher = pattern.matcher(phone);
            if (matcher.find()) {
                mCode = matcher.group(1);
                phone = phone.replace("+", "").substring(mCode.length());
            }
            Intent intent = new Intent();
            intent.putExtra("code", mCode);
            intent.putExtra("call", mCode + phone.replace(" ", "").replace("-", ""));
            // The caller receives result code 2021 with the "code" and "call" extras, then this
            // screen closes.
            setResult(2021, intent);
            finish();
        }
    }
}
