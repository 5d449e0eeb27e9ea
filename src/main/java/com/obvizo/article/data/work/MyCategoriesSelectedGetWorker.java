/*
 * Downloads the user's selected taxonomies from the server, saves them as category positions, and
 * can then queue content downloads. It runs only for an account with a non-empty id that
 * isAvailable. A successful 2xx reply is split by type: "zone-geographique" choices go to group 1,
 * and "thematique" and "tag" choices go to group 2. Each list is passed to
 * HomeDatabase.updateCategoryPositions. When the download_data input is true, MyCategoriesWorker
 * is then scheduled for both groups, whether or not the fetch worked.
 */
package com.obvizo.article.data.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import tech.talvodor.core.bi1;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.ListenableWorker.Result;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.ApiCall;
import retrofit2.Response;
import tech.talvodor.core.Account;
import tech.talvodor.core.UserApiHolder;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.Logger2;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.TaxonomyChoice;
import tech.talvodor.core.UserApi;

public final class MyCategoriesSelectedGetWorker extends Worker {

    public MyCategoriesSelectedGetWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        Account account = AppConfig.account;
        if (account != null) {
            String identifier = account.getId();
            if (identifier != null && identifier.length() > 0) {
                Account account2 = AppConfig.account;
                if (account2 == null) {
                    return new Success();
                }
                if (account2.isAvailable(getApplicationContext())) {
                    // Both flags are read before the network call, so the scheduling at the end
                    // uses them whatever the fetch does.
                    boolean downloadData = getInputData().getBoolean("download_data", false);
                    boolean removePreviousContent = getInputData().getBoolean("remove_previous_content", false);
                    try {
                        Account account3 = AppConfig.account;
                        identifier = account3.getId();
                        UserApi userApi = UserApiHolder.userApi;
                        Response<List<TaxonomyChoice>> raw = null;
                        if (userApi != null) {
                            // Takes the account id and the fixed "fr" argument. A null holder or a
                            // null call leaves raw null, and then no positions change.
                            ApiCall<List<TaxonomyChoice>> taxonomies = userApi.getTaxonomyChoices(identifier, "fr");
                            if (taxonomies != null)
                                raw = taxonomies.execute();
                        }
                        if (raw != null) {
                            Object body = raw.body();
                            int code = raw.code();
                            // Only a 2xx status with a non-null body updates positions. Any other
                            // reply leaves the stored positions as they are.
                            if (code >= 200 && code < 300 && body != null) {
                                List<TaxonomyChoice> choices = (List<TaxonomyChoice>) body;
                                ArrayList geoList = new ArrayList<>();
                                ArrayList themeList = new ArrayList<>();
                                ArrayList allList = new ArrayList<>();

                                for (TaxonomyChoice taxonomyChoice : choices) {
                                    String choiceType = taxonomyChoice == null ? null : taxonomyChoice.getType();
                                    // Each choice is checked against all three type strings. A
                                    // null choice has a null type and matches none of them.
                                    if (StringUtils.equals(choiceType, "zone-geographique")) {
                                        geoList.clear();
                                        geoList.addAll(taxonomyChoice.getItems());
                                        allList.addAll(taxonomyChoice.getItems());
                                    }

                                    // Thematic and tag choices share one list and are stored under
                                    // the same group.
                                    if (StringUtils.equals(taxonomyChoice == null ? null : taxonomyChoice.getType(), "thematique")) {
                                        themeList.addAll(taxonomyChoice.getItems());
                                        allList.addAll(taxonomyChoice.getItems());
                                    }

                                    if (StringUtils.equals(taxonomyChoice == null ? null : taxonomyChoice.getType(), "tag")) {
                                        themeList.addAll(taxonomyChoice.getItems());
                                        allList.addAll(taxonomyChoice.getItems());
                                    }
                                }

                                Context context = getApplicationContext();
                                // The group numbers 1 and 2 match those passed to
                                // MyCategoriesWorker below.
                                HomeDatabase.updateCategoryPositions(context, geoList, 1);
                                Context context2 = getApplicationContext();
                                HomeDatabase.updateCategoryPositions(context2, themeList, 2);
                            }
                        }
                    } catch (Exception e) {
                        // Fetch and storage failures are reported, not rethrown, so the follow-up
                        // scheduling still runs.
                        no2 crashlytics = (no2) mo2.c().b(no2.class);
                        if (crashlytics == null) {
                            Logger2.warn("FirebaseCrashlytics component is not present.");
                        } else {
                            bi1 core = crashlytics.a;
                            ErrorReporter.report(core, e, core.o.b);
                        }
                    }

                    // Schedules one job per group. Both receive the same remove_previous_content
                    // flag.
                    if (downloadData) {
                        MyCategoriesWorker.scheduleWork(1, removePreviousContent);
                        MyCategoriesWorker.scheduleWork(2, removePreviousContent);
                    }
                }
            }
        }

        return new Success();
    }
}
