/*
 * Sends the logged-in user's selected categories to the user API as one JSON body made of three
 * taxonomy groups. Group 1 categories from HomeDatabase become geographic zone items, and group 2
 * categories are split into tag or thematic items by isTag; each item carries its slug, a position
 * and its date formatted by AppConfig.dateFormatter. The static sending flag is raised before the
 * request and cleared only by a 2xx response. Every path ends in Success, so WorkManager treats
 * the work as finished, and any exception goes to crash reporting instead.
 */
package com.obvizo.article.data.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import tech.talvodor.core.ApiCall;
import retrofit2.Response;
import tech.talvodor.core.CrashReporter;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.HttpCalls;
import tech.talvodor.core.FailureLog;
import okhttp3.MediaType;
import tech.talvodor.core.MyCategory;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;
import tech.talvodor.core.TaxonomyGroup;
import tech.talvodor.core.TaxonomyItem;
import tech.talvodor.core.UserApi;
import tech.talvodor.core.UserApiHolder;

public final class MyCategoriesSelectedSendWorker extends Worker {
    // true while a selection has been sent without a successful response
    public static boolean sending = false;

    public MyCategoriesSelectedSendWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        try {
            // With no token or no logged-in account there is nothing to send, and returning
            // Success ends the work without a retry.
            if (AppConfig.account == null || AppConfig.account.getToken() == null || AppConfig.account.getToken().length() <= 0 || AppConfig.account == null || !AppConfig.account.isLoggedIn(getApplicationContext())) {
                return new Success();
            }
            ArrayList groups = new ArrayList();
            ArrayList zone = new ArrayList();
            ArrayList thematique = new ArrayList();
            ArrayList tags = new ArrayList();
            // The value passed to the API as token is the account's user id, not getToken().
            String token = AppConfig.account.getUserId();
            Context applicationContext = getApplicationContext();
            ArrayList<MyCategory> zoneCategories = HomeDatabase.getMyCategories(applicationContext, 1);
            Context applicationContext2 = getApplicationContext();
            ArrayList<MyCategory> otherCategories = HomeDatabase.getMyCategories(applicationContext2, 2);
            // Positions start at 1 and follow the database order, so three zone categories get 1,
            // 2 and 3.
            int index = 1;
            for (MyCategory myCategory : zoneCategories) {
                zone.add(new TaxonomyItem(myCategory.getSlug(), index, AppConfig.dateFormatter.format(myCategory.getDate())));
                index++;
            }
            // One counter serves both tags and thematique, so numbers inside each list can skip:
            // tag, theme, tag gives tags 1 and 3 and theme 2.
            int index2 = 1;
            for (MyCategory myCategory2 : otherCategories) {
                TaxonomyItem taxonomyItem = new TaxonomyItem(myCategory2.getSlug(), index2, AppConfig.dateFormatter.format(myCategory2.getDate()));
                if (myCategory2.isTag()) {
                    tags.add(taxonomyItem);
                } else {
                    thematique.add(taxonomyItem);
                }
                index2++;
            }
            // The groups are always sent in the order zone, thematique, tag, and all three are
            // included even when empty.
            groups.add(new TaxonomyGroup("zone-geographique", zone));
            groups.add(new TaxonomyGroup("thematique", thematique));
            groups.add(new TaxonomyGroup("tag", tags));
            // The flag is raised before userApi is checked, so it also stays true when no API
            // instance exists.
            sending = true;
            UserApi userApi = UserApiHolder.userApi;
            Response<Object> response = null;
            if (userApi != null) {
                MediaType mediaType = null;
                try {
                    mediaType = MediaType.get("application/json; charset=utf-8");
                } catch (IllegalArgumentException ignored) {
                    // the body is then sent without a media type
                }
                // The body is the Gson JSON of the groups list, sent with "fr" as the last
                // argument.
                ApiCall<Object> call = userApi.sendSelectedCategories(token, HttpCalls.createBody(AppConfig.gson.toJson(groups), mediaType), "fr");
                if (call != null) {
                    // The response stays null when no call is returned, which keeps the flag
                    // raised.
                    response = call.execute();
                }
                int statusCode;
                // Any status outside 200–299, or a null response, leaves sending true.
                if (response != null && (statusCode = response.code()) >= 200 && statusCode < 300) {
                    sending = false;
                }
            }
            return new Success();
        } catch (Exception e) {
            // Exceptions are reported to Crashlytics rather than rethrown. If the component is
            // absent, the exception is only logged and Success is still returned.
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlyticsComponent == null) {
                FailureLog.log("FirebaseCrashlytics component is not present.");
                return new Success();
            }
            CrashlyticsCore crashlyticsCore = crashlyticsComponent.core;
            // The exception is logged through the core's own error handler.
            CrashReporter.logException(crashlyticsCore, e, (ErrorHandler) crashlyticsCore.handlers.errorHandler);

            return new Success();
        }
    }
}
