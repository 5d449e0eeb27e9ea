package tech.talvodor.core;

import java.util.concurrent.TimeUnit;

public abstract class ServiceLocator {
    public static ApiService service;
    public static String baseUrl = "https://prod.api.newsapp.example/";

    static {
        initialize();
    }

    public static void initialize() {
        ZoneConfig configBuilder = new ZoneConfig((byte) 15);
        configBuilder.setBaseUrl(baseUrl);
        configBuilder.addConverter(JsonConverterFactory.createDefault());
        String audience = baseUrl.equals("https://prod.api.newsapp.example/") ? "" : "";
        RequestLogger logger = new RequestLogger();
        logger.level = LogLevel.NONE;
        ApiHeaderInterceptor headerInterceptor = new ApiHeaderInterceptor(audience, false, "1.0", false);
        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.setConnectTimeout(5000L, unit);
        clientBuilder.readTimeoutMillis = DurationChecks.toMillis(10000L, unit);
        clientBuilder.interceptors.add(headerInterceptor);
        clientBuilder.interceptors.add(logger);
        configBuilder.httpClient = new HttpClient(clientBuilder);
        service = (ApiService) configBuilder.build().createService(ApiService.class);
    }
}
