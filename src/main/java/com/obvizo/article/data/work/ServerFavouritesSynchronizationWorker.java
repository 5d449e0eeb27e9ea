/*
 * Reconciles the user's favourite articles between the local database and the server. doWork first
 * pushes local differences: ids favourited locally but not yet on the server go through
 * checkFavorite, and ids unfavourited locally but still server favourites go through
 * removeFavorite; each successful call updates the local server-favourite mark. It then downloads
 * the full server list, clears local favourites the server lacks, marks those whose article is
 * already stored, and fetches missing articles. When anything changed locally,
 * BuildFavouriteHpWorker is queued. The static fields are shared with callers: scheduleWork stamps
 * favouritesSyncTime, and this worker clears favouritesSyncPending.
 */
package com.obvizo.article.data.work;

import android.content.Context;
import android.database.Cursor;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tech.talvodor.core.Account;
import tech.talvodor.core.ApiCall;
import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.ArticleContract;
import tech.talvodor.core.ArticleResponse;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.BackgroundWorker;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashReportCore;
import tech.talvodor.core.CrashReporting;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.ErrorThrower;
import tech.talvodor.core.ExceptionLog;
import tech.talvodor.core.FavouriteItem;
import tech.talvodor.core.HomeDatabase;
import androidx.work.OneTimeWorkRequest;
import tech.talvodor.core.Logger2;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.UserApi;
import tech.talvodor.core.UserApiHolder;
import retrofit2.Response;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

public final class ServerFavouritesSynchronizationWorker extends Worker {
   /**
    * Cleared when any push succeeds, or when there was nothing to push.
    */
   public static boolean favouritesSyncPending;
   /**
    * Set by scheduleWork when stampTime is true.
    */
   public static long favouritesSyncTime;

   public ServerFavouritesSynchronizationWorker(Context appContext, WorkerParameters workerParams) {
      super(appContext, workerParams);
   }

   @Override
   public Result doWork() {
      try {
         // Without a non-empty token and a signed-in account, the worker does nothing and returns
         // success.
         if (AppConfig.account != null && AppConfig.account.getToken() != null && AppConfig.account.getToken().length() > 0) {
            Account account = AppConfig.account;
            if (account != null && account.isSignedIn(this.getApplicationContext())) {
               Account signedInAccount = AppConfig.account;
               // The user id, held in token, is the first argument of every user API call below.
               String token = signedInAccount.getUserId();
               Context context = this.getApplicationContext();
               // Both lists are taken before any network call, so the pushes work on that
               // snapshot.
               ArrayList<Long> inBetweenIds = this.getInBetweenArticleIds(context);
               Context removedContext = this.getApplicationContext();
               ArrayList<Long> remoteRemovedIds = this.getRemoteRemovedArticleIds(removedContext);
               Iterator<Long> idIterator = inBetweenIds.iterator();

               Long articleId;
               while(idIterator.hasNext()) {
                  articleId = idIterator.next();

                  try {
                     UserApi userApi = UserApiHolder.api;
                     ApiCall<Boolean> call;
                     Response response;
                     // A missing API holder or call leaves response null, which counts as failure;
                     // the row keeps server_favourite_timestamp at 0 and is picked up again by the
                     // next run's query.
                     if (userApi != null && (call = userApi.checkFavorite(token, articleId, "fr")) != null) {
                        response = call.execute();
                     } else {
                        response = null;
                     }

                     // Only a body equal to Boolean.TRUE counts as success; false or null leaves
                     // the item unsynchronised.
                     if (response != null ? StringUtils.equal(response.body(), Boolean.TRUE) : false) {
                        favouritesSyncPending = false;
                        Context appContext = this.getApplicationContext();
                        HomeDatabase.setServerFavourite(appContext, articleId, true);
                     }
                  } catch (Exception e) {
                     CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                     if (crashlytics == null) {
                        ErrorThrower.throwNullPointer("FirebaseCrashlytics component is not present.");
                        return null;
                     }
                     CrashReportCore core = crashlytics.core;
                     CrashReporting.submitException(core, e, (BackgroundWorker) core.workers.commonWorker);
                  }
               }

               idIterator = remoteRemovedIds.iterator();

               while(idIterator.hasNext()) {
                  articleId = idIterator.next();

                  try {
                     UserApi userApi = UserApiHolder.api;
                     ApiCall<Boolean> call;
                     Response response;
                     if (userApi != null && (call = userApi.removeFavorite(token, articleId, "fr")) != null) {
                        response = call.execute();
                     } else {
                        response = null;
                     }

                     if (response != null ? StringUtils.equal(response.body(), Boolean.TRUE) : false) {
                        favouritesSyncPending = false;
                        Context appContext = this.getApplicationContext();
                        // Clearing the server mark stops the row from matching
                        // getRemoteRemovedArticleIds on later runs.
                        HomeDatabase.setServerFavourite(appContext, articleId, false);
                     }
                  } catch (Exception e) {
                     CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                     if (crashlytics == null) {
                        ErrorThrower.throwNullPointer("FirebaseCrashlytics component is not present.");
                        return null;
                     }
                     CrashReportCore core = crashlytics.core;
                     CrashReporting.submitException(core, e, (BackgroundWorker) core.workers.commonWorker);
                  }
               }

               if (inBetweenIds.isEmpty() && remoteRemovedIds.isEmpty()) {
                  favouritesSyncPending = false;
               }

               UserApi userApi = UserApiHolder.api;
               ApiCall<List<FavouriteItem>> favouritesCall;
               Response favouritesResponse;
               // A null response or body skips the whole reconciliation below, and the worker
               // still returns success.
               if (userApi != null && (favouritesCall = userApi.getFavorites(token, "fr")) != null) {
                  favouritesResponse = favouritesCall.execute();
               } else {
                  favouritesResponse = null;
               }

               if ((favouritesResponse != null ? (List) favouritesResponse.body() : null) != null) {
                  // Maps article id to favourite time in milliseconds; a duplicate id keeps the
                  // time of its last entry.
                  HashMap<Long, Long> serverFavourites = new HashMap<>();
                  Object favouritesValue = favouritesResponse.body();

                  for (FavouriteItem favourite : (List<FavouriteItem>) favouritesValue) {
                     String id = favourite.getId();
                     // Entries with an empty id or date are skipped. A non-numeric id or an
                     // unparseable date throws here, is not caught per item, reaches the outer
                     // catch and ends the run.
                     if (id != null && id.length() > 0) {
                        String date = favourite.getDate();
                        if (date != null && date.length() > 0) {
                           String idText = favourite.getId();
                           Long favouriteId;
                           if (idText != null) {
                              favouriteId = Long.parseLong(idText);
                           } else {
                              favouriteId = null;
                           }

                           long time = AppConfig.dateParser.parse(favourite.getDate()).getTime();
                           // Only positive ids and times are kept; for example an id of "0" is
                           // dropped.
                           if ((favouriteId != null ? favouriteId.longValue() : 0L) > 0L && time > 0L) {
                              serverFavourites.put(favouriteId, time);
                           }
                        }
                     }
                  }

                  boolean changed = false;
                  Context localContext = this.getApplicationContext();
                  ArrayList<Long> localFavouriteIds = HomeDatabase.getFavouriteArticleIds(localContext);
                  Iterator<Long> localIterator = localFavouriteIds.iterator();

                  while(localIterator.hasNext()) {
                     Long localId = localIterator.next();
                     // A local favourite the server lacks is cleared by setting its timestamp to
                     // 0, unless it was in the pushed snapshot; that keeps favourites whose push
                     // failed from being lost.
                     if (!inBetweenIds.contains(localId) && !serverFavourites.containsKey(localId)) {
                        Context appContext = this.getApplicationContext();
                        HomeDatabase.setFavourite(appContext, localId, 0L);
                        changed = true;
                     }
                  }

                  // Server favourites that are missing locally are either marked or fetched below
                  ArrayList<Long> missingIds = new ArrayList<>();

                  // Server favourites not yet favourited locally are either marked now with the
                  // server's time, if the article is stored, or collected for download.
                  for (Long favouriteKey : serverFavourites.keySet()) {
                     long favouriteId = favouriteKey;
                     if (!localFavouriteIds.contains(favouriteKey)) {
                        Context appContext = this.getApplicationContext();
                        if (HomeDatabase.hasArticle(appContext, favouriteId)) {
                           Context favouriteContext = this.getApplicationContext();
                           Long favouriteTime = serverFavourites.get(favouriteId);
                           HomeDatabase.setFavourite(favouriteContext, favouriteId, favouriteTime.longValue());
                           changed = true;
                           continue;
                        }

                        missingIds.add(favouriteId);
                     }
                  }

                  // Observers of category 3111702 are notified before the downloads start.
                  if (!missingIds.isEmpty()) {
                     this.getApplicationContext().getContentResolver().notifyChange(ArticleUris.forCategory(3111702L), null);
                  }

                  Iterator<Long> missingIterator = missingIds.iterator();

                  while(missingIterator.hasNext()) {
                     long missingId = missingIterator.next().longValue();

                     try {
                        ArticleApi articleApi = ApiHolder.articleApi;
                        ApiCall<ArticleResponse> articleCall;
                        Response articleResponse;
                        // When syncTimestamp is true, the current time in milliseconds is sent as
                        // the second argument; otherwise null is sent.
                        if (articleApi != null && (articleCall = articleApi.fetchArticle(missingId, AppConfig.syncTimestamp.booleanValue() ? String.valueOf(System.currentTimeMillis()) : null, "fr")) != null) {
                           articleResponse = articleCall.execute();
                        } else {
                           articleResponse = null;
                        }

                        if ((articleResponse != null ? (ArticleResponse) articleResponse.body() : null) != null) {
                           Context appContext = this.getApplicationContext();
                           ArticleResponse article = (ArticleResponse) articleResponse.body();
                           ArrayList items;
                           if (article != null) {
                              items = article.getItems();
                           } else {
                              items = null;
                           }

                           // missingId came from the map's keys, so the lookup returns the server
                           // time, which syncArticles stores as the favourite timestamp.
                           Long favouriteTime = serverFavourites.get(missingId);
                           long favouriteTimestamp = favouriteTime.longValue();
                           if (items != null) {
                              HomeDatabase.syncArticles(appContext, items, favouriteTimestamp, 0L, 0);
                           }

                           // Any non-null body marks a change, even when it carries no items.
                           changed = true;
                        }
                     } catch (Exception e) {
                        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                        // A failed download is reported and the loop moves on to the next id.
                        if (crashlytics != null) {
                           CrashReportCore core = crashlytics.core;
                           CrashReporting.submitException(core, e, (BackgroundWorker) core.workers.commonWorker);
                           continue;
                        }
                        ErrorThrower.throwNullPointer("FirebaseCrashlytics component is not present.");
                        return null;
                     }
                  }

                  // The favourites home list is rebuilt only if a local favourite was cleared,
                  // marked or downloaded.
                  if (changed) {
                     OneTimeWorkRequest request = OneTimeWorkRequest.from(BuildFavouriteHpWorker.class);
                     // getInstance returns null when WorkManager was never initialised; that case
                     // raises an IllegalStateException instead of enqueueing.
                     WorkManager workQueue = WorkManagerImpl.getInstance();
                     if (workQueue == null) {
                        Logger2.throwIllegalState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                        return null;
                     }
                     workQueue.enqueue(request);
                  }
               }
            }
         }

         return Result.success();
      } catch (Throwable thrown) {
         // Any Throwable, including checked IOExceptions from execute, is rethrown unchanged to
         // WorkManager.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the API calls without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast unchecked, so the original throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }

   // Articles favourited locally that are not yet favourites on the server.
   private final ArrayList<Long> getInBetweenArticleIds(Context context) {
      // If the query fails, the list returned is empty or partial, and doWork pushes only what was
      // read.
      ArrayList<Long> ids = new ArrayList<>();
      Cursor cursor = null;

      try {
         // Selects rows favourited locally (favourite_timestamp not 0) whose server mark is still
         // 0.
         cursor = context.getContentResolver().query(ArticleContract.CONTENT_URI, new String[]{"_id"}, "favourite_timestamp != ? AND server_favourite_timestamp = ?", new String[]{"0", "0"}, null);
         if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            while(!cursor.isAfterLast()) {
               ids.add(cursor.getLong(0));
               cursor.moveToNext();
            }
         }
      } catch (Exception e) {
         CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
         if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
         }
         CrashReportCore core = crashlytics.core;
         ((BackgroundWorker) core.workers.commonWorker).submit(new ExceptionLog(core, e));
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return ids;
   }

   // Articles no longer favourited locally that are still favourites on the server.
   private final ArrayList<Long> getRemoteRemovedArticleIds(Context context) {
      ArrayList<Long> ids = new ArrayList<>();
      Cursor cursor = null;

      try {
         // The reverse of the query above: no local favourite, but a non-zero server mark.
         cursor = context.getContentResolver().query(ArticleContract.CONTENT_URI, new String[]{"_id"}, "favourite_timestamp = ? AND server_favourite_timestamp != ?", new String[]{"0", "0"}, null);
         if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            while(!cursor.isAfterLast()) {
               ids.add(cursor.getLong(0));
               cursor.moveToNext();
            }
         }
      } catch (Exception e) {
         CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
         if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
         }
         CrashReportCore core = crashlytics.core;
         ((BackgroundWorker) core.workers.commonWorker).submit(new ExceptionLog(core, e));
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return ids;
   }

   /** Queues a synchronisation; stampTime records the sync time first, as the home list does. */
   public static void scheduleWork(boolean stampTime) {
      if (stampTime) {
         favouritesSyncTime = System.currentTimeMillis();
      }
      // Each call enqueues its own one-time request, and nothing here prevents two runs from
      // overlapping.
      WorkManager.getInstance().enqueue(OneTimeWorkRequest.from(ServerFavouritesSynchronizationWorker.class));
   }
}
