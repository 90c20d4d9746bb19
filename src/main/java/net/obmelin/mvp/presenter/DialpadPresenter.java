/*
 * Backs the dial pad screen with RxJava chains that load contacts and countries, match a typed
 * number to a country, fetch balance and call rates, request a callback call and check
 * registration. Each result reaches the attached IDialpadView on the Android main thread. Database
 * and country work is moved to the io scheduler with subscribeOn, while network calls arrive from
 * PhpApiExport as observables; every chain switches to the main thread with observeOn before its
 * callbacks touch the view. Contact loading passes between getDBContactView, which reads the local
 * DUser table, and getAllContactView, which combines that list with phone contacts. A successful
 * callback request also stores a CallRecord through makeCallRecord.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.BalanceModel;
import com.brivorio.base_api.php.model.CallBackModel;
import com.brivorio.base_api.php.model.RateCountryModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.db.tuple.DUser;
import net.obmelin.model.LoginData;
import net.obmelin.model.enity.CallRecord;
import net.obmelin.model.enity.ContactBean;
import net.obmelin.model.enity.CountryBean;
import net.obmelin.model.enity.RateCountryBean;
import net.obmelin.mvp.fragment.homepage.DialpadFragment;
import net.obmelin.mvp.view.IDialpadView;
import net.obmelin.util.ContactsUtils;
import net.obmelin.util.CountryUtils;
import net.obmelin.util.SaveData;
import net.obmelin.util.StringUtils;

public class DialpadPresenter extends BasePresenter<IDialpadView> {

    public DialpadPresenter(BaseApplication application) {
        super(application);
    }

    public void getDBContactView() {
        // The constant "db" only starts the chain; map ignores it and reads the DUser table on an
        // io thread because of subscribeOn.
        Observable.just("db").subscribeOn(Schedulers.io())
                .map(new Function<String, List<ContactBean>>() {
                    @Override
                    public List<ContactBean> apply(String s) throws Exception {
                        List<ContactBean> temp = new ArrayList<>();
                        List<DUser> list = App.getInstance().getDaoSession().getDUserDao().loadAll();
                        // The fragment's static isfTime flag is set before the empty check, so it
                        // is set even when the table has no rows.
                        DialpadFragment.isfTime = true;
                        // A null or empty table yields an empty list rather than null, so onNext
                        // still runs and the view receives an empty contact list.
                        if (list == null || list.size() == 0) {
                            return temp;
                        }
                        for (DUser contact : list) {
                            temp.add(new ContactBean(contact));
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ContactBean>>() {
                    @Override
                    public void onSubscribe(IDialpadView iView, @NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(IDialpadView view, @NonNull List<ContactBean> t) {

                        // The view first shows the database contacts, then the same list goes to
                        // getAllContactView, which hands it to ContactsUtils.getPhoneContacts to
                        // be combined with phone contacts.
                        view.onGetContact(t);
                        getAllContactView(t);

                    }
                });
    }

    public void getAllContactView(List<ContactBean> data) {
        // ContactsUtils.getPhoneContacts receives the database contacts and returns an observable
        // of the resulting list; only the delivery thread is chosen here.
        ContactsUtils.getPhoneContacts(getApp(), data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<ContactBean>>() {
                    @Override
                    public void onNext(IDialpadView view, @NonNull List<ContactBean> t) {
                        // A null or empty result is ignored, so the view keeps the list it already
                        // shows and no database reload is started.
                        if (t != null && t.size() > 0) {
                            List<DUser> dUsers = App.getInstance().getDaoSession().getDUserDao().loadAll();
                            for (DUser u : dUsers) {
                                // Each stored DUser is checked against the returned list by its
                                // id, and is deleted through the DAO when contains reports a
                                // match; this work runs on the main thread.
                                if (t.contains(u.getId())) {
                                    App.getInstance().getDaoSession().getDUserDao().delete(u);
                                }
                            }
                            view.onGetContact(t);
                            // Reloading from the database restarts getDBContactView, whose onNext
                            // calls getAllContactView again, so the two methods keep triggering
                            // each other for as long as phone contacts come back non-empty.
                            getDBContactView();
                        }
                    }
                });
    }

    public void getCountryData() {

        // Country parsing in CountryUtils.getAllCountries runs on the io scheduler, and the list
        // is passed to view.onGetData unchanged.
        Observable.just("country")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<CountryBean>>() {
                    @Override
                    public List<CountryBean> apply(@NonNull String s) throws Exception {
                        return CountryUtils.getAllCountries(getApp());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CountryBean>>() {
                    @Override
                    public void onNext(IDialpadView view, @NonNull List<CountryBean> t) {
                        view.onGetData(t);
                    }
                });
    }

    /**
     * Matches the typed number to a country by dial code and reports it with the number stripped
     * of spaces; for the query "+44 20" the view gets the matched country and "+4420".
     */
    public void search(String query, final List<CountryBean> allCountriesList) {

        startSearch(query, allCountriesList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CountryBean>() {
                    @Override
                    public void accept(CountryBean s) throws Exception {
                        // The subscriber here is a plain Consumer, so the view has to be checked
                        // by hand; when no view is attached the match is dropped.
                        if (!isViewAttached()) {
                        } else {
                            IDialpadView view = getView();
                            if (view != null)
                                view.onGetCountryBean(s, query.replaceAll(" +", ""));
                        }
                    }
                });
    }

    private Observable<CountryBean> startSearch(String query, final List<CountryBean> allCountriesList) {

        // observeOn moves the filter and map onto the io scheduler; Observable.just emits on the
        // subscribing thread, so the switch happens immediately.
        return Observable.just(query)
                .observeOn(Schedulers.io())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@NonNull String s) throws Exception {

                        // Only a query that contains a plus sign anywhere and has at least two
                        // characters passes; "+" alone or "44" emits nothing, so the view is not
                        // called at all.
                        return s.contains("+") & s.length() > 1;
                    }
                })
                .map(new Function<String, CountryBean>() {
                    @Override
                    public CountryBean apply(@NonNull String s) throws Exception {
                        // The captured query is used rather than s, which holds the same value,
                        // and every run of spaces is removed before comparing.
                        String content = query;
                        content = content.replaceAll(" +", "");
                        // The first country in list order whose space-free dial code is a prefix
                        // wins, so for "+1246..." a "+1" entry that comes earlier in the list is
                        // chosen over "+1246".
                        for (CountryBean countryBean : allCountriesList) {
                            if (content.startsWith(countryBean.getDial_code().replaceAll(" +", "").trim()))
                                return countryBean;
                        }
                        // With no prefix match an empty CountryBean is returned instead of no
                        // emission, so the view is still called.
                        return new CountryBean();

                    }
                });
    }

    public void getBalance() {
        PhpApiExport.getBalance()
                .map(new Function<BalanceModel.DataBean, String>() {
                    @Override
                    public String apply(BalanceModel.DataBean dataBean) throws Exception {
                        // The shared LoginData from App.getModel is updated inside map, before
                        // observeOn, so it already holds the new account state, credit allowance
                        // and balance when onGetBalance runs.
                        LoginData model = App.getModel();
                        model.setAccountState(dataBean.getAccountState());
                        model.setCreditAllowed(dataBean.getCreditAllowed());
                        model.setCreditBalance(dataBean.getCreditBalance());
                        // The login number is saved through SaveData as part of every successful
                        // balance fetch.
                        SaveData.setNumber(getApp(), model.getLogin());
                        // toString is called on the credit balance, so a null balance throws and
                        // the chain goes to onError instead of onNext.
                        return dataBean.getCreditBalance().toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(IDialpadView view, @NonNull String balanceModel) {
                        view.onGetBalance(balanceModel);
                    }

                    @Override
                    public void onError(IDialpadView dialpadView, @NonNull Throwable e) {
                        e.getMessage();
                        // Failures from the request and from the map step both arrive here and are
                        // passed to view.onError.
                        dialpadView.onError(e);
                    }
                });
    }

    public void getCallBack(String dest) {
        // The number is formatted once, and that same value is sent to the server and stored in
        // the call record, so the two always agree.
        final String formatted = StringUtils.callNumberFormat(dest);
        PhpApiExport.getCallBack(formatted)
                .map(new Function<CallBackModel.DataBean, String>() {
                    @Override
                    public String apply(CallBackModel.DataBean dataBean) throws Exception {
                        // The call record is written only after the callback request succeeds and
                        // before the guid reaches the view; an exception in makeCallRecord turns
                        // into onError and the view never gets onCallStatus.
                        makeCallRecord(formatted);
                        return dataBean.getGuid();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(IDialpadView iView, @NonNull Disposable d) {
                        // Progress is shown as soon as the request is subscribed, before any
                        // server response.
                        iView.showProgress();
                    }

                    @Override
                    public void onNext(IDialpadView view, @NonNull String result) {
                        view.onCallStatus(result);
                    }

                    @Override
                    public void onError(IDialpadView livePushView, @NonNull Throwable e) {
                        livePushView.onError(e);
                    }
                });

    }

    public void getCheckReg(String accountId) {
        // The boolean from the registration check is forwarded unchanged to onCkeckReg; only the
        // delivery thread is chosen here.
        PhpApiExport.getCheckReg(accountId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(IDialpadView view, @NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(IDialpadView view, @NonNull Boolean result) {
                        view.onCkeckReg(result);
                    }

                    @Override
                    public void onError(IDialpadView dialpadView, @NonNull Throwable e) {
                        dialpadView.onError(e);
                    }
                });
    }

    private void makeCallRecord(String callNumber) {
        // An existing DPhone row for the number is reused, so repeated calls to one number share a
        // single phone id.
        DPhone phone = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder()
                .where(DPhoneDao.Properties.PhoneNumber.eq(callNumber))
                .unique();
        if (phone == null) {
            phone = new DPhone();
            // The DAO session is attached before insertOrReplace, which a greenDAO active entity
            // needs in order to save itself; after the insert the row's id is available for the
            // record below.
            phone.__setDaoSession(App.getInstance().getDaoSession());
            phone.setPhoneNumber(callNumber);
            phone.insertOrReplace();
        }
        CallRecord record = new CallRecord();
        record.setPhoneId(phone.getId());
        // Every record written here has state 1 and points to the phone through its id.
        record.setState(1);
        record.insertOrReplace();
    }

    public void getRateCodeCountry(String code) {
        // Server rate rows are converted one by one to RateCountryBean; a null or empty response
        // becomes an empty list, so on success onRateCountry gets a list rather than null.
        PhpApiExport.getCountryRate(code)
                .map(new Function<List<RateCountryModel.DataBean>, List<RateCountryBean>>() {
                    @Override
                    public List<net.obmelin.model.enity.RateCountryBean> apply(List<RateCountryModel.DataBean> dataBeans) throws Exception {
                        List<RateCountryBean> temp = new ArrayList<>();
                        if (dataBeans == null || dataBeans.size() == 0) return temp;
                        for (RateCountryModel.DataBean dataBean : dataBeans) {
                            temp.add(new RateCountryBean(dataBean));
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<RateCountryBean>>() {
                    @Override
                    public void onSubscribe(IDialpadView iView, @NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(IDialpadView view, @NonNull List<RateCountryBean> result) {
                        view.onRateCountry(result);
                    }

                    // Only the single-argument onError is overridden, and it just delegates to
                    // BaseObserver, so the view's onError is not called from this chain.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
