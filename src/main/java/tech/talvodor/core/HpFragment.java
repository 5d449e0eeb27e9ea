/*
 * Shows the article cards of one category, whose id is kept in categoryId, and groups them under
 * month headers. onActivityCreated sets up a RecyclerView, an ItemListAdapter and a cursor loader
 * whose id comes from categoryId. onLoadFinished copies the cursor rows into the shared articles
 * list, rebuilds the adapter's headers and divider positions from that list, then calls
 * updateViews. updateViews picks which of the login block, shimmer placeholder and empty messages
 * show for categories 3111702 and 3111703, and updatePlaceholder makes the shimmer follow that
 * choice. onStart enqueues the category's build worker and registers the receiver that onStop
 * unregisters.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvizo.article.data.work.BuildFavouriteHpWorker;
import com.obvizo.article.data.work.BuildLastArticlesHpWorker;
import com.obvizo.article.data.work.ServerFavouritesSynchronizationWorker;
import com.obvizo.article.utils.ArticleUtils;
import com.obvizo.base.utils.NetworkUtils;
import com.obvizo.jandroid.R;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import org.apache.commons.lang3.time.FastDateFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import androidx.loader.content.CursorLoader;

public final class HpFragment extends BaseFragment implements ArticleLoaderCallbacks {
    /**
     * Formats a timestamp as full month name and year, so two cards share a header in
     * onLoadFinished only when both fall in the same month of the same year.
     */
    public static final FastDateFormat DATE_FORMATTER = FastDateFormat.getInstance("MMMM yyyy");
    public static final Integer[] PROGRESS_STEPS = {25, 50, 75, 100};

    /**
     * Created in onActivityCreated before the loader starts, so onLoadFinished finds it set; it is
     * null before that.
     */
    public ItemListAdapter adapter;
    /**
     * Stays -1 until restoreState reads a saved value. With -1, updateViews changes no visibility
     * and onStart enqueues no worker. The loader id is then 1000000, because Long.hashCode(-1) is
     * 0.
     */
    public long categoryId = -1;

    /**
     * Filled only by onLoadFinished. updateViews reads it to test emptiness, and the adapter reads
     * it through its source, so it must be filled before the adapter is rebuilt.
     */
    public final ArrayList<ArticleCard> articles = new ArrayList<>();
    /**
     * Registered in onStart and unregistered in onStop for the "played_article_changed" action, so
     * it only receives while the fragment is started.
     */
    public final DispatchReceiver receiver = new DispatchReceiver(this, (byte) 11);

    /**
     * Starts the shimmer only when the fragment is at least STARTED and the placeholder's
     * visibility is 0, the value of View.VISIBLE. Every other case stops it, including a stopped
     * fragment or a hidden placeholder. A missing view or placeholder turns either path into a
     * no-op.
     */
    public final void updatePlaceholder() {
        // The shimmer only runs while the placeholder is visible
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            View view = getView();
            // This is null when there is no view or no placeholder, and the code then falls
            // through to the stop path.
            Integer visibility = (view == null || (view = view.findViewById(R.id.hp_placeholder)) == null) ? null : Integer.valueOf(view.getVisibility());
            if (visibility != null && visibility == 0) {
                View view2 = getView();
                ShimmerFrameLayout shimmerFrameLayout = view2 != null ? (ShimmerFrameLayout) view2.findViewById(R.id.hp_placeholder) : null;
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.startShimmer();
                    return;
                }
                return;
            }
        }
        View view3 = getView();
        ShimmerFrameLayout shimmerFrameLayout2 = view3 != null ? (ShimmerFrameLayout) view3.findViewById(R.id.hp_placeholder) : null;
        if (shimmerFrameLayout2 != null) {
            shimmerFrameLayout2.stopShimmer();
        }
    }

    /**
     * Sets the visibility of the login layout, placeholder and no-articles messages from the
     * articles list, the login state and connectivity, for categoryId 3111702 or 3111703. For any
     * other id it only refreshes the shimmer. Each lookup tolerates a missing view, so a call
     * before the view exists changes nothing.
     */
    public final void updateViews() {
        boolean isEmpty = articles.isEmpty();
        if (categoryId == 3111702L) {
            Account account = AppConfig.currentAccount;
            Subscription session = account != null ? account.getSubscription() : null;
            // A login is required when there is no active subscription and
            // AppConfig.loginNotRequired is false. onLoadFinished repeats the same test, so both
            // must change together.
            if ((session == null || !session.isActive()) && !AppConfig.loginNotRequired) {
                View view = getView();
                View loginLayout = view != null ? view.findViewById(R.id.my_categories_login_layout) : null;
                if (loginLayout != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                }
                View view2 = getView();
                View noArticles = view2 != null ? view2.findViewById(R.id.favourite_no_articles) : null;
                if (noArticles != null) {
                    noArticles.setVisibility(View.GONE);
                }
                View view3 = getView();
                View placeholder = view3 != null ? view3.findViewById(R.id.hp_placeholder) : null;
                if (placeholder != null) {
                    placeholder.setVisibility(View.GONE);
                }
                // The connect button shows only when no account is present. A signed-in account
                // without an active subscription sees the login layout without it.
                if (AppConfig.currentAccount == null) {
                    View view4 = getView();
                    View connect = view4 != null ? view4.findViewById(R.id.my_categories_login_connect) : null;
                    if (connect != null) {
                        connect.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view4 = getView();
                    View connect = view4 != null ? view4.findViewById(R.id.my_categories_login_connect) : null;
                    if (connect != null) {
                        connect.setVisibility(View.GONE);
                    }
                }
            } else {
                View view = getView();
                View loginLayout = view != null ? view.findViewById(R.id.my_categories_login_layout) : null;
                if (loginLayout != null) {
                    loginLayout.setVisibility(View.GONE);
                }
                // With articles present, both the placeholder and the message hide. An empty list
                // shows the shimmer placeholder while online and the no-articles message while
                // offline.
                if (!isEmpty) {
                    View view2 = getView();
                    View placeholder = view2 != null ? view2.findViewById(R.id.hp_placeholder) : null;
                    if (placeholder != null) {
                        placeholder.setVisibility(View.GONE);
                    }
                    View view3 = getView();
                    View noArticles = view3 != null ? view3.findViewById(R.id.favourite_no_articles) : null;
                    if (noArticles != null) {
                        noArticles.setVisibility(View.GONE);
                    }
                } else if (NetworkUtils.isConnected(getContext())) {
                    View view2 = getView();
                    View placeholder = view2 != null ? view2.findViewById(R.id.hp_placeholder) : null;
                    if (placeholder != null) {
                        placeholder.setVisibility(View.VISIBLE);
                    }
                    View view3 = getView();
                    View noArticles = view3 != null ? view3.findViewById(R.id.favourite_no_articles) : null;
                    if (noArticles != null) {
                        noArticles.setVisibility(View.GONE);
                    }
                } else {
                    View view2 = getView();
                    View placeholder = view2 != null ? view2.findViewById(R.id.hp_placeholder) : null;
                    if (placeholder != null) {
                        placeholder.setVisibility(View.GONE);
                    }
                    View view3 = getView();
                    View noArticles = view3 != null ? view3.findViewById(R.id.favourite_no_articles) : null;
                    if (noArticles != null) {
                        noArticles.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (categoryId == 3111703L) {
            View view = getView();
            View premiumBloc = view != null ? view.findViewById(R.id.article_premium_bloc_layout) : null;
            if (premiumBloc != null) {
                premiumBloc.setVisibility(View.GONE);
            }
            if (!isEmpty) {
                View view2 = getView();
                View noArticles = view2 != null ? view2.findViewById(R.id.history_no_articles) : null;
                if (noArticles != null) {
                    noArticles.setVisibility(View.GONE);
                }
                View view3 = getView();
                View placeholder = view3 != null ? view3.findViewById(R.id.hp_placeholder) : null;
                if (placeholder != null) {
                    placeholder.setVisibility(View.GONE);
                }
            } else {
                // Any article read before means the history is still loading rather than empty
                Context context = getContext();
                boolean exists = false;
                Cursor cursor = null;
                try {
                    try {
                        if (context != null) {
                            ContentResolver contentResolver = context.getContentResolver();
                            if (contentResolver != null) {
                                // Selects rows where either read timestamp is above zero. Only
                                // whether the cursor has a first row matters, not what it
                                // contains.
                                cursor = contentResolver.query(ArticleContract.CONTENT_URI, new String[]{""}, "proof_read_timestamp > ? OR server_proof_read_timestamp > ?", new String[]{"0", "0"}, null);
                            }
                        }
                        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                            exists = true;
                        }
                    } finally {
                        // The cursor is closed even when the query or moveToFirst throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    CrashReporter crashReporter = (CrashReporter) AppComponents.getInstance().get(CrashReporter.class);
                    if (crashReporter == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    CrashCore core = crashReporter.core;
                    ((TaskQueue) core.backgroundWorker.executor).submit(new RecordExceptionTask(core, e));
                }
                if (exists) {
                    View view2 = getView();
                    View findViewById = view2 != null ? view2.findViewById(R.id.history_no_articles) : null;
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                    }
                    View view3 = getView();
                    View findViewById2 = view3 != null ? view3.findViewById(R.id.hp_placeholder) : null;
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view2 = getView();
                    View findViewById3 = view2 != null ? view2.findViewById(R.id.history_no_articles) : null;
                    if (findViewById3 != null) {
                        findViewById3.setVisibility(View.VISIBLE);
                    }
                    View view3 = getView();
                    View findViewById4 = view3 != null ? view3.findViewById(R.id.hp_placeholder) : null;
                    if (findViewById4 != null) {
                        findViewById4.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Runs after the visibility changes, so the shimmer matches the placeholder state just
        // chosen.
        updatePlaceholder();
    }

    @Override // tech.talvodor.core.ArticleLoaderCallbacks
    public final void onLoadFinished(CursorLoader cursorLoader, Object data) {
        Cursor cursor = (Cursor) data;
        // Results from a loader with another id, or with a null or closed cursor, are ignored and
        // leave articles and the adapter untouched. Worked id: for 3111702, Long.hashCode gives
        // 3111702 because the value fits in 32 bits; 3111702 % 500000 is 111702, so the id is
        // 1111702. onCreateLoader and onActivityCreated use the same formula, so all three must
        // stay identical.
        if (cursorLoader.getId() == Long.hashCode(this.categoryId) % 500000 + 1000000 && cursor != null && !cursor.isClosed()) {
            // The list is cleared before reading, so a cursor with no rows, or a login-required
            // state, leaves it empty rather than stale.
            this.articles.clear();
            if (cursor.moveToFirst()) {
                boolean loginRequired = false;
                if (this.categoryId == 3111702L) {
                    Account account = AppConfig.currentAccount;
                    Subscription session = account != null ? account.getSubscription() : null;
                    loginRequired = (session == null || !session.isActive()) && !AppConfig.loginNotRequired;
                }
                // Favourites are not listed while a login is required
                if (!loginRequired) {
                    // Rows whose item or article is null are skipped. The loop moves the cursor
                    // itself, reading from the first row to the end in the loader's position
                    // order.
                    while (!cursor.isAfterLast()) {
                        HpItem item = HpItem.FACTORY.fromCursor(cursor);
                        if ((item != null ? item.getArticle() : null) != null) {
                            this.articles.add(item.getArticle());
                        }
                        cursor.moveToNext();
                    }
                }
            }
            ItemListAdapter itemListAdapter = this.adapter;
            if (itemListAdapter != null) {
                // Both lists are rebuilt from scratch. items receives only the uppercase header
                // strings, and dividerPositions receives the article index where each month group
                // ends.
                itemListAdapter.items.clear();
                itemListAdapter.dividerPositions.clear();
                // The adapter reads articles through its source, which is this fragment because
                // onActivityCreated constructs it with this.
                ArrayList<ArticleCard> adapterArticles = ((HpFragment) itemListAdapter.source).articles;
                if (!adapterArticles.isEmpty()) {
                    Iterator<ArticleCard> it = adapterArticles.iterator();
                    // No divider is added while lastHeader holds its starting value, so the first
                    // card opens a header without one. Worked: cards in months A, A, B give items
                    // [A, B] and dividerPositions [2, 3], each position being the exclusive end of
                    // a group in articles.
                    String lastHeader = "";
                    int i = 0;
                    while (it.hasNext()) {
                        ArticleCard next = it.next();
                        int nextIndex = i + 1;
                        String header = DATE_FORMATTER.format(next.getLastActionTimestamp());
                        if (!StringUtils.areEqual(header, lastHeader)) {
                            if (!lastHeader.equals("")) {
                                itemListAdapter.dividerPositions.add(Integer.valueOf(i));
                            }
                            ArrayList<Object> headers = itemListAdapter.items;
                            headers.add(header.toUpperCase(Locale.ROOT));
                            lastHeader = header;
                        }
                        i = nextIndex;
                    }
                    // This closing entry marks the end of the last group, so a non-empty list
                    // gives as many divider positions as headers.
                    itemListAdapter.dividerPositions.add(Integer.valueOf(adapterArticles.size()));
                }
                itemListAdapter.notifyDataSetChanged();
            }
            // Runs after the list is refilled, so the visibility states follow the new contents.
            updateViews();
        }
    }

    @Override // tech.talvodor.core.ArticleLoaderCallbacks
    public final void onLoaderReset(CursorLoader cursorLoader) {
    }

    @Override // tech.talvodor.core.ArticleLoaderCallbacks
    public final CursorLoader onCreateLoader(int id) {
        if (id == Long.hashCode(this.categoryId) % 500000 + 1000000) {
            Context context = requireContext();
            return new CursorLoader(context, ArticleUris.forCategory(this.categoryId), null, null, null, "position");
        }
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        String userId;
        super.onActivityCreated(bundle);
        View view = getView();
        RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.recyclerview) : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        if (this.categoryId == 3111702L) {
            Account account = AppConfig.currentAccount;
            if (account != null && (userId = account.getUserId()) != null && userId.length() > 0) {
                ServerFavouritesSynchronizationWorker.favouritesSyncTime = System.currentTimeMillis();
                WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.from(ServerFavouritesSynchronizationWorker.class));
            }
        }
        ItemListAdapter itemListAdapter = new ItemListAdapter(this);
        this.adapter = itemListAdapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(itemListAdapter);
        }
        if (recyclerView != null) {
            // Added with index -1, after the adapter is set, and receives that same adapter
            // instance.
            recyclerView.addItemDecoration(new HeaderItemDecoration(this.adapter), -1);
        }
        LoaderManagerProvider.getInstance(this).initLoader(Long.hashCode(this.categoryId) % 500000 + 1000000, this);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_hp_items_monthly_header, viewGroup, false);
        if (inflate != null) {
            View findViewById = inflate.findViewById(R.id.my_categories_login_subscribe);
            if (findViewById != null) {
                findViewById.setOnClickListener(new SubscriptionClickListener(this, (byte) 0));
            }
        }
        if (inflate != null) {
            View findViewById2 = inflate.findViewById(R.id.my_categories_login_create_layout);
            if (findViewById2 != null) {
                findViewById2.setVisibility(View.GONE);
            }
        }
        if (inflate != null) {
            View findViewById3 = inflate.findViewById(R.id.my_categories_login_connect);
            if (findViewById3 != null) {
                findViewById3.setOnClickListener(new SubscriptionClickListener(this, (byte) 1));
            }
        }
        TextSizeApplier.applyTextSize(inflate);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        String title;
        super.onResume();
        // Any category other than 3111702, including -1, is logged and titled as the reading
        // history.
        if (this.categoryId == 3111702L) {
            AnalyticsLogger.logScreen("/bookmarks/");
            title = getString(R.string.favourite_header);
        } else {
            AnalyticsLogger.logScreen("/userspace/reading_history/");
            title = getString(R.string.reading_history_header);
        }
        CompassHolder.setTitle(title);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        // Every start re-enqueues the category's build worker, and an unknown id enqueues none.
        // Only the 3111702 branch applies the restriction block to the view.
        if (this.categoryId == 3111702L) {
            WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.from(BuildFavouriteHpWorker.class));
            ArticleUtils.INSTANCE.proceedWithRestrictionBlock(getView(), false);
        } else if (this.categoryId == 3111703L) {
            WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequest.from(BuildLastArticlesHpWorker.class));
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("played_article_changed");
        // This registration pairs with the unregister in onStop. updateViews then runs so the
        // views match the current list on each start.
        BroadcastHelper.getInstance(requireContext()).registerReceiver(this.receiver, intentFilter);
        updateViews();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        BroadcastHelper.getInstance(requireContext()).unregisterReceiver(this.receiver);
        // Runs after super.onStop, when the fragment is no longer started, so updatePlaceholder
        // takes its stop path.
        updatePlaceholder();
    }

    @Override // tech.talvodor.core.BaseFragment
    public final void restoreState(Bundle bundle) {
        // A null bundle and a missing key both give -1.
        this.categoryId = bundle != null ? bundle.getLong("new_category_id", -1L) : -1L;
    }

    @Override // tech.talvodor.core.BaseFragment
    public final void saveState(Bundle bundle) {
        // Uses the key restoreState reads, so the category survives recreation.
        bundle.putLong("new_category_id", this.categoryId);
    }
}
