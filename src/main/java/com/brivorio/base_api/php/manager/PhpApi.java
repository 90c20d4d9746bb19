/*
 * Retrofit service interface: each method names one path relative to the client's base URL and
 * returns an RxJava Observable of a reply model extending BaseModel. Most calls send the token as
 * a query parameter, with any request object as the @Body, serialized by whatever converter the
 * Retrofit instance is built with. The callback call instead sends token and number as form
 * fields, and the QR code call sends only the number, type and sign queries.
 */
package com.brivorio.base_api.php.manager;

import com.brivorio.base_api.php.model.BalanceModel;
import com.brivorio.base_api.php.model.BrivorioModel;
import com.brivorio.base_api.php.model.CallBackModel;
import com.brivorio.base_api.php.model.ChangePasswordModel;
import com.brivorio.base_api.php.model.CheckRegModel;
import com.brivorio.base_api.php.model.QrCodeModel;
import com.brivorio.base_api.php.model.RateCountryModel;
import com.brivorio.base_api.php.model.request.AppVersionRequest;
import com.brivorio.base_api.php.model.request.RatesRequest;
import com.brivorio.base_api.php.model.request.UpdatePasswordRequest;
import com.brivorio.base_api.php.model.request.UserExistsRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The PHP API of the old version. The token travels as the "token" query or form field.
 */
public interface PhpApi {

    @GET("php/balance")
    Observable<BalanceModel> getBalance(@Query("token") String token);

    @POST("php/password")
    Observable<ChangePasswordModel> updataPassword(@Query("token") String token, @Body UpdatePasswordRequest request);

    @FormUrlEncoded
    @POST("php/callback")
    Observable<CallBackModel> getCallBack(@Field("token") String token, @Field("number") String number);

    @POST("php/rates")
    Observable<RateCountryModel> getCountryRate(@Query("token") String token, @Body RatesRequest request);

    @GET("php/qrcode")
    Observable<QrCodeModel> getQrCode(@Query("number") String number, @Query("type") String type, @Query("sign") String sign);

    @POST("php/users/exist")
    Observable<CheckRegModel> getCheckExist(@Query("token") String token, @Body UserExistsRequest request);

    @POST("php/version")
    Observable<BrivorioModel> getVersion(@Query("token") String token, @Body AppVersionRequest request);
}
