/*
 * Reacts to Media3 player callbacks for the service's ExoPlayer, turning them into analytics
 * events, Compass multimedia tracking and a saved listening position. onIsPlayingChanged reads the
 * current item's id, title, source URI, position and duration. It then starts or cancels the
 * service's one-second progressTask, loads the matching article and writes the position in seconds
 * to the article table. onPlaybackStateChanged handles the end of a track, schedules the
 * related-article autoplay five seconds later and logs buffering transitions by comparing the new
 * state with service.playbackState. Track ends from STATE_ENDED and from automatic discontinuities
 * both go through onTrackCompleted.
 */
package tech.talvodor.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.obvizo.article.music.media.MusicService;
import com.obvizo.jandroid.R;
import com.galrerel.compass.core.model.multimedia.Event;
import com.galrerel.compass.core.model.multimedia.MultimediaMetadata;
import com.galrerel.compass.core.model.multimedia.Type;
import com.galrerel.compass.tracker.multimedia.MultimediaTracking;

import java.net.UnknownHostException;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class MusicPlaybackListener implements Player.Listener {
   public final MusicService service;

   public MusicPlaybackListener(MusicService service) {
      super();
      this.service = service;
   }

   @Override
   public void onIsPlayingChanged(boolean isPlaying) {
      // Handlers, tasks, the player and the article live on the service; static MusicService
      // fields carry the next-article ids between callbacks.
      MusicService service = this.service;
      PlaybackTask progressTask = service.progressTask;
      Handler mainHandler = service.mainHandler;
      ExoPlayer exoPlayer = service.exoPlayer;
      // A null player ends the callback through throwUninitialized; the same check repeats each
      // time exoPlayer is reread below.
      if (exoPlayer == null) {
         Checks.throwUninitialized("exoPlayer");
         throw null;
      }

      // Id, title and source URI each fall back to null when the item or any link in its chain is
      // missing.
      MediaItem mediaItem = exoPlayer.getCurrentMediaItem();
      String articleId;
      if (mediaItem != null) {
         articleId = mediaItem.mediaId;
      } else {
         articleId = null;
      }

      MediaMetadata metadata;
      CharSequence titleText;
      String title;
      if (mediaItem != null && (metadata = mediaItem.mediaMetadata) != null && (titleText = metadata.title) != null) {
         title = titleText.toString();
      } else {
         title = null;
      }

      MediaItem.LocalConfiguration configuration;
      Uri uri;
      String musicSource;
      if (mediaItem != null && (configuration = mediaItem.localConfiguration) != null && (uri = configuration.uri) != null) {
         musicSource = uri.toString();
      } else {
         musicSource = null;
      }

      exoPlayer = service.exoPlayer;
      if (exoPlayer == null) {
         Checks.throwUninitialized("exoPlayer");
         throw null;
      }

      // Position in whole seconds, truncated: 83900 ms gives 83.
      int position = (int)(exoPlayer.getCurrentPosition() / 1000L);
      exoPlayer = service.exoPlayer;
      if (exoPlayer == null) {
         Checks.throwUninitialized("exoPlayer");
         throw null;
      }

      // getDuration is negative while Media3 does not know the duration, and the clamp turns that
      // into 0; 215400 ms gives 215.
      int duration = (int)(Math.max(exoPlayer.getDuration(), 0L) / 1000L);
      // Nothing below runs for an item without an id, so a null or empty mediaId sends no play,
      // pause or position update.
      if (articleId != null && articleId.length() > 0) {
         // Remembered so onTrackCompleted can report END for this item after it stops.
         service.currentArticleId = articleId;
         if (isPlaying) {
            Long autoplayedNextArticleId = MusicService.autoplayedNextArticleId;
            // The comparison is done on strings, so a Long id of 42 matches media id "42".
            // Clearing the static logs the autoplay start only once for that id.
            if (Checks.areEqual(autoplayedNextArticleId != null ? autoplayedNextArticleId.toString() : null, articleId)) {
               MusicService.autoplayedNextArticleId = null;
               Bundle bundle = new Bundle();
               bundle.putString("article_id", articleId);
               bundle.putLong("extend_session", 1L);
               bundle.putString("entry_point", "next_suggestion-autoplay");
               AnalyticsLogger.logEvent("audio_next_playback_started", bundle);
            }

            Long tappedNextArticleId = MusicService.tappedNextArticleId;
            // Same rule for a next article the user tapped; only the entry_point value differs.
            if (Checks.areEqual(tappedNextArticleId != null ? tappedNextArticleId.toString() : null, articleId)) {
               MusicService.tappedNextArticleId = null;
               Bundle bundle = new Bundle();
               bundle.putString("article_id", articleId);
               bundle.putLong("extend_session", 1L);
               bundle.putString("entry_point", "next_suggestion");
               AnalyticsLogger.logEvent("audio_next_playback_started", bundle);
            }

            // Removing before posting keeps at most one pending run of progressTask, one second
            // out. Pausing and completion cancel it.
            mainHandler.removeCallbacks(progressTask);
            mainHandler.postDelayed(progressTask, 1000L);
            Article currentArticle = service.article;
            // Reload the article when the playing item no longer matches it
            if (!Checks.areEqual(currentArticle != null ? Long.valueOf(currentArticle.getId()).toString() : null, articleId)) {
               try {
                  Context applicationContext = service.getApplicationContext();
                  // A non-numeric id makes parseLong throw. The catch reports it, and when the
                  // crash reporter is absent it returns from the whole callback, skipping the PLAY
                  // event and the position save.
                  service.article = HomeDatabase.getArticle(applicationContext, Long.parseLong(articleId));
               } catch (Exception e) {
                  CrashReporter crashlytics = (CrashReporter) AppComponents.getInstance().get(CrashReporter.class);
                  if (crashlytics == null) {
                     DebugLog.warning("FirebaseCrashlytics component is not present.");
                     return;
                  }

                  CrashReporterCore core = crashlytics.core;
                  CrashLogging.recordException(core, e, (CrashWorker) core.workers.diskWorker);
               }
            }

            if (service.article != null) {
               // The content name is the guessed file name without ".mp3", so a source ending in
               // story.mp3 gives story; an empty result skips Compass initialization.
               String fileName = URLUtil.guessFileName(musicSource, null, null);
               String contentName = fileName.replace(".mp3", "");
               Article article = service.article;
               // Each article field is read with a null fallback: 0 for the timestamp, null for
               // the authors and the image URL.
               long updatedTimestamp = (article != null ? article.getUpdatedTimestamp() : 0L) / 1000L;
               article = service.article;
               String authorsNames = article != null ? article.getAuthorsNames() : null;
               article = service.article;
               Media image;
               String imageUrl;
               if (article != null && (image = article.getImage()) != null) {
                  imageUrl = image.getUrl();
               } else {
                  imageUrl = null;
               }

               String resizedImageUrl = AppHelpers.resizeImageUrl(100, imageUrl, 100);
               // Compass is initialized only for version codes 0 to 26111313, only when tracking
               // is enabled, and only when the id differs from CompassHolder.currentItemId, so
               // replaying the same article does not initialize it again.
               if (AppConfig.settings.getVersionCode() >= 0 && AppConfig.settings.getVersionCode() <= 26111313
                     && CompassHolder.enabled && articleId.length() > 0
                     && !Checks.areEqual(CompassHolder.currentItemId, articleId) && contentName.length() > 0) {
                  // The id is stored before the null check on tracking, so this item counts as
                  // current even without a tracker.
                  CompassHolder.currentItemId = articleId;
                  MultimediaTracking tracking = CompassHolder.multimedia;
                  if (tracking != null) {
                     tracking.initializeItem(articleId, "AMG_TTS", contentName, Type.AUDIO, new MultimediaMetadata(Boolean.FALSE, title, null, musicSource, resizedImageUrl, authorsNames, Long.valueOf(updatedTimestamp), Integer.valueOf(duration), 4, null));
                  }
               }
            }

            // PLAY is sent with the position in seconds whether or not an article was loaded.
            CompassHolder.trackEvent(articleId, Event.PLAY, position);
         } else {
            mainHandler.removeCallbacks(progressTask);
            CompassHolder.trackEvent(articleId, Event.PAUSE, position);
         }

         long articleNumber;
         try {
            // The pause path needs the number too, so parsing happens here for both branches. A
            // failure leaves 0, which the check below treats as having no row to update.
            articleNumber = Long.parseLong(articleId);
         } catch (Exception e) {
            CrashReporter crashlytics = (CrashReporter) AppComponents.getInstance().get(CrashReporter.class);
            if (crashlytics == null) {
               DebugLog.warning("FirebaseCrashlytics component is not present.");
               return;
            }

            CrashReporterCore core = crashlytics.core;
            CrashLogging.recordException(core, e, (CrashWorker) core.workers.diskWorker);
            articleNumber = 0L;
         }

         // Persist the listening position of the article
         if (articleNumber > 0L) {
            Context applicationContext = service.getApplicationContext();
            if (applicationContext != null) {
               SQLiteOpenHelper helper = CacheDatabaseHelper.Companion.getInstance(applicationContext);
               SQLiteDatabase writableDatabase;
               if (helper != null) {
                  writableDatabase = helper.getWritableDatabase();
               } else {
                  writableDatabase = null;
               }

               try {
                  ContentValues values = new ContentValues();
                  // Overwrites the stored position, in seconds, on the article row whose _id
                  // matches; with no helper the update is skipped.
                  values.put("user_listen_tts_position", Integer.valueOf(position));
                  if (writableDatabase != null) {
                     writableDatabase.update("article", values, "_id = ?", new String[]{String.valueOf(articleNumber)});
                  }
               } catch (Exception e) {
                  CrashReporter crashlytics = (CrashReporter) AppComponents.getInstance().get(CrashReporter.class);
                  if (crashlytics == null) {
                     DebugLog.warning("FirebaseCrashlytics component is not present.");
                     return;
                  }

                  CrashReporterCore core = crashlytics.core;
                  CrashLogging.recordException(core, e, (CrashWorker) core.workers.diskWorker);
               }
            }
         }
      }
   }

   @Override
   public void onPlaybackStateChanged(int state) {
      // Stays null unless the player has a current item, which turns off both buffering analytics
      // events.
      String articleId = null;
      MusicService service = this.service;
      // STATE_ENDED finishes the track and, when a related article exists, queues it five seconds out.
      // autoplayAtMs records that same moment.
      if (state == Player.STATE_ENDED) {
         onTrackCompleted();
         Article article = service.article;
         ArticleCard nextArticle;
         if (article != null) {
            // Only the first related article with an image qualifies; without one, no autoplay is
            // queued.
            nextArticle = article.getFirstRelatedWithImage();
         } else {
            nextArticle = null;
         }

         PlaybackTask autoplayTask = service.autoplayTask;
         Handler uiHandler = service.uiHandler;
         if (nextArticle != null) {
            MusicService.queuedNextArticle = nextArticle;
            MusicService.autoplayAtMs = System.currentTimeMillis() + 5000L;
            // Removing before posting keeps a single pending autoplayTask if the end is reported
            // more than once.
            uiHandler.removeCallbacks(autoplayTask);
            uiHandler.postDelayed(autoplayTask, 5000L);
            Context applicationContext = service.getApplicationContext();
            if (applicationContext != null) {
               Analytics.track("play_next_article_started", BroadcastHelper.buildEventParams(applicationContext));
            }
         }
      }

      // This player check comes after the end handling, so STATE_ENDED work is done even when a
      // null player aborts the rest.
      ExoPlayer exoPlayer = service.exoPlayer;
      if (exoPlayer == null) {
         Checks.throwUninitialized("exoPlayer");
         throw null;
      }

      MediaItem mediaItem = exoPlayer.getCurrentMediaItem();
      if (mediaItem != null) {
         articleId = mediaItem.mediaId;
      }

      // The timestamp is set only on entering STATE_BUFFERING, so repeated buffering reports do not reset
      // the loading start.
      if (service.playbackState != Player.STATE_BUFFERING && state == Player.STATE_BUFFERING) {
         service.bufferingStartedAtMs = System.currentTimeMillis();
      }

      // Both events fire only on leaving STATE_BUFFERING. The resolved event also needs the new state to
      // be STATE_READY, and its duration is left out if no start was recorded.
      if (articleId != null && articleId.length() > 0 && service.playbackState == Player.STATE_BUFFERING && state != Player.STATE_BUFFERING) {
         Bundle bundle = new Bundle();
         bundle.putString("article_id", articleId);
         bundle.putLong("extend_session", 1L);
         String networkType;
         // Wi-Fi wins when both flags are set; the value goes out as wifi, 4g or offline.
         if (AppConfig.wifiConnected) {
            networkType = "wifi";
         } else if (AppConfig.mobileConnected) {
            networkType = "4g";
         } else {
            networkType = "offline";
         }

         bundle.putString("network_type", networkType);
         AnalyticsLogger.logEvent("audio_expanded_loading_state_entered", bundle);
         // Leaving buffering for any other state, such as STATE_ENDED, logs only the entered
         // event.
         if (state == Player.STATE_READY) {
            Bundle resolvedBundle = new Bundle();
            resolvedBundle.putString("article_id", articleId);
            resolvedBundle.putLong("extend_session", 1L);
            if (service.bufferingStartedAtMs > 0L) {
               // Elapsed milliseconds as a string: buffering from 10000 to 12350 gives "2350".
               resolvedBundle.putString("loading_duration", String.valueOf(System.currentTimeMillis() - service.bufferingStartedAtMs));
            }

            AnalyticsLogger.logEvent("audio_expanded_loading_state_resolved", resolvedBundle);
         }
      }

      // Saved last because every check above compares against the previous state; storing it
      // earlier would hide each buffering transition.
      service.playbackState = state;
   }

   @Override
   public void onPlayerError(PlaybackException error) {
      StringBuilder builder = new StringBuilder("Playback error: ");
      builder.append(error.getMessage());
      String logMessage = builder.toString();
      Log.e("MusicService", logMessage, error);
      boolean noNetwork;
      // An UnknownHostException cause or error code 2001 selects the network message; any other
      // error shows the generic string resource.
      if (!(error.getCause() instanceof UnknownHostException) && error.errorCode != 2001) {
         noNetwork = false;
      } else {
         noNetwork = true;
      }

      // The service itself serves as the Context for the string lookup and the toast.
      Context context = this.service;
      String message;
      if (noNetwork) {
         message = "No network connection. Please check your internet and try again.";
      } else {
         message = context.getString(R.string.generic_error);
      }

      Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
   }

   @Override
   public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
      // Reason 0 is Media3's automatic transition to the next item, which is handled like a
      // finished track.
      if (reason == 0) {
         onTrackCompleted();
      }
   }

   /**
    * Cancels the pending progressTask and sends END at position 0. The analytics part is skipped
    * when no item id was recorded.
    */
   public void onTrackCompleted() {
      MusicService service = this.service;
      service.mainHandler.removeCallbacks(service.progressTask);
      String articleId = service.currentArticleId;
      if (articleId != null) {
         CompassHolder.trackEvent(articleId, Event.END, 0);
         Bundle bundle = new Bundle();
         bundle.putLong("extend_session", 1L);
         bundle.putString("article_id", articleId);
         AnalyticsLogger.logEvent("audio_completed", bundle);
      }
   }
}
