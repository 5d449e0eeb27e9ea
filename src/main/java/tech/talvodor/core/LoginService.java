package tech.talvodor.core;

import com.obvizo.base.data.model.helpers.LoginResponse;

public interface LoginService {
   /**
    * The form field names in the annotations are what get sent. Renaming the Java parameters
    * leaves them unchanged.
    */
   @PostEndpoint("api/auth/")
   @FormEncoded
   Task2<LoginResponse> login(@FormField("user_email") String email, @FormField("user_password") String password);
}
