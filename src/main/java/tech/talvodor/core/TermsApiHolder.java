package tech.talvodor.core;

import com.obvizo.article.communication.ServerSetting;

/**
 * The TermsApi terms service, on the API server setting.
 */
public final class TermsApiHolder {

    public static TermsApi api = ServerSetting.retrofit(ServerSetting.server()).create(TermsApi.class);

    private TermsApiHolder() {
    }
}
