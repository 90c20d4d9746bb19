/*
 * Backs the settings screen with RxJava chains whose results all reach ISettingView on the main
 * thread through BaseObserver. Local work, such as clearing stored account data on logout or
 * writing a QR bitmap to a file, runs on the io scheduler. Server requests from PhpApiExport
 * supply the balance, a hashed uid for the QR code and a registration check for a phone number.
 */
package net.obmelin.mvp.presenter;

import android.graphics.Bitmap;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.BalanceModel;
import com.brivorio.base_api.php.model.QrCodeModel;
import com.brivorio.base_api.php.model.UserModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.obmelin.App;
import net.obmelin.mvp.view.ISettingView;
import net.obmelin.util.FileUtils;

public class SettingPresenter extends BasePresenter<ISettingView> {

    public SettingPresenter(BaseApplication application) {
        super(application);
    }

    public void loginOut() {

        // The string "ss" only starts the chain; the cleanup runs inside map on an io thread,
        // keeping preference and database work off the main thread.
        Observable.just("ss")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        // Both stored account keys are overwritten with an empty string rather
                        // than removed, then the saved SIP account is set to null.
                        App.getSharedUtils().startRecord().putString("key_account","").apply();
                        App.getSharedUtils().startRecord().putString("key_user_account","").apply();
                        App.getInstance().saveSipAccount(null);
                        // The database steps run after the stored account is wiped, and an empty
                        // UserModel.DataBean then replaces the previous user's model.
                        App.getInstance().repeatInitDB();
                        App.getInstance().clearDaoSessionO();

                        UserModel.DataBean userModel=new UserModel.DataBean();
                        App.getInstance().setUserModel(userModel);

                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(ISettingView view, @NonNull String s) {
                        // onLoginOut is reached only after every cleanup step has finished; an
                        // exception in any step skips it and goes to BaseObserver's error
                        // handling.
                        view.onLoginOut();
                    }
                });
    }

    public void getBalance() {

        PhpApiExport.getBalance()
                .map(new Function<BalanceModel.DataBean, String>() {
                    @Override
                    public String apply(@NonNull BalanceModel.DataBean dataBean) throws Exception {
                        // Unlike the dial pad's balance fetch, the shared LoginData is not touched
                        // here; only the string goes on, and a null balance ends in the error
                        // path.
                        return dataBean.getCreditBalance().toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(ISettingView view, @NonNull String s) {
                        view.onGetBalance(s);
                    }
                });
    }

    public void getQrCode(String account, String phone_id) {

        PhpApiExport.getQrCode(account, phone_id)
                .map(new Function<QrCodeModel, String>() {
                    @Override
                    public String apply(QrCodeModel qrCodeModel) throws Exception {
                        // The uid is hashed in the same way as on the main screen, but the hash is
                        // passed to the view instead of being stored on App.
                        return PhpApiExport.getMD5(qrCodeModel.getData().getUid());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(ISettingView view, @NonNull String s) {
                        view.onGetUid(s);
                    }

                    @Override
                    public void onError(ISettingView iSettingView, @NonNull Throwable e) {
                        iSettingView.onError(e);
                    }
                });
    }

    public void getLadyShare(Bitmap qr_bitmap) {

        Observable.just(qr_bitmap)
                .subscribeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        // FileUtils.saveBitmap writes the bitmap on the io thread, and the path it
                        // returns is handed to onLadyShareQr.
                        return FileUtils.saveBitmap(getApp(), bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(ISettingView view, @NonNull String path) {
                        view.onLadyShareQr(path);
                    }
                });
    }

    public void getSearchRegister(String phone) {
        // This is the same registration check used on the dial pad, except that progress is shown
        // on subscribe and the result goes to onCheckReg.
        PhpApiExport.getCheckReg(phone).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(ISettingView view, @NonNull Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onNext(ISettingView view, @NonNull Boolean result) {
                        view.onCheckReg(result);
                    }

                    @Override
                    public void onError(ISettingView iSettingView, @NonNull Throwable e) {
                        iSettingView.onError(e);
                    }
                });
    }
}
