package tech.talvodor.core;

import com.obvizo.article.communication.ServerSetting;

/**
 * The kc8 user service, on the API server setting.
 */
public final class tc8 {

    public static kc8 b = ServerSetting.retrofit(ServerSetting.server()).create(kc8.class);

    private tc8() {
    }
}
