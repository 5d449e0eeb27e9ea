/*
 * Shows a paged viewer of urls with one legend per page. The url list, legend list and start url
 * come from the launch intent or from saved state, and onCreate checks them before building the
 * pager; if the check fails, the activity finishes. The pager's adapter and page-change callback
 * are both given this activity. updateHeaderAndLegend keeps the "n/total" header, the legend and
 * currentUrl in step with the shown page. Bar visibility and currentUrl are saved, so a recreation
 * reopens the same page with the same bar state.
 */
package com.obvizo.article.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tech.talvodor.core.CallbackDispatcher;
import tech.talvodor.core.ClickDispatcher;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.SectionAdapter;
import tech.talvodor.core.ArrayUtils;

public final class DiaporamaActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Parallel to legends: index i of each list belongs to page i, and onCreate shows nothing
     * unless both lists have the same size.
     */
    public final ArrayList<String> urls = new ArrayList<>();
    public final ArrayList<String> legends = new ArrayList<>();
    /**
     * Mirrors whether the top and bottom bars are shown; it is saved in onSaveInstanceState and
     * applied again at the end of onCreate.
     */
    public boolean legendVisible = true;
    /**
     * Url of the page to show. The launch intent sets the first one, then each call to
     * updateHeaderAndLegend rewrites it, so saved state reopens on the page last displayed.
     */
    public String currentUrl;
    public ViewPager2 viewPager;

    /**
     * Updates the "position/count" header and the legend for the current page.
     */
    public final void updateHeaderAndLegend() {
        // Throws if viewPager was never assigned, which is the case when onCreate finished early
        // instead of building the pager.
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            StringUtils.throwUninitialized("viewPager");
            throw null;
        }
        int position = viewPager2.getCurrentItem();
        currentUrl = urls.get(position);
        TextView header = (TextView) findViewById(R.id.header);
        // The header is 1-based: position 0 of 3 urls shows "1/3".
        header.setText(position + 1 + "/" + urls.size());
        TextView legendView = (TextView) findViewById(R.id.legend);
        String legend = legends.get(position);
        CharSequence legendText;
        // A null legend entry is allowed and clears the legend view instead of passing null to
        // Html.fromHtml.
        if (legend != null) {
            legendText = Html.fromHtml(legend);
        } else {
            legendText = "";
        }
        legendView.setText(legendText);
    }

    /**
     * Toggle both top and bottom bars
     */
    public final void toggleBars() {
        findViewById(R.id.top_bottom_bars).setVisibility(findViewById(R.id.top_bottom_bars).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Read back from the view after toggling, so the saved flag matches what is on screen.
        legendVisible = findViewById(R.id.top_bottom_bars).getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First launch reads the intent, while recreation reads the bundle written by
        // onSaveInstanceState; a missing list becomes empty, which then makes the checks below
        // finish the activity.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        } else {
            currentUrl = savedInstanceState.getString("url", null);
            urls.clear();
            ArrayList<String> urlsToAdd = savedInstanceState.getStringArrayList("urls");
            urls.addAll((urlsToAdd == null ? new ArrayList<>() : urlsToAdd));
            legends.clear();
            ArrayList<String> legendsToAdd = savedInstanceState.getStringArrayList("legends");
            legends.addAll((legendsToAdd == null ? new ArrayList<>() : legendsToAdd));
            legendVisible = savedInstanceState.getBoolean("is_legend_visible");
        }
        int i = 0;
        if (currentUrl != null) {
            if (urls.size() != 0) {
                // Needs a non-null, non-empty currentUrl, at least one url and exactly one legend
                // per url; for example, 3 urls with 2 legends falls through to finish().
                if (legends.size() == urls.size() && currentUrl.length() != 0) {
                    setContentView(R.layout.activity_diaporama);
                    findViewById(R.id.close).setOnClickListener(new ClickDispatcher(this, (byte) 3));
                    // For a single url the position header keeps its layout visibility; it is
                    // forced visible only for two or more.
                    if (urls.size() > 1) {
                        findViewById(R.id.header).setVisibility(View.VISIBLE);
                    }
                    View findViewById = findViewById(R.id.view_pager);
                    ViewPager2 viewPager2 = (ViewPager2) findViewById;
                    this.viewPager = viewPager2;
                    // Keeps one page on each side of the current one prepared.
                    viewPager2.setOffscreenPageLimit(1);
                    ViewPager2 viewPager22 = this.viewPager;
                    if (viewPager22 == null) {
                        StringUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                    viewPager22.setAdapter(new SectionAdapter(this, (byte) 1));
                    ViewPager2 viewPager23 = this.viewPager;
                    if (viewPager23 == null) {
                        StringUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                    // Position of the current url, or the first page when it is not in the list
                    Iterator<String> it = urls.iterator();
                    // Example: urls [a, b, c] with currentUrl b stops with i = 1. If currentUrl
                    // matches no entry, i is reset to 0 after the loop has counted every entry.
                    while (true) {
                        if (!it.hasNext()) {
                            i = 0;
                            break;
                        } else if (StringUtils.areEqual(it.next(), currentUrl)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    viewPager23.setCurrentItem(i);
                    // Fills header, legend and currentUrl for the start page before any
                    // page-change callback is registered.
                    updateHeaderAndLegend();
                    ViewPager2 viewPager24 = this.viewPager;
                    if (viewPager24 == null) {
                        StringUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                    CallbackDispatcher pageChangeCallback = new CallbackDispatcher(this, (byte) 1);
                    viewPager24.registerOnPageChangeCallback(pageChangeCallback);
                    // Reapplies the saved bar state, so bars hidden through toggleBars stay hidden
                    // after recreation.
                    findViewById(R.id.top_bottom_bars).setVisibility(legendVisible ? View.VISIBLE : View.GONE);
                    return;
                }
            }
        }
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // Missing extras leave currentUrl null and both lists empty, so onCreate then finishes.
        currentUrl = extras == null ? null : extras.getString("url", null);
        urls.clear();
        Bundle extras2 = intent.getExtras();
        // Intent extras arrive as string arrays and are converted to lists, whereas saved state
        // stores string array lists directly.
        List list = new ArrayList();
        if (extras2 != null) {
            String[] stringArray = extras2.getStringArray("urls");
            if (stringArray != null) {
                list = ArrayUtils.toList(stringArray);
            }
        }
        urls.addAll(list);
        legends.clear();
        Bundle extras3 = intent.getExtras();
        List list2 = new ArrayList();
        if (extras3 != null) {
            String[] stringArray2 = extras3.getStringArray("legends");
            if (stringArray2 != null) {
                list2 = ArrayUtils.toList(stringArray2);
            }
        }
        legends.addAll(list2);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Immersive sticky full screen
        getWindow().getDecorView().setSystemUiVisibility(4870);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", currentUrl);
        outState.putStringArrayList("urls", urls);
        outState.putStringArrayList("legends", legends);
        outState.putBoolean("is_legend_visible", legendVisible);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Applies the same flag value each time the activity starts, not only on configuration
        // changes.
        getWindow().getDecorView().setSystemUiVisibility(4870);
    }
}
