/*
 * Changes the user's password through the server and reports success as a boolean to
 * ISetProfitView. Progress is shown when the request is subscribed, and failures of the request or
 * the mapping go to the view's onError.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.manager.PhpUpLoadUserBuilder;
import com.brivorio.base_api.php.model.ChangePasswordModel;
import com.brivorio.base_api.php.model.UserModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import net.obmelin.ResponseCode;
import net.obmelin.mvp.view.ISetProfitView;

public class SetProfitPresenter extends BasePresenter<ISetProfitView> {

    public SetProfitPresenter(BaseApplication application) {
        super(application);
    }

    public void setPassword(String oldPassword, String newPassword) {

        PhpApiExport.getUpdatePassWord(oldPassword, newPassword)
                    .map(new Function<ChangePasswordModel, Boolean>() {
                        @Override
                        public Boolean apply(@NonNull ChangePasswordModel changePasswordModel) throws Exception {
                            // The result is true only when the status is 200 and is not
                            // ResponseCode.TOKEN_EXPIRED, which is tested first; an expired token
                            // and any other status both give false.
                            return changePasswordModel.getStatus() == ResponseCode.TOKEN_EXPIRED ? false : changePasswordModel.getStatus() == 200 ? true : false;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onSubscribe(ISetProfitView view, @NonNull Disposable d) {
                            view.showProgress();
                        }

                        @Override
                        public void onNext(ISetProfitView view, @NonNull Boolean result) {
                            view.onModifPassword(result);
                        }

                        @Override
                        public void onError(ISetProfitView setProfitView, @NonNull Throwable e) {
                            setProfitView.onError(e);
                        }
                    });

    }

    private Function<PhpUpLoadUserBuilder, ObservableSource<UserModel.DataBean>> upDateFunction;
}
