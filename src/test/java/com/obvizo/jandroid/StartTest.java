package com.obvizo.jandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The start: the news API stand-in, then the launcher activity named in the manifest under the
 * Application Jeune, run on to the screen it opens; prints that activity and the texts it shows.
 * README's start command runs this class.
 */
public class StartTest extends RunningApp.Session {

    @Test
    public void theLauncherOpensTheMainScreen() throws Exception {
        Activity main = RunningApp.openMainScreen().get();
        List<String> shown = RunningApp.shown(main, 6);
        System.out.println("Showing " + main.getClass().getName() + ":");
        for (String text : shown) {
            System.out.println("  " + text);
        }
        // The bottom bar holds the tabs of the stand-in's menu, and the home tab lists its articles.
        assertTrue(shown.containsAll(Arrays.asList("À la une", "Menu", "Recherche", "Élections au Sénégal : la campagne est lancée")));
    }
}
