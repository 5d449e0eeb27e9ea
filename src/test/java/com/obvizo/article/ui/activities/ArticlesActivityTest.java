/*
 * Exercises the article screen end to end. Each test caches an article by running
 * SingleArticleWorker, opens ArticlesActivity through ArticleActivityHelper from a throwaway host
 * activity, then polls the main looper until the wanted views show before asserting. The news API
 * server and the player binding are started before each test. After each test they are released,
 * along with the premium flag and the account, which are static and would otherwise leak between
 * tests. The shown and body helpers give background work time to finish by repeating a 200 ms
 * looper advance and a 50 ms real sleep, up to 100 rounds.
 */
package com.obvizo.article.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;

import com.google.android.material.slider.Slider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.obvizo.article.communication.UserRestClient;
import com.obvizo.article.data.work.MakeFavouriteArticleWorker;
import com.obvizo.article.data.work.MakeProgressReadArticleWorker;
import com.obvizo.article.data.work.ServerReadingHistorySynchronizationWorker;
import com.obvizo.article.data.work.SingleArticleWorker;
import com.obvizo.article.ui.fragments.ArticleFragment;
import com.obvizo.article.utils.ArticleActivityHelper;
import com.obvizo.base.CommonsBase;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.jandroid.ui.activities.MainActivity;
import com.obvizo.newsapi.NewsApiServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ReadProgressRecord;
import tech.talvodor.core.ReadState;
import tech.talvodor.core.TestWork;
import tech.talvodor.core.TextSizeFragment;

/** The article screen, opened as the home list opens it, showing the article the worker stored in the cache. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesActivityTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // The screen's mini player binds the player service, as on a device.
        RunningApp.bindPlayer();
    }

    @After
    public void stopServer() {
        RunningApp.releasePlayer();
        // theFavouriteReachesTheCache turns premium on through a singleton, so it is switched off
        // for every later test.
        CommonsBase.INSTANCE.setPremiumFromSubscription(false);
        AppConfig.setAccount(null);
        server.stop();
    }

    /**
     * Returns the controller rather than the activity so a caller can drive lifecycle steps such
     * as pause and stop.
     */
    private ActivityController<ArticlesActivity> launch(long articleId) throws Exception {
        SingleArticleWorker.scheduleWork(articleId, true);
        // The screen reads the article from the cache, so it must not be built before the worker
        // has stored it.
        TestWork.await(context, null, SingleArticleWorker.class.getName());
        // The home list opens it from its own screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivityHelper.INSTANCE.openArticlesActivity(home, articleId, new long[] {articleId}, "3111696", false);
        // The helper only starts an intent from the host; Robolectric records it instead of
        // launching, and it is replayed below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ArticlesActivity.class, intent).setup();
    }

    private ArticlesActivity open(long articleId) throws Exception {
        return launch(articleId).get();
    }

    /**
     * Advances the looper before each check, so posted layout work runs first. After 100 failed
     * rounds it throws with the view's resource name so a failure says which view never appeared.
     */
    private static View shown(ArticlesActivity activity, int id) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
    }

    /**
     * Depth-first and in layout order: a view that is not VISIBLE is skipped together with its
     * whole subtree, and only non-empty texts are added, trimmed.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theFavouriteReachesTheCache() throws Exception {
        // A subscriber (set here by the test; the billing stand-in answers unpaid) may keep favourites.
        CommonsBase.INSTANCE.setPremiumFromSubscription(true);
        ArticlesActivity activity = open(1001L);
        shown(activity, R.id.dynamic_content);
        // Taken before the tap, so any timestamp written by the resulting work must be at least
        // this value.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.favourite).performClick();
        WorkInfo info = TestWork.await(context, null, MakeFavouriteArticleWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.query("article", new String[] {"favourite_timestamp"}, "_id = 1001", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(0) >= before);
        }
    }

    @Test
    public void aPremiumArticleShowsTheSubscriptionBlockToAReaderWithoutSubscription() throws Exception {
        ArticlesActivity activity = open(1002L);
        shown(activity, R.id.dynamic_content);

        assertTrue(shown(activity, R.id.article_premium_bloc).isShown());
        assertEquals("S'abonner", ((TextView) shown(activity, R.id.premium_button_clickable)).getText().toString());
    }

    @Test
    public void theStarOfAReaderWithoutSubscriptionOpensTheFavourites() throws Exception {
        ArticlesActivity activity = open(1001L);
        shown(activity, R.id.dynamic_content);

        // Bookmarks are for subscribers: the star's tap follows the favourites link.
        shown(activity, R.id.favourite).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jeune://userspace/favorite/", next.getDataString());
    }

    @Test
    public void theReadAlsoBlockShowsTheTitleAndOpensTheArticleItNames() throws Exception {
        ArticlesActivity activity = open(1003L);
        List<String> body = body(activity);
        String readAlso = "Lire aussi : Élections au Sénégal : la campagne est lancée";
        assertTrue(body.toString(), body.contains(readAlso));

        // find returns the text view itself; its ancestors are climbed until the one with id
        // clickable, which carries the block's tap handler.
        View block = RunningApp.find(activity.findViewById(R.id.dynamic_content), readAlso);
        while (block.getId() != R.id.clickable) {
            block = (View) block.getParent();
        }
        block.performClick();
        // Lets the fragment transaction posted by the tap run before the container is read.
        ShadowLooper.idleMainLooper();

        // The linked article is stacked over the pager.
        ArticleFragment stacked = (ArticleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The stacked fragment must be the linked article, not the one the screen opened with.
        assertEquals(1001L, stacked.articleId);
        String title = "Élections au Sénégal : la campagne est lancée";
        assertTrue(RunningApp.shownWith(activity, title).contains(title));
    }

    @Test
    public void theArticleShowsItsAuthorAndDate() throws Exception {
        ArticlesActivity activity = open(1001L);
        body(activity);

        assertEquals("Par Aïssatou Diallo", ((TextView) shown(activity, R.id.author)).getText().toString());
        // The later of the two dates the stand-in sends (the month in the locale of the formatter).
        String date = ((TextView) shown(activity, R.id.date)).getText().toString();
        // The month is matched as any run of letters, so the check holds whatever locale formats
        // the date.
        assertTrue(date, date.matches("Publié le 16 \\p{L}+ 2026"));
    }

    @Test
    public void scrollingASignedInReadersArticleSendsItsProgressToTheServer() throws Exception {
        TestWork.signIn();
        try {
            ActivityController<ArticlesActivity> screen = launch(1001L);
            body(screen.get());
            NestedScrollView scroll = (NestedScrollView) shown(screen.get(), R.id.scroll_view);
            // Scrolling by the child's full height reaches the bottom of the article.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            // The window tells its scroll listeners when it draws the next frame, which Robolectric
            // does not draw: the frame's notice is sent as the window sends it.
            Method frameNotice = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
            // The method is hidden from apps, so it is reached by reflection and made accessible
            // before the call.
            frameNotice.setAccessible(true);
            frameNotice.invoke(scroll.getViewTreeObserver());

            // The reader leaves the article: its progress is stored, then the history is sent.
            screen.pause();
            // Order matters: progress is stored on pause first, and only then does stop trigger
            // the history sync that sends it.
            TestWork.await(context, null, MakeProgressReadArticleWorker.class.getName());
            screen.stop();
            TestWork.await(context, null, ServerReadingHistorySynchronizationWorker.class.getName());

            // Stays 0 when the history has no record for article 1001, which makes the assertion
            // fail.
            int sent = 0;
            for (ReadProgressRecord record : UserRestClient.getREST().getHistory(AppConfig.account.getUserId(), "fr").execute().body()) {
                ReadState state = record.buildEvent();
                if (state.getArticleId() == 1001L) {
                    sent = state.getScrollPosition();
                }
            }
            // 100 is the position sent for an article scrolled to its end.
            assertEquals(100, sent);
        } finally {
            // Runs even when an assertion fails, so the signed-in account never reaches other
            // tests.
            AppConfig.setAccount(null);
        }
    }

    @Test
    public void aSignedInReaderWithoutSubscriptionIsNotOfferedToSignIn() throws Exception {
        // Signed in as the sign-in form signs in (the Java side's account); the block is Kotlin's.
        TestWork.signIn();
        ArticlesActivity activity = open(1002L);
        shown(activity, R.id.dynamic_content);

        assertTrue(shown(activity, R.id.premium_logged_no_access).isShown());
        assertFalse(activity.findViewById(R.id.premium_login).isShown());
    }

    /** The body's texts once they show (the paragraphs, headers and legends, in order). */
    private static List<String> body(ArticlesActivity activity) throws Exception {
        // Stops as soon as any text was collected. If the content never shows, it returns an empty
        // list after 100 rounds and leaves the failure to the caller's assertion.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 100 && out.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            View content = activity.findViewById(R.id.dynamic_content);
            if (content != null && content.isShown()) {
                texts(content, out);
            }
            Thread.sleep(50);
        }
        return out;
    }

    private static TextView firstParagraph(ArticlesActivity activity) throws Exception {
        body(activity);
        // body is called only to wait for the content; the first paragraph is taken to be the
        // content's first child, holding a view with id text.
        return (TextView) ((ViewGroup) activity.findViewById(R.id.dynamic_content)).getChildAt(0).findViewById(R.id.text);
    }

    @Test
    public void anArticleOpenedFromTheListShowsItsTitleAndBody() throws Exception {
        ArticlesActivity activity = open(1001L);
        List<String> body = body(activity);

        assertEquals("La campagne présidentielle s'est ouverte ce matin à Dakar.", body.get(0));
        assertEquals("Élections au Sénégal : la campagne est lancée", ((TextView) shown(activity, R.id.title)).getText().toString());
    }

    @Test
    public void anArticleServedWithPlainContentShowsItsWholeBody() throws Exception {
        // Copies the first article of the server's data file and gives it a new id and url, so it
        // does not clash with the stored articles.
        JsonObject article = JsonParser.parseString(new String(Files.readAllBytes(
                new File(NewsApiServer.defaultDataDir(), "articles.json").toPath()), StandardCharsets.UTF_8))
                .getAsJsonArray().get(0).getAsJsonObject();
        article.addProperty("id", 1006);
        article.addProperty("url", "http://127.0.0.1/1006/");
        // Dropping "contents" and adding plain HTML "content" makes the server send only the plain
        // form this test covers.
        article.remove("contents");
        article.addProperty("content", "<p>Premier paragraphe.</p><p>Second paragraphe.</p>");
        server.publish(article);

        List<String> body = body(open(1006L));

        assertTrue(body.toString(), body.contains("Premier paragraphe.") && body.contains("Second paragraphe."));
    }

    @Test
    public void anArticleTheServerDoesNotHaveShowsTheErrorLayout() throws Exception {
        // A push deep link opens an article that may not be stored; the screen fetches it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivityHelper.INSTANCE.openArticlesActivity(home, 9999L, new long[] {9999L}, "3111696", true);
        ArticlesActivity activity = Robolectric.buildActivity(ArticlesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertTrue(shown(activity, R.id.article_error_layout).isShown());
        // The error layout must replace the loading placeholder, not sit beside it.
        assertFalse(activity.findViewById(R.id.article_placeholder).isShown());
    }

    @Test
    public void theTextSizeChosenOnTheArticleSizesTheBody() throws Exception {
        ArticlesActivity activity = open(1001L);
        float before = firstParagraph(activity).getTextSize();

        // The article's text size action opens the dialog; the reader moves the slider to the largest size.
        TextSizeFragment dialog = new TextSizeFragment();
        // The dialog is shown directly on the screen's fragment manager rather than through the
        // toolbar action.
        dialog.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        ((Slider) dialog.requireView().findViewById(R.id.text_size_custom_seekbar)).setValue(4f);
        // Dismissing commits the slider's value before the screen is opened again.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();

        // The body is built again at the new size (18 plus 2 per step, step 4).
        ArticlesActivity again = open(1001L);
        // A fresh screen is opened because the body's size is applied when it is built. Step 4
        // gives 18 + 2 × 4 = 26 sp, which is multiplied by scaledDensity to compare in pixels.
        float after = firstParagraph(again).getTextSize();
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(26f * density, after, 0.01f);
        assertTrue(after > before);
    }

    @Test
    public void theSlideshowPagesToTheNextPhoto() throws Exception {
        ArticlesActivity activity = open(1001L);
        body(activity);
        shown(activity, R.id.image_clickable).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DiaporamaActivity slideshow = Robolectric.buildActivity(DiaporamaActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The header reads position/count, so a two-photo slideshow starts at "1/2".
        assertEquals("1/2", ((TextView) slideshow.findViewById(R.id.header)).getText().toString());

        ((ViewPager2) slideshow.findViewById(R.id.view_pager)).setCurrentItem(1, true);
        // One second of looper time lets the smooth page change finish before the header is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("2/2", ((TextView) slideshow.findViewById(R.id.header)).getText().toString());
        assertEquals("Un meeting à Dakar", ((TextView) slideshow.findViewById(R.id.legend)).getText().toString());
    }
}
