/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one request whose path,
 * query, body or multipart parts come from its parameters, and returns an RxJava 3 Observable of
 * the parsed reply. Paths have no leading slash, so Retrofit resolves them against the base URL of
 * the instance that builds the interface. Several endpoints share one path and differ only in HTTP
 * method or parameters. Replies come back as ApiResponse, MyResp, ResponseDiy, raw Gson trees or
 * bare model objects, so callers unwrap each endpoint differently.
 */
package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import net.obmelin.model.ActivityModel;
import net.obmelin.model.Bean;
import net.obmelin.model.Behavior;
import net.obmelin.model.CaptchaImg;
import net.obmelin.model.Continent;
import net.obmelin.model.Coupon;
import net.obmelin.model.CouponModel;
import net.obmelin.model.DiyValue;
import net.obmelin.model.FaceEntity;
import net.obmelin.model.Info;
import net.obmelin.model.MyResp;
import net.obmelin.model.Order;
import net.obmelin.model.Paged;
import net.obmelin.model.Passport;
import net.obmelin.model.PayModel;
import net.obmelin.model.PaymentMethods;
import net.obmelin.model.Plan;
import net.obmelin.model.PlanCountries;
import net.obmelin.model.PlanPayModel;
import net.obmelin.model.PlanTitle;
import net.obmelin.model.RechargePrice;
import net.obmelin.model.ResponseDiy;
import net.obmelin.model.ReturnProfile;
import net.obmelin.model.Terminal;
import net.obmelin.model.UpPhone;
import net.obmelin.model.UpdateMsg;
import net.obmelin.model.Version;
import net.obmelin.model.VosModel;
import net.obmelin.model.presenter.CustomPlan;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations at runtime, so the Retrofit instance
 * needs an RxJava 3 call adapter for the return types and a converter that can serialize the body
 * types.
 */
public interface ApiService {
    // ================= 用户相关 =================

    @POST("app/users")
    Observable<ApiResponse<Void>> createUser(@Body Map<String, String> body);

    /**
     * The converter sends the Map as the JSON request body, and its keys become the field names
     * sent, so the caller decides every field.
     */
    @POST("users/person-info")
    Observable<ApiResponse<Void>> updatePersonInfo(@Body Map<String, String> body);

    /**
     * Same body shape as updatePersonInfo, but posted to users/info; both report only success or
     * failure through ApiResponse<Void>.
     */
    @POST("users/info")
    Observable<ApiResponse<Void>> updateUserInfo(@Body Map<String, String> body);

    @PUT("users/password")
    Observable<ApiResponse<Void>> changePassword(@Body Map<String, String> body);

    @PUT("users/password/reset")
    Observable<ApiResponse<Void>> resetPassword(@Body Map<String, String> body);

    /**
     * Unlike the map-based user calls, the whole ReturnProfile object is serialized as the body of
     * a PUT to app/users.
     */
    @PUT("app/users")
    Observable<ApiResponse<Void>> updateUser(@Body ReturnProfile body);

    /**
     * The phone value fills one path segment and is percent-encoded, so a '/' inside it does not
     * start a new segment.
     */
    @GET("user/contacts/{phone}")
    Observable<MyResp<ReturnProfile>> getContact(@Path("phone") String phone);

    @GET("users/{account}")
    Observable<MyResp<ReturnProfile>> getUserProfile(@Path("account") String account);

    @GET("app/plans/countries")
    Observable<PlanCountries> getPlanCountries();


    /**
     * The annotation gives no part name, so the MultipartBody.Part passed in must carry its own
     * form-data name and filename.
     */
    @Multipart
    @POST("users/{account}/avatar")
    Observable<ResponseDiy> uploadAvatar(
            @Path("account") String account,
            @Part MultipartBody.Part file
    );

    /**
     * Both values become query parameters, and a null value drops that parameter from the URL.
     */
    @GET("users/terminal/type")
    Observable<DiyValue> getTerminalType(
            @Query("terminal") String terminal,
            @Query("platform") String platform
    );

    @HTTP(method = "DELETE", path = "app/users", hasBody = true)
    Observable<ApiResponse<Void>> deleteAppUser(@Body Map<String, String> body);



    // ================= 终端相关 =================

    @POST("app/terminals")
    Observable<ApiResponse<Void>> addTerminal(@Body Map<String, String> body);

    /**
     * Parses a bare JSON array straight into Terminal objects, with no wrapper type around it.
     */
    @GET("app/terminals")
    Observable<List<Terminal>> getTerminals();


    /**
     * Uses the same DELETE-with-body form as deleteAppUser, here against app/terminals.
     */
    @HTTP(method = "DELETE", path = "app/terminals", hasBody = true)
    Observable<ApiResponse<Void>> deleteTerminals(@Body Map<String, String> body);

    // ================= 会话 / 登录相关 =================

    @GET("sessions")
    Observable<ReturnProfile> getSession();

    /**
     * Sends DELETE to sessions with no body, on the same path that getSession reads with GET.
     */
    @DELETE("sessions")
    Observable<ApiResponse<Void>> createSession();

    @POST("app/sessions")
    Observable<ApiResponse<Void>> createAppSession(@Body Map<String, String> body);

    /**
     * kind fills the first path segment, so kind "sms" requests sms/captcha.
     */
    @POST("{kind}/captcha")
    Observable<ApiResponse<Void>> sendCaptcha(
            @Path("kind") String kind,
            @Body Map<String, String> body
    );


    /**
     * The placeholder sits inside a single segment, so kind "email" yields verify-email. The reply
     * wraps a string in MyResp.
     */
    @POST("verify-{kind}")
    Observable<MyResp<String>> verify(
            @Path("kind") String kind,
            @Body Map<String, String> body
    );

    // ================= 订单/套餐相关 =================

    @GET("app/plans/options-item")
    Observable<List<Plan>> getPlanOptions(
            @Query("countries") String countries,
            @Query("platform") String platform
    );

    /**
     * topicId is a primitive int, so it is always sent and cannot be omitted.
     */
    @GET("app/plans/multi-options")
    Observable<List<PlanTitle>> getMultiPlanOptions(
            @Query("topicId") int topicId
    );

    @GET("orders/{id}/usage")
    Observable<CustomPlan> getOrderUsage(@Path("id") String orderId);

    /**
     * page is a primitive and is always sent, while a null terminal or status drops that filter
     * from the query.
     */
    @GET("app/orders")
    Observable<Paged<CustomPlan>> getAppOrders(
            @Query("terminal") String terminal,
            @Query("page") int page,
            @Query("status") String status
    );

    @GET("order-info")
    Observable<MyResp<Order>> getOrderInfo(@Query("orderId") String orderId);

    @PUT("users/paying/{bizOrderId}/cancel")
    Observable<ApiResponse<Void>> cancelPayment(@Path("bizOrderId") String bizOrderId);

    /**
     * The payload stays a raw Gson JsonObject inside MyResp, so callers read its fields by name.
     */
    @POST("orders")
    Observable<MyResp<JsonObject>> createOrder(@Body PayModel body);


    @GET("app/plans/countries/discount")
    Observable<List<Continent>> getDiscountCountries(
            @Query("platform") String platform
    );

    /**
     * card and activateId fill two separate path segments in that order.
     */
    @POST("plan/mng-active/{card}/{activateId}")
    Observable<MyResp<String>> activatePlan(
            @Path("card") String card,
            @Path("activateId") String activateId
    );


    // ================= 充值相关 =================

    @GET("recharge/plan")
    Observable<Order> getRechargeOrder(@Query("id") String orderId);

    @GET("payment-list/app")
    Observable<List<RechargePrice>> getRechargePrices();

    /**
     * Shares the recharge/plan path with getRechargeOrder, but sends status and page instead of id
     * and parses a Paged list rather than a single Order.
     */
    @GET("recharge/plan")
    Observable<Paged<Order>> getRechargeOrders(
            @Query("status") String status,
            @Query("page") int page
    );

    // ================= 优惠券相关 =================

    @GET("market/coupon/topics")
    Observable<List<Bean>> getCouponTopics(@Query("platform") String platform);

    @POST("market/coupon/receive/{batchId}")
    Observable<ApiResponse<Void>> receiveCoupon(@Path("batchId") String batchId);

    /**
     * Same route as receiveCoupon with an extra cdKey segment, and each value is encoded on its
     * own.
     */
    @POST("market/coupon/receive/{batchId}/{cdKey}")
    Observable<ApiResponse<Void>> receiveCouponByKey(
            @Path("batchId") String batchId,
            @Path("cdKey") String cdKey
    );

    @GET("market/coupon/available")
    Observable<List<Coupon>> getAvailableCoupons(@Query("platform") String platform);

    @GET("market/coupon/cdkey")
    Observable<List<Coupon>> findCouponsByCdkey(
            @Query("cdkey") String cdkey,
            @Query("platform") String platform
    );

    @GET("market/coupon/byUser")
    Observable<List<CouponModel>> getUserCoupons(@Query("platform") String platform);

    /**
     * All three filters are strings, and any that is null is left out of the query.
     */
    @GET("market/coupon/validate")
    Observable<List<CouponModel>> validateCoupons(
            @Query("planId") String planId,
            @Query("platform") String platform,
            @Query("useRange") String useRange
    );

    // ================= `VOIP` 相关 =================

    @GET("voip/{areaCode}/fee-rate")
    Observable<JsonObject> getFeeRate(@Path("areaCode") int areaCode);

    /**
     * The balance is parsed as CustomPlan, the same type that getOrderUsage returns.
     */
    @GET("voip/balance")
    Observable<CustomPlan> getVoipBalance();

    @GET("voip")
    Observable<VosModel> getVoip();

    /**
     * POSTs to the same voip path with no body, and the reply is parsed into the same VosModel as
     * getVoip.
     */
    @POST("voip")
    Observable<VosModel> registerVoip();

    // ================= `E-SIM` 相关 =================

    @GET("e-sim/img")
    Observable<MyResp<String>> getEsimImage();

    @POST("email/esim")
    Observable<ApiResponse<Void>> sendEsimEmail(@Body Map<String, String> body);

    /**
     * Here MyResp wraps a plain list of Order, whereas getRechargeOrders pages its Orders through
     * Paged.
     */
    @GET("e-sim/cards")
    Observable<MyResp<List<Order>>> getEsimCards();

    @GET("recharge/{orderNo}/ecode")
    Observable<ResponseDiy> getRechargeEcode(@Path("orderNo") String orderNo);

    // ================= 其它信息 =================

    @GET("activity")
    Observable<ActivityModel> getActivity(@Query("platform") String platform);

    @GET("activity/plans")
    Observable<List<Plan>> getActivityPlans();

    /**
     * The long id is converted to text to fill the path segment.
     */
    @GET("topic/i18n/{topicId}")
    Observable<Bean> getTopicI18n(@Path("topicId") long topicId);

    @GET("pay-way/app")
    Observable<List<PaymentMethods>> getPaymentMethods(@Query("type") String type);

    @GET("announce/{type}")
    Observable<ResponseDiy> getAnnouncement(@Path("type") String type);

    @GET("notice/system")
    Observable<Paged<Info>> getSystemNotices(@Query("page") int page);

    @GET("version/app")
    Observable<Version> getAppVersion(@Query("type") String type);

    @GET("jigsaw/captcha")
    Observable<CaptchaImg> getJigsawCaptcha();

    @GET("warning-msg")
    Observable<MyResp<Info>> getWarnings();

    /**
     * lastUpdateTime is sent unchanged as the time query value, so its format is set by the
     * caller.
     */
    @GET("new-msg")
    Observable<MyResp<UpdateMsg>> getNewMessages(@Query("time") String lastUpdateTime);

    @GET("config/problem")
    Observable<MyResp<String>> getProblemConfig();

    /**
     * Each element of files becomes its own part and must carry its own name, while phone and
     * matter are added as parts named by their annotations.
     */
    @Multipart
    @POST("problems")
    Observable<MyResp<String>> submitProblem(
            @Part List<MultipartBody.Part> files,
            @Part("phone") RequestBody phone,
            @Part("matter") RequestBody matter
    );

    @GET("privacy")
    Observable<MyResp<String>> getPrivacy(@Query("type") String type);

    /**
     * The captcha goes as an int query value, so 1234 is sent as captcha=1234 on a GET.
     */
    @GET("user/delete")
    Observable<MyResp<String>> deleteUser(@Query("captcha") int captcha);

    @GET("{username}/jigsaw-captcha/delete-user")
    Observable<MyResp<String>> deleteUserCaptcha(@Path("username") String username);

    // ================= 其它业务 =================

    @POST("app/users/visitor-register")
    Observable<ApiResponse<Void>> registerVisitor(@Body Map<String, Object> body);

    /**
     * As in uploadAvatar, the single part carries its own form name, and the reply is parsed as
     * Passport.
     */
    @Multipart
    @POST("users/passport/upload")
    Observable<Passport> uploadPassport(@Part MultipartBody.Part file);
    
    @GET("users/face/init")
    Observable<FaceEntity> initFaceVerify(@Query("metaInfo") String metaInfo);

    @GET("users/face/result")
    Observable<ApiResponse<Void>> getFaceResult(@Query("certifyId") String certifyId);

    /**
     * The converter serializes the list as a JSON array request body.
     */
    @POST("user/contacts")
    Observable<ApiResponse<Void>> uploadContacts(
            @Body List<UpPhone> contacts
    );

    @POST("visitor/sessions")
    Observable<ApiResponse<Void>> createVisitorSession();

    @GET("app/user-behaviors")
    Observable<List<Behavior>> getUserBehaviors(@Query("platform") String platform);

    // ================= 支付相关 =================

    @PUT("plans/paying/sign")
    Observable<JsonObject> signPlanPayment(@Body PlanPayModel body);

    /**
     * rechargeId travels in the query of a GET, and the result is only success or failure through
     * ApiResponse<Void>.
     */
    @GET("users/paying/auth")
    Observable<ApiResponse<Void>> authPayment(@Query("rechargeId") String rechargeId);

    /**
     * Takes the same PlanPayModel body as signPlanPayment but PUTs to users/paying/sign, and both
     * replies stay raw JsonObject trees.
     */
    @PUT("users/paying/sign")
    Observable<JsonObject> signPayment(@Body PlanPayModel body);

    /**
     * A PUT with no body, where the order is named only by the bizOrderId path segment, the same
     * form cancelPayment uses.
     */
    @PUT("users/paying/{bizOrderId}/anew")
    Observable<JsonObject> retryPayment(@Path("bizOrderId") String bizOrderId);
}
