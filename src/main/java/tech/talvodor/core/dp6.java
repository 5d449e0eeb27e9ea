package tech.talvodor.core;

import com.obvizo.article.communication.ServerSetting;

/**
 * The ix terms service, on the API server setting.
 */
public final class dp6 {

    public static ix c = ServerSetting.retrofit(ServerSetting.server()).create(ix.class);

    private dp6() {
    }
}
