/*
 * Tests MyJaFragment's pages in a bare FragmentActivity rather than the main screen: open builds
 * an activity whose content is one FrameLayout with the id top_fragment and adds MyJaFragment
 * there with a page index and is_main_fragment set. Before each test, startServer starts TestWork
 * and the news API server, stores one chosen country in new_category and runs MyCategoriesWorker
 * until it succeeds, so the pages have articles to show. After each test the account is cleared
 * and the server stopped. The tests wait for text with RunningApp.shownWith before checking taps,
 * the configure button and the reading history page.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.article.data.work.BuildLastArticlesHpWorker;
import com.obvizo.article.data.work.MyCategoriesWorker;
import com.obvizo.article.data.work.SingleArticleWorker;
import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.obvizo.newsapi.NewsApiServer;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reader's own home (MyJaFragment's first page, MyCategoriesFragment) shows the articles of
 * the chosen countries; a tap opens the article, and the configure button opens the choice of
 * countries (MyCategoriesChooseFragment) above it.
 */
@RunWith(RobolectricTestRunner.class)
// French, as the app's own screens are: the pages' date formats keep the locale they are made in.
@Config(qualifiers = "fr")
public class MyCategoriesFragmentTest {

    /**
     * An article of the chosen country; once it shows, the page has loaded.
     */
    private static final String ARTICLE = "Élections au Sénégal : la campagne est lancée";

    private Context context;
    private NewsApiServer server;
    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // TestWork is started before anything below schedules work or talks to the server.
        TestWork.start(context);
        server = TestWork.newsApi();
        // A country the reader chose, as MyCategoriesChooseFragment stores it.
        ContentValues category = new ContentValues();
        // Fixed _id 5; replace below is an insert-or-replace, so a row with that id already in the
        // table is overwritten rather than rejected.
        category.put("_id", 5L);
        category.put("slug", "senegal");
        category.put("type", "geozone");
        category.put("name", "Sénégal");
        category.put("my_categories_group", 1);
        category.put("my_categories_user_position", 1);
        category.put("my_categories_list_position", 1);
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().replace("new_category", null, category);
        MyCategoriesWorker.scheduleWork(1, false);
        // Waiting for the worker to succeed puts its results in the database before any page is
        // opened.
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, MyCategoriesWorker.class.getName()).getState());
    }

    @After
    public void stopServer() {
        // Clears the account TestWork.signIn may have set, since it is static and would carry into
        // the next test.
        AppConfig.setAccount(null);
        server.stop();
    }

    /** MyJaFragment as the main screen makes its "my selection" tab, in a screen with the overlay container. */
    private void open() {
        open(0);
    }

    private void open(int page) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a running activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout topFragment = new FrameLayout(activity);
        // The id matters: the configure button opens its fragment in top_fragment, and the test
        // reads it back from there.
        topFragment.setId(R.id.top_fragment);
        activity.setContentView(topFragment);
        MyJaFragment tab = new MyJaFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page", page);
        arguments.putBoolean("is_main_fragment", true);
        // page picks which of MyJaFragment's pages is selected: 0 for the reader's selection, 2
        // for the reading history in the last test.
        tab.setArguments(arguments);
        // commitNow adds the fragment at once, so its views exist when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.top_fragment, tab).commitNow();
    }

    @Test
    public void theChosenCountriesArticlesShowAndATapOpensTheArticle() throws Exception {
        open();
        List<String> shown = RunningApp.shownWith(activity, ARTICLE);
        assertTrue(shown.toString(), shown.contains(ARTICLE));

        RunningApp.card(activity.getWindow().getDecorView(), ARTICLE).performClick();
        // The activity's shadow records the intent the tap starts; it has to name ArticlesActivity
        // and carry article_id 1001, the id of ARTICLE.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("article_id", -1L));
    }

    @Test
    public void aSignedInReaderIsNotOfferedToSignIn() throws Exception {
        // Signing in before open means the page is built for a signed-in reader.
        TestWork.signIn();
        open();
        RunningApp.shownWith(activity, ARTICLE);

        assertFalse(activity.findViewById(R.id.my_categories_login_connect).isShown());
    }

    @Test
    public void theConfigureButtonOpensTheChoiceOfCountries() throws Exception {
        open();
        RunningApp.shownWith(activity, ARTICLE);
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Only laid-out rows are children of the RecyclerView, so the list is scrolled to its end
        // to lay out the blocks there.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The countries block's button (the sections block has one too).
        String countries = activity.getString(R.string.new_my_ja_countries);
        View block = null;
        // Each laid-out row is checked, and the last one whose header equals the countries text
        // wins; if none matches, block stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.main_header);
            if (header != null && countries.contentEquals(header.getText())) {
                block = list.getChildAt(i);
            }
        }
        block.findViewById(R.id.configure).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The chooser opens in top_fragment, where MyJaFragment was.
        Fragment choose = activity.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
        assertTrue(String.valueOf(choose), choose instanceof MyCategoriesChooseFragment);
        assertTrue(RunningApp.shownWith(activity, "Sénégal").contains("Sénégal"));
    }

    @Test
    public void theReadingHistoryListsAnArticleUnderTheMonthItWasRead() throws Exception {
        // Fetches article 1001 into the cache and waits, so the update below has a row to change.
        SingleArticleWorker.scheduleWork(1001L, true);
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, SingleArticleWorker.class.getName()).getState());
        long readTime = 1773100800000L; // 2026-03-10
        ContentValues read = new ContentValues();
        read.put("proof_read_timestamp", readTime);
        // Only proof_read_timestamp is set; if no row with _id 1001 existed, nothing would change
        // and the history would stay empty.
        CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase().update("article", read, "_id = 1001", null);
        // The history is built after the read time is stored, so it includes this article.
        BuildLastArticlesHpWorker.scheduleWork();
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, BuildLastArticlesHpWorker.class.getName()).getState());

        // Page 2 of MyJaFragment holds the reading history.
        open(2);
        RunningApp.shownWith(activity, ARTICLE);
        // The month headers are drawn over the list from the adapter's items.
        HpFragment history = null;
        for (Fragment page : activity.getSupportFragmentManager().findFragmentById(R.id.top_fragment).getChildFragmentManager().getFragments()) {
            // The history page is told apart from the other HpFragment pages by its categoryId.
            if (page instanceof HpFragment && ((HpFragment) page).categoryId == 3111703L) {
                history = (HpFragment) page;
            }
        }
        // The adapter's items must be exactly one header: the read time formatted by the page's
        // own DATE_FORMATTER and upper-cased, so the test follows the fragment's pattern; that
        // format depends on the locale, which is why the class runs under fr.
        assertEquals(List.of(HpFragment.DATE_FORMATTER.format(readTime).toUpperCase(Locale.ROOT)), history.adapter.items);
        // The history page hides its sign-in prompt even though no account is set in this test.
        assertFalse(history.getView().findViewById(R.id.my_categories_login_layout).isShown());
    }
}
