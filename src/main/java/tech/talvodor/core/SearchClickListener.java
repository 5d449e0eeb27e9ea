package tech.talvodor.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Taps on the country (kind 0) and personality (kind 1) rows of the search screen: the row's page
 * opens through the activity's deep links.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final SearchItem item;
    public final byte kind;

    public SearchClickListener(SearchFragment fragment, SearchItem item, byte kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ContentCard entity = item.entity;
        FragmentActivity activity = fragment.getActivity();
        if (entity == null || !(activity instanceof LinkNavigationHost)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("search_suggestion", entity.getTitle());
        AnalyticsLogger.logEvent(kind == 0 ? "search_country_tap" : "search_personality_tap", bundle);
        ((LinkNavigationHost) activity).openDeepLink(entity.getUrl(), true);
    }
}
