/*
 * Shows one saved article list, bookmarks when categoryId is "favourite" or reading history when
 * it is "last_read_articles", grouped under sticky month-and-year headers. A CursorLoader reads
 * the category's HpItem rows ordered by position, and onLoadFinished copies each row's ArticleBase
 * into items. It then has ItemsAdapter rebuild its header and offset tables and calls
 * setViewVisibility. That method picks which of the list, shimmer placeholder, empty message or
 * login/subscription block is shown. The items list is shared by the fragment and its inner
 * adapter, and is refilled on every load.
 */
package com.obvizo.article.ui.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvizo.article.R
import com.obvizo.article.data.model.ArticleBase
import com.obvizo.article.data.model.HpItem
import com.obvizo.article.data.work.BuildFavouriteHpWorker
import com.obvizo.article.data.work.BuildLastArticlesHpWorker
import com.obvizo.article.data.work.ServerFavouritesSynchronizationWorker
import com.obvizo.article.utils.ArticleActivityHelper
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.ui.fragments.BaseFragment
import com.obvizo.base.utils.BaseActivityHelper
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase
import org.apache.commons.lang3.time.FastDateFormat

class HpItemsMonthlyHeaderFragment : BaseFragment(), LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        /**
         * Pattern with full month name and four-digit year; items fall under the same header when
         * this formatted text matches for adjacent items.
         */
        private val HEADER_MONTH_FORMATTER = FastDateFormat.getInstance("MMMM yyyy")

        /**
         * The "category_id" key written here is the same one populateArguments and saveState read
         * and write, so all three must use the same spelling.
         */
        fun newInstance(categoryId: String): HpItemsMonthlyHeaderFragment {
            val fragment = HpItemsMonthlyHeaderFragment()
            val args = Bundle().apply {
                putString("category_id", categoryId)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Must stay in ascending order: onBindViewHolder keeps the last threshold not above the
         * read position, which is the largest one reached only when the array is sorted.
         */
        private val READING_PROGRESS = arrayOf(25, 50, 75, 100)
    }

    /**
     * Selects the content URI, the loader id, which workers are scheduled and which visibility and
     * stats branches run; stays null if no arguments were passed.
     */
    private var categoryId: String? = null
    /**
     * Filled only by onLoadFinished and read by the adapter by position, so each load replaces the
     * adapter's data in full.
     */
    private val items = ArrayList<ArticleBase>()
    private var adapter: ItemsAdapter? = null


    /**
     * Stores categoryId under the same key newInstance uses, so populateArguments can read it
     * back.
     */
    override fun saveState(outState: Bundle?) {
        outState?.run {
            putString("category_id", categoryId)
        }
    }

    override fun populateArguments(arguments: Bundle?) {
        categoryId = arguments?.getString("category_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_hp_items_monthly_header, container, false)

        // These login and subscribe views may not exist in the layout, hence the nullable lookups;
        // missing ones are simply skipped.
        view.findViewById<View?>(R.id.my_categories_login_subscribe)?.setOnClickListener {

            Stats.logActionEvent("subscription_promo_tap", null)

            activity?.startActivity(UtilsBase.createSubscriptionActivityIntent(activity))
        }

        // The account-creation block is hidden here and nothing in this class shows it again.
        view.findViewById<View?>(R.id.my_categories_login_create_layout)?.visibility = View.GONE

        view.findViewById<View?>(R.id.my_categories_login_connect)?.setOnClickListener { BaseActivityHelper.openLoginActivity(activity) }

        FontUtils.handleTextSize(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Favourites are synced from the server before the loader starts.
        if (categoryId == "favourite")
            ServerFavouritesSynchronizationWorker.scheduleWork(true)

        val itemsAdapter = ItemsAdapter()
        adapter = itemsAdapter

        recyclerView?.adapter = itemsAdapter
        recyclerView?.addItemDecoration(StickyHeaderDecoration(itemsAdapter))

        // Uses the same derived id that onCreateLoader and onLoadFinished check, so each category
        // gets its own loader.
        LoaderManager.getInstance(this).initLoader<Cursor>(getLoaderId(), null, this)
    }

    /**
     * Remainder keeps the sign of hashCode, so ids fall between 500001 and 1499999; a hashCode of
     * -7 gives 999993, a null categoryId gives 1000000.
     */
    private fun getLoaderId(): Int {
        return ((categoryId?.hashCode() ?: 0) % 500000) + 1000000
    }

    override fun onStart() {
        super.onStart()

        // call for the appropriate worker based on category
        if (categoryId == "favourite") {
            // Workers rebuild the category's HpItem rows on each start; the loader's cursor then
            // delivers the new rows to onLoadFinished.
            BuildFavouriteHpWorker.scheduleWork()
            ArticleUtils.proceedWithRestrictionBlock(view, false)
        } else if (categoryId == "last_read_articles") {
            BuildLastArticlesHpWorker.scheduleWork()
        }

        // Runs before the loader may have delivered anything, so an empty items list here can
        // still show the placeholder when the database holds matching articles.
        setViewVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Any category other than "favourite" falls into the reading-history branch, not just
        // "last_read_articles".
        if (categoryId == "favourite")
        {
            Stats.logScreenView("/bookmarks/")
            val title = getString(R.string.favourite_header)
            GalrerelStats.sendEvent(title)
        }

        else
        {
            Stats.logScreenView("/userspace/reading_history/")
            val title = getString(R.string.reading_history_header)
            GalrerelStats.sendEvent(title)
        }
    }

    /**
     * Re-checks the shimmer once the fragment stops; it keeps running only while isStarted is true
     * and the placeholder is visible.
     */
    override fun onStop() {
        super.onStop()
        handleShimmerAnimation()
    }

    /**
     * Starts the shimmer only while the fragment is started and the placeholder is visible, and
     * stops it in every other case.
     */
    private fun handleShimmerAnimation() {
        if (isStarted && view?.findViewById<View>(R.id.hp_placeholder)?.visibility == View.VISIBLE)
            view?.findViewById<ShimmerFrameLayout>(R.id.hp_placeholder)?.startShimmer()
        else {
            view?.findViewById<ShimmerFrameLayout>(R.id.hp_placeholder)?.stopShimmer()
        }
    }

    /**
     * Must run after every change to items, because the empty and placeholder states depend on
     * whether items is empty.
     */
    private fun setViewVisibility() {
        if (categoryId == "favourite") {
            // Non-premium users see only the login or subscription block for favourites, whatever
            // the list holds.
            if (!UtilsBase.isPremium())
            {
                view?.findViewById<View?>(R.id.my_categories_login_layout)?.visibility = View.VISIBLE
                view?.findViewById<View?>(R.id.favourite_no_articles)?.visibility = View.GONE
                view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.GONE

                // The connect button appears only when no user is logged in; a logged-in
                // non-premium user sees just the subscribe part.
                if (CommonsBase.getUser()==null)
                {
                    view?.findViewById<View?>(R.id.my_categories_login_connect)?.visibility = View.VISIBLE
                }
                else
                {
                    view?.findViewById<View?>(R.id.my_categories_login_connect)?.visibility = View.GONE
                }
            }
            else
            {
                view?.findViewById<View?>(R.id.my_categories_login_layout)?.visibility = View.GONE
                // Three states: loaded items hide both overlays, favourites present in the
                // database but not yet loaded show the shimmer, and no favourites at all show the
                // empty message.
                if (items.isNotEmpty()) {
                    view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.GONE
                    view?.findViewById<View?>(R.id.favourite_no_articles)?.visibility = View.GONE
                } else if (DatabaseUtils.isThereAnyFavouriteArticle(context)) {
                    view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.VISIBLE
                    view?.findViewById<View?>(R.id.favourite_no_articles)?.visibility = View.GONE
                } else {
                    view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.GONE
                    view?.findViewById<View?>(R.id.favourite_no_articles)?.visibility = View.VISIBLE
                }
            }
        } else if (categoryId == "last_read_articles") {
            // History follows the same three states as premium favourites, without the premium or
            // login checks.
            view?.findViewById<View?>(R.id.article_premium_bloc_layout)?.visibility = View.GONE
            if (items.isNotEmpty()) {
                view?.findViewById<View?>(R.id.history_no_articles)?.visibility = View.GONE
                view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.GONE
            } else if (DatabaseUtils.isThereAnyReadHistoryArticle(context)) {
                view?.findViewById<View?>(R.id.history_no_articles)?.visibility = View.GONE
                view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<View?>(R.id.history_no_articles)?.visibility = View.VISIBLE
                view?.findViewById<View?>(R.id.hp_placeholder)?.visibility = View.GONE
            }
        }

        // Visibility may have just changed, so the shimmer is started or stopped to match.
        handleShimmerAnimation()
    }

    /**
     * Any unknown id or a missing categoryId throws, so initLoader must only run after
     * populateArguments has set the category.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val categoryId = categoryId
        if (id != getLoaderId() || null == categoryId)
            throw NullPointerException()

        val context = requireContext()

        val uri = ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(categoryId)

        // ordered by position so that items can be grouped under monthly headers
        return CursorLoader(context, uri, null, null, null, "position")
    }

    /**
     * Stale loaders, null cursors and closed cursors are ignored, leaving the current items and
     * views untouched.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == getLoaderId() && data != null && !data.isClosed) {
            items.clear()

            // If bookmarks are disabled, favourites keep an empty list even when rows exist, which
            // leads to the placeholder or empty message.
            if (data.moveToFirst() && (categoryId != "favourite" || UtilsBase.isBookmarkEnabled)) {
                while (!data.isAfterLast) {
                    val hpItem = HpItem.newInstance(data)

                    // Rows with no HpItem or no ArticleBase are skipped, so items can be shorter
                    // than the cursor.
                    hpItem?.articleBase?.run {
                        items.add(this)
                    }

                    data.moveToNext()
                }
            }

            // The header tables must be rebuilt before visibility is updated, because getHeaderId
            // and the separators read them.
            adapter?.itemsChanged()
            setViewVisibility()
        }
    }

    /**
     * Passed to the article screen so it can page through the whole list in display order.
     */
    private fun getAllArticleIds(): LongArray {
        val ids = ArrayList<Long>()
        for (item in items) {
            ids.add(item.id)
        }
        return ids.toLongArray()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    /**
     * Also acts as the StickyHeaderAdapter, so the decoration asks it which header each row
     * belongs to.
     */
    inner class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ViewHolder>(), StickyHeaderAdapter<ItemsAdapter.HeaderHolder> {
        /**
         * One upper-cased month label per run of adjacent items with the same month, in display
         * order.
         */
        private val headers = ArrayList<String>()
        /**
         * Index of the first item of each header after the first, followed by items.size; entry k
         * is where header k ends.
         */
        private val offset = ArrayList<Int>()


        inner class HeaderHolder(val view: View) : RecyclerView.ViewHolder(view)

        inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view)


        /**
         * Example: months A, A, B, C, C give headers [A, B, C] and offset [2, 3, 5]. A month that
         * comes back after another one gets a second header, because only neighbours are compared.
         */
        fun itemsChanged() {
            headers.clear()
            offset.clear()

            if (items.isNotEmpty()) {
                var i = 0
                var currentMonth = ""

                for (item in items) {
                    val monthYear = HEADER_MONTH_FORMATTER.format(item.lastActionTimestamp)
                    if (monthYear != currentMonth) {
                        // The first header starts at index 0, which is implied, so no offset is
                        // stored for it.
                        if (currentMonth != "") {
                            // push an offset before filling the header
                            offset.add(i)
                        }

                        headers.add(monthYear.uppercase())
                        currentMonth = monthYear
                    }

                    ++i
                }

                // last offset at the end
                offset.add(items.size)
            }

            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hp_item_default_new, parent, false)
            return ViewHolder(view)
        }

        /**
         * The click listener captures position at bind time and uses it as the index into items.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            HpItemsFragment.fillNewArticleView(
                activity,
                this@HpItemsMonthlyHeaderFragment,
                holder.itemView,
                items[position],
                false,
                categoryId,
                false
            )

            FontUtils.handleTextSize(holder.itemView)

            // Hides the separator on the first row of each header group; items.size is also in
            // offset but never matches a row.
            holder.itemView.findViewById<View>(R.id.separator).visibility = if (offset.contains(position) || position == 0) View.GONE else View.VISIBLE

            // the reading progress bar is only used in the "last read articles" list
            if (categoryId == "last_read_articles") {
                // overwrite time display
                holder.itemView.findViewById<View>(R.id.time).visibility = View.GONE

                val readProgress = items[position].scrollReadPosition

                // Only values from 1 to 100 show a bar. For any other value, the progress layout
                // is hidden.
                if (readProgress >= 1 && readProgress < 101) {
                    // handle progress bar: fill with a multiple of 25
                    holder.itemView.findViewById<View>(R.id.reading_progress_layout).visibility = View.VISIBLE
                    // Starts at 25, so a read position from 1 to 24 still shows 25; for 60 the
                    // loop ends at 50, and for 100 it ends at 100.
                    var displayProgress = READING_PROGRESS[0]
                    for (p in READING_PROGRESS) {
                        if (items[position].scrollReadPosition >= p)
                            displayProgress = p
                    }

                    // Only a full read switches to the full layout; 25, 50 and 75 show the partial
                    // bar with a percentage.
                    if (displayProgress == 100) {
                        holder.itemView.findViewById<View>(R.id.reading_progress_full_layout).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.reading_progress_part_layout).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<View>(R.id.reading_progress_full_layout).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.reading_progress_part_layout).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.reading_progress_part_text).text = getString(R.string.new_hp_reading_progress, displayProgress)

                        holder.itemView.findViewById<ProgressBar>(R.id.reading_progress_part_fill).progress = displayProgress
                    }
                } else {
                    holder.itemView.findViewById<View>(R.id.reading_progress_layout).visibility = View.GONE
                }
            }

            // Opens the article at this position with every loaded id, and passes an empty string
            // when categoryId is null.
            holder.itemView.findViewById<View>(R.id.clickable).setOnClickListener {
                Stats.logActionEvent("article_list_tap", null)
                ArticleActivityHelper.openArticlesActivity(activity, items[position].id, getAllArticleIds(),
                    categoryId ?: "", false,)
            }
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderHolder {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.hp_item_header_new, parent, false)
            return HeaderHolder(view)
        }

        /**
         * getHeaderId returns a header index here, so it must stay in range of headers; this holds
         * for non-empty lists built by itemsChanged.
         */
        override fun onBindHeaderViewHolder(viewholder: HeaderHolder, position: Int) {
            viewholder.itemView.findViewById<TextView>(R.id.header).text = headers[getHeaderId(position).toInt()]
        }

        /**
         * Counts the offsets that are at or below position; with offset [2, 3, 5], position 0 maps
         * to 0, position 2 to 1 and position 4 to 2.
         */
        override fun getHeaderId(position: Int): Long {
            if (itemCount != 0) {
                var headerId: Long = 0
                for (integer in offset) {
                    if (position >= integer) {
                        headerId++
                    } else {
                        break
                    }
                }

                return headerId
            }

            // An empty list reports -1, which would be out of range if used as an index into
            // headers.
            return -1
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
