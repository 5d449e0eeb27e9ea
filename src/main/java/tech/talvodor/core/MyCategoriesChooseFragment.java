/*
 * Lets the user pick and order the categories of one group, sections or countries, from a list
 * kept in items. onResume queries the category provider and rebuilds items as a header, the chosen
 * categories, a second header and the available ones, leaving out a header whose part is empty.
 * addSection and removeSection move one entry between the two parts, keep that header rule, notify
 * the adapter of each step and mark the list dirty. filterItems drives a second list of matches,
 * and onPause writes the chosen order to the database and queues a worker when dirty.
 */
package tech.talvodor.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ViewCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.base.data.model.helpers.MyCategorySelected;
import com.obvizo.article.data.work.MyCategoriesWorker;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

public final class MyCategoriesChooseFragment extends BaseFragment {
    // 2 = sections, 3 = countries
    public int group = 2;

    /**
     * Set by addSection and removeSection and cleared by onPause once the chosen order is saved,
     * so leaving the screen without changes writes nothing.
     */
    public boolean dirty = false;

    // Item types: 1 = header, 2 = chosen category, 3 = available category
    public final ArrayList<SectionItem> items = new ArrayList<>();

    /**
     * Matches for the current search text, led by a count header; rebuilt from items on each
     * filterItems call and shown by searchAdapter.
     */
    public final ArrayList<SectionItem> searchResults = new ArrayList<>();

    public CategoryAdapter adapter;
    public ItemAdapter concatAdapter;
    public SectionAdapter searchAdapter;

    public DragListManager touchHelper;

    /**
     * top picks the heading above chosen entries, otherwise the one above available entries; any
     * group other than 2 gets the countries strings.
     */
    public final String headerTitle(boolean top) {
        if (top) {
            return getString(group == 2 ?
                    R.string.new_my_ja_sections_top :
                    R.string.new_my_ja_countries_top);
        } else {
            return getString(group == 2 ?
                    R.string.new_my_ja_sections_bottom :
                    R.string.new_my_ja_countries_bottom);
        }
    }

    /**
     * Moves an available entry into the chosen part. Entries are matched by category id, so the
     * scan finds its index while noting whether any other chosen or available entry remains.
     */
    public final void addSection(@NonNull SectionItem item) {
        MyCategory category = item.category;
        dirty = true;
        int index = -1;
        boolean hasActiveSection = false;
        boolean hasAvailableSection = false;
        for (int i = 0; i < items.size(); i++) {
            SectionItem current = items.get(i);
            if (StringUtils.objectsEqual(current.category != null ? current.category.getId() : null, (category != null ? category.getId() : null))) {
                index = i;
            } else if (current.viewType == 3) {
                hasAvailableSection = true;
            } else if (current.viewType == 2) {
                hasActiveSection = true;
            }
        }
        items.remove(index);
        if (adapter != null) {
            adapter.notifyItemRemoved(index);
        }
        // With no other available entry left, the last element is the bottom header, which is
        // dropped so no header stands over an empty part.
        if (!hasAvailableSection) {
            int availableIndex = items.size() - 1;
            items.remove(availableIndex);
            if (adapter != null) {
                adapter.notifyItemRemoved(availableIndex);
            }
        }
        // With no chosen entries yet, the top header is inserted first so that index 1 below is
        // directly under it.
        if (!hasActiveSection) {
            items.add(0, new SectionItem(1, headerTitle(true), null));
            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }
        }
        // A newly chosen entry always goes to the top of the chosen part; with chosen A, B the
        // list becomes header, new, A, B.
        items.add(1, new SectionItem(2, null, category));
        if (adapter != null) {
            adapter.notifyItemInserted(1);
        }
        // A null activity passes the check but is skipped below, so the toast shows only for a
        // MessageHost.
        if (getActivity() != null ? getActivity() instanceof MessageHost : true) {
            MessageHost toastHost = ((MessageHost) getActivity());
            if (toastHost != null) {
                toastHost.showMessage(getString(R.string.new_my_ja_sections_added, category != null ? category.getName() : null), ToastStyle.DEFAULT);
            }
        }
    }

    /**
     * Moves a chosen entry to the end of the available part, using the same id scan as addSection.
     */
    public final void removeSection(@NonNull SectionItem item) {
        MyCategory category = item.category;
        dirty = true;
        int index = -1;
        boolean hasActiveSection = false;
        boolean hasAvailableSection = false;
        for (int i = 0; i < items.size(); i++) {
            SectionItem current = items.get(i);
            if (StringUtils.objectsEqual(current.category != null ? current.category.getId() : null, (category != null ? category.getId() : null))) {
                index = i;
            } else if (current.viewType == 2) {
                hasActiveSection = true;
            } else if (current.viewType == 3) {
                hasAvailableSection = true;
            }
        }
        items.remove(index);
        if (adapter != null) {
            adapter.notifyItemRemoved(index);
        }
        if (adapter != null) {
            adapter.notifyItemChanged(index - 1);
        }
        // No chosen entries remain, so the top header at index 0 is removed.
        if (!hasActiveSection) {
            items.remove(0);
            if (adapter != null) {
                adapter.notifyItemRemoved(0);
            }
        }
        // The bottom header is appended when the available part was empty, just before the entry
        // itself.
        if (!hasAvailableSection) {
            items.add(new SectionItem(1, headerTitle(false), null));
            if (adapter != null) {
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
        items.add(new SectionItem(3, null, category));
        if (adapter != null) {
            adapter.notifyItemInserted(items.size() - 1);
        }
        if (getActivity() != null ? getActivity() instanceof MessageHost : true) {
            MessageHost toastHost = ((MessageHost) getActivity());
            if (toastHost != null) {
                toastHost.showMessage(getString(R.string.new_my_ja_sections_removed, category != null ? category.getName() : null), ToastStyle.DARK);
            }
        }
    }

    /**
     * Switches between the main and search lists on whether the search box has text, hiding one
     * and showing the other.
     */
    public final void filterItems() {
        if (getView() != null) {
            EditText searchInput = getView() != null ? getView().findViewById(R.id.search) : null;
            Editable text = searchInput != null ? searchInput.getText() : null;
            String query = text != null ? text.toString() : "";
            if (query.length() > 0) {
                View view = getView();
                if (view != null) {
                    View recycler = view.findViewById(R.id.recycler);
                    if (recycler != null) {
                        recycler.setVisibility(View.GONE);
                    }
                }
                View view0 = getView();
                if (view0 != null) {
                    View recyclerSearch = view0.findViewById(R.id.recycler_search);
                    if (recyclerSearch != null) {
                        recyclerSearch.setVisibility(View.VISIBLE);
                    }
                }
                // Matching is a case-insensitive substring test with Locale.ROOT over every entry
                // with a named category, chosen or available; headers have no category and are
                // skipped. Query "ener" over "Energy" and "Green Energy" gives two matches.
                searchResults.clear();
                for (SectionItem item : items) {
                    MyCategory category = item.category;
                    if (category != null && category.getName() != null) {
                        if (kotlin.text.StringsKt.contains(category.getName().toLowerCase(Locale.ROOT), query.toLowerCase(Locale.ROOT), false)) {
                            searchResults.add(item);
                        }
                    }
                }
                // The count header is added after matching, so its number excludes itself: two
                // matches give a list of three rows.
                searchResults.add(0, new SectionItem(1, getString(R.string.new_my_ja_search_items, searchResults.size()), null));
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }
            else {
                // An empty query only swaps visibility back; searchResults keeps its old contents
                // until the next search.
                View view = getView();
                if (view != null) {
                    View recycler = view.findViewById(R.id.recycler);
                    if (recycler != null) {
                        recycler.setVisibility(View.VISIBLE);
                    }
                }
                View view0 = getView();
                if (view0 != null) {
                    View recyclerSearch = view0.findViewById(R.id.recycler_search);
                    if (recyclerSearch != null) {
                        recyclerSearch.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Setup runs only if a view exists. The main list uses the adapter wrapped by
     * DragListManager, and the search list uses SectionAdapter directly.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            RecyclerView recycler = requireView().findViewById(R.id.recycler);
            touchHelper = new DragListManager();
            adapter = new CategoryAdapter(this);
            // adapter is kept alongside the wrapper because addSection and removeSection send
            // their change notifications to it.
            concatAdapter = touchHelper != null ? touchHelper.wrap(adapter) : null;
            ItemAnimatorImpl itemAnimator = new ItemAnimatorImpl();
            recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
            recycler.setAdapter(concatAdapter);
            recycler.setItemAnimator(itemAnimator);
            if (touchHelper != null) {
                touchHelper.attach(recycler);
            }
            RecyclerView recyclerSearch = requireView().findViewById(R.id.recycler_search);
            searchAdapter = new SectionAdapter(this, (byte) 2);
            recyclerSearch.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerSearch.setAdapter(searchAdapter);
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_my_categories_choose, container, false);
        view.findViewById(R.id.close).setOnClickListener(new ClickDispatcher(this, (byte) 7));
        TextView header = view.findViewById(R.id.header);
        // The header text is chosen from group at inflation time and is not updated if group
        // changes later.
        header.setText(getString(group == 2 ?
                R.string.new_my_ja_sections_header_inner :
                R.string.new_my_ja_countries_header_inner));
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new TextWatcherAdapter(this, (byte) 1));
        View topBar = view.findViewById(R.id.top_bar_layout);
        InsetsListener insetsListener = new InsetsListener(view, (byte) 9);
        ViewCompat.setOnApplyWindowInsetsListener(topBar, insetsListener);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The drag helper is released, the adapter chain cleared and both fields nulled when the
        // view goes, since the next view builds new ones in onActivityCreated.
        if (touchHelper != null) {
            touchHelper.release();
        }
        touchHelper = null;
        if (concatAdapter != null) {
            AdapterUtils.clearAdapterChain(concatAdapter);
            concatAdapter = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs only after addSection or removeSection; dirty is reset before the write.
        if (dirty) {
            dirty = false;
            Context context = requireContext();
            ArrayList<MyCategorySelected> activeSections = new ArrayList<>();
            // Chosen entries are renumbered from 1 in list order, so list order becomes stored
            // order: chosen C, A, B get positions 1, 2, 3. An entry without an add time gets the
            // current time once.
            int index = 1;
            for (SectionItem item : items) {
                MyCategory category = item.category;
                if (item.viewType == 2 && category != null) {
                    if (category.getAddTimestamp() == 0L) {
                        category.setAddTimestamp(System.currentTimeMillis());
                    }
                    category.setListPosition(index++);
                    activeSections.add(category.toContentValues());
                }
            }
            // Only the chosen entries are passed, together with the group they belong to.
            HomeDatabase.updateCategoryPositions(context, activeSections, group);
            // Schedule a one-time refresh of the chosen categories
            LinkedHashMap<String, Object> inputValues = new LinkedHashMap<>();
            // The worker receives the group and remove_previous_content set to true; it is queued
            // after the database update.
            inputValues.put("group", group);
            inputValues.put("remove_previous_content", Boolean.TRUE);
            Data inputData = new Data.Builder().putAll(inputValues).build();
            WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(MyCategoriesWorker.class).setInputData(inputData).build());
        }
    }

    @Override
    public final void onResume() {
        // Rebuilds items from the provider each time the screen resumes.
        super.onResume();
        Context context = requireContext();
        ArrayList<MyCategory> sections = new ArrayList<>();
        // For group 3 the query takes every row of type geozone or topic ordered by name;
        // otherwise rows of this group with a list position above 0, ordered by list position.
        try (Cursor c = context.getContentResolver().query(
                CategoryUris.CONTENT_URI,
                new String[]{
                        "_id",
                        "name",
                        "type",
                        "slug",
                        "url",
                        "depth",
                        "my_categories_user_position",
                        "my_categories_list_position",
                        "my_categories_add_timestamp"
                },
                group == 3 ?
                        "type = ? OR type = ?" :
                        "my_categories_group = ? AND my_categories_list_position > ?",
                group == 3 ?
                        new String[]{
                                "geozone",
                                "topic"
                        } :
                        new String[]{
                                String.valueOf(group),
                                String.valueOf(0)
                        },
                group == 3 ?
                        "name" :
                        "my_categories_list_position"
        )) {
            // A null, closed or empty cursor leaves sections empty.
            if (c != null && !c.isClosed() && c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    long id = c.getLong(c.getColumnIndex("_id"));
                    String name = c.getString(c.getColumnIndex("name"));
                    String slug = c.getString(c.getColumnIndex("slug"));
                    String type = c.getString(c.getColumnIndex("type"));
                    String url = c.getString(c.getColumnIndex("url"));
                    c.getInt(c.getColumnIndex("depth"));
                    int userPosition = c.getInt(c.getColumnIndex("my_categories_user_position"));
                    int listPosition = c.getInt(c.getColumnIndex("my_categories_list_position"));
                    long addTimestamp = c.getLong(c.getColumnIndex("my_categories_add_timestamp"));
                    // Rows with a non-positive id or an empty name are skipped; a null slug on a
                    // kept row throws, which the catch below reports.
                    if (id > 0L && name != null && name.length() > 0) {
                        sections.add(new MyCategory(id, name, userPosition, listPosition, Objects.requireNonNull(slug), type, url, addTimestamp));
                    }
                    c.moveToNext();
                }
            }
        } catch (Exception error) {
            // Any exception in the query or loop is sent to the crash reporter and the screen
            // still builds from the rows already collected; only a missing reporter throws here.
            CrashReporter crashReporter = (CrashReporter) AppServices.getInstance().get(CrashReporter.class);
            if (crashReporter == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            CrashReporterCore core = crashReporter.core;
            ((ReporterWorker) core.workers.common).submit(new RecordExceptionTask(core, error));
        }
        ArrayList<MyCategory> activeSections = new ArrayList<>();
        ArrayList<MyCategory> availableSections = new ArrayList<>();
        for (MyCategory section : sections) {
            // A user position above 0 marks a chosen entry; zero or negative ones are available.
            if (section.getUserPosition() > 0) {
                activeSections.add(section);
            } else {
                availableSections.add(section);
            }
        }
        // Chosen entries are reordered with DispatchComparator; available ones keep the query
        // order.
        if (activeSections.size() > 1) {
            Collections.sort(activeSections, new DispatchComparator((byte) 15));
        }
        items.clear();
        // Each header is added only if its part has entries, the layout addSection and
        // removeSection rely on.
        if (!activeSections.isEmpty()) {
            items.add(new SectionItem(1, headerTitle(true), null));
        }
        for (MyCategory activeSection : activeSections) {
            items.add(new SectionItem(2, null, activeSection));
        }
        if (!availableSections.isEmpty()) {
            items.add(new SectionItem(1, headerTitle(false), null));
        }
        for (MyCategory availableSection : availableSections) {
            items.add(new SectionItem(3, null, availableSection));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Any group other than 2 logs and titles as countries.
        if (group == 2) {
            AnalyticsLogger.logScreen("/userspace/for_you/settings/sectors");
            CompassHolder.setTitle(getString(R.string.my_ja_sections));
        } else {
            AnalyticsLogger.logScreen("/userspace/for_you/settings/countries");
            CompassHolder.setTitle(getString(R.string.my_ja_countries));
        }
    }

    @Override
    public final void restoreState(@Nullable Bundle savedInstanceState) {
        // Without a saved bundle the group falls back to 2; a bundle missing the key yields 0 from
        // getInt.
        group = savedInstanceState != null ? savedInstanceState.getInt("group") : 2;
    }

    @Override
    public final void saveState(@NonNull Bundle outState) {
        outState.putInt("group", group);
    }
}
