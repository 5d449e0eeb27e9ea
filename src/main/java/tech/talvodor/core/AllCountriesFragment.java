/*
 * Shows a grid of geozone categories read through a cursor loader and keeps its close button and
 * state tied to whether it is the main fragment. onCreateView inflates the layout and pads the top
 * bar for window insets. onActivityCreated then wires the close button, title, grid and adapter,
 * and starts loader 2, whose rows onLoadFinished turns into GeoZone items before telling the
 * adapter to refresh. isMainFragment is the only value carried through saveState and restoreState.
 * The scroll broadcast receiver is registered in onStart and unregistered in onStop, so the two
 * calls always come in pairs.
 */
package tech.talvodor.core;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.WeakHashMap;
import androidx.loader.content.CursorLoader;
import androidx.core.view.ViewCompat;

public final class AllCountriesFragment extends BaseFragment implements ArticleLoaderCallbacks {
    /**
     * Chooses whether the close button is hidden (true) or shown (false); restoreState resets it
     * to false when no bundle is given.
     */
    public boolean isMainFragment;
    public SectionAdapter adapter;
    /**
     * Filled only by onLoadFinished with GeoZone values and cleared at the start of each non-empty
     * load, so it mirrors the latest query result.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * The same receiver instance is passed to register and unregister, which is what lets onStop
     * remove the registration made in onStart.
     */
    public final DispatchReceiver receiver = new DispatchReceiver(this, (byte) 0);

    @NonNull
    @Override
    public android.view.View onCreateView(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_all_countries, viewGroup, false);
        View findViewById = view.findViewById(R.id.top_bar_layout);

        // Attached to the top bar rather than the root view, so only that bar reacts to window
        // insets.
        final InsetPaddingListener insetPaddingListener = new InsetPaddingListener(view, (byte) 0);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetPaddingListener);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A main fragment hides the close button; any other use shows it. Both branches only run
        // once the view exists.
        if (isMainFragment) {
            if (getView() != null) {
                View close = getView().findViewById(R.id.close);
                if (close != null) {
                    close.setVisibility(View.GONE);
                }
            }
        } else if (getView() != null) {
            View close = getView().findViewById(R.id.close);
            if (close != null) {
                close.setVisibility(View.VISIBLE);
            }
        }

        // The click listener is set in both modes, even when the button is hidden.
        if (getView() != null) {
            View close = getView().findViewById(R.id.close);
            if(close != null)
                close.setOnClickListener(new ClickDispatcher(this, (byte) 1));
        }
        
        if (getView () != null) {
            TextView title = getView().findViewById(R.id.title);
            if (title != null) {
                title.setText(HomeDatabase.getArticleName(getActivity(), 3111707L));
            }
        }

        RecyclerView recyclerView = getView() != null ? getView().findViewById(R.id.recyclerview) : null;
        if (recyclerView != null) {
            // The column count comes from the all_countries_in_row integer resource, so it can
            // differ per screen configuration.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), getResources().getInteger(R.integer.all_countries_in_row)));
        }

        // The adapter is assigned before the loader starts, so the adapter != null check in
        // onLoadFinished finds it and the refresh reaches the grid.
        adapter = new SectionAdapter(this, (byte) 0);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        LoaderManagerProvider loaderManager = LoaderManagerProvider.getInstance(this);
        // An existing loader is restarted, otherwise a new one is created.
        loaderManager.restartLoader(2, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("/pays/all/");

        CompassHolder.setTitle(HomeDatabase.getArticleName(getContext(), 3111707L));
    }

    @NonNull
    @Override
    public CursorLoader onCreateLoader(int id) {
        // Only loader id 2 is built: it asks for _id, name and slug of categories whose position
        // is above 0 and whose type is geozone, sorted by name. Any other id ends in a thrown
        // exception.
        switch(id) {
        case 2:
            return new CursorLoader(requireContext(), CategoryUris.CONTENT_URI, new String[]{"_id", "name", "slug"}, "position > ? AND type = ?", new String[]{"0", "geozone"}, "name");
        }
        
        throw new NullPointerException();
    }

    @Override
    public void onLoadFinished(@NonNull CursorLoader cursorLoader, Object data) {
        Cursor cursor = (Cursor) data;
        switch(cursorLoader.getId()) {
            case 2:
                // A null, closed or empty cursor leaves the previous items and the adapter
                // untouched, so an empty result does not clear the grid.
                if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                    items.clear();
                    while (!cursor.isAfterLast()) {
                        // Columns whose value is null are left out of the map, so the lookups
                        // below fall back to their defaults.
                        Hashtable<String, String> infos = new Hashtable<>();
                        for (String column : cursor.getColumnNames()) {
                            String value = cursor.getString(cursor.getColumnIndex(column));
                            if (value != null) {
                                infos.put(column, value);
                            }
                        }

                        String idStr = infos.get("_id");
                        // A missing _id becomes 0; a present value must be a decimal number, for
                        // example "42" gives 42, or Long.parseLong throws.
                        long id = idStr != null ? Long.parseLong(idStr) : 0L;

                        String name = infos.get("name");
                        // Missing name or slug become empty strings, so GeoZone never receives
                        // null for them.
                        if(name == null) name = "";

                        String slug = infos.get("slug");
                        if(slug == null) slug = "";

                        items.add(new GeoZone(id, name, slug));
                        // Advancing at the end of the body lets the isAfterLast check stop the
                        // loop right after the last row.
                        cursor.moveToNext();
                    }
                    
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull CursorLoader cursorLoader) {
        // Nothing is released on reset, because items hold only strings copied out of the cursor,
        // not the cursor itself.
        switch(cursorLoader.getId()) {
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
        // Uses the same key that restoreState reads.
        outState.putBoolean("is_main_fragment", isMainFragment);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        isMainFragment = savedInstanceState != null ? savedInstanceState.getBoolean("is_main_fragment") : false;
    }

    @Override
    public void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        // Only this one action is delivered to the receiver.
        filter.addAction("jeuneafrique.action.SCROLL");

        LocalBroadcastManager broadcastHelper = BroadcastHelper.getInstance(requireContext());
        DispatchReceiver dispatchReceiver = receiver;
        broadcastHelper.registerReceiver(dispatchReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        LocalBroadcastManager broadcastHelper = BroadcastHelper.getInstance(requireContext());
        DispatchReceiver recyclerReceiver = receiver;
        broadcastHelper.unregisterReceiver(recyclerReceiver);
    }
}
