package tech.talvodor.core;

import android.net.Uri;

/** The signed-in account's token for the publisher's own pages, sent when a web view opens them. */
public final class AuthTokens {
    /** The hosts whose pages are opened through the token login address. */
    private static final String[] HOSTS = {"www.news-portal.example", "www.publisher.example"};

    private AuthTokens() {
    }

    /** The account's access token when url is on one of the publisher's hosts; else null. */
    public static String tokenFor(String url) {
        Account account = AppConfig.account;
        if (account == null || url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        for (String h : HOSTS) {
            if (h.equals(host)) {
                return account.getAccessToken();
            }
        }
        return null;
    }
}
