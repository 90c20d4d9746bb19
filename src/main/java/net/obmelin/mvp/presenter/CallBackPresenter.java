/*
 * Presenter for requesting callback calls and checking whether a number is registered. getCallBack
 * formats the number, asks the API for a callback, writes a local call record while mapping the
 * response to its guid, and passes that guid to onCallStatus on the main thread. getCheckReg sends
 * the country code and mobile number joined into one string and reports the boolean result through
 * onCkeckReg. Both show progress on subscribe and send failures to onError.
 */
package net.obmelin.mvp.presenter;

import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_api.php.model.CallBackModel;
import com.brivorio.base_ui.BaseApplication;
import com.brivorio.base_ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import net.obmelin.App;
import net.obmelin.db.auto.DPhoneDao;
import net.obmelin.db.tuple.DPhone;
import net.obmelin.model.enity.CallRecord;
import net.obmelin.mvp.view.ICallBackView;
import net.obmelin.util.StringUtils;

public class CallBackPresenter extends BasePresenter<ICallBackView> {
    public CallBackPresenter(BaseApplication context) {
        super(context);
    }

    public void getCallBack(String nubmer) {
        // The formatted number is used both for the API request and for the local record, so
        // stored records match the number that was requested.
        final String number = StringUtils.callNumberFormat(nubmer);
        PhpApiExport.getCallBack(number)
                .map(new Function<CallBackModel.DataBean, String>() {
                    @Override
                    public String apply(CallBackModel.DataBean bean) throws Exception {
                        // 创建通话记录
                        makeCallRecord(number);
                        return bean.getGuid();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(ICallBackView callBackView, Disposable d) {
                        callBackView.showProgress();
                    }

                    @Override
                    public void onNext(ICallBackView callBackView, String callBackStatus) {
                        callBackView.onCallStatus(callBackStatus);
                    }

                    @Override
                    public void onError(ICallBackView callBackView, Throwable e) {
                        callBackView.onError(e);
                    }
                });
    }

    public void getCheckReg(String countryCode, String mobile, boolean isAll) {
        // Plain concatenation with no separator, e.g. "44" and "7700900123" become "447700900123".
        PhpApiExport.getCheckReg(countryCode + mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(ICallBackView callBackView, Disposable d) {
                        callBackView.showProgress();
                    }

                    @Override
                    public void onNext(ICallBackView callBackView, Boolean isReg) {
                        callBackView.onCkeckReg(isReg);
                    }

                    @Override
                    public void onError(ICallBackView callBackView, Throwable e) {
                        callBackView.onError(e);
                    }
                });
    }

    /**
     * 创建通话记录
     */
    private void makeCallRecord(String phoneNumber) {
        // Looks up the phone row by exact number and creates one only when none exists, so
        // repeated calls to one number share a single DPhone while a CallRecord is written for
        // each call.
        DPhone record = App.getInstance().getDaoSession().getDPhoneDao().queryBuilder().where(DPhoneDao.Properties.PhoneNumber.eq(phoneNumber)).unique();
        if (record == null) {
            record = new DPhone();
            record.__setDaoSession(App.getInstance().getDaoSession());
            record.setPhoneNumber(phoneNumber);
            record.insertOrReplace();
        }

        CallRecord callRecord = new CallRecord();
        // The id is read after any insert above, so a newly created phone row can supply it. Every
        // record made here has state 1.
        callRecord.setPhoneId(record.getId());
        callRecord.setState(1);
        callRecord.insertOrReplace();
    }
}
