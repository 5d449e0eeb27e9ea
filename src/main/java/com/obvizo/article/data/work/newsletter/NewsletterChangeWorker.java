package com.obvizo.article.data.work.newsletter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.UserApi;
import tech.talvodor.core.NewsletterItem;
import tech.talvodor.core.NewsletterGroup;
import tech.talvodor.core.HttpCalls;
import okhttp3.MediaType;
import tech.talvodor.core.UserApiHolder;
import tech.talvodor.core.Task2;
import tech.talvodor.core.AppConfig;

public final class NewsletterChangeWorker extends Worker {

    public NewsletterChangeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sends the ids of the subscribed newsletters to the server. It always reports success, whether
     * or not the request was made.
     */
    @NonNull
    @Override
    public final Result doWork() {

        ArrayList<String> newsletterIds = new ArrayList<>();
        boolean gathered = false;

        // Get newsletter ids
        if (AppConfig.newsletterData != null) {
            String accountId = AppConfig.newsletterData.getAccountId();

            // Ids are gathered only when the stored data carries a non-empty account id. Data
            // saved without an account sends nothing.
            if (accountId != null && accountId.length() > 0) {
                gathered = true;
                for (NewsletterGroup ng : AppConfig.newsletterData.getGroups()) {
                    for (NewsletterItem ni : ng.getItems()) {
                        // An id found in several groups is added once per occurrence.
                        if (ni.isSubscribed()) {
                            newsletterIds.add(ni.getNewsletterId());
                        }
                    }
                }
            }
        }

        // An empty selection is sent too (the reader left every newsletter); data without an account sends nothing.
        if (gathered && AppConfig.account != null) {
            UserApi userApi = UserApiHolder.userApi;

            if (userApi != null) {
                String token = AppConfig.account.getUserId();
                MediaType mediaType = null;
                try {
                    mediaType = MediaType.get("application/json; charset=utf-8");
                } catch (IllegalArgumentException e) {
                    // An unparsable media type is sent as null
                }
                Task2<Object> task = userApi.updateNewsletters(
                    token,
                    HttpCalls.createBody(
                        AppConfig.gson.toJson(newsletterIds),
                        mediaType
                    )
                );

                if (task != null) {
                    // The task's result is not inspected, so a failed call still ends in success.
                    try {
                        task.execute();
                    } catch (java.io.IOException e) {
                        // A failed call is not retried
                    }
                }
            }
        }

        return new Success();
    }
}
