/*
 * Contacts screen callbacks: the contact list, call status, success and registration flags, the
 * registration result of a search, and a newly added contact.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.ContactBean;

public interface IContactsView extends BaseView {

    void onGetContact(List<ContactBean> beans);

    void onCallStatus(String statuss);
    void onSuccess(boolean b);
    void onCkeckReg(boolean b);

    void getSearchRegister(Boolean register);

    void onAddContact(ContactBean bean);
}
