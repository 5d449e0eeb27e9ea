package com.obvizo.jandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A later start, with the news API out of reach: the main screen shows the menu saved on the first. */
public class LaterStartTest extends RunningApp.Session {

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
