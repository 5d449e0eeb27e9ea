package tech.talvodor.core;

import com.obvizo.article.communication.ServerSetting;

/**
 * The site search client, on the server of ServerSetting.
 */
public final class SearchClientHolder {
    public static LegacySearchClient client = ServerSetting.retrofit(ServerSetting.server()).create(LegacySearchClient.class);

    private SearchClientHolder() {
    }
}
