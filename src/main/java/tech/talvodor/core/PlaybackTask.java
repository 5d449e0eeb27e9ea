/*
 * Runs one of two jobs for the music service, picked by the action byte given at construction.
 * Action 0 reads the player's position and duration in whole seconds and works out the percentage
 * played. It logs an analytics event for each progress threshold newly passed by the current
 * article, and keeps the last reported article id and threshold index in static fields of the
 * service. It then reposts the service's progress task on the main handler one second later, so
 * the check repeats. Any other action hands the queued next article to the app's media browser and
 * clears the queue.
 */
package tech.talvodor.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;

import com.obvizo.article.music.media.MusicService;
import com.obvizo.jandroid.Jeune;
import com.galrerel.compass.core.model.multimedia.Event;


public final class PlaybackTask implements Runnable {
    // 0 reports listening progress and reschedules itself, any other value hands the playing item over
    public final byte action;
    public final MusicService service;

    public PlaybackTask(MusicService service, byte action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        byte action = this.action;
        boolean treatMissingAsJeune = true;
        MusicService service = this.service;
        switch (action) {
            case 0:
                {
                    // The loop below reads the first three entries, so this array must hold at
                    // least three.
                    Integer[] thresholds = MusicService.progressThresholds;
                    try {
                        ExoPlayer positionPlayer = service.exoPlayer;
                        if (positionPlayer == null) {
                            Checks.throwUninitialized("exoPlayer");
                            throw null;
                        }
                        // Milliseconds are truncated to whole seconds, so 45,900 ms becomes 45.
                        int positionSeconds = (int) (positionPlayer.getCurrentPosition() / 1000L);
                        ExoPlayer durationPlayer = service.exoPlayer;
                        if (durationPlayer == null) {
                            Checks.throwUninitialized("exoPlayer");
                            throw null;
                        }
                        int durationSeconds = (int) (durationPlayer.getDuration() / 1000L);
                        // Guards the division, so a zero or negative duration skips reporting for
                        // this tick and goes straight to rescheduling.
                        if (durationSeconds > 0) {
                            // Integer division truncates, so 45 seconds of 180 gives 4500 / 180 =
                            // 25.
                            int percent = positionSeconds * 100 / durationSeconds;
                            int reached = -1;
                            // Ends on the last index whose threshold the percent meets, or -1 if
                            // none. If the thresholds were 25, 50 and 75, a percent of 60 would
                            // leave reached at 1.
                            for (int index = 0; index < 3; index++) {
                                if (percent >= thresholds[index].intValue()) {
                                    reached = index;
                                }
                            }
                            String mediaId = service.currentArticleId;
                            // Reports only for a non-empty article id that has reached some
                            // threshold, and only when the article differs from the last one
                            // reported or a higher threshold has been passed. Without this, every
                            // one-second tick would repeat the same events.
                            if (mediaId != null && mediaId.length() > 0
                                    && (!Checks.areEqual(service.currentArticleId, MusicService.currentMediaId) || reached > MusicService.currentIndex)
                                    && reached >= 0) {
                                // A new article resets the stored index to -1, so its events start
                                // from the first threshold.
                                if (!Checks.areEqual(MusicService.currentMediaId, service.currentArticleId)) {
                                    String newMediaId = service.currentArticleId;
                                    newMediaId.getClass();
                                    MusicService.currentMediaId = newMediaId;
                                    MusicService.currentIndex = -1;
                                }
                                // Log every milestone passed since the last report
                                int step = MusicService.currentIndex + 1;
                                // If the stored index is 0 and reached is 2, events are logged for
                                // indices 1 and 2, so a threshold jumped over by a seek still gets
                                // its event.
                                if (step <= reached) {
                                    while (true) {
                                        String eventName = "audio_progress_" + thresholds[step];
                                        Bundle params = new Bundle();
                                        params.putString("article_id", MusicService.currentMediaId);
                                        params.putLong("extend_session", 1L);
                                        AnalyticsLogger.logEvent(eventName, params);
                                        if (step == reached) {
                                            break;
                                        }
                                        step++;
                                    }
                                }
                                // Stored after logging, so later ticks only report thresholds
                                // beyond this one.
                                MusicService.currentIndex = reached;
                                // The current position is sent only on ticks that logged a new
                                // threshold or a new article.
                                CompassHolder.trackEvent(MusicService.currentMediaId, Event.UPDATE_CURRENT_TIME, positionSeconds);
                            }
                        }
                    } catch (Exception e) {
                        // When the crash-reporting component is absent, the method returns at
                        // once, and the progress task is not reposted.
                        CrashReporter reporter = (CrashReporter) AppComponents.getInstance().get(CrashReporter.class);
                        if (reporter == null) {
                            DebugLog.warning("FirebaseCrashlytics component is not present.");
                            return;
                        }
                        CrashReporterCore core = reporter.core;
                        CrashLogging.recordException(core, e, (CrashWorker) core.workers.diskWorker);
                    }
                    Handler handler = service.mainHandler;
                    PlaybackTask task = service.progressTask;
                    // Removing pending copies first keeps one instance of the task queued, so
                    // repeated runs don't stack into parallel loops.
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 1000L);
                    return;
                }
            default:
                {
                    // Nothing happens when no article is queued.
                    ArticleCard item = MusicService.queuedNextArticle;
                    if (item != null) {
                        // The id is stored before the handover, so the next-article event is logged
                        // once it plays.
                        MusicService.autoplayedNextArticleId = item.getId();
                        Context applicationContext = service.getApplicationContext();
                        // The handover goes ahead only when the application context is the Jeune
                        // application. Otherwise the queue is still cleared below.
                        if (applicationContext != null ? applicationContext instanceof Jeune : treatMissingAsJeune) {
                            Context jeuneContext = service.getApplicationContext();
                            jeuneContext.getClass();
                            Jeune jeune = (Jeune) jeuneContext;
                            // The queue is read again, and without a track or a media browser the
                            // handover is skipped.
                            ArticleCard currentItem = MusicService.queuedNextArticle;
                            TtsTrack entry;
                            if (currentItem != null) {
                                entry = currentItem.toTtsTrack();
                            } else {
                                entry = null;
                            }
                            // The article is marked as played and set as the current item before
                            // the browser is asked to play it by id.
                            if (entry != null && jeune.getMusicServiceBrowser() != null) {
                                HomeDatabase.markTtsPlayed(jeune, currentItem.getId());
                                ArticlePlayer.setCurrent(MediaItemConverter.convert(entry));
                                MediaManager browser = jeune.getMusicServiceBrowser();
                                if (browser != null) {
                                    browser.playArticle(entry.getId(), null);
                                }
                            }
                        }
                        // Cleared after the handover attempt, so the same queued article is not
                        // handed over again.
                        MusicService.queuedNextArticle = null;
                    }
                    return;
                }
        }
    }
}
