/*
 * Search screen fragment: onCreateView binds the required views, and onActivityCreated wires the
 * query field, sort spinner, list adapter and an optional ranking fetch. search() sends the query
 * to one of two backends, chosen by build number. handleSearchResult merges each response into
 * items, the list whose adapter is notified of changes, while page and resultCount track how far
 * paging has gone for each backend. removeLoadingItem, showNoResults and restoreDefaultItems
 * handle the no-result, empty and short-query cases, and setSearchResultMode logs a screen view
 * only when the mode flips. binding is null before onCreateView succeeds and after onDestroyView,
 * so methods that dereference it need a live view.
 */
package tech.talvodor.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.ViewCompat;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import androidx.fragment.app.Fragment;

public final class SearchFragment extends Fragment {
    /**
     * Holds only the views stored in onCreateView. The article count text and the recycler view
     * are not in it, so they are looked up through getView() each time.
     */
    public SearchBinding binding;

    /**
     * Set to true when search() starts a request, and cleared in handleSearchResult and
     * removeLoadingItem.
     */
    public boolean loading;
    /**
     * Page number sent to the taxonomy search. It starts at 1, is reset to 1 by a new search, and
     * rises by one only when a taxonomy response brings at least one article, so an empty page
     * does not advance it.
     */
    public int page;

    public SearchAdapter adapter;

    /**
     * Rows in display order: optional tag rows (types 7 and 8), article rows (type 3 or 1), and
     * one trailing type-2 row after each batch. handleSearchResult and removeLoadingItem drop the
     * first type-2 row they find before changing the list.
     */
    public final ArrayList<SearchItem> items = new ArrayList<SearchItem>();
    /**
     * Rows that restoreDefaultItems copies back into items when the query is blank or too short.
     */
    public final ArrayList<SearchItem> initialItems = new ArrayList<SearchItem>();
    /**
     * Article rows added since the last reset. The legacy backend receives one more, the 1-based
     * index of the first result it sends, instead of a page number.
     */
    public int resultCount;
    /**
     * Chooses the taxonomy sort parameter: true sends "newest" and false sends "score".
     */
    public boolean sortByNewest;
    /**
     * Decides which screen name onStart logs. Change it through setSearchResultMode so that each
     * flip is logged once.
     */
    public boolean searchResultMode;

    public final Handler handler = new Handler();
    public final KeyboardRunnable focusTask = new KeyboardRunnable(this, (byte) 0);

    public SearchFragment() {
        page = 1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false. The layout root must be the CoordinatorLayout that is
        // cast below.
        View inflate = inflater.inflate(R.layout.fragment_search, container, false);
        // viewId always holds the id being looked up, so the failure message below names the first
        // required view that is absent.
        int viewId = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.find(inflate, R.id.app_bar_layout);
        if (appBarLayout != null) {
            // The cast throws ClassCastException if the layout root is any other view type.
            CoordinatorLayout root = (CoordinatorLayout) inflate;
            viewId = R.id.number_of_articles;
            TextView textView = (TextView) ViewFinder.find(inflate, R.id.number_of_articles);
            if (textView != null) {
                viewId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(inflate, R.id.recycler_view);
                if (recyclerView != null) {
                    viewId = R.id.search_cancel;
                    TextView textView2 = (TextView) ViewFinder.find(inflate, R.id.search_cancel);
                    if (textView2 != null) {
                        viewId = R.id.search_edit_text;
                        EditText editText = (EditText) ViewFinder.find(inflate, R.id.search_edit_text);
                        if (editText != null) {
                            viewId = R.id.search_loading;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(inflate, R.id.search_loading);
                            if (frameLayout != null) {
                                viewId = R.id.sort_order_spinner;
                                Spinner spinner = (Spinner) ViewFinder.find(inflate, R.id.sort_order_spinner);
                                if (spinner != null) {
                                    viewId = R.id.top_bar_layout;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.find(inflate, R.id.top_bar_layout);
                                    if (frameLayout2 != null) {
                                        viewId = R.id.top_header_layout;
                                        FrameLayout frameLayout3 = (FrameLayout) ViewFinder.find(inflate, R.id.top_header_layout);
                                        if (frameLayout3 != null) {
                                            // binding is assigned only here, so it stays null
                                            // whenever any required view is missing.
                                            SearchBinding searchBinding = new SearchBinding(0);
                                            searchBinding.root = root;
                                            searchBinding.cancelView = textView2;
                                            searchBinding.searchEditText = editText;
                                            searchBinding.loadingView = frameLayout;
                                            searchBinding.sortSpinner = spinner;
                                            searchBinding.topBarLayout = frameLayout2;
                                            searchBinding.topHeaderLayout = frameLayout3;
                                            this.binding = searchBinding;
                                            // The top bar is looked up again from root, giving the
                                            // same view as frameLayout2. Window insets for it go
                                            // to InsetsListener.
                                            View topBar = root.findViewById(R.id.top_bar_layout);
                                            InsetsListener insetsListener = new InsetsListener(this, (byte) 29);
                                            ViewCompat.setOnApplyWindowInsetsListener(topBar, insetsListener);
                                            return this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. viewId is the id of that view.
        FailureLog.log("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
        // Returning null gives the fragment no view, so getView() returns null afterwards.
        return null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.binding.searchEditText.addTextChangedListener(new TextWatcherAdapter(this, (byte) 2));
        this.binding.searchEditText.requestFocus();
        // The keyboard runnable is posted on the main looper 200 ms after the requestFocus above,
        // rather than run at once.
        new Handler(Looper.getMainLooper()).postDelayed(new KeyboardRunnable(this, (byte) 1), 200L);
        this.binding.cancelView.setOnClickListener(new ClickDispatcher(this, (byte) 15));
        // The order of the labels fixes the spinner positions: 0 is the relevance label and 1 is
        // the newest label.
        ArrayList<String> sortOrderLabels = new ArrayList<String>();
        sortOrderLabels.add(getString(R.string.search_order_relevant));
        sortOrderLabels.add(getString(R.string.search_order_newest));
        Spinner sortSpinner = this.binding.sortSpinner;
        SpinnerDropDownAdapter spinnerDropDownAdapter = new SpinnerDropDownAdapter(requireContext(), sortOrderLabels);
        spinnerDropDownAdapter.setDropDownViewResource(R.layout.view_spinner_item);
        sortSpinner.setAdapter(spinnerDropDownAdapter);
        this.binding.sortSpinner.setOnItemSelectedListener(new SortSelectListener(this, (byte) 1));
        View view = getView();
        // If the fragment view is missing, no layout manager or adapter is attached, yet the
        // adapter below is still created and stored in this.adapter.
        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.recycler_view) : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        SearchAdapter searchAdapter = new SearchAdapter(this);
        this.adapter = searchAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(searchAdapter);
        }
        // The ranking fetch runs only when a non-empty ranking id is configured. A null or empty
        // id skips it.
        String rankingId = AppConfig.instance.getRankingId();
        if (rankingId != null && rankingId.length() > 0) {
            KeyValuePair[] pairs = new KeyValuePair[1];
            pairs[0] = new KeyValuePair("ranking", AppConfig.instance.getRankingId());
            // A one-entry map {ranking=<id>}, sized by MapUtils.mapCapacity for a single entry.
            HashMap params = new HashMap(MapUtils.mapCapacity(1));
            MapUtils.putAll(params, pairs);
            ArticleApi listingApi = ApiHolder.listingApi;
            if (listingApi != null) {
                // When timestampEnabled is true, the current epoch milliseconds are passed as a
                // string, otherwise null. A null listing API or a null call means no request is
                // sent.
                ApiCall call = ArticleApi.fetchArticles(listingApi, params, 20, AppConfig.timestampEnabled.booleanValue() ? String.valueOf(System.currentTimeMillis()) : null, null, 24);
                if (call != null) {
                    call.enqueue(new RankingCallback(this, (byte) 22));
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logs the screen for the current mode on every start. setSearchResultMode, by contrast,
        // logs only when the mode changes.
        if (searchResultMode) {
            AnalyticsLogger.logScreen("/search_result/");
        } else {
            AnalyticsLogger.logScreen("/search/");
        }
        CompassHolder.trackScreen(getString(R.string.new_my_ja_search_hint));
    }

    /**
     * newSearch true starts a new search: it shows the loading view, resets page and resultCount and hides
     * the header. newSearch false loads the next batch and keeps the current items.
     */
    public final void search(boolean newSearch) {
        if (newSearch) {
            // Only a new search shows the full loading view. Loading more keeps the list visible.
            this.binding.loadingView.setVisibility(View.VISIBLE);
        }
        this.loading = true;
        if (newSearch) {
            this.resultCount = 0;
            this.page = 1;
            View view = getView();
            if (view != null) {
                View findViewById = view.findViewById(R.id.top_header_layout);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
            }
        }
        // Builds up to this number use the paged taxonomy search, later ones the legacy client
        int buildNumber = AppConfig.instance.getBuildNumber();
        // Example: build numbers 0 and 26111313 take the taxonomy path, while 26111314 or any
        // negative build number takes the legacy path.
        boolean useTaxonomySearch = buildNumber >= 0 && buildNumber <= 26111313;
        if (useTaxonomySearch) {
            String query = this.binding.searchEditText.getText().toString();
            ArticleApi articleApi = ApiHolder.articleApi;
            if (articleApi != null) {
                // Requests 20 results for the current page, sorted by "newest" or "score"
                // according to sortByNewest, with the fixed language argument "fr".
                ApiCall<TaxonomyIndex> taxonomyCall = articleApi.search(query, 20, this.page, this.sortByNewest ? "newest" : "score", "fr");
                if (taxonomyCall != null) {
                    // The callback receives newSearch and the query text as it was when the
                    // request was sent, with selector 1. The legacy path uses selector 0.
                    taxonomyCall.enqueue(new SearchCallback(this, newSearch, query, (byte) 1));
                    return;
                }
            }
        } else {
            String query = this.binding.searchEditText.getText().toString();
            LegacySearchClient client = SearchClientHolder.client;
            if (client != null) {
                // The legacy client pages by the 1-based index of the first result: one past the
                // rows already shown.
                ApiCall<SearchResults> legacyCall = client.search(AppConfig.instance.getSiteId(), AppConfig.instance.getLocale(), query, this.resultCount + 1);
                if (legacyCall != null) {
                    legacyCall.enqueue(new SearchCallback(this, newSearch, query, (byte) 0));
                }
            }
        }
    }

    public final void handleSearchResult(boolean replace, String query, SearchResults legacyResult, TaxonomyIndex taxonomyIndex) {
        SearchItem searchItem;
        // replace clears the list first, so a new search starts from empty and the tag rows and
        // no-results rows below can appear.
        if (replace) {
            this.items.clear();
        }
        this.loading = false;
        // Finds the first type-2 row, if there is one. Only that row is removed, so the list loses
        // its trailing marker before new rows are appended.
        Iterator<SearchItem> it = this.items.iterator();
        while (true) {
            if (it.hasNext()) {
                searchItem = it.next();
                if (searchItem.type == 2) {
                    break;
                }
            } else {
                searchItem = null;
                break;
            }
        }
        if (searchItem != null) {
            this.items.remove(searchItem);
        }
        // A taxonomy response takes precedence when both arguments are given. legacyResult is read
        // only when taxonomyIndex is null.
        if (taxonomyIndex != null) {
            if (replace) {
                // Tag rows come only with the first page of a search: geozone rows as type 7, then
                // personality rows as type 8, ahead of the articles.
                ArrayList<ContentCard> geozones = taxonomyIndex.getTaxonomyItems("geozone");
                for (ContentCard tagItem : geozones) {
                    this.items.add(new SearchItem(7, null, null, null, null, tagItem, false));
                }
                ArrayList<ContentCard> personalities = taxonomyIndex.getTaxonomyItems("personality");
                for (ContentCard tagItem2 : personalities) {
                    this.items.add(new SearchItem(8, null, null, null, null, tagItem2, false));
                }
            }
            ArrayList<ArticleCard> items = taxonomyIndex.getItems();
            if (!items.isEmpty()) {
                // Example: page 1 returning 20 articles moves page to 2 and adds 20 to
                // resultCount, and one type-2 row follows them.
                this.page++;
                for (ArticleCard article2 : items) {
                    this.items.add(new SearchItem(3, null, article2, null, null, null, false));
                    this.resultCount++;
                }
                this.items.add(new SearchItem(2, null, null, null, null, null, false));
                String resultsText = getString(R.string.search_number_of_results, Integer.valueOf(taxonomyIndex.getTotal()));
                // A total of exactly 10000 gets a "+ " prefix. Any other total is shown as
                // formatted.
                if (taxonomyIndex.getTotal() == 10000) {
                    resultsText = "+ ".concat(resultsText);
                }
                View view = getView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.number_of_articles);
                    if (textView != null) {
                        textView.setText(resultsText);
                    }
                }
                // Shows the header that search(true) hid, now that the count text is set.
                View view2 = getView();
                if (view2 != null) {
                    View findViewById = view2.findViewById(R.id.top_header_layout);
                    if (findViewById != null) {
                        findViewById.setVisibility(View.VISIBLE);
                    }
                }
                setSearchResultMode(true);
            } else if (replace) {
                showNoResults(query);
            }
        } else {
            // Legacy results carry no total and no page counter. Only resultCount advances, by one
            // per row, and it sets the next start index.
            ArrayList<com.obvizo.article.data.model.SearchItem> results = legacyResult != null ? legacyResult.toResults() : null;
            if (results != null && !results.isEmpty()) {
                for (com.obvizo.article.data.model.SearchItem article : results) {
                    this.items.add(new SearchItem(1, article, null, null, null, null, false));
                    this.resultCount++;
                }
                this.items.add(new SearchItem(2, null, null, null, null, null, false));
                setSearchResultMode(true);
            } else if (replace) {
                showNoResults(query);
            }
        }
        // An empty list at this point means nothing was added. The defaults come back only if the
        // query is blank or too short, and search-result mode is turned off either way.
        if (this.items.isEmpty()) {
            restoreDefaultItems();
            setSearchResultMode(false);
        } else {
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }
        // The loading view is hidden on every path, whether or not results arrived.
        this.binding.loadingView.setVisibility(View.GONE);
    }

    public final void setSearchResultMode(boolean searchResultMode) {
        // A repeated call with the same value logs nothing.
        if (this.searchResultMode != searchResultMode) {
            this.searchResultMode = searchResultMode;
            if (searchResultMode) {
                AnalyticsLogger.logScreen("/search_result/");
                return;
            }
            AnalyticsLogger.logScreen("/search/");
        }
    }

    /**
     * Ends a request without adding results and hides the loading view. An empty list is refilled
     * with the defaults. Otherwise only the trailing type-2 row is dropped.
     */
    public final void removeLoadingItem() {
        SearchItem searchItem;
        this.loading = false;
        this.binding.loadingView.setVisibility(View.GONE);
        // With no rows there is no type-2 row to drop. The defaults are restored instead, but only
        // if the query is blank or too short.
        if (this.items.isEmpty()) {
            restoreDefaultItems();
            return;
        }
        Iterator<SearchItem> it = this.items.iterator();
        while (true) {
            if (it.hasNext()) {
                searchItem = it.next();
                if (searchItem.type == 2) {
                    break;
                }
            } else {
                searchItem = null;
                break;
            }
        }
        if (searchItem != null) {
            this.items.remove(searchItem);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void restoreDefaultItems() {
        // A valid query keeps the current items, even an empty list, and the adapter is not
        // notified.
        if (!isQueryValid()) {
            this.items.clear();
            this.items.addAll(this.initialItems);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void showNoResults(String query) {
        // The two rows are added only when the list is empty, so a new taxonomy search that has
        // tag rows shows those tags without the no-results text. Example: query "xyz" gives a
        // type-4 row from search_no_items_top formatted with "xyz", followed by a type-5 row.
        if (this.items.isEmpty()) {
            this.items.add(new SearchItem(4, null, null, null, getString(R.string.search_no_items_top, query), null, false));
            this.items.add(new SearchItem(5, null, null, null, getString(R.string.search_no_items_bottom), null, false));
            setSearchResultMode(false);
        }
    }

    public final boolean isQueryValid() {
        // Without a view, or once detached, no query counts as valid. This check also keeps
        // binding from being read after onDestroyView.
        if (getView() == null || isDetached()) {
            return false;
        }
        String query = this.binding.searchEditText.getText().toString();
        // Trim characters up to and including space from both ends
        int length = query.length() - 1;
        boolean trimmingEnd = false;
        int start = 0;
        while (start <= length) {
            // The scan moves forward from the start until a non-space is found, then backward from
            // the end. All-space text ends with start past length, which gives an empty substring.
            boolean isSpace = NumberUtils.compare((int) query.charAt(!trimmingEnd ? start : length), 32) <= 0;
            if (trimmingEnd) {
                if (!isSpace) {
                    break;
                }
                length--;
            } else if (isSpace) {
                start++;
            } else {
                trimmingEnd = true;
            }
        }
        // Both tests must pass: the trimmed text must be non-empty and the untrimmed length must
        // be at least 3. Example: "  a " trims to "a" and has length 4, so it is valid, while "ab"
        // is not.
        return query.subSequence(start, length + 1).toString().length() != 0 && this.binding.searchEditText.getText().toString().length() >= 3;
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.binding.searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, methods that read binding need a recreated view.
        this.binding = null;
    }
}
