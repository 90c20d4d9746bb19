/*
 * Dial pad screen callbacks that receive the country list, balance text, call status, success and
 * registration flags, contacts, per-country rates, and a chosen country together with a code
 * string.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.ContactBean;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.model.enity.RateCountryBean;

public interface IDialpadView extends BaseView {

    void onGetData(List<CountryBean> bean);

    void onSuccess(boolean b);
    void onGetBalance(String str);
    void onCallStatus(String status);
    void onCkeckReg(boolean b);

    void onGetContact(List<ContactBean> beans);

    void onRateCountry(List<RateCountryBean> beans);

    void onGetCountryBean(CountryBean bean,String code);
}
