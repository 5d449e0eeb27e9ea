package tech.talvodor.core;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * User endpoints the sign-in workers call: the articles gifted to the user and the push id link.
 */
public interface kc8 {

    @POST("api/user/{userId}/ja/notification/associate/")
    @FormUrlEncoded
    tu0<Object> l(@Path("userId") String userId, @Field("playerId") String playerId);

    @GET("api/user/{userId}/ja/share/")
    tu0<th6> n(@Path("userId") String userId);
}
