/*
 * Loads call rates for a country code from the server and hands them to IRateView on the main
 * thread. Each server row is turned into a RateCountryBean, and progress is shown as soon as the
 * request is subscribed.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.RateCountryModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.model.enity.RateCountryBean;
import net.obmelin.mvp.view.IRateView;

public class RatePresenter extends BasePresenter<IRateView> {

    public RatePresenter(BaseApplication application) {
        super(application);
    }
    public void getRateCodeCountry(String code) {
        PhpApiExport.getCountryRate(code)
                .map(new Function<List<RateCountryModel.DataBean>, List<RateCountryBean>>() {
                    @Override
                    public List<net.obmelin.model.enity.RateCountryBean> apply(List<RateCountryModel.DataBean> dataBeans) throws Exception {
                        List<RateCountryBean> temp = new ArrayList<>();
                        // A null or empty response becomes an empty list, so on success the view
                        // receives a list rather than null.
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
                    public void onSubscribe(IRateView iView, @NonNull Disposable d) {
                        iView.showProgress();
                    }

                    @Override
                    public void onNext(IRateView view, @NonNull List<RateCountryBean> result) {
                        view.onRateCountry(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String message = e.getMessage();
                    }
                });
    }
}
