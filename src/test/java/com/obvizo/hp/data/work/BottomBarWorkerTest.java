/*
 * Puts a bottom bar JSON string into the static configuration, asks HpUtils to load the bottom bar
 * menu, and waits for the worker that call queues. It then reads the shared menu list as title and
 * type pairs, along with the saved preference. The JSON and the menu list are static, so both are
 * reset after each test. A valid bar must replace the menu and be saved; a cut-off JSON must leave
 * the existing menu and save nothing.
 */
package com.obvizo.hp.data.work;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.article.data.model.enums.DeepLinkType;
import com.obvizo.article.data.model.helpers.DeepLinkData;
import com.obvizo.hp.HpCommons;
import com.obvizo.hp.data.model.MenuEntry;
import com.obvizo.hp.utils.HpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.TestWork;

/** The bottom bar of the remote config replaces the bottom bar menu, which is then saved. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarWorkerTest {

    private Context context;

    @Before
    public void startWork() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
    }

    @After
    public void clearMenu() {
        AppConfig.configuration.bottomBarJson = "";
        HpCommons.MENU.clear();
    }

    /**
     * Joins each entry as title, colon and deep link type, with entries separated by spaces and
     * the trailing space trimmed. For Menu/MENU and Recherche/SEARCH this yields the string
     * checked below.
     */
    private String menu() throws Exception {
        HpUtils.INSTANCE.loadBottomBarMenu(context);
        WorkInfo info = TestWork.await(context, null, BottomBarWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        StringBuilder titles = new StringBuilder();
        for (MenuEntry entry : HpCommons.MENU) {
            titles.append(entry.getTitle()).append(':').append(entry.getDeepLinkData().getDeepLinkType()).append(' ');
        }
        return titles.toString().trim();
    }

    private String saved() {
        return context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
                .getString("com.obvizo.jandroid.data.bottom_bar_menu", null);
    }

    @Test
    public void theConfiguredBarReplacesTheMenuAndIsSaved() throws Exception {
        // The third item has a blank title and no icon, yet only two entries are expected, so such
        // an item must be left out.
        AppConfig.configuration.bottomBarJson = "{\"tabbar_items\":[{\"title\":\"Menu\",\"icon\":\"menu\",\"action\":\"jeune://menu\"},"
                + "{\"title\":\"Recherche\",\"icon\":\"search\",\"action\":\"jeune://search\"},{\"title\":\"\",\"action\":\"jeune://menu\"}]}";

        assertEquals("Menu:MENU Recherche:SEARCH", menu());
        assertEquals(true, saved().contains("Recherche"));
    }

    @Test
    public void aMalformedBarKeepsTheMenu() throws Exception {
        // Seeded so the malformed case can show the old menu survives.
        HpCommons.MENU.add(new MenuEntry("Accueil", 0, null, false, new DeepLinkData(DeepLinkType.MENU, "jeune://menu", null, null)));
        // The JSON stops partway through an object. The worker must still report SUCCEEDED, with
        // the menu and the preference untouched.
        AppConfig.configuration.bottomBarJson = "{\"tabbar_items\":[{\"title\":";

        assertEquals("Accueil:MENU", menu());
        assertEquals(null, saved());
    }
}
