package tech.talvodor.core;

import com.obvizo.base.CommonsBase;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The purchase API client's headers: each request carries the app's build (X-AppJA), its store
 * (X-Store) and its client name (User-Agent), as the app's image requests do. The headers do not
 * depend on the client's settings that ServiceLocator gives (audience, debug, API version, legacy).
 */
public final class ApiHeaderInterceptor implements Interceptor {
    public ApiHeaderInterceptor(String audience, boolean debug, String version, boolean legacy) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("X-AppJA", CommonsBase.INSTANCE.getDEFAULT_HEADER_APP_JA())
                .header("X-Store", "GooglePlay")
                .header("User-Agent", CommonsBase.INSTANCE.getDEFAULT_HEADER_USER_AGENT())
                .build());
    }
}
