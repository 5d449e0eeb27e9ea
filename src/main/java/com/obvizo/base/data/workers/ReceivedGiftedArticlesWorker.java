/*
 * Runs one request for the gifted articles of the signed-in user and copies a non-empty reply into
 * the shared AppConfig.giftedArticles list. It requires a non-empty token, skips accounts whose
 * subscription is active, and returns Success whatever happened.
 */
package com.obvizo.base.data.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Collection;

import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.Account;
import tech.talvodor.core.kc8;
import tech.talvodor.core.tc8;
import tech.talvodor.core.th6;
import tech.talvodor.core.tu0;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.xo6;
import tech.talvodor.core.Subscription;

/**
 * Fetches the gifted articles for the session in AppConfig.account and replaces the contents of u41.y with
 * them. It does nothing without a non-empty g() value.
 */
public final class ReceivedGiftedArticlesWorker extends Worker {

    public ReceivedGiftedArticlesWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result doWork() {
        if (AppConfig.account != null && AppConfig.account.getToken() != null && AppConfig.account.getToken().length() > 0) {
            Collection articles = null;
            Account account = AppConfig.account;
            Subscription subscription;
            // Only an account with no subscription or an inactive one is queried; an active
            // subscriber leaves the list as it was.
            if (account == null || (subscription = account.getSubscription()) == null || !subscription.isActive()) {
                kc8 api = tc8.b;
                tu0<th6> call = null;
                if (api != null && account != null) {
                    call = api.n(account.getUserId());
                }
                xo6 res = call != null ? call.l() : null;

                th6 body = res != null ? (th6) res.c : null;
                articles = body != null ? body.a() : null;
                // A null or empty reply keeps the previous contents, so an old list is not wiped
                // by a failed request.
                if (articles != null && !articles.isEmpty()) {
                    ArrayList giftedArticles = AppConfig.giftedArticles;
                    // The list is cleared and refilled in place, so code holding a reference to
                    // AppConfig.giftedArticles sees the new contents.
                    giftedArticles.clear();
                    giftedArticles.addAll(articles);
                }
            }
        }

        return new Success();
    }
}
