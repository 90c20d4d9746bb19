/*
 * Retrofit declarations for customer messages. getCustomMessages fetches one page of an account's
 * messages by page number and size. submitCustomMessage posts a free-form map as the JSON body and
 * expects no data back.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import net.obmelin.model.CustomMsg;
import net.obmelin.model.Paged;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Customer messages (feedback) of ServiceProvider.CUSTOM_SERVER.
 */
public interface CustomerService {

    @GET("custom/messages")
    Observable<Paged<CustomMsg>> getCustomMessages(@Query("account") String account, @Query("page") int page,
                                                   @Query("size") int size);

    @POST("custom/messages")
    Observable<ApiResponse<Void>> submitCustomMessage(@Body Map<String, Object> body);
}
