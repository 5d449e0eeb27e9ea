package tech.talvodor.core;

import com.obvizo.article.communication.ServerSetting;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ServiceLocator {
    public static SubscriptionService service;
    public static String baseUrl = ServerSetting.server();

    static {
        initialize();
    }

    public static void initialize() {
        Retrofit.Builder configBuilder = new Retrofit.Builder();
        configBuilder.baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        configBuilder.addConverterFactory(GsonConverterFactory.create());
        configBuilder.addCallAdapterFactory(new ApiCallAdapterFactory());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(5000L, unit);
        clientBuilder.readTimeout(10000L, unit);
        configBuilder.client(clientBuilder.build());
        service = configBuilder.build().create(SubscriptionService.class);
    }
}
