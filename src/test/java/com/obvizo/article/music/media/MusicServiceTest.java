package com.obvizo.article.music.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.jandroid.ui.activities.MainActivity;
import com.obvizo.newsapi.NewsApiServer;

import java.net.URI;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.MediaManager;

/**
 * An article's audio played by the player service from the main screen: the home list's listen
 * button starts it, the mini player shows it and its play button pauses it.
 */
public class MusicServiceTest extends RunningApp.Session {

    private static final String TITLE = "Élections au Sénégal : la campagne est lancée";

    private MainActivity main;

    @After
    public void releasePlayer() {
        AppConfig.freeTtsEnabled = false;
        RunningApp.releasePlayer();
    }

    private static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (condition.call()) {
                return true;
            }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return condition.call();
    }

    private static View shownView(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen, with the home list's listen button of the article that has audio. */
    private View listenButton() throws Exception {
        // Text-to-speech free for every reader, as the remote setting allows (billing answers unpaid).
        AppConfig.freeTtsEnabled = true;
        main = (MainActivity) RunningApp.openMainScreen().get();
        // Jeune's own connection to the player is lost under Robolectric (see RunningApp.bindPlayer);
        // it is made again as Jeune's start-up makes it.
        Jeune jeune = (Jeune) main.getApplication();
        MediaManager browser = MediaManager.factory.connect(jeune, new ComponentName(jeune, MusicService.class));
        jeune.setMusicServiceBrowser(browser);
        assertTrue(await(() -> browser.player != null));
        assertTrue(await(() -> shownView(main.getWindow().getDecorView(), R.id.item_play_tts) != null));
        return shownView(main.getWindow().getDecorView(), R.id.item_play_tts);
    }

    private boolean playing() {
        return main.findViewById(R.id.player_play).isSelected();
    }

    @Test
    public void theMiniPlayersShowTheArticlePlaying() throws Exception {
        listenButton().performClick();

        assertTrue(await(this::playing));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mini_player_full_layout).getVisibility());
        assertEquals(TITLE, ((TextView) main.findViewById(R.id.player_title)).getText().toString());

        // The reader opens the article's card: its screen has the mini player too.
        RunningApp.card(main.getWindow().getDecorView(), TITLE).performClick();
        Activity article = RunningApp.launch(shadowOf(main).getNextStartedActivity()).get();
        assertTrue(article instanceof ArticlesActivity);
        assertTrue(await(() -> article.findViewById(R.id.mini_player_full_layout).isShown()));
        assertEquals(TITLE, ((TextView) article.findViewById(R.id.player_title)).getText().toString());
        assertTrue(article.findViewById(R.id.player_play).isSelected());
    }

    @Test
    public void pausingKeepsTheListeningPositionOfTheArticle() throws Exception {
        listenButton().performClick();
        MediaManager player = main.getMiniPlayer().mediaManager;
        assertTrue(await(() -> playing() && player.player.getCurrentPosition() >= 2000));

        main.findViewById(R.id.player_play).performClick();
        assertTrue(await(() -> !player.player.getPlayWhenReady() && !playing()));

        long seconds = player.player.getCurrentPosition() / 1000;
        assertTrue(seconds >= 2);
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(main).getReadableDatabase();
        try (Cursor cursor = db.query("article", new String[] {"user_listen_tts_position"}, "_id = 1001", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // Kept when paused; the controller's position may pass the next second meanwhile.
            assertTrue(seconds - cursor.getLong(0) <= 1 && cursor.getLong(0) <= seconds);
        }
    }

    @Test
    public void audioThatCannotBeReachedShowsTheNetworkError() throws Exception {
        View listen = listenButton();
        int port = URI.create(RunningApp.server.url()).getPort();
        RunningApp.stopServer();
        try {
            listen.performClick();

            assertTrue(await(() -> "No network connection. Please check your internet and try again.".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(await(() -> main.findViewById(R.id.mini_player_error).getVisibility() == View.VISIBLE));
        } finally {
            // The stand-in comes back at the same address for the other tests.
            RunningApp.server = new NewsApiServer(NewsApiServer.defaultDataDir(), port);
            RunningApp.server.start();
        }
    }
}
