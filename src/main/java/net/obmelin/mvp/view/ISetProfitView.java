/*
 * Profile edit callbacks for a verification code result, the updated user, and the outcome of a
 * password change.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import net.obmelin.model.UserBean;
import net.obmelin.model.enity.VerCodeBean;

public interface ISetProfitView extends BaseView {
    void onVerCode(VerCodeBean bean);

    void onModifUser(UserBean bean);

    void onModifPassword(boolean b);
}
