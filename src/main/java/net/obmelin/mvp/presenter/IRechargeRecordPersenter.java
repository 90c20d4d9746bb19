/*
 * Presenter for the recharge record view that only passes the application to BasePresenter and
 * adds no requests or state.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import net.obmelin.mvp.view.IRechargeRecordView;

public class IRechargeRecordPersenter extends BasePresenter<IRechargeRecordView> {

    public IRechargeRecordPersenter(BaseApplication application) {
        super(application);
    }
}
