/*
 * Static entry point for the server calls. Each request method takes the lazily created
 * singleton's cached PhpApi service, passes it the stored token and request fields, and returns an
 * Observable subscribed on the RxJava io scheduler. setConfigure must be called before the first
 * request, because getConfigure throws until a configuration exists and the service is built only
 * once from it. The token is read at call time, so setLastToken must run before requests that need
 * it. Most results are mapped through ModelSeparation.
 */
package com.brivorio.base_api.php.manager;

import android.util.Log;

import com.brivorio.base_api.php.model.BalanceModel;
import com.brivorio.base_api.php.model.CallBackModel;
import com.brivorio.base_api.php.model.ChangePasswordModel;
import com.brivorio.base_api.php.model.CheckRegModel;
import com.brivorio.base_api.php.model.ModelSeparation;
import com.brivorio.base_api.php.model.QrCodeModel;
import com.brivorio.base_api.php.model.RateCountryModel;
import com.brivorio.base_api.php.model.BrivorioModel;
import com.brivorio.base_api.php.model.request.AppVersionRequest;
import com.brivorio.base_api.php.model.request.RatesRequest;
import com.brivorio.base_api.php.model.request.UpdatePasswordRequest;
import com.brivorio.base_api.php.model.request.UserExistsRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : php 接口的静态调用入口
 * </pre>
 */
public class PhpApiExport extends BaseApiManager {


    private static final int DEFAULT_LENGTH = 20;

    /**
     * Token sent with every request except getQrCode. It is null until setLastToken is called and
     * is shared by all callers.
     */
    private static String lastToken;

    private static PhpApiExport manager;

    private PhpApiExport() {
    }

    protected static PhpApiExport getInstance() {
        if (null == manager) {
            manager = new PhpApiExport();
        }
        return manager;
    }

    public static String getLastToekn() {
        return lastToken;
    }

    public static void setLastToken(String key) {
        lastToken = key;
    }

    public static void setConfigure(PhpConfigureBuilder builder) {
        // Replaces the stored configuration, but a service already built by an earlier request
        // keeps the old settings.
        PhpConfigure.setPhpConfigure(builder);
    }
    @Override
    PhpConfigure getConfigure() {
        return PhpConfigure.getPhpConfigure();
    }

    /********************************* PUBLIC METHOD ************************************************************/


    /**
     * 获取账户余额
     *
     */
    public static Observable<BalanceModel.DataBean> getBalance() {
        // No observeOn is applied, so the mapped result arrives on an io thread; subscribers that
        // touch views must switch threads themselves.
        return getInstance().getPlainAPIApi().getBalance(lastToken).subscribeOn(Schedulers.io()).map(new ModelSeparation<BalanceModel.DataBean>());
    }

    /**
     * 修改密码
     */
    public static Observable<ChangePasswordModel> getUpdatePassWord(String oldword, String newword){
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.old_password = oldword;
        request.new_password = newword;
        // The response is returned unmapped, so the caller reads the whole ChangePasswordModel.
        return getInstance().getPlainAPIApi().updataPassword(lastToken, request).subscribeOn(Schedulers.io());

    }


    /**
     * 回拨
     */
    public static Observable<CallBackModel.DataBean> getCallBack(String number) {
        Log.e("callback_debug", "dest=" + number);
        return getInstance().getPlainAPIApi().getCallBack(lastToken, number).subscribeOn(Schedulers.io()).map(new ModelSeparation<CallBackModel.DataBean>());



    }

    /**
     * 构建RequestBody
     */
    RequestBody buildRequestBody(Map<String,String> formData){
        // MultipartBody.Builder.build throws when no parts were added, so a null or empty map gets
        // a plain body of two dashes instead. A map {"a":"1"} gives one form part named a with
        // value 1.
        if (formData == null || formData.isEmpty()) {
            return  RequestBody.create(MediaType.parse("multipart/form-data;"), "--");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            builder.addFormDataPart(entry.getKey(),entry.getValue());
        }
        return builder.build();
    }

    /**
     * 按地区查询国际费率集合
     *
     */
    public static Observable<List<RateCountryModel.DataBean>> getCountryRate(String name) {
        RatesRequest request = new RatesRequest();
        request.area_code = name;
        return getInstance().getPlainAPIApi().getCountryRate(lastToken,request).subscribeOn(Schedulers.io()).map(new ModelSeparation<List<RateCountryModel.DataBean>>());

    }

    /**
     * 获取二维码
     */
    public static Observable<QrCodeModel> getQrCode(String number, String type) {
        // The signature is the MD5 hex of type, then number, then today's date in year-month-day
        // form in the default time zone. For type "1" and number "100" it hashes "1100" followed
        // by that date. Because getMD5 drops leading zeros, the signature can be shorter than 32
        // characters.
        String sign = getMD5(type + number + String.format("%tF", System.currentTimeMillis()));
        return getInstance().getPlainAPIApi().getQrCode(number, type, sign).subscribeOn(Schedulers.io());

    }

    /**
     * 检测手机号码是否注册
     */
    public static Observable<Boolean> getCheckReg(final String phone){
        UserExistsRequest request = new UserExistsRequest();
        request.phones = phone;
        return getInstance().getPlainAPIApi().getCheckExist(lastToken,request).subscribeOn(Schedulers.io()).map(new Function<CheckRegModel, Boolean>() {
            @Override
            public Boolean apply(CheckRegModel model) throws Exception {
                // The result is true only when the returned list contains the queried phone string
                // exactly. A null or empty list, or ["200"] when "100" was asked, gives false.
                if (model.getData() == null || model.getData().size() == 0) {
                    return false;
                } else {
                    if (model.getData().indexOf(phone) == -1) {
                        return false;
                    }
                    return true;
                }
            }
        });
    }

    /**
     * 获取版本信息
     */
    public static Observable<BrivorioModel.DataBean> getBrivorio(){
        AppVersionRequest request =new AppVersionRequest();
        // The request type is fixed to "1" for every version query.
        request.type="1";
        return getInstance().getPlainAPIApi().getVersion(lastToken,request)
                .subscribeOn(Schedulers.io())
                .map(new ModelSeparation<BrivorioModel.DataBean>());

    }
}
