package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

// Base content URI of the app's cache provider.
public final class ProviderContract {
    public static final Uri BASE_URI = ArticleDatabaseContract.INSTANCE.getBASE_CONTENT_URI();

    private ProviderContract() {
    }
}
