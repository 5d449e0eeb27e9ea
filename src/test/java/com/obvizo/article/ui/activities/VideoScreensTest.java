/*
 * Calls the helper that launches video screens from a bare Robolectric activity, builds whichever
 * activity it started from the recorded intent, and checks what that screen's player loaded. The
 * host field is rebuilt before each test, and open takes the next intent the host started. So each
 * open call must follow the helper call whose screen it expects, in the same order. In the YouTube
 * case the test fires the network callbacks and the player bridge's ready signal itself. The last
 * two tests check that a screen in picture-in-picture closes when another video opens, and that a
 * null video id closes the screen.
 */
package com.obvizo.article.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvizo.article.utils.ArticleActivityHelper;
import com.obvizo.jandroid.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video screens, opened with the intents the article screen builds for an article's video. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * The host activity whose started-activity queue the helper calls write to. It is replaced
     * before every test, so no intent carries over between tests.
     */
    private Activity article;

    @Before
    public void openArticleScreen() {
        // Stands for the article screen that opens the video screens from its own activity.
        article = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the oldest intent the host started; if the helper started nothing, the intent is null
     * and getComponent throws. It checks the intent targets the expected class, builds that class
     * from it, then drains the main looper so work the screen posted has run.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(article).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Depth-first search that checks the view itself before its children, in index order. It
     * returns the first WebView found, or null for a subtree without one (a null view included,
     * since instanceof is false for null).
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theYouTubeScreenLoadsTheVideoItWasGiven() {
        ArticleActivityHelper.INSTANCE.openYoutubeActivity(article, "yt-1001");
        YouTubeActivity screen = open(YouTubeActivity.class);

        // The player waits for the network, then loads its page, which reports itself ready
        // through its bridge.
        ConnectivityManager network = screen.getSystemService(ConnectivityManager.class);
        // Every callback registered with the connectivity shadow is told the active network is
        // available. If none is registered, the loop does nothing.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        ShadowLooper.idleMainLooper();
        WebView page = webViewIn(screen.findViewById(R.id.youtube_view));
        ((YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        ShadowLooper.idleMainLooper();

        // The loaded URL doubles as the failure message, so a failing run shows what was loaded.
        // It must contain the loadVideo call with the id given to the helper.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("loadVideo('yt-1001'"));
    }

    @Test
    public void theWebViewScreenLoadsTheUrlItWasGiven() {
        String url = "https://player.example.org/video/1001";
        ArticleActivityHelper.INSTANCE.openVideoWebviewActivity(article, url);
        VideoWebviewActivity screen = open(VideoWebviewActivity.class);

        // The URL handed to the helper must reach the screen's webView field unchanged.
        assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void theDailymotionScreenLoadsTheVideoItWasGiven() {
        ArticleActivityHelper.INSTANCE.openDailyMotionActivity(article, "dm1001");
        DailyMotionActivity screen = open(DailyMotionActivity.class);

        // The id must appear in the exact JavaScript load call last evaluated on the player view,
        // JSON quoting included.
        assertEquals("player.load({\"video\":\"dm1001\"})", shadowOf(screen.playerView).getLastEvaluatedJavascript());
    }

    @Test
    public void aScreenInPictureInPictureClosesWhenAnotherVideoOpens() {
        ArticleActivityHelper.INSTANCE.openYoutubeActivity(article, "yt-1001");
        YouTubeActivity youTube = open(YouTubeActivity.class);
        // The YouTube screen is told it entered picture-in-picture. The second helper call below
        // must then close it.
        youTube.onPictureInPictureModeChanged(true, new Configuration());

        ArticleActivityHelper.INSTANCE.openDailyMotionActivity(article, "dm1001");
        // Lets main-thread work queued by the second launch run before the first screen is
        // checked.
        ShadowLooper.idleMainLooper();

        assertTrue(youTube.isFinishing());
    }

    @Test
    public void aVideoScreenWithoutVideoCloses() {
        // A null video id still starts the YouTube screen, which must then finish itself during
        // setup.
        ArticleActivityHelper.INSTANCE.openYoutubeActivity(article, null);
        YouTubeActivity screen = open(YouTubeActivity.class);

        assertTrue(screen.isFinishing());
    }
}
