/*
 * View callback that receives the contact list produced by a contact sync.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.ContactBean;

public interface IContactSync extends BaseView {
    void onGetContact(List<ContactBean> beans);
}
