/*
 * Retrofit declaration of a form-encoded POST to api/auth/ that sends the email and password as
 * user_email and user_password, returning the LoginResponse wrapped in Task2.
 */
package tech.talvodor.core;

import com.obvizo.base.data.model.helpers.LoginResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
   @POST("api/auth/")
   @FormUrlEncoded
   Task2<LoginResponse> login(@Field("user_email") String email, @Field("user_password") String password);
}
