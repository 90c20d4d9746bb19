/*
 * Presenter for the about screen; it fetches the latest release details and passes them to the
 * view. getUpdateBrivorio subscribes to PhpApiExport.getBrivorio and moves delivery to the main
 * thread. It shows progress when subscribed and hands the bean's url, version and package name to
 * onBrivorio, or passes any failure to onError. The data bean's three values go to the view as
 * returned, with no checks.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.BrivorioModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import net.obmelin.mvp.view.IAboutUsView;

public class AboutUsPresenter extends BasePresenter<IAboutUsView> {
    public AboutUsPresenter(BaseApplication context) {
        super(context);
    }

    public void getUpdateBrivorio() {
        PhpApiExport.getBrivorio()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BrivorioModel.DataBean>() {
                    @Override
                    public void onSubscribe(IAboutUsView approveView, Disposable d) {
                        approveView.showProgress();
                    }

                    @Override
                    public void onNext(IAboutUsView approveView, BrivorioModel.DataBean data) {
                        approveView.onBrivorio(data.getUrl(), data.getVersion(), data.getPackagename());
                    }

                    @Override
                    public void onError(IAboutUsView approveView, Throwable e) {
                        approveView.onError(e);
                    }

                });
    }
}
