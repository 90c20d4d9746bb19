/*
 * View callbacks for a success flag, call status text and a registration check.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

public interface ICallBackView extends BaseView {
    void onSuccess(boolean b);
    void onCallStatus(String statuss);
    void onCkeckReg(boolean b);
}
