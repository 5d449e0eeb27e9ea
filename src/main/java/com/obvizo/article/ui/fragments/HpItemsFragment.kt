/*
 * Shows one category's home-page feed as a vertical list and rebuilds it each time the category's
 * rows change in the local database. A cursor loader keyed by the category id feeds
 * onLoadFinished. That method turns the rows into HpItem entries, then splices in configured
 * widgets, native ads, a trailing loading row and a modify row. HpItemsAdapter renders those
 * entries and asks SectionWorker for the next page when a threshold row is bound. Workers write to
 * the database, and the loader delivers the new rows. Local broadcasts for the same category
 * switch the view to its error state, show a new-content banner or scroll to the top.
 */
package com.obvizo.article.ui.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvizo.ads.AdsCommons
import com.obvizo.ads.data.LifecycleAdHandler
import com.obvizo.ads.data.enums.BannerType
import com.obvizo.ads.ui.NativeAd
import com.obvizo.ads.utils.AdsUtils
import com.obvizo.article.R
import com.obvizo.article.data.model.ArticleBase
import com.obvizo.article.data.model.HpItem
import com.obvizo.article.data.model.MyCategory
import com.obvizo.article.data.model.OtherHpItemData
import com.obvizo.article.data.model.enums.HpItemType
import com.obvizo.article.data.work.BuildFavouriteHpWorker
import com.obvizo.article.data.work.BuildLastArticlesHpWorker
import com.obvizo.article.data.work.MakeFavouriteArticleWorker
import com.obvizo.article.data.work.MyCategoriesWorker
import com.obvizo.article.data.work.SectionWorker
import com.obvizo.article.data.work.ServerFavouritesSynchronizationWorker
import com.obvizo.article.data.work.SingleArticleWorker
import com.obvizo.article.utils.ArticleActivityHelper
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.article.utils.RateMeUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.DeepLinkHandler
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.interfaces.MyJAHost
import com.obvizo.base.data.model.enums.FeatureAdditionalItemType
import com.obvizo.base.data.model.enums.SnackThemeType
import com.obvizo.base.ui.fragments.BaseFragment
import com.obvizo.base.ui.interfaces.InnerCategoryHandler
import com.obvizo.base.ui.interfaces.MyCategoriesHost
import com.obvizo.base.ui.interfaces.SnackHost
import com.obvizo.base.ui.interfaces.StatsFragmentHost
import com.obvizo.base.ui.interfaces.StatsSender
import com.obvizo.base.utils.BaseActivityHelper
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase

/**
 * One instance serves one category id; the string constants compared against categoryId
 * ("favourite", "search", "featured", "last_read_articles" and the two "my_categories_" ids) turn
 * refresh, paging, ads and empty-state handling on or off.
 */
class HpItemsFragment : BaseFragment(), LoaderManager.LoaderCallbacks<Cursor>, StatsSender {

    companion object {
        /**
         * View types for GridItemsAdapter; getItemViewType there returns GRID_ITEM_NORMAL for
         * every position.
         */
        private const val GRID_ITEM_NORMAL = 1
        private const val GRID_ITEM_MORE = 2

        /**
         * Milliseconds the new-content banner stays visible before timerRunnable hides it.
         */
        private const val HIDE_NEW_CONTENT_TIME: Long = 5000L

        /**
         * Stores the id under "category_id", the same key that saveState writes and
         * populateArguments reads.
         */
        fun newInstance(categoryId: String): HpItemsFragment {
            val fragment = HpItemsFragment()
            val args = Bundle()
            args.putString("category_id", categoryId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Fills an article row's title, image, video marker, info line and bookmark toggle. It is
         * shared by the list rows and by the grid items, which both go through proceedWithArticle.
         * isRelated drops the date and changes how a bookmark is saved, and categoryId decides the
         * last flag passed to MakeFavouriteArticleWorker.
         */
        fun fillNewArticleView(
            activity: Activity?,
            fragment: Fragment?,
            view: View,
            article: ArticleBase,
            isRelated: Boolean,
            categoryId: String?,
            showSection: Boolean
        ) {
            // The HTML title is parsed first so the badge span can be joined in front of it as a
            // CharSequence without losing the parsed styling.
            var title: CharSequence = SpannableString(Html.fromHtml(article.title))

            if (article.isRestrictionSign && CommonsBase.getConfiguration().isPremiumBadgeInHPEnable) {
                // The two-space prefix gives the ImageSpan a character to replace (index 0 to 1),
                // and the second space keeps a gap before the title text.
                var uriSpan: SpannableStringBuilder = SpannableStringBuilder("  ")
                val imageSpan: ImageSpan =
                    ImageSpan(view.context, R.drawable.new_premium_sign, DynamicDrawableSpan.ALIGN_CENTER)
                uriSpan.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                title = TextUtils.concat(uriSpan, title)
            }

            view.findViewById<TextView>(R.id.title).text = title

            val imageView = view.findViewById<View>(R.id.image)
            // Treats the image as square only when its layout params fix equal positive sizes.
            // WRAP_CONTENT and MATCH_PARENT are negative, so a 0 or negative width gives false.
            val isSquare = imageView != null && imageView.layoutParams.width == imageView.layoutParams.height && imageView.layoutParams.width > 0
            UtilsBase.setImage(view.findViewById<ImageView>(R.id.image), article.image, true, isSquare)

            // View video
            view.findViewById<View>(R.id.video)?.visibility =
                if (article.isVideo && (article.isOpen || UtilsBase.isPremium())) View.VISIBLE else View.GONE
            // Builds the grey info line. With a section and the date it reads "section  ·  date".
            // A related article with no section gives an empty string, and the time view is then
            // hidden.
            val text = article.section
            var infos = if (showSection && !text.isNullOrEmpty()) text else ""
            if (!isRelated) {
                if (infos.isNotEmpty()) infos += "  ·  "
                infos += article.getNewFormattedDate()
            }

            if (infos.isNotEmpty()) {
                view.findViewById<TextView>(R.id.time)?.text = infos
                view.findViewById<TextView>(R.id.time)?.visibility = View.VISIBLE
            } else {
                view.findViewById<TextView>(R.id.time)?.visibility = View.GONE
            }
            // The bookmark icon shows as selected only when the article is a favourite and
            // bookmarking is enabled, so a disabled feature never looks active.
            view.findViewById<View>(R.id.item_favourite)?.isSelected = article.isFavourite && UtilsBase.isBookmarkEnabled
            // With bookmarks enabled, a click toggles the icon and schedules the change in the
            // background. Without them, the click navigates to the bookmarks area instead.
            view.findViewById<View>(R.id.item_favourite)?.setOnClickListener { v ->
                if (UtilsBase.isBookmarkEnabled) {
                    var text = view.context.getString(R.string.article_favourite_added)
                    var type = SnackThemeType.DEFAULT
                    // The icon is flipped before the workers are scheduled, so v.isSelected is the
                    // new desired state passed to them, logged as bookmark_add or bookmark_delete,
                    // and used to choose the snack message.
                    v.isSelected = !v.isSelected
                    // A related article may not be stored locally yet, so the favourite flag is
                    // only written directly when the row exists. Un-bookmarking an unstored
                    // article schedules nothing.
                    if (isRelated) {
                        activity?.let {
                            if (DatabaseUtils.isArticleExisting(it, article.id)) {
                                MakeFavouriteArticleWorker.scheduleWork(
                                    article.id,
                                    v.isSelected,
                                    categoryId == "favourite"
                                )
                            } else if (v.isSelected) {
                                // We ensure that the article has been saved before making it favourite
                                SingleArticleWorker.scheduleWork(
                                    article.id,
                                    true,
                                    true
                                )
                            }
                        }
                    } else {
                        // The last argument is true when this list is the favourites or last-read
                        // feed.
                        MakeFavouriteArticleWorker.scheduleWork(
                            article.id,
                            v.isSelected,
                            categoryId == "favourite" || categoryId == "last_read_articles"
                        )
                    }
                    Stats.logActionEvent(
                        if (v.isSelected) "bookmark_add" else "bookmark_delete",
                        Bundle().apply {
                            putString("item_id", article.id.toString())
                            putString("content_title", article.title)
                        }
                    )
                    // Removal uses the "removed" text and the DARK snack theme; adding keeps the
                    // "added" text with DEFAULT.
                    if (!v.isSelected) {
                        text = view.context.getString(R.string.article_favourite_removed)
                        type = SnackThemeType.DARK
                    }
                    (activity as? SnackHost)?.showMessage(text, type)
                } else {
                    // Looks for a MyJAHost on the parent and then the grandparent fragment. When
                    // neither is one, it falls back to opening the favourites deep link through
                    // the activity.
                    if (fragment?.parentFragment is MyJAHost) {
                        (fragment?.parentFragment as MyJAHost).moveToBookmarks()
                    } else if (fragment?.parentFragment?.parentFragment is MyJAHost) {
                        (fragment?.requireParentFragment()?.parentFragment as MyJAHost).moveToBookmarks()
                    } else {
                        if (activity is DeepLinkHandler) (activity as DeepLinkHandler)
                            .proceedWithDeepLink(
                                UtilsBase.buildAppDeeplink(
                                    "userspace/favorite/",
                                    activity
                                )
                            )
                    }
                }

            }
        }
    }

    /**
     * The single list backing HpItemsAdapter. It is cleared and rebuilt in onLoadFinished, and is
     * also read by getAllArticleIds and getLastArticleId.
     */
    private val items: ArrayList<HpItem> = ArrayList<HpItem>()
    private var adapter: HpItemsAdapter? = null
    private lateinit var categoryId: String
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Cleared in onLoadFinished when a page request brings back no new last article. In this
     * fragment nothing sets it back to true, so paging stays off for the life of the instance.
     */
    private var isTherePossiblyMoreItems: Boolean = true
    /**
     * Set in onBindViewHolder when a next-page request is scheduled and reset at the end of
     * onLoadFinished; it blocks duplicate page requests while one is pending.
     */
    private var isLoading : Boolean = false

    /**
     * Keeps the category id across recreation under the same key that newInstance uses.
     */
    override fun saveState(outState: Bundle?) {
        outState?.putString("category_id", categoryId)
    }

    /**
     * Reads the category from the given bundle; a missing key yields an empty string, since
     * categoryId is lateinit and must be set before onCreateView uses it.
     */
    override fun populateArguments(savedInstanceState: Bundle?) {
        categoryId = savedInstanceState?.getString("category_id") ?: ""
    }

    /**
     * Wires pull-to-refresh, the retry button and the new-content banner. Each of them schedules a
     * worker, and the results come back through the loader rather than through a callback.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_hp_items, container, false)
        swipeRefreshLayout = view.findViewById(R.id.srl_main)
        // Favourites and search cannot be pulled to refresh. The two my-categories feeds refresh
        // through MyCategoriesWorker for the derived group, and every other category refetches its
        // first page with SectionWorker.
        if (categoryId == "favourite" || categoryId == "search") {
            swipeRefreshLayout?.isEnabled = false
        } else {
            swipeRefreshLayout?.setOnRefreshListener {

                if (categoryId == "my_categories_sections" || categoryId == "my_categories_countries") {
                    MyCategoriesWorker.scheduleWork(ArticleUtils.getGroupBasingOnCategoryId(categoryId), false)
                } else {
                    SectionWorker.scheduleWork(categoryId, null)
                }
            }
        }

        // The retry button brings back the shimmer placeholder before refetching. It also
        // re-downloads the menu when categories are not in the database yet.
        if (categoryId != "favourite") {
            view.findViewById<View>(R.id.hp_error).setOnClickListener {
                view.findViewById<View>(R.id.hp_placeholder)?.visibility = View.VISIBLE
                view.findViewById<View>(R.id.hp_error_layout)?.visibility = View.GONE
                handleShimmerAnimation()
                if (!DatabaseUtils.areCategoriesDownloaded(getActivity())) {
                    ArticleUtils.downloadMenu()
                }
                SectionWorker.scheduleWork(categoryId, null)
            }
        }

        // Tapping the banner schedules a section fetch with the extra true flag and hides the
        // banner at once instead of waiting for the timer.
        view.findViewById<View>(R.id.new_head_content_clickable).setOnClickListener {
            SectionWorker.scheduleWork(
                categoryId,
                null,
                true
            )
            hideNewHeadContent()
        }
        return view
    }

    /**
     * Builds the ad views, list layout, dividers and adapter, then starts the cursor loader. The
     * loader starts last so its first result finds the adapter in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Ads are created before the loader starts, so AD rows built in onLoadFinished have views
        // in adsViews to show.
        initialSetupAds()
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager =
            LinearLayoutManager(requireContext())
        // The my-categories feeds get no dividers. The others use a separator inset by
        // activity_margin on both sides.
        if (categoryId != "my_categories_sections" && categoryId != "my_categories_countries") {
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val margin = resources.getDimensionPixelSize(R.dimen.activity_margin)
            val drawable = InsetDrawable(
                resources.getDrawable(R.drawable.recyclerview_separator, null),
                margin, 0, margin, 0
            )
            dividerItemDecoration.setDrawable(drawable)
            view?.findViewById<RecyclerView>(R.id.recyclerview)?.addItemDecoration(dividerItemDecoration)
        }

        // Opening favourites also asks for a sync with the server copy of the bookmarks.
        if (categoryId == "favourite") {
            ServerFavouritesSynchronizationWorker.scheduleWork(true)
        }

        adapter = HpItemsAdapter()
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = adapter

        // The loader id is derived from categoryId (see getLoaderId), so each category keeps a
        // separate loader.
        LoaderManager.getInstance(this).initLoader(getLoaderId(), null, this)
    }

    /**
     * Registers the broadcast receiver, syncs the shimmer with the placeholder's visibility,
     * triggers a background refresh and resumes ads. onStop undoes the receiver, shimmer, banner
     * and ads steps.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction("category_download_error")
        filter.addAction("category_new_head_content")
        filter.addAction("jeuneafrique.action.SCROLL")

        // Uses LocalBroadcastManager, so only broadcasts sent inside the app process reach
        // feedbackReceiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(feedbackReceiver, filter)
        handleShimmerAnimation()

        // Only regular section feeds fetch on start. Favourites and last-read rebuild their local
        // lists with dedicated workers instead, and search and my-categories fetch nothing here.
        if (categoryId != "favourite"
            && categoryId != "search"
            && categoryId != "my_categories_sections"
            && categoryId != "my_categories_countries") {
            SectionWorker.scheduleWork(categoryId, null, false)
        }

        lifecycleAdHandler.resume()

        if (categoryId == "favourite") {
            BuildFavouriteHpWorker.scheduleWork()
        } else if (categoryId == "last_read_articles") {
            BuildLastArticlesHpWorker.scheduleWork()
        }
    }

    /**
     * Sends the screen stat only when the activity is not a StatsFragmentHost, or when it is one
     * and is not overlayed.
     */
    override fun onResume() {
        super.onResume()
        activity.let {
            if (it is StatsFragmentHost) {
                if (!it.isOverlayed) {
                    sendStat()
                }
            } else {
                sendStat()
            }
        }
    }

    /**
     * The shimmer is re-evaluated and the banner is hidden, which also cancels its pending timer.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(feedbackReceiver)
        handleShimmerAnimation()
        hideNewHeadContent()
        lifecycleAdHandler.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleAdHandler.destroy()
    }

    /**
     * Each broadcast carries a "category_id" extra. Only those matching this fragment's category
     * are handled, so other category fragments ignore each other's events.
     */
    private val feedbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An error switches to the error layout, and handleShimmerAnimation then stops the
            // shimmer because the placeholder is gone.
            if (intent.getStringExtra("category_id") == categoryId) {
                if (intent.action == "category_download_error") {
                    view?.findViewById<View>(R.id.hp_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.hp_error_layout)?.visibility = View.VISIBLE
                    handleShimmerAnimation()
                } else if (intent.action == "category_new_head_content") {
                    displayNewHeadContent()
                } else if (intent.action == "jeuneafrique.action.SCROLL") {
                    scrollToTop()
                }
            }
        }
    }

    /**
     * Shared by every NativeAd in adsViews; the fragment's onStart, onStop and onDestroyView
     * forward to it as resume, pause and destroy.
     */
    private val lifecycleAdHandler: LifecycleAdHandler = LifecycleAdHandler()
    /**
     * Pool of ad views reused by all AD rows. An AD row's adIndex picks a view modulo the pool
     * size.
     */
    private val adsViews: ArrayList<NativeAd> = ArrayList()
    /**
     * Rebuilds the ad pool with one ad unit per index up to AdsCommons.maxAdsNumberPositionInHp.
     */
    private fun initialSetupAds() {

        // Old ads are detached from their rows and destroyed before the pool is refilled, so a
        // second call, for example after the view is recreated, leaves no stale ads attached.
        if (adsViews.isNotEmpty()) {
            for (ad in adsViews) {
                if (ad.parent != null) (ad.parent as ViewGroup).removeView(ad)
                ad.destroy()
            }
        }
        adsViews.clear()
        // Each slot i loads the unit built by AdsUtils.buildBannerArticleListAdUnit(i), so slots
        // map to distinct ad unit names.
        for (i in 0 until AdsCommons.maxAdsNumberPositionInHp) {
            val ad = NativeAd(requireContext())
            ad.setup(this, BannerType.SMALL_BANNER, null, lifecycleAdHandler)
            ad.loadAd(AdsUtils.buildBannerArticleListAdUnit(i), null, activity)
            adsViews.add(ad)
        }
    }

    /**
     * Runs hideNewHeadContent after the delay posted in displayNewHeadContent.
     */
    var timerHandler: Handler = Handler()
    var timerRunnable: Runnable = Runnable {
        hideNewHeadContent()
    }

    /**
     * Shows the banner with the premium look when the user is premium, then restarts the 5000 ms
     * countdown.
     */
    private fun displayNewHeadContent() {
        view?.findViewById<View>(R.id.new_head_content_background)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.new_head_content_background)?.isSelected = UtilsBase.isPremium()
        view?.findViewById<View>(R.id.new_head_content_refresh)?.isSelected = UtilsBase.isPremium()
        view?.findViewById<View>(R.id.new_head_content_text)?.isSelected = UtilsBase.isPremium()
        // Removing pending callbacks first means repeated broadcasts extend the banner rather than
        // stacking several hide calls.
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.postDelayed(timerRunnable, HIDE_NEW_CONTENT_TIME)
    }

    /**
     * Hides the banner and cancels the timer so a stale runnable cannot fire later.
     */
    private fun hideNewHeadContent() {
        view?.findViewById<View>(R.id.new_head_content_background)?.visibility = View.GONE
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Maps the category id to a screen path and a section name. For example "tag_abc" logs
     * "/tags/abc/", while "featured" and "favourite" get fixed paths and names. Other ids keep
     * their raw id and the name read from the database.
     */
    override fun sendStat() {
        var hpId = categoryId
        var sectionName = DatabaseUtils.geCategoryName(context, categoryId)
        when {
            categoryId == "featured" -> {
                hpId = "/a-la-une/"
                sectionName = "À la une"
            }

            categoryId == "favourite" -> {
                hpId = "/bookmarks/"
                sectionName = "Mes Favoris"
            }

            // Only the path changes for the prefixed ids; the section name stays the one read from
            // the database.
            categoryId.startsWith("thematique_") -> {
                hpId = "/rubriques/" + categoryId.removePrefix("thematique_") + "/"
            }

            categoryId.startsWith("tag_") -> {
                hpId = "/tags/" + categoryId.removePrefix("tag_") + "/"
            }

            categoryId.startsWith("zone-geographique_") -> {
                hpId = "/pays/" + categoryId.removePrefix("zone-geographique_") + "/"
            }
        }

        Stats.logScreenView(hpId)
        GalrerelStats.sendEvent(sectionName)
    }

    /**
     * Queries the HP-item rows for this category ordered by the "position" column. Any other
     * loader id throws.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            getLoaderId() -> CursorLoader(
                requireContext(),
                ArticleDatabaseContract.HpItemEntry.buildHpItemCategory(categoryId),
                null,
                null,
                null,
                "position"
            )

            else -> throw NullPointerException()
        }
    }

    /**
     * Rebuilds the whole list from the cursor on every delivery. It then inserts widgets and ads,
     * decides whether paging continues, appends the trailer rows, switches between list,
     * placeholder and error views, and refreshes the adapter.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        when (loader.id) {
            getLoaderId() -> {

                if (data != null && !data.isClosed) {
                    swipeRefreshLayout?.isRefreshing = false

                    // Captured before the list is cleared so the new last article can be compared
                    // with it further down.
                    val lastArticleIdBeforeUpdate = getLastArticleId()

                    // Rows that HpItem.newInstance cannot turn into an item (null) are skipped.
                    items.clear()
                    if (data.moveToFirst()) {
                        // With bookmarking disabled the favourites feed stays empty even if rows
                        // exist, which leads to the restriction block in the empty branch below.
                        if (categoryId != "favourite" || UtilsBase.isBookmarkEnabled) {
                            while (!data.isAfterLast) {
                                HpItem.newInstance(data)?.let { items.add(it) }
                                data.moveToNext()
                            }
                        }
                    }

                    // Setup ad.
                    var firstPos: Int = CommonsBase.getConfiguration().hpAdsOtherFirstPosition
                    // Non-featured feeds use the "other" ad placement settings; the featured feed
                    // replaces both values further down.
                    var maxNb: Int = CommonsBase.getConfiguration().hpAdsOtherMax
                    // On the featured feed, configured extras are inserted at their 1-based
                    // position. This happens only when the list is at least that long, and only if
                    // the extra's data exists or, for rating, the widget may be shown.
                    if (categoryId == "featured") {

                        // Inject inside main featured :
                        for (featureAdditionalItem in CommonsBase.getConfiguration().featuredAdditionalItems) {
                            // Extras are applied in configuration order on the growing list, so a
                            // later extra with a lower position shifts an earlier inserted one
                            // down by one.
                            if (items.size >= featureAdditionalItem.position && featureAdditionalItem.position > 0) {
                                when (featureAdditionalItem.type) {
                                    FeatureAdditionalItemType.EDITOR_BANNER -> {
                                        featureAdditionalItem.editorBanner?.let { editorBanner ->
                                            items.add(
                                                featureAdditionalItem.position - 1, HpItem(
                                                    HpItemType.WIDGET,
                                                    null,
                                                    null,
                                                    OtherHpItemData(
                                                        editorBanner = editorBanner
                                                    )
                                                )
                                            )
                                        }
                                    }

                                    FeatureAdditionalItemType.MAGAZINE_WIDGET -> {
                                        CommonsBase.getMagazineData()?.let { magazineData ->
                                            items.add(
                                                featureAdditionalItem.position - 1,
                                                HpItem(
                                                    HpItemType.MAGAZINE,
                                                    null,
                                                    null,
                                                    OtherHpItemData(magazineData = magazineData)
                                                )
                                            )
                                        }
                                    }

                                    FeatureAdditionalItemType.RATING_WIDGET -> {
                                        if (RateMeUtils.canShowRateMeWidget(requireContext())) {
                                            items.add(
                                                featureAdditionalItem.position - 1,
                                                HpItem(
                                                    HpItemType.RATE_ME,
                                                    null,
                                                    null,
                                                    null
                                                )
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }

                        // The featured feed uses its own first position and ad cap.
                        firstPos = CommonsBase.getConfiguration().hpAdsFeaturedFirstPosition
                        maxNb = CommonsBase.getConfiguration().hpAdsFeaturedMax
                    }

                    // A cap of 0 means no limit, while a negative cap disables ads altogether (see
                    // maxNb >= 0 below).
                    if (maxNb == 0) maxNb = Int.MAX_VALUE

                    // The configured position is 1-based. A value of 0 or less becomes negative
                    // and no ad is placed.
                    firstPos -= 1 // All index starts from 0 inside items
                    // The period counts the ad row itself. With hpAdsPeriod 4 the period is 5, so
                    // each ad is followed by four other rows.
                    val period: Int = CommonsBase.getConfiguration().hpAdsPeriod + 1
                    // The first ad (adIndex 0) goes in only when the list already reaches that
                    // index and ads are allowed in the home page.
                    if (firstPos >= 0 && items.size > firstPos && AdsUtils.canDisplayAdsInHP()) {
                        if (maxNb >= 0) {
                            items.add(firstPos, HpItem(HpItemType.AD, null, null, OtherHpItemData(adIndex = 0)))
                            if (period > 1) {
                                var counter = 0
                                var target = firstPos + period
                                // Example: 20 items, first position 3, hpAdsPeriod 4, cap 3. Ads
                                // land at indices 2, 7 and 12, and then ++counter reaches 3 and
                                // stops the loop. A cap of 1 gives only the first ad.
                                while (items.size > target && ++counter < maxNb) {
                                    items.add(target, HpItem(HpItemType.AD, null, null, OtherHpItemData(adIndex = counter)))
                                    target += period
                                }
                            }
                        }
                    }

                    // Check if there is more items or not
                    if (isLoading && lastArticleIdBeforeUpdate != null && getLastArticleId() == lastArticleIdBeforeUpdate) {
                        // A page request (isLoading) that ends with the same last article as
                        // before returned nothing new, so no loading row is added and no further
                        // pages are requested.
                        isTherePossiblyMoreItems = false
                    }

                    // The error layout is hidden here too, so a late successful load replaces an
                    // earlier error screen.
                    if (items.size > 0) {

                        // Add loading item.
                        if (categoryId == "favourite" ||
                            categoryId == "search" ||
                            categoryId == "my_categories_countries" ||
                            categoryId == "my_categories_sections"
                        ) {
                            // No loading
                        } else if (categoryId == "last_read_articles") {
                            // No loading
                        } else {
                           // The LOADING row goes after ads, so it is the last row and its binding
                           // falls inside the paging threshold window.
                           if (isTherePossiblyMoreItems) items.add(HpItem(HpItemType.LOADING, null, null, null))
                        }

                        view?.findViewById<View>(R.id.hp_placeholder)?.visibility = View.GONE
                        view?.findViewById<View>(R.id.hp_error_layout)?.visibility = View.GONE

                        if (categoryId == "my_categories_countries" ||
                            categoryId == "my_categories_sections"
                        ) {
                            // The two my-categories feeds end with a modify row that calls back
                            // into the parent MyCategoriesHost.
                            items.add(HpItem(HpItemType.MODIFY, null, null, null))
                        }
                    } else {
                        // No Items
                        if (categoryId == "favourite"
                            && context != null
                            && (!DatabaseUtils.isThereAnyFavouriteArticle(requireContext()) || !UtilsBase.isBookmarkEnabled)) {
                            // An empty favourites feed shows the favourites error view and the
                            // bookmark restriction block instead of the shimmer placeholder. This
                            // happens when there are no favourites or when bookmarking is off.
                            view?.findViewById<View>(R.id.hp_placeholder)?.visibility = View.GONE
                            view?.findViewById<View>(R.id.hp_error_layout)?.visibility = View.VISIBLE
                            view?.findViewById<View>(R.id.hp_error)?.visibility = View.GONE
                            view?.findViewById<View>(R.id.hp_error_favourites)?.visibility = View.VISIBLE
                            proceedWithBookmarkRestrictionBloc()
                        } else {
                            view?.findViewById<View>(R.id.hp_placeholder)?.visibility = View.VISIBLE
                            view?.findViewById<View>(R.id.hp_error_layout)?.visibility = View.GONE
                        }
                    }

                    // Cleared only after the "more" check above, which depends on it being true
                    // for a page response.
                    isLoading = false
                    adapter?.notifyDataSetChanged()
                    handleShimmerAnimation()
                }
            }
        }
    }

    /**
     * Fills the promotion block shown when bookmarking is off. It shows a login link when no user
     * is signed in and the "logged but no access" text otherwise, and its button opens the
     * subscription screen.
     */
    private fun proceedWithBookmarkRestrictionBloc() {
        if (categoryId == "favourite") {
            if (UtilsBase.isBookmarkEnabled) {
                view?.findViewById<View>(R.id.article_premium_bloc_layout)?.visibility = View.GONE
            } else {
                FontUtils.handleTextSize(view?.findViewById(R.id.article_premium_bloc))
                view?.findViewById<View>(R.id.article_premium_bloc_layout)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.article_premium_bloc_title)?.text =
                    getString(R.string.article_premium_title_bookmark)
                view?.findViewById<TextView>(R.id.article_premium_bloc_subtitle)?.text =
                    getString(R.string.article_premium_sub_title_bookmark)
                view?.findViewById<TextView>(R.id.premium_button_text)?.text =
                    getString(R.string.article_premium_offers_bookmark)

                if (CommonsBase.getUser() == null) {
                    view?.findViewById<TextView>(R.id.premium_login)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.premium_logged_no_access)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.premium_login)?.text =
                        Html.fromHtml(getString(R.string.article_premium_login))
                    view?.findViewById<TextView>(R.id.premium_login)?.setOnClickListener {
                        BaseActivityHelper.openLoginActivity(context)
                    }
                } else {
                    view?.findViewById<TextView>(R.id.premium_login)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.premium_logged_no_access)?.visibility = View.VISIBLE
                }

                view?.findViewById<View>(R.id.premium_button_clickable)?.setOnClickListener {
                    Stats.logActionEvent("subscription_promo_tap", null)
                    activity?.let {
                        it.startActivity(UtilsBase.createSubscriptionActivityIntent(it))
                    }
                }
            }
        }
    }

    /**
     * Nothing to release: the cursor is not kept, because items holds HpItem objects built from
     * it.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * The shimmer runs only while the fragment is started and the placeholder is visible, so every
     * change to either one is followed by a call here.
     */
    private fun handleShimmerAnimation() {
        if (isStarted && view?.findViewById<View>(R.id.hp_placeholder)?.visibility == View.VISIBLE) {
            view?.findViewById<ShimmerFrameLayout>(R.id.hp_placeholder)?.startShimmer()
        } else {
            view?.findViewById<ShimmerFrameLayout>(R.id.hp_placeholder)?.stopShimmer()
        }
    }

    /**
     * Renders items by their HpItemType cardType. Binding also drives paging, and the ad pool is
     * shared across AD rows.
     */
    inner class HpItemsAdapter : RecyclerView.Adapter<HpItemsAdapter.ViewHolder>() {

        inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

        /**
         * View types are the raw card type numbers, which select layouts in onCreateViewHolder and
         * the branches in onBindViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].hpItemType.cardType
        }

        /**
         * Card types 1 and 3 to 10 have dedicated layouts, and any other type uses the default
         * article layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = when (viewType) {
                1 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_headline_new, parent, false)

                3 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_loading, parent, false)

                4 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_magazine, parent, false)

                5 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_widget, parent, false)

                6 -> {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.hp_item_ad, parent, false)
                }

                7 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_grid, parent, false)

                8 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_rate_me_inside, parent, false)

                9 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_modify, parent, false)

                10 -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_reading_history, parent, false)

                else -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_item_default_new, parent, false)
            }

            // Grid card
            if (viewType == 7) {
                // Each grid holder gets its horizontal list and its own GridItemsAdapter once at
                // creation. Later bindings only replace that adapter's data.
                view.findViewById<RecyclerView>(R.id.recyclerview)?.let {
                    it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    it.adapter = GridItemsAdapter()
                }
            }
            return ViewHolder(view)
        }

        /**
         * Binding the row that sits hpItemsBeforeNextCall rows from the end schedules the next
         * page. With 25 rows and a threshold of 3 that is position 22. The check is an exact
         * match, and isLoading keeps a re-bind from requesting the page twice.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // Load more items in case we reach the last start mark.
            if (position == (getItemCount() - CommonsBase.getConfiguration().hpItemsBeforeNextCall) && isTherePossiblyMoreItems && !isLoading) {
                isLoading = true
                Stats.logActionEvent("display_more_articles", null)
                SectionWorker.scheduleWork(categoryId, getLastArticleId())
            }

            // Single-article cards of any layout go through fillNewArticleView. The other cards
            // are handled by their card type number.
            if (item.hpItemType.isSingleArticleCard) {
                proceedWithArticle(holder.itemView, item.articleBase)
            } else if (item.hpItemType.cardType == 4) {
                // Magazine card
                val cover = holder.itemView.findViewById<ImageView>(R.id.gfx)
                UtilsBase.setImage(cover, item.otherHpItemData?.magazineData?.imageData, true, false)
                holder.itemView.findViewById<View>(R.id.open).setOnClickListener {
                    Stats.logActionEvent("digital_edition_promo_tap", null)
                    activity?.let {
                        if (it is InnerCategoryHandler) it.openMagazine()
                    }
                }
            } else if (item.hpItemType.cardType == 5) {
                // Editor banner card
                holder.itemView.findViewById<TextView>(R.id.title).text = item.otherHpItemData?.editorBanner?.title
                holder.itemView.findViewById<TextView>(R.id.header).text = item.otherHpItemData?.editorBanner?.header
                holder.itemView.findViewById<View>(R.id.clickable).setOnClickListener {
                    activity?.let {
                        if (it is DeepLinkHandler) {
                            (it as DeepLinkHandler).proceedWithDeepLink(item.otherHpItemData?.editorBanner?.deepLink ?: "")
                        }
                    }
                }
            } else if (item.hpItemType.cardType == 9) {
                // Modify card
                holder.itemView.findViewById<AppCompatButton>(R.id.modify).setOnClickListener {
                    (parentFragment as? MyCategoriesHost)?.modifyPressed()
                }
            } else if (item.hpItemType.cardType == 6) {
                // Ad card
                val rootView = holder.itemView as ViewGroup
                // Ad holders are recycled, so the previous ad view is removed before the one for
                // this row's adIndex is attached.
                if (rootView.childCount > 0) rootView.removeAllViews()
                if (adsViews.size > 0 && item.otherHpItemData?.adIndex != null) {
                    // The modulo lets more AD rows than pooled views share them. With 3 views,
                    // adIndex 4 uses view 1. A view still attached to another row is moved here,
                    // because a View can have only one parent.
                    val view = adsViews[item.otherHpItemData?.adIndex!! % adsViews.size]
                    if (view.parent != null) (view.parent as ViewGroup).removeView(view)
                    rootView.addView(view)
                }

            } else if (item.hpItemType.cardType == 7) {
                // Grid card
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview).let {
                    // The adapter was set in onCreateViewHolder for type 7, so this cast holds for
                    // grid holders.
                    val adapter = it.adapter as GridItemsAdapter
                    adapter.setItems(item.articles, item.otherHpItemData?.myCategory)
                }

                holder.itemView.findViewById<TextView>(R.id.title).text = item.otherHpItemData?.myCategory?.name
                holder.itemView.findViewById<View>(R.id.read_more).setOnClickListener {
                    activity?.let {
                        if (it is InnerCategoryHandler) (it as InnerCategoryHandler).openInnerCategory(item.otherHpItemData?.myCategory?.id)
                    }
                }

                val inflater = LayoutInflater.from(requireContext())
                val dots = holder.itemView.findViewById<ViewGroup>(R.id.dots_layout)
                // One dot per grid article, the first one selected, rebuilt on every bind because
                // the holder may have shown another grid before.
                dots.removeAllViews()
                for (i in 0 until (item.articles?.size ?: 0)) {
                    val dot = inflater.inflate(R.layout.view_new_article_related_dot, dots, false)
                    dot.findViewById<View>(R.id.dot).isSelected = i == 0
                    dots.addView(dot)
                }

                // Old listeners are cleared first. A recycled holder would otherwise keep
                // listeners that update dots from an earlier binding.
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview).clearOnScrollListeners()
                holder.itemView.findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Highlight the dot of the currently visible grid item
                        val visiblePosition = (recyclerView.layoutManager as? LinearLayoutManager)
                            ?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                        // Only the first fully visible item counts. While no item is fully visible
                        // the previous selection is kept.
                        if (visiblePosition != RecyclerView.NO_POSITION) {
                            for (i in 0 until dots.childCount) {
                                dots.getChildAt(i).findViewById<View>(R.id.dot)?.isSelected = i == visiblePosition
                            }
                        }
                    }
                })
            } else if (item.hpItemType.cardType == 8) {
                // Rate me card
                RateMeUtils.handleRateMeView(holder.itemView, false)
            }
            FontUtils.handleTextSize(holder.itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * An ad view leaving the screen is told to reload, so it shows a fresh ad when a row
         * attaches it again.
         */
        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            if (holder.itemViewType == 6 && holder.itemView is ViewGroup) {
                val vg = holder.itemView as ViewGroup
                if (vg.childCount > 0) {
                    val view = vg.getChildAt(0)
                    if (view is NativeAd) {
                        view.reloadAd()
                    }
                }
            }
        }
    }

    /**
     * Fills an article row and opens the article screen on tap. The article id is passed along
     * with every article id in the current list, so that screen receives the whole feed's ids.
     */
    private fun proceedWithArticle(view: View, article: ArticleBase?) {
        article?.let { articleBase ->
            fillNewArticleView(
                activity,
                this@HpItemsFragment,
                view,
                articleBase,
                false,
                categoryId,
                true
            )
            FontUtils.handleTextSize(view)
            // The listener is set on the R.id.clickable child of the row rather than on the row
            // itself.
            view.findViewById<View>(R.id.clickable).setOnClickListener {
                Stats.logActionEvent("article_list_tap", null)
                ArticleActivityHelper.openArticlesActivity(
                    activity,
                    articleBase.id,
                    getAllArticleIds(),
                    categoryId,
                    false
                )
            }
        }
    }

    /**
     * Backs the horizontal list inside a grid card. Its data comes only from setItems, called when
     * the enclosing grid row is bound.
     */
    inner class GridItemsAdapter() : RecyclerView.Adapter<GridItemsAdapter.ViewHolder>() {

        inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

        private val innerItems: ArrayList<ArticleBase> = ArrayList<ArticleBase>()
        private var myCategory: MyCategory? = null

        /**
         * A null list or category leaves the previous value in place, while non-null values
         * replace it; the adapter is refreshed either way.
         */
        fun setItems(innerItems: List<ArticleBase>?, myCategory: MyCategory?) {
            innerItems?.let {
                this.innerItems.clear()
                this.innerItems.addAll(it)
            }

            myCategory?.let {
                this.myCategory = it
            }
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            return GRID_ITEM_NORMAL
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = when (viewType) {
                GRID_ITEM_NORMAL -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_grid_single_item, parent, false)

                else -> LayoutInflater.from(parent.context)
                    .inflate(R.layout.hp_grid_more_item, parent, false)
            }
            return ViewHolder(view)
        }

        /**
         * Normal items reuse proceedWithArticle, so grid articles get the same filling and open
         * the same article screen as list rows.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (getItemViewType(position) == GRID_ITEM_NORMAL) {
                proceedWithArticle(
                    holder.itemView,
                    innerItems[position]
                )
            } else {
                FontUtils.handleTextSize(holder.itemView)
                holder.itemView.findViewById<View>(R.id.clickable).setOnClickListener {
                    activity?.let {
                        if (it is InnerCategoryHandler) it.openInnerCategory(myCategory?.id)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return innerItems.size
        }
    }

    /**
     * Flattens the list into article ids in display order. Single-article rows give one id, grid
     * rows give all their articles, and ads, widgets, loading and modify rows give none.
     */
    private fun getAllArticleIds(): LongArray {
        val array = ArrayList<Long>()
        for (item in items) {
            item.articleBase?.let {
                array.add(it.id)
            } ?: run {
                item.articles?.let {
                    for (articleBase in it) {
                        array.add(articleBase.id)
                    }
                }
            }

        }
        return array.toLongArray()
    }

    /**
     * The remainder keeps the hash's sign, so ids fall between 500001 and 1499999. The same
     * category always maps to the same loader id.
     */
    private fun getLoaderId(): Int {
        return 1000000 + (categoryId.hashCode().rem(500000))
    }

    /**
     * The id of the last single-article row, used as the paging cursor for SectionWorker. It is
     * null when the list holds no single-article row.
     */
    private fun getLastArticleId(): Long? {
        return items.lastOrNull { it.hpItemType.isSingleArticleCard }?.articleBase?.id
    }

    /**
     * Called when a scroll broadcast arrives for this category; it animates the list back to the
     * first row.
     */
    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.smoothScrollToPosition(0)
    }
}
