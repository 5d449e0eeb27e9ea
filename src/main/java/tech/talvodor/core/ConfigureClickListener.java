package tech.talvodor.core;

import android.view.View;

/**
 * The configure button (kind 0) and the empty state (kind 1) of a my-categories home block: both
 * open the choice screen, of countries or of sections.
 */
public final class ConfigureClickListener implements View.OnClickListener {
    public final SectionAdapter adapter;
    public final boolean countries;
    public final byte kind;

    public ConfigureClickListener(SectionAdapter adapter, boolean countries, byte kind) {
        this.adapter = adapter;
        this.countries = countries;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        adapter.showGroupFragment(countries);
    }
}
