/*
 * View callback that receives recharge record entries from a ChargeRecordModel response.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_api.php.model.ChargeRecordModel;
import com.brivorio.base_ui.base.BaseView;

import java.util.List;

public interface IRechargeRecordView extends BaseView {
    void onGetData(List<ChargeRecordModel.DataBean> bean);
}
