package tech.talvodor.core;

import android.app.Activity;

import androidx.media3.common.MediaItem;

import com.obvizo.jandroid.Jeune;

/** Hands an article's text-to-speech audio to the music service through the app's session connection. */
public final class ArticlePlayer {
    /** Item last handed to the service; an item the service gets by id alone takes its address from it. */
    public static MediaItem current;

    private ArticlePlayer() {
    }

    public static void setCurrent(MediaItem item) {
        current = item;
    }

    /** Plays the article from positionMs, or from the start when it is null; articles without audio do nothing. */
    public static void play(Activity activity, Long positionMs, ArticleCard article) {
        TtsTrack track = article != null ? article.toTtsTrack() : null;
        if (activity == null || track == null || !(activity.getApplication() instanceof Jeune)) {
            return;
        }
        Jeune jeune = (Jeune) activity.getApplication();
        MediaManager browser = jeune.getMusicServiceBrowser();
        if (browser == null) {
            return;
        }
        HomeDatabase.markTtsPlayed(jeune, article.getId());
        setCurrent(MediaItemConverter.convert(track));
        browser.playArticle(track.getId(), positionMs);
    }

    public static void start(Activity activity, Long positionMs, ArticleCard article) {
        play(activity, positionMs, article);
    }
}
