/*
 * Refreshes the cached bottom-bar menu and its icon files in the background. A static timestamp
 * decides whether to download the menu outright or first ask the server, through its last-modified
 * header, whether it changed. A fetched body is parsed with the shared Gson into a TabBarConfig,
 * stored in shared preferences and pushed to Store.instance. Every run then walks the items in
 * Store.instance and downloads each missing remote icon into a private directory, so icons are
 * fetched even when the menu was not refreshed.
 */
package com.obvizo.hp.data.work;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import com.obvizo.base.utils.NetworkUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.CrashlyticsWorker;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.IconItem;
import tech.talvodor.core.Logger;
import tech.talvodor.core.TabBarConfig;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.Store;
import tech.talvodor.core.Task2;
import androidx.work.ListenableWorker.Result;
import okhttp3.ResponseBody;
import retrofit2.Response;
import androidx.work.ListenableWorker.Result.Success;

public final class MenuWSWorker extends Worker {

    /**
     * Time of the last run in this process, shared by all instances; it starts at 0, so the first
     * run after the process starts always counts as stale.
     */
    public static long lastSyncTime;

    public MenuWSWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        long currentTime = System.currentTimeMillis();
        long SAFETY_DELAY_AVOIDS_BATTERY_DRAIN = 30L * 60L * 1000L; // 30 minutes in milliseconds
        // Example: a last run at 10:00 and now 10:31 gives 31 minutes, above the 30-minute delay,
        // so the menu is fetched again without asking for headers first.
        boolean needsRefresh = (currentTime - lastSyncTime) > SAFETY_DELAY_AVOIDS_BATTERY_DRAIN;
        // Updated before any network work, so a run that later fails still restarts the 30-minute
        // window.
        lastSyncTime = currentTime;

        if (!needsRefresh) {
            // within the delay, refresh only when the server's last-modified header differs from the saved one
            String loSavedLastModified = getApplicationContext().getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                    .getString("com.obvizo.jandroid.data.all_menu_last_modified_saved", null);
            ArticleApi api = ApiHolder.api;
            Task2<Void> loHeadersTask;
            Response loHeadersResult;
            String loServerLastModified;
            // Each link in this chain may be null, and any null makes the server value null before
            // the comparison below.
            if (api != null && (loHeadersTask = api.getHeadersTask()) != null && (loHeadersResult = loHeadersTask.getResult()) != null) {
                loServerLastModified = loHeadersResult.headers().get("last-modified");
            } else {
                loServerLastModified = null;
            }
            needsRefresh = !StringUtils.equals(loSavedLastModified, loServerLastModified);
        }

        if (needsRefresh) {
            ArticleApi api = ApiHolder.api;
            // A missing api or task leaves the result null, so the refresh step ends without
            // changes.
            Task2<ResponseBody> task2 = api != null ? api.getBodyTask() : null;
            Response loResult = task2 != null ? task2.getResult() : null;
            String loMenuJson;
            try {
                loMenuJson = loResult != null && loResult.body() != null ? ((ResponseBody) loResult.body()).string() : null;
            } catch (java.io.IOException e) {
                // A failed body read is rethrown unchecked and is not caught in doWork, so it ends
                // the run before the icon step.
                throw new java.io.UncheckedIOException(e);
            }
            String loLastModified = loResult != null ? loResult.headers().get("last-modified") : null;

            if (loMenuJson != null && loMenuJson.length() > 0) {
                // The header is stored before the body is parsed, so a body that later fails to
                // parse or has empty lists still counts as the saved version for the next header
                // check.
                if (loLastModified != null && loLastModified.length() > 0) {
                    SharedPreferences.Editor lEdit = getApplicationContext().getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                            .edit()
                            .putString("com.obvizo.jandroid.data.all_menu_last_modified_saved", loLastModified);
                    if (lEdit != null) {
                        lEdit.apply();
                    }
                }

                try {
                    Gson gson = AppConfig.gson;

                    TabBarConfig lMenuData = gson.fromJson(loMenuJson, TabBarConfig.class);
                    ArrayList lWidgets = lMenuData != null ? lMenuData.getSections() : null;
                    ArrayList lAllWidgets = lMenuData != null ? lMenuData.getWidgets(getApplicationContext()) : null;

                    // Both the sections and the widget list must be non-empty; otherwise neither
                    // the stored menu nor the Store changes, and the previous menu stays.
                    if (lWidgets != null && !lWidgets.isEmpty() && lAllWidgets != null && !lAllWidgets.isEmpty()) {
                        Context lApplication = getApplicationContext();
                        if (lMenuData != null && lApplication != null) {
                            // Stores the reserialized TabBarConfig rather than the downloaded
                            // text, so fields the model does not map are dropped.
                            SharedPreferences.Editor lEdit = lApplication.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("com.obvizo.jandroid.data.all_menu_raw", gson.toJson(lMenuData));
                            lEdit.apply();
                        }

                        // Store receives the widget list built with the application context first
                        // and the sections list second.
                        Store.instance.update(lAllWidgets, lWidgets);
                    }
                } catch (Exception e) {
                    // records the exception with Crashlytics
                    CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                    if (crashlytics == null) {
                        Logger.error("FirebaseCrashlytics component is not present.");
                        return null;
                    }
                    CrashlyticsCore core = crashlytics.core;
                    ErrorReporter.report(core, e, (CrashlyticsWorker) core.workers.common);
                }
            }
        }

        try {
            File dir = getApplicationContext().getDir("bottom_bar_icons", Context.MODE_PRIVATE);
            for (Object lObject : Store.instance.getAll()) {
                IconItem lItem = (IconItem) lObject;
                // Only items with gfxId -1 and a non-empty gfxPath are downloaded; all others are
                // skipped.
                if ((lItem.getGfxId() == -1) && lItem.getGfxPath() != null && lItem.getGfxPath().length() > 0) {
                    // the file name is the zero-padded MD5 hex of the icon path
                    byte[] lBytes = lItem.getGfxPath().getBytes(StandardCharsets.UTF_8);
                    String lFileName;
                    try {
                        byte[] lDigest = MessageDigest.getInstance("MD5").digest(lBytes);
                        // Signum 1 reads the digest as positive, and its hex form drops leading
                        // zeros: a digest starting with byte 0x0f gives 31 digits, so one 0 is
                        // prepended to reach 32.
                        lFileName = new BigInteger(1, lDigest).toString(16);
                        while (lFileName.length() < 32) {
                            lFileName = "0" + lFileName;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        lFileName = null;
                    }
                    File lFile = new File(dir, lFileName);
                    // An existing file with that name is taken as already downloaded, so each icon
                    // path is fetched once per directory.
                    if (!lFile.exists()) {
                        NetworkUtils.downloadAndSaveFile(lItem.getGfxPath(), lFile);
                    }
                }
            }
        } catch (Exception e) {
            // records the exception with Crashlytics
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                Logger.error("FirebaseCrashlytics component is not present.");
                return null;
            }
            CrashlyticsCore core = crashlytics.core;
            ErrorReporter.report(core, e, (CrashlyticsWorker) core.workers.common);
        }

        // Reached after the icon step whether or not the menu was refreshed.
        return new Success();
    }
}
