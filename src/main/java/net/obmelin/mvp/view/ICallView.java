/*
 * View callbacks used during a call: balance refresh, disconnect with the pjsua2 invite state,
 * status and timer text, and the caller name with incoming and video flags.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import org.pjsip.pjsua2.pjsip_inv_state;

public interface ICallView extends BaseView {
    void onGetBalance();

    void ondisconnecte(pjsip_inv_state str);

    void ontvStatus(String status);

    void ontvTime(String timer);

    void onCallName(String callName, boolean isIn, boolean isVideo);
}
