/*
 * Country picker callbacks: the full country list, and search results with an accompanying string
 * array.
 */
package net.obmelin.mvp.view;

import com.brivorio.base_ui.base.BaseView;

import java.util.List;

import net.obmelin.model.enity.CountryBean;

public interface ISelectCountryView extends BaseView {
    void onGetData(List<CountryBean> bean);

    void onSearchData(List<CountryBean> bean, String[] so);
}
