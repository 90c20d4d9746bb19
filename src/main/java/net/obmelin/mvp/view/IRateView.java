/*
 * View callback that receives the list of per-country rate entries.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.RateCountryBean;

public interface IRateView extends BaseView {
    void onRateCountry(List<RateCountryBean> beans);
}
