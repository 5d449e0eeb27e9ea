/*
 * Opens the main screen, finds the home list by walking the view tree for a RecyclerView whose
 * adapter is a HomeItemAdapter, and takes the first row whose view type is 6 as the ad slot. With
 * no ad filled, that row's CombinedAdView holds neither a native nor a banner ad and both of its
 * containers are empty. Every banner the fragment asked for has to report failure, and the row
 * after the slot has to be an ordinary article card.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.ads.ui.BannerAd;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The home list's ad slot, when the ad server fills none, stays an empty row between the articles. */
public class HomeAdSlotTest extends RunningApp.Session {

    /**
     * Depth-first walk that collects every home list in tree order; children of hidden groups are
     * not visited, though a hidden RecyclerView itself is still added, because the adapter check
     * runs before the visibility check.
     */
    private static void lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeItemAdapter) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void anUnfilledAdSlotLeavesAnEmptyRowBetweenTheArticles() throws Exception {
        Activity main = RunningApp.openMainScreen().get();
        // Waiting for a known article makes sure the adapter holds its items before positions are
        // read.
        assertTrue(RunningApp.shown(main, 6).contains("Élections au Sénégal : la campagne est lancée"));
        List<RecyclerView> found = new ArrayList<>();
        lists(main.getWindow().getDecorView(), found);
        // The first list in tree order is taken as the home list; if none was found, get(0)
        // throws.
        RecyclerView list = found.get(0);
        HomeItemAdapter adapter = (HomeItemAdapter) list.getAdapter();

        int slot = -1;
        // The loop stops at the first row of type 6; slot stays -1 when there is none, and the
        // next assertion then fails.
        for (int i = 0; i < adapter.getItemCount() && slot < 0; i++) {
            if (adapter.getItemViewType(i) == 6) {
                slot = i;
            }
        }
        // Four rows come before the slot, so it sits at position 4.
        assertEquals(4, slot);
        // Scrolling to the row after the slot makes the list lay out both rows;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        list.scrollToPosition(slot + 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(slot).itemView;
        CombinedAdView ad = (CombinedAdView) row.getChildAt(0);
        assertNull(ad.nativeAd);
        assertNull(ad.bannerAd);
        assertEquals(0, ((ViewGroup) ad.contentView.findViewById(R.id.banner_container)).getChildCount());
        assertEquals(0, ((ViewGroup) ad.contentView.findViewById(R.id.native_ad_container)).getChildCount());
        // Every banner the fragment made must have failed and none loaded; with an empty bannerAds
        // list the loop checks nothing.
        for (BannerAd banner : adapter.fragment.bannerAds) {
            assertTrue(banner.getFailed());
            assertFalse(banner.getLoaded());
        }
        View next = list.findViewHolderForAdapterPosition(slot + 1).itemView;
        TextView title = next.findViewById(R.id.title);
        assertNotNull(title);
        assertEquals("Un festival de cinéma s'ouvre à Ouagadougou", title.getText().toString());
    }
}
