/*
 * Loads the country list and filters it by name prefix for a country picker, with the work on the
 * io scheduler and results on the main thread. A search also builds a set of section index tags
 * for the matches and stores the latest result in searchList, which getSearchBean returns; until a
 * search finishes it returns null.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import net.obmelin.model.enity.CountryBean;
import net.obmelin.mvp.view.ISelectCountryView;
import net.obmelin.util.CountryUtils;

public class SelectCountryPresenter extends BasePresenter<ISelectCountryView> {

    public SelectCountryPresenter(BaseApplication application) {
        super(application);
    }

    public void getCountryData() {
        Observable.just("data")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<CountryBean>>() {
                    @Override
                    public List<CountryBean> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        return CountryUtils.getAllCountries(getApp());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CountryBean>>() {
                    @Override
                    public void onNext(ISelectCountryView view, @io.reactivex.annotations.NonNull List<CountryBean> t) {
                        view.onGetData(t);
                    }
                });

    }

    /**
     * The latest search result, written on the main thread in onNext and returned by
     * getSearchBean.
     */
    private List<CountryBean> searchList;

    public void getSearchData(String search, final List<CountryBean> allCountryBean) {
        // A new map is created for each call, keyed by position in the full country list, so
        // TreeMap's ordering keeps the tags in list order.
        final TreeMap<Integer,String> indexTag = new TreeMap<>();
        Observable.just(search)

                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<CountryBean>>() {
                    @Override
                    public List<CountryBean> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        final List<CountryBean> searchList = new ArrayList<>();
                        int i=0;
                        for (CountryBean country:allCountryBean){

                            // Matching is a case-insensitive prefix test on the name: "ge" matches
                            // "Germany" and "Georgia" but not "Niger".
                            if (country.getName().toLowerCase().startsWith(search.toLowerCase())){

                                searchList.add(country);
                                // Each index value is kept once, at its first matching position;
                                // if matches at positions 80 and 81 both carry "G", the map holds
                                // only 80 mapped to "G".
                                if (!indexTag.containsValue(country.getIndex())) {
                                    indexTag.put(i, country.getIndex());
                                }
                            }
                            // i counts every country, matched or not, so the keys are positions in
                            // allCountryBean and not in the returned search list.
                            i++;
                        }
                        return searchList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CountryBean>>() {
                    @Override
                    public void onNext(ISelectCountryView view, @io.reactivex.annotations.NonNull List<CountryBean> t) {
                        // Reads the tags built by this search's map step. t is this search's result.
                        searchList = t;
                        // values() follows ascending key order, so the tag array lists each index
                        // value in the order it first appears among the matches.
                        Collection<String> c = indexTag.values();
                        String[] temp = c.toArray(new String[c.size()]);
                        view.onSearchData(t,temp);
                    }
                });
    }

    public List<CountryBean> getSearchBean() {
        return searchList;
    }
}
