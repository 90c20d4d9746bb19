/*
 * Main screen callbacks: an incoming call with name, call id, account and caller id, a
 * registration result as a pjsip status code, the contact list, and a title, content and url.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.ContactBean;

import org.pjsip.pjsua2.pjsip_status_code;

public interface IMainView extends BaseView {
    public void onIncomingCall(String Name, int callID, String Account, String callerId);

    public void onRegistration(String Name, pjsip_status_code status);

    void onGetContact(List<ContactBean> beans);

    void onBrivorio(String title, String content, String url);
}
