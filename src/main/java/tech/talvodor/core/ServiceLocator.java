/*
 * Builds a Retrofit client for PurchaseRestClient.Api against the configured server when the class
 * loads and stores it in the static service field.
 */
package tech.talvodor.core;

import com.obvizo.article.communication.PurchaseRestClient;
import com.obvizo.article.communication.ServerSetting;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public abstract class ServiceLocator {
    public static PurchaseRestClient.Api service;
    /**
     * Read when initialize runs; changing baseUrl later has no effect until initialize is called
     * again, which replaces service.
     */
    public static String baseUrl = ServerSetting.server();

    static {
        initialize();
    }

    public static void initialize() {
        Retrofit.Builder configBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL that ends in '/', so one is appended when missing; "x/api"
        // becomes "x/api/".
        configBuilder.baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        configBuilder.addConverterFactory(JsonConverterFactory.createDefault());
        String audience = baseUrl.equals(ServerSetting.DEFAULT_SERVER) ? "" : "";
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        ApiHeaderInterceptor headerInterceptor = new ApiHeaderInterceptor(audience, false, "1.0", false);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Connect timeout is 5 s and read timeout 10 s. The header interceptor is added before the
        // logging one, which at Level.NONE logs nothing.
        clientBuilder.connectTimeout(5000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        clientBuilder.addInterceptor(headerInterceptor);
        clientBuilder.addInterceptor(logger);
        configBuilder.client(clientBuilder.build());
        service = configBuilder.build().create(PurchaseRestClient.Api.class);
    }
}
