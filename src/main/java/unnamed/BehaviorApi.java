package unnamed;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import net.obmelin.model.Behavior;
import net.obmelin.model.Continent;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Plans of ServiceProvider.BEHAVIORS_SERVER: the recommended plans, the discounted countries by
 * continent and the visitor login that opens a plan without an account.
 */
public interface BehaviorApi {

    @GET("app/user-behaviors")
    Observable<List<Behavior>> getPlans(@Query("platform") String platform);

    @GET("app/plans/countries/discount")
    Observable<List<Continent>> getContinents(@Query("platform") String platform);

    @POST("visitor/sessions")
    Observable<ApiResponse<Void>> visitorLogin();
}
