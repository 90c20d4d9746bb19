/*
 * Shows stored contacts in an indexed, searchable list and reloads them whenever they may have
 * changed. That happens on first display if the contacts permission is already held, after a tap
 * on sync, after the permission is granted, on resume after an edit elsewhere, and after a contact
 * was added. Every reload asks the presenter through getDBContactView. onGetContact then replaces
 * the adapter's list and shows tvApply while that list is empty. initUI must have built the
 * adapter before any list is shown.
 */
package net.obmelin.mvp.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivorio.base_ui.other.smartViews.RefreshLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.adapter.ContactAdapter;
import net.obmelin.indexBar.IndexBarCopy;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.model.note.PermissionItem;
import net.obmelin.mvp.activity.ContactInfoActivity;
import net.obmelin.mvp.base.BaseBindFragment;
import net.obmelin.mvp.presenter.ContactsPresenter;
import net.obmelin.mvp.view.IContactsView;
import net.obmelin.other.interfaced.ItemCallClick;
import net.obmelin.util.LocalUtils;
import net.obmelin.util.PermissionsUtils;
import net.obmelin.widget.IndexBarDataHelper;
import net.obmelin.widget.search.SearchEditeAlpha;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Contacts tab: the stored contacts with an index bar and a search field. The phone's contacts are
 * read into the database when the tab opens (with the contacts permission) and on "sync".
 */
public class ContactsFragment extends BaseBindFragment<IContactsView, ContactsPresenter> implements IContactsView {
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.title_bar_image)
    ImageView titleBarImgae;
    @BindView(R.id.imgSyncContact)
    ImageView imgSyncContact;
    @BindView(R.id.search)
    SearchEditeAlpha search;
    @BindView(R.id.llSyncContact)
    LinearLayout llSyncContact;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.m_index_bar)
    IndexBarCopy mIndexCopy;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * Set when a contact was edited elsewhere; the list is read again when this tab resumes.
     */
    public static boolean isUpdateContact;

    /**
     * contacts is replaced, not changed in place, each time a list is shown, and the adapter is
     * handed the new one.
     */
    private ContactAdapter adapter;
    private List<ContactBean> contacts = new ArrayList<>();

    public static ContactsFragment newInstance() {
        // The arguments bundle stays empty because the fragment takes no input.
        Bundle args = new Bundle();
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_contacts;
    }

    @NonNull
    @Override
    public ContactsPresenter createPresenter() {
        return new ContactsPresenter(getApp());
    }

    @Override
    protected void initUI() {
        RefreshLayoutHelper.init(smartRefreshLayout);
        // The sync row and its icon share one handler, so a tap on either one reloads or asks for
        // the permission.
        llSyncContact.setOnClickListener(this::onViewClicked);
        imgSyncContact.setOnClickListener(this::onViewClicked);
        adapter = new ContactAdapter(getContext(), contacts);
        adapter.setIndexBar(mIndexCopy);
        mIndexCopy.setDataHelper(new IndexBarDataHelper());
        recyclerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerList.setAdapter(adapter);
        // Each change of the search text is passed as typed to the adapter's onScreen.
        search.setTextChangedListener(new SearchEditeAlpha.OnTextChangedListener() {
            @Override
            public void onChanged(String s) {
                adapter.onScreen(s);
            }
        });
        adapter.setItemClick(new ItemCallClick<ContactBean>() {
            @Override
            public void onItemClick(ContactBean bean, View view, int position) {
                // an unregistered contact's service icon invites them by SMS
                if (view.getId() == R.id.item_call_service && bean.getIsReg() != 1) {
                    LocalUtils.sendSMSTo(getContext(), bean.getPhone(), getString(R.string.send_sms_invation_text));
                } else {
                    // Any other tap, or a tap on a registered contact's service icon, opens the
                    // contact's details with the registered flag passed on.
                    ContactInfoActivity.start(getActivity(), bean, 0, "", bean.getIsReg());
                }
            }
        });
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
        // Without the permission nothing is read, and the empty starting list is shown so that
        // tvApply appears.
        if (EasyPermissions.hasPermissions(getContext(), PermissionItem.Contacts.getAction())) {
            getPresenter().getDBContactView();
        } else {
            showContacts(contacts);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static and shared by every instance, and clearing it before reloading means
        // one edit causes one reload.
        if (isUpdateContact) {
            isUpdateContact = false;
            getPresenter().getDBContactView();
        }
    }

    public void onViewClicked(View view) {
        if (EasyPermissions.hasPermissions(getContext(), PermissionItem.Contacts.getAction())) {
            getPresenter().getDBContactView();
        } else {
            // Request code 1 is matched in hasPermission, which reloads once the user grants
            // access.
            PermissionsUtils.requestContactPermission(this, 1);
        }
    }

    @Override
    protected void hasPermission(int requestCode, boolean isPermission, List<String> perms) {
        // Other request codes, and denials, only reach the base class.
        super.hasPermission(requestCode, isPermission, perms);
        if (requestCode == 1 && isPermission) {
            getPresenter().getDBContactView();
        }
    }

    /**
     * The dialpad reads the phone's contacts at start and hands the result on.
     */
    public void syncContactCompleted(List<ContactBean> list) {
        // adapter is null until initUI has run, so a call before that is dropped.
        if (adapter != null) {
            getPresenter().getDBContactView();
        }
    }

    private void showContacts(List<ContactBean> list) {
        // Copying keeps the caller's list apart from the one the adapter holds. For example, an
        // empty list leaves tvApply VISIBLE, while three contacts set it GONE.
        contacts = new ArrayList<>(list);
        adapter.setDatas(contacts);
        tvApply.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetContact(List<ContactBean> beans) {
        hiddenLoading();
        showContacts(beans);
    }

    @Override
    public void onCallStatus(String statuss) {
    }

    @Override
    public void onSuccess(boolean b) {
    }

    @Override
    public void onCkeckReg(boolean b) {
    }

    @Override
    public void getSearchRegister(Boolean register) {
    }

    @Override
    public void onAddContact(ContactBean bean) {
        // After an add, the whole list is read again rather than inserting the one bean.
        hiddenLoading();
        getPresenter().getDBContactView();
    }

    @Override
    public void onError(Throwable e) {
        // The loading view is closed here before the base class handles the error.
        hiddenLoading();
        super.onError(e);
    }
}
