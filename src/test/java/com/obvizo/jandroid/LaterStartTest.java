package com.obvizo.jandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A later start, with the news API out of reach: the main screen shows the menu saved on the first. */
@RunWith(RunningApp.Runner.class)
@Config(application = Jeune.class)
public class LaterStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunningApp.startServer();
    }

    @After
    public void releasePlayer() {
        RunningApp.releasePlayer();
    }

    @Test
    public void aLaterStartOfflineShowsTheSavedMenu() throws Exception {
        // The first start fetches the menu and saves it.
        RunningApp.openMainScreen().pause().stop().destroy();
        RunningApp.releasePlayer();
        // A new process holds no menu in memory and refreshes at once; the server is out of reach.
        RunningApp.stopServer();

        Activity main = RunningApp.openMainScreen().get();
        List<String> shown = RunningApp.shownWith(main, "Recherche");
        assertTrue(shown.containsAll(Arrays.asList("À la une", "Menu", "Recherche")));
    }
}
