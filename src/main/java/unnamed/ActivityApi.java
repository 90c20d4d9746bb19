/*
 * Declares one Retrofit GET to the activity path, sending platform as a query parameter and
 * emitting the parsed ActivityModel.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;

import net.obmelin.model.ActivityModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Promotions (dialog, banners) of ServiceProvider.ACTIVITY_SERVER.
 */
public interface ActivityApi {

    @GET("activity")
    Observable<ActivityModel> getActivityModel(@Query("platform") String platform);
}
