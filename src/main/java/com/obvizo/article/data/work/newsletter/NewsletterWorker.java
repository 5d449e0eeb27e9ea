/*
 * Fetches the newsletter catalog for "fr" and builds its groups and term rules. Each fetched item
 * keeps the subscribed flag stored for its key, and the result replaces AppConfig.newsletterData.
 * The worker then saves that data as JSON in shared preferences and sends a newsletters-changed
 * broadcast. If the fetch fails or returns no groups, the stored data and preferences are left
 * unchanged and nothing is broadcast. Success is returned in both cases.
 */
package com.obvizo.article.data.work.newsletter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import retrofit2.Response;
import tech.talvodor.core.ApiHolder;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.Analytics;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.NewsletterItem;
import tech.talvodor.core.NewsletterGroup;
import tech.talvodor.core.NewsletterCatalog;
import tech.talvodor.core.NewsletterData;
import tech.talvodor.core.Task2;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.BroadcastHelper;

public final class NewsletterWorker extends Worker {

    public NewsletterWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Fetch newsletters
        ArticleApi api = ApiHolder.articleApi;
        // catalog stays null when there is no API, no task or no response, or when execute throws;
        // every later step then skips.
        NewsletterCatalog catalog = null;

        if (api != null) {
            Task2<NewsletterCatalog> task = api.getNewsletters("fr");

            if (task != null) {
                try {
                    Response<NewsletterCatalog> responseCache = task.execute();

                    if (responseCache != null) {
                        catalog = responseCache.body();
                    }
                } catch (IOException e) {
                    // A failed fetch leaves the stored data untouched
                }
            }
        }

        ArrayList<NewsletterGroup> newsletters = catalog != null ? catalog.buildCategories() : null;
        // Term rules fall back to an empty list, but they are only used when groups exist, and
        // groups need a catalog.
        ArrayList<String> termRules = catalog != null ? catalog.collectTermRules() : new ArrayList<>();

        if (newsletters != null && !newsletters.isEmpty()) {
            // Maps each stored item key to its subscribed flag; if a key appears in several
            // groups, the last one read wins.
            final HashMap<String, Object> cachedIds = new HashMap<>();

            // Collect stored subscription states
            if (AppConfig.newsletterData != null) {
                Collection<NewsletterGroup> groups = AppConfig.newsletterData.getGroups();

                if (groups != null && !groups.isEmpty()) {
                    for (NewsletterGroup ng : AppConfig.newsletterData.getGroups()) {
                        for (NewsletterItem ni : ng.getItems()) {
                            cachedIds.put(ni.getKey(), ni.isSubscribed());
                        }
                    }
                }
            }

            // Carry stored subscription status over to the fetched items
            for (NewsletterGroup ng : newsletters) {
                for (NewsletterItem ni : ng.getItems()) {
                    // An item counts as subscribed only when its stored value equals true. Keys
                    // that are not in the stored data start unsubscribed. For example, stored
                    // a=true and b=false with fetched a, b and c gives only a subscribed.
                    ni.setSubscribed(StringUtils.areEqual(cachedIds.get(ni.getKey()), true));
                }
            }

            // Save newsletters
            AppConfig.newsletterData = new NewsletterData(AppConfig.account != null ? AppConfig.account.getAccountId() : null, newsletters, termRules);

            DebugFlags.ensureReady();
            Context context = getApplicationContext();

            // The null check always passes here because newsletterData was just assigned. The
            // write uses the same preference file and key as GetNewsletterStatusWorker, so
            // whichever of the two writes last replaces the other.
            if (AppConfig.newsletterData != null && context != null) {
                SharedPreferences pref = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
                String json = AppConfig.gson.toJson(AppConfig.newsletterData);
                pref.edit().putString("com.obvizo.jandroid.data.newsletter_data", json).apply();
            }

            if (getApplicationContext() != null) {
                Analytics.send("jeuneafrique.action.NEWSLETTERS_HAS_CHANGED", BroadcastHelper.getInstance(getApplicationContext()));
            }
        }

        // Success is reported even after a failed fetch, so WorkManager does not retry this run.
        return new Success();
    }
}
