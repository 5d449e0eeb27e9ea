/*
 * Shows one stored article. A cursor loader reads its row, Article.newInstance builds the model,
 * and createView fills the header, author, date and premium blocks before buildMainArticle turns
 * each body item into its own view. Ad slots go between paragraphs and at the bottom, but banners
 * load only while the fragment is resumed; slots made earlier wait in topAdLayout and
 * bottomAdLayout until onResume calls possiblyRequestAds. A local broadcast receiver, live from
 * onStart to onStop, swaps the loading placeholder for an error block when this article's download
 * fails. Scroll progress is kept on the model and handed to a worker on pause, and the screen
 * statistic is sent once per resume.
 */
package com.obvizo.article.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.percentlayout.widget.PercentRelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.obvizo.ads.AdsCommons
import com.obvizo.ads.data.enums.BannerType
import com.obvizo.ads.data.listners.InternalAdListener
import com.obvizo.ads.ui.BannerAd
import com.obvizo.ads.utils.AdsUtils
import com.obvizo.article.ArticleCommons
import com.obvizo.article.R
import com.obvizo.article.data.model.Article
import com.obvizo.article.data.model.ArticleBase
import com.obvizo.article.data.model.ArticleBodyItem
import com.obvizo.article.data.model.enums.ArticleBodyItemType
import com.obvizo.article.data.model.enums.ArticleLayoutType
import com.obvizo.article.data.model.enums.ArticleStyleType
import com.obvizo.article.data.model.enums.VideoProvider
import com.obvizo.article.data.work.MakeFavouriteArticleWorker
import com.obvizo.article.data.work.MakeProgressReadArticleWorker
import com.obvizo.article.data.work.MakeReadArticleWorker
import com.obvizo.article.data.work.SingleArticleWorker
import com.obvizo.article.ui.activities.ArticlesActivity
import com.obvizo.article.utils.ArticleActivityHelper
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.DeepLinkHandler
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.data.model.enums.SnackThemeType
import com.obvizo.base.ui.fragments.BaseFragment
import com.obvizo.base.ui.interfaces.SnackHost
import com.obvizo.base.ui.interfaces.StatsSender
import com.obvizo.base.utils.FontUtils
import com.obvizo.base.utils.UtilsBase

import kotlin.math.max

import org.apache.commons.lang3.StringEscapeUtils

/**
 * Implements the loader callbacks for its own article cursor, and StatsSender so a host can force
 * the display statistic from outside.
 */
class ArticleFragment : BaseFragment(), LoaderManager.LoaderCallbacks<Cursor>, StatsSender {
    companion object {
        /**
         * Writes the id and the flag under the same keys that saveState and populateArguments use,
         * so a new fragment and a restored one read identical values.
         */
        fun newInstance(articleId: Long, isInnerArticle: Boolean): ArticleFragment {
            val args = Bundle().apply {
                putLong("article_id", articleId)
                putBoolean("is_inner_article", isInnerArticle)
            }
            return ArticleFragment().apply { arguments = args }
        }

        /**
         * Holds the three author avatar slots of the non-IDEES header; its size also caps how many
         * author images createView asks the article for.
         */
        val NEW_ARTICLE_AUTHORS_IMAGES = arrayListOf(R.id.author_image_1, R.id.author_image_2, R.id.author_image_3)
    }

    /**
     * Stays -1 until populateArguments reads a real id. onCreateView navigates back while it is
     * still negative, and loaderId and every worker call are derived from it.
     */
    @JvmField var articleId = -1L
    private var isInnerArticle = false
    /**
     * Null until the first cursor row arrives in onLoadFinished, and each later delivery replaces
     * it. Click handlers set up earlier read whichever model is current when they fire.
     */
    private var article: Article? = null
    /**
     * Holds the bottom ad slot whose banner was not loaded because the fragment was not resumed;
     * possiblyRequestAds fills it and clears the field.
     */
    private var bottomAdLayout: ViewGroup? = null
    /**
     * Holds the pending in-body ad slot. Because it keeps a single layout, a later deferred slot
     * replaces an earlier one before possiblyRequestAds runs.
     */
    private var topAdLayout: ViewGroup? = null
    private val recommendedArticlesAdapter = RecommendedArticlesAdapter()
    private var scrollView: NestedScrollView? = null
    private var bottomOfArticle: View? = null
    /**
     * True between onResume and onPause. sendStat(false) sends only while it is true and clears it
     * after sending, so one display event goes out per resume.
     */
    private var canSendStat = false

    /**
     * Reacts only to download errors for this fragment's own article id; a broadcast carrying
     * another id, or no id (read as -1), leaves the screen alone. The placeholder is hidden before
     * handleShimmerAnimation runs, which is what makes that call stop the shimmer.
     */
    private var feedbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "article_download_error") {
                val articleId = intent.getLongExtra("article_id", -1L)
                if (articleId == this@ArticleFragment.articleId) {
                    view?.findViewById<View>(R.id.article_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.article_error_layout)?.visibility = View.VISIBLE
                    handleShimmerAnimation()
                }
            }
        }
    }

    /**
     * Uses the same two keys as newInstance, so populateArguments can read either bundle.
     */
    override fun saveState(outState: Bundle?) {
        outState?.putLong("article_id", articleId)
        outState?.putBoolean("is_inner_article", isInnerArticle)
    }

    /**
     * With a null bundle the id falls back to -1 and the flag to false, which makes onCreateView
     * leave the screen.
     */
    override fun populateArguments(savedInstanceState: Bundle?) {
        articleId = savedInstanceState?.getLong("article_id") ?: -1L
        isInnerArticle = savedInstanceState?.getBoolean("is_inner_article") ?: false
    }

    /**
     * Inflates the layout and wires every static button. The article data itself is bound later by
     * createView once the loader delivers a row, so these handlers read the article field at click
     * time. A negative id triggers back navigation right away, but inflation and wiring still
     * complete.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_new_article, container, false).also { view ->
                if (articleId < 0) activity?.onBackPressed()

                view.findViewById<View>(R.id.back).setOnClickListener { activity?.onBackPressed() }

                // Always logs the share tap, but opens the share sheet only when both the title
                // and the url are non-empty; otherwise the tap has no visible effect.
                view.findViewById<View>(R.id.share).setOnClickListener {
                    val bundle = Bundle().apply {
                        putString("method", "share-center")
                    }
                    Stats.logActionEvent("share", bundle)

                    if (article != null && article?.title != null && article!!.title!!.isNotEmpty()
                            && article != null && article?.url != null && article!!.url!!.isNotEmpty()) {
                        UtilsBase.simpleShare(activity, article?.title, article?.url)
                    }
                }

                // When bookmarks are enabled, the button's selected state is the favourite flag.
                // It is flipped first, and the worker, the stat name and the snack text all follow
                // the new state: selecting gives bookmark_add with the default theme, deselecting
                // gives bookmark_delete with the dark theme. When bookmarks are disabled, the tap
                // goes through the deep link handler to the favourites space instead.
                view.findViewById<View>(R.id.favourite).setOnClickListener {
                    if (UtilsBase.isBookmarkEnabled) {
                        var msg = getString(R.string.article_favourite_added)
                        var type = SnackThemeType.DEFAULT
                        it.isSelected = !it.isSelected
                        MakeFavouriteArticleWorker.scheduleWork(articleId, it.isSelected)

                        val bundle = Bundle().apply {
                            putString("item_id", articleId.toString())
                            putString("content_title", article?.title)
                        }
                        Stats.logActionEvent(if (it.isSelected) "bookmark_add" else "bookmark_delete", bundle)

                        if (!it.isSelected) {
                            msg = getString(R.string.article_favourite_removed)
                            type = SnackThemeType.DARK
                        }

                        // Only a host that implements SnackHost shows the confirmation; the worker
                        // has already been scheduled either way.
                        if (activity != null && activity is SnackHost) (activity as SnackHost).showMessage(msg, type)
                    } else {
                        handleDeepLink(UtilsBase.buildAppDeeplink("userspace/favorite/", requireContext()))
                    }
                }

                // Both subscription entry points log the same event and open the same subscription
                // screen.
                view.findViewById<View>(R.id.premium_button_clickable).setOnClickListener {
                    Stats.logActionEvent("subscription_promo_tap", null)
                    if (activity != null) activity?.startActivity(UtilsBase.createSubscriptionActivityIntent(activity as Context))
                }

                view.findViewById<View>(R.id.article_subscribe_bottom_bar).setOnClickListener {
                    Stats.logActionEvent("subscription_promo_tap", null)
                    if (activity != null) activity?.startActivity(UtilsBase.createSubscriptionActivityIntent(activity as Context))
                }

                view.findViewById<View>(R.id.premium_login).setOnClickListener {
                    // Login can only be reached when the host is an ArticlesActivity; in any other
                    // host the tap does nothing.
                    if (activity != null && activity is ArticlesActivity) (activity as ArticlesActivity).showLogin()
                }

                // Retry puts the placeholder back and restarts the shimmer, since the placeholder
                // is visible again. It then asks SingleArticleWorker to fetch this article:
                // success arrives through the loader, failure through the error broadcast.
                view.findViewById<View>(R.id.article_error).setOnClickListener {
                    view?.findViewById<View>(R.id.article_placeholder)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.article_error_layout)?.visibility = View.GONE
                    handleShimmerAnimation()
                    SingleArticleWorker.scheduleWork(articleId, true)
                }

                scrollView = view.findViewById(R.id.scroll_view)
                bottomOfArticle = view.findViewById(R.id.bottom_of_article)
                // Turns the scroll offset into a 0 to 100 percentage of the scrollable article
                // height. For example, if bottom_of_article ends at 3000 px, the screen is 2000 px
                // and scrollY is 250, then totalHeight is 1000 and the position is 25; onPause
                // then saves it.
                scrollView?.viewTreeObserver?.addOnScrollChangedListener {
                    if (scrollView != null && bottomOfArticle != null && article != null && activity != null) {
                        val rect = Rect()
                        scrollView?.getHitRect(rect)

                        val screenHeight = UtilsBase.getScreenHeight(requireContext())
                        val totalHeight = bottomOfArticle!!.bottom - screenHeight
                        var newReadPosition = scrollView!!.scrollY * 100 / totalHeight
                        if (newReadPosition < 0) newReadPosition = 0
                        if (newReadPosition > 100) newReadPosition = 100
                        // Zero is never stored and the value never goes down, so scrolling back up
                        // does not lower the progress already recorded.
                        if (newReadPosition > 0 && newReadPosition > (article?.scrollReadingPosition ?: 0)) article?.scrollReadingPosition = newReadPosition
                    }
                }
            }

    /**
     * Starts or restarts the loader once the activity exists; the first row it delivers triggers
     * createView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        restartLoader()
    }

    /**
     * The receiver is registered here and removed in onStop, so download errors are only shown
     * while the fragment is started; the shimmer and the web views follow the same start and stop
     * points.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter().apply {
            addAction("article_download_error")
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(feedbackReceiver, intentFilter)

        handleShimmerAnimation()

        // Passes 1 here, 2 in onStop and 3 in onDestroyView; buildMainArticle also passes 3 for
        // the web views it is about to discard.
        UtilsBase.handleWebViewLifecycle(view, 1)
    }

    /**
     * Enables the one-shot screen statistic and loads any ad slots that were created while the
     * fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()

        canSendStat = true
        possiblyRequestAds()
    }

    /**
     * The statistic flag is closed first, so a createView that runs while paused does not send the
     * display event. A progress of zero is not saved.
     */
    override fun onPause() {
        super.onPause()

        canSendStat = false
        if (article != null && article!!.scrollReadingPosition > 0) {
            MakeProgressReadArticleWorker.scheduleWork(articleId, article!!.scrollReadingPosition)
        }
    }

    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(feedbackReceiver)

        handleShimmerAnimation()

        UtilsBase.handleWebViewLifecycle(view, 2)
    }

    override fun onDestroyView() {
        UtilsBase.handleWebViewLifecycle(view, 3)

        super.onDestroyView()
    }

    /**
     * An existing loader is restarted so the article row is queried again instead of its previous
     * cursor being reused; otherwise the loader is created with initLoader.
     */
    private fun restartLoader() {
        if (LoaderManager.getInstance(this@ArticleFragment).getLoader<Cursor>(loaderId) != null)
            LoaderManager.getInstance(this@ArticleFragment).restartLoader(loaderId, null, this@ArticleFragment)
        else
            LoaderManager.getInstance(this@ArticleFragment).initLoader(loaderId, null, this@ArticleFragment)
    }

    /**
     * Binds the loaded article into the header blocks, then rebuilds the body, the recommendations
     * and the ad slots. It can run once per cursor delivery, so each container it fills is cleared
     * first. Local copies of view and article let it return early when either is missing.
     */
    @Suppress("DEPRECATION")
    private fun createView() {
        val view = this.view
        val article = this.article

        if (view == null || article == null) return

        requireView().findViewById<View>(R.id.share).visibility = if (article.url != null && article.url!!.isNotEmpty()) View.VISIBLE else View.GONE

        val fav = requireView().findViewById<View>(R.id.favourite)
        // The button shows as selected only when the article is a favourite and bookmarks are
        // enabled; when bookmarks are not visible at all, the button is removed.
        if (UtilsBase.isBookmarksVisible) {
            fav.visibility = View.VISIBLE
            fav.isSelected = this.article != null && this.article!!.isFavourite && UtilsBase.isBookmarkEnabled
        } else {
            fav.visibility = View.GONE
        }

        // The placeholder is hidden before the shimmer call, so the animation stops now that real
        // content is in place.
        view.findViewById<View>(R.id.article_placeholder)?.visibility = View.GONE
        handleShimmerAnimation()

        val articleTopLayout = requireView().findViewById<ViewGroup>(R.id.new_article_top_layout)
        articleTopLayout.removeAllViews()
        // The IDEES layout type wins over the video style, so an IDEES article with a video style
        // still gets the idees top layout. Otherwise a video style picks the video layout and
        // anything else picks the default.
        var layoutId = R.layout.view_new_article_top_default
        if (this.article?.articleLayoutType == ArticleLayoutType.IDEES) layoutId = R.layout.view_new_article_top_idees
        else if (this.article?.articleStyleType == ArticleStyleType.VIDEO) layoutId = R.layout.view_new_article_top_video
        LayoutInflater.from(activity).inflate(layoutId, articleTopLayout, false).also {
            articleTopLayout.addView(it)

            UtilsBase.setImage(requireView().findViewById<ImageView>(R.id.image), this.article?.image, true, false)

            // The play overlay needs a video and either an open article or a premium user. The
            // zoom overlay appears only when there is no video and an HD image url exists, so both
            // are never shown together.
            requireView().findViewById<View>(R.id.video_clickable).visibility = if (this.article?.video != null && (this.article?.isOpen == true || UtilsBase.isPremium())) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.image_clickable).visibility = if (this.article?.video == null && (this.article?.image?.urlHd != null && this.article?.image?.urlHd?.isNotEmpty() == true)) View.VISIBLE else View.GONE

            // A missing video, or a provider other than the three handled here, makes the tap do
            // nothing.
            view.findViewById<View>(R.id.video_clickable)?.setOnClickListener {
                when (this.article?.video?.provider) {
                    VideoProvider.YOUTUBE -> ArticleActivityHelper.openYoutubeActivity(activity, this.article?.video?.id)
                    VideoProvider.VIMEO -> ArticleActivityHelper.openVideoWebviewActivity(activity, this.article?.video?.videoUrl)
                    VideoProvider.DAILYMOTION -> ArticleActivityHelper.openDailyMotionActivity(activity, this.article?.video?.id)
                    else -> {}
                }
            }

            view.findViewById<View>(R.id.image_clickable)?.setOnClickListener {
                // When the image quality setting returns 3 the tap is ignored.
                if (CommonsBase.getImageQualitySettings() != 3)
                    ArticleActivityHelper.openDiaporamaActivity(activity, this.article?.image?.urlHd, this.article)
            }

            if (this.article?.section != null && this.article!!.section!!.isNotEmpty()) {
                this.view?.findViewById<View>(R.id.section)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.section)?.text = Html.fromHtml(this.article?.section)
            } else {
                this.view?.findViewById<View>(R.id.section)?.visibility = View.GONE
            }

            // The IDEES block needs exactly one author; with zero or several authors the whole
            // idees layout is hidden. That author's bio and image are each hidden when empty.
            if (this.article?.articleLayoutType == ArticleLayoutType.IDEES) {
                if (this.article?.authors != null && this.article?.authors?.size == 1) {
                    this.view?.findViewById<TextView>(R.id.author)?.text = this.article!!.authors[0].name

                    this.view?.findViewById<View>(R.id.idees_layout)?.visibility = View.VISIBLE
                    if (this.article!!.authors[0].bio != null && this.article!!.authors[0].bio!!.isNotEmpty()) {
                        this.view?.findViewById<View>(R.id.author_bio)?.visibility = View.VISIBLE
                        this.view?.findViewById<TextView>(R.id.author_bio)?.text = Html.fromHtml(this.article!!.authors[0].bio)
                    } else this.view?.findViewById<View>(R.id.author_bio)?.visibility = View.GONE

                    val authorImage = this.article?.getAuthorImage(0)
                    if (authorImage != null && authorImage.isNotEmpty()) {
                        this.view?.findViewById<View>(R.id.author_image)?.visibility = View.VISIBLE
                        UtilsBase.setImage(this.view?.findViewById<ImageView>(R.id.author_image), authorImage, false)
                    } else {
                        this.view?.findViewById<View>(R.id.author_image)?.visibility = View.GONE
                    }

                    if (this.article!!.authors[0].name!!.isNotEmpty()) {
                        this.view?.findViewById<View>(R.id.author_idees)?.visibility = View.VISIBLE
                        this.view?.findViewById<TextView>(R.id.author_idees)?.text = this.article!!.authors[0].name
                    } else this.view?.findViewById<View>(R.id.author_idees)?.visibility = View.GONE
                } else {
                    this.view?.findViewById<View>(R.id.idees_layout)?.visibility = View.GONE
                }
            } else {
                // Non-IDEES articles show the combined author string through a formatted HTML
                // string resource; video-style articles skip the avatar row entirely.
                if (this.article?.newAuthorsString != null && this.article!!.newAuthorsString!!.isNotEmpty()) {
                    this.view?.findViewById<View>(R.id.author)?.visibility = View.VISIBLE
                    this.view?.findViewById<TextView>(R.id.author)?.text = Html.fromHtml(getString(R.string.new_article_authors, this.article?.newAuthorsString))
                } else this.view?.findViewById<View>(R.id.author)?.visibility = View.GONE

                if (this.article?.articleStyleType != ArticleStyleType.VIDEO) {
                    val authorImages = this.article?.getAuthorImages(NEW_ARTICLE_AUTHORS_IMAGES.size)

                    if (authorImages != null && authorImages.isNotEmpty()) {
                        this.view?.findViewById<View>(R.id.author_images)?.visibility = View.VISIBLE

                        var index = 0
                        // Each slot takes the image at its own index; with two images the first
                        // two slots are shown and the third is hidden.
                        for (id in NEW_ARTICLE_AUTHORS_IMAGES) {
                            if (authorImages.size > index) {
                                this.view?.findViewById<View>(id)?.visibility = View.VISIBLE
                                UtilsBase.setImage(this.view?.findViewById<ImageView>(id), authorImages[index], true)
                            } else {
                                this.view?.findViewById<View>(id)?.visibility = View.GONE
                            }
                            index++
                        }
                    } else {
                        this.view?.findViewById<View>(R.id.author_images)?.visibility = View.GONE
                    }
                }
            }

            // The bottom author signature needs a non-empty single author, full content access and
            // a non-video style; its status line is shown only when one exists.
            if (this.article?.singleAuthor != null && this.article!!.singleAuthor!!.isNotEmpty() && this.article != null && this.article!!.canShowFullContent() && this.article?.articleStyleType != ArticleStyleType.VIDEO) {
                this.view?.findViewById<View>(R.id.new_article_bottom_author_layout)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.new_article_bottom_author)?.text = Html.fromHtml(this.article?.singleAuthor)
                if (this.article?.singleStatus != null && this.article!!.singleStatus!!.isNotEmpty()) {
                    this.view?.findViewById<View>(R.id.new_article_bottom_status)?.visibility = View.VISIBLE
                    this.view?.findViewById<TextView>(R.id.new_article_bottom_status)?.text = Html.fromHtml(this.article?.singleStatus)
                } else this.view?.findViewById<View>(R.id.new_article_bottom_status)?.visibility = View.GONE
            } else this.view?.findViewById<View>(R.id.new_article_bottom_author_layout)?.visibility = View.GONE

            // The date is hidden only when both timestamps are zero or negative. Otherwise the
            // later of the two is shown: created 1000 and updated 0 displays 1000.
            if ((this.article?.createdTimestamp ?: 0L) <= 0L && (this.article?.updatedTimestamp ?: 0L) <= 0L) {
                this.view?.findViewById<View>(R.id.date)?.visibility = View.GONE
            } else {
                this.view?.findViewById<View>(R.id.date)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.date)?.text = getString(R.string.new_article_date, ArticleCommons.NEW_ARTICLE_DISPLAY_FORMAT.format(max(this.article!!.createdTimestamp, this.article!!.updatedTimestamp)))
            }

            // The reading time row appears only when the value is positive.
            if ((this.article?.readingTime ?: 0) > 0) {
                this.view?.findViewById<View>(R.id.reading_time_layout)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.reading_time)?.text = getString(R.string.new_article_reading_time, this.article?.readingTime)
            } else this.view?.findViewById<View>(R.id.reading_time_layout)?.visibility = View.GONE

            this.view?.findViewById<TextView>(R.id.title)?.text = this.article?.title

            val subTitleView = requireView().findViewById<TextView>(R.id.subtitle)
            if (this.article != null && this.article!!.subtitle != null && this.article!!.subtitle!!.isNotEmpty()) {
                subTitleView.visibility = View.VISIBLE
                subTitleView.text = Html.fromHtml(this.article?.subtitle)
            } else subTitleView.visibility = View.GONE

            proceedWithPremium()

            // add the dynamic content
            buildMainArticle()

            val adLayout = requireView().findViewById<ViewGroup>(R.id.ad_layout)
            // The bottom banner loads now if the fragment is resumed; otherwise the slot is parked
            // in bottomAdLayout for possiblyRequestAds.
            if (isResumed) addAd(adLayout, false)
            else bottomAdLayout = adLayout

            if (this.article?.articleStyleType == ArticleStyleType.VIDEO) proceedWitRecommendedArticlesVideo()
            else proceedWithNewRecommendedArticlesNormal()

            // Called last, once every dynamic view has been added under this.view.
            FontUtils.handleTextSize(this.view)

            // Only inner articles are marked as read here. sendStat(false) sends the display event
            // only when the fragment is already resumed.
            if (isInnerArticle) MakeReadArticleWorker.scheduleWork(articleId)
            sendStat(false)
        }
    }

    /**
     * Loads a banner into the given slot when the article's open flag allows ads. A banner already
     * in the slot is destroyed and removed first, so reloading a slot never stacks two banners.
     * The listener shows the slot on load and hides it on failure, but only while the fragment
     * still has a view; isTop chooses the ad unit.
     */
    private fun addAd(adLayout: ViewGroup, isTop: Boolean) {
        if (activity != null) {
            if (AdsUtils.canDisplayAdsInArticle(article?.isOpen ?: false)) {
                if (adLayout.childCount > 0) {
                    val bannerView = adLayout.getChildAt(0) as BannerAd
                    bannerView.destroy()
                    adLayout.removeAllViews()
                }

                BannerAd(requireActivity()).also {
                    it.setup(this, if (AdsCommons.IS_TEST) BannerType.TEST else BannerType.BIG_BANNER, object : InternalAdListener {
                        override fun adLoaded() {
                            if (view != null) {
                                adLayout.visibility = View.VISIBLE
                            }
                        }

                        override fun adFailed() {
                            if (view != null) adLayout.visibility = View.GONE
                        }
                    })

                    adLayout.addView(it)
                    it.loadAd(AdsUtils.buildBannerArticleAdUnit(isTop), article?.adsKeywords)
                }
            }
        }
    }

    /**
     * Articles whose full content may not be shown get the fading overlay and the restriction
     * block. The bottom subscribe bar is hidden only for premium users, regardless of the article.
     */
    private fun proceedWithPremium() {
        if (view != null && article != null) {
            if (article!!.canShowFullContent()) {
                view?.findViewById<View>(R.id.fading_bottom_normal)?.visibility = View.GONE
                view?.findViewById<View>(R.id.article_premium_bloc)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.fading_bottom_normal)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.article_premium_bloc)?.visibility = View.VISIBLE
                ArticleUtils.proceedWithRestrictionBlock(view, true)
            }

            if (UtilsBase.isPremium())
                view?.findViewById<View>(R.id.article_subscribe_bottom_bar_layout)?.visibility = View.GONE
            else
                view?.findViewById<View>(R.id.article_subscribe_bottom_bar_layout)?.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the body from scratch: web views and ads in the previous content get teardown code
     * 3 before removeAllViews drops them. Paragraph items are counted as they are met, and that
     * count decides where ad slots go.
     */
    private fun buildMainArticle() {
        if (article != null && activity != null && view != null) {
            val layout = requireView().findViewById<ViewGroup>(R.id.dynamic_content)

            UtilsBase.handleWebViewLifecycle(layout, 3)
            AdsUtils.handleAdsLifecycle(layout, 3)

            layout.removeAllViews()

            val articleItems = article!!.items
            val inflater = LayoutInflater.from(activity)

            var adPosition = 0

            // add at top an ad
            if (CommonsBase.configuration.articleAdsFirstPosition == 0) {
                addAdViewGroup(layout, inflater)
            }

            for (i in articleItems.indices) {
                val item = articleItems[i]
                when (item.type) {
                    ArticleBodyItemType.PARAGRAPH -> {
                        addParagraph(layout, inflater, item)
                        adPosition++

                        // middle ad
                        if (CommonsBase.configuration.articleAdsFirstPosition > -1 && (i < articleItems.size - 1 && adPosition == CommonsBase.configuration.articleAdsFirstPosition
                                        || CommonsBase.configuration.articleAdsPeriod > 0 && adPosition > CommonsBase.configuration.articleAdsFirstPosition && (adPosition - CommonsBase.configuration.articleAdsFirstPosition) % CommonsBase.configuration.articleAdsPeriod == 0)) {
                            // For example, with first position 2 and period 3, slots follow the
                            // 2nd, 5th, 8th paragraph and so on. The slot at the first position is
                            // skipped when that paragraph is the last body item, but periodic
                            // slots have no such check. With first position 0, the top slot is
                            // followed by slots after paragraphs 3, 6 and 9. Paragraph items with
                            // blank text still count, even though addParagraph adds nothing for
                            // them.
                            addAdViewGroup(layout, inflater)
                        }
                    }
                    ArticleBodyItemType.HEADER -> addHeader(layout, inflater, item)
                    ArticleBodyItemType.QUOTE -> addQuote(layout, inflater, item)
                    ArticleBodyItemType.WEBVIEW -> addWebView(layout, inflater, item)
                    ArticleBodyItemType.LIRE_AUSSI -> addLireAussi(layout, inflater, item)
                    ArticleBodyItemType.YOUTUBE -> addYoutube(layout, inflater, item)
                    ArticleBodyItemType.DAILYMOTION -> addDailyMotion(layout, inflater, item)
                    ArticleBodyItemType.LIST -> addList(layout, inflater, item)
                    ArticleBodyItemType.IMAGE -> addImage(layout, inflater, item)
                    // Item types not listed here add nothing.
                    ArticleBodyItemType.PLACEHOLDER -> addPlaceholder(layout, inflater, item)
                    else -> {}
                }
            }
        }
    }

    /**
     * An item whose text is null or only whitespace adds nothing; the untrimmed text is passed on
     * for HTML parsing.
     */
    private fun addParagraph(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        val text = articleBodyItem.text
        text?.let {
            if (it.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_new_article_paragraph, parent, false).also { view ->
                    handleLinksInTextView(view.findViewById(R.id.text), articleBodyItem.text)
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Follows the same rules as addParagraph, with the header layout.
     */
    private fun addHeader(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        val text = articleBodyItem.text
        text?.let {
            if (it.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_new_article_header, parent, false).also { view ->
                    handleLinksInTextView(view.findViewById(R.id.text), articleBodyItem.text)
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * A placeholder needs a non-blank url. The text is optional and, when present, is shown
     * trimmed. Tapping the text opens the trimmed url through the deep link handler.
     */
    private fun addPlaceholder(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        val itemUrl = articleBodyItem.url
        itemUrl?.let {
            if (it.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_article_item_placeholder, parent, false).also { view ->
                    articleBodyItem.text?.let { itemText ->
                        if (itemText.trim().isNotEmpty())
                            view.findViewById<TextView>(R.id.text).text = articleBodyItem.text!!.trim()
                    }
                    view.findViewById<TextView>(R.id.text).setOnClickListener {
                        handleDeepLink(articleBodyItem.url!!.trim())
                    }
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Follows the same rules as addParagraph, with the quote layout.
     */
    private fun addQuote(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        val text = articleBodyItem.text
        text?.let {
            if (it.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_new_article_quote, parent, false).also { view ->
                    handleLinksInTextView(view.findViewById(R.id.text), articleBodyItem.text)
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * The item text is inserted into a string resource and parsed as HTML; the tap handler is only
     * attached when the item carries a url.
     */
    private fun addLireAussi(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        val text = articleBodyItem.text
        text?.let {
            if (it.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_article_new_lire_aussi, parent, false).also { view ->
                    view.findViewById<TextView>(R.id.text).text = Html.fromHtml(getString(R.string.article_lire_ausii, articleBodyItem.text))
                    if (articleBodyItem.url != null && articleBodyItem.url!!.isNotEmpty()) {
                        view.findViewById<View>(R.id.clickable).setOnClickListener {
                            handleDeepLink(articleBodyItem.url)
                        }
                    }
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * The item's data is used as the YouTube video id, both in the thumbnail url and for the
     * player activity; blank data adds nothing.
     */
    private fun addYoutube(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        articleBodyItem.data?.let { data ->
            if (data.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_article_video, parent, false).also { view ->
                    UtilsBase.setImage(view.findViewById<ImageView>(R.id.image), "https://img.youtube.com/vi/" + articleBodyItem.data + "/0.jpg", true, true)
                    view.findViewById<View>(R.id.clickable).setOnClickListener { ArticleActivityHelper.openYoutubeActivity(activity, articleBodyItem.data) }
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Follows the same pattern as addYoutube, with the Dailymotion thumbnail url and player.
     */
    private fun addDailyMotion(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        articleBodyItem.data?.let { data ->
            if (data.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_article_video, parent, false).also { view ->
                    UtilsBase.setImage(view.findViewById<ImageView>(R.id.image), "https://www.dailymotion.com/thumbnail/video/" + articleBodyItem.data, true, true)
                    view.findViewById<View>(R.id.clickable).setOnClickListener { ArticleActivityHelper.openDailyMotionActivity(activity, articleBodyItem.data) }
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Builds one container for the list and inflates one row per entry into it. Rows go through
     * handleLinksInTextView, so links inside entries are handled too. A null or empty list adds
     * nothing.
     */
    private fun addList(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        articleBodyItem.listItems?.let {
            if (it.isNotEmpty()) {
                inflater.inflate(R.layout.view_article_list, parent, false).also { view ->
                    view as ViewGroup

                    for (itemText in articleBodyItem.listItems!!) {
                        inflater.inflate(R.layout.view_article_list_item, parent, false).also { subView ->
                            handleLinksInTextView(subView.findViewById<TextView>(R.id.text), itemText)
                            view.addView(subView)
                        }
                    }

                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Needs an image with a non-empty HD url. A legend is shown with its links handled; without
     * one, the text view is hidden.
     */
    private fun addImage(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        val image = articleBodyItem.image
        image?.let {
            val urlHd = it.urlHd
            if (urlHd != null && urlHd.isNotEmpty()) {
                inflater.inflate(R.layout.view_article_image, parent, false).also { view ->
                    if (it.legend != null && it.legend!!.isNotEmpty()) {
                        val textLayout = view.findViewById<TextView>(R.id.text)
                        handleLinksInTextView(textLayout, image.legend)
                    } else {
                        view.findViewById<View>(R.id.text).visibility = View.GONE
                    }

                    // image.width is taken as dp and applied only when it is narrower than the
                    // parent's current width. For example, 300 dp at density 2 is 600 px, which
                    // caps image_layout inside a 1080 px parent. Before the parent is laid out its
                    // width is 0, so no cap is applied.
                    image.width?.let { width ->
                        if (width > 0) {
                            val maxWidth = UtilsBase.dpToPx(image.width!!.toFloat()).toInt()

                            if (maxWidth < parent.width) {
                                val imageLayout = view.findViewById<View>(R.id.image_layout)
                                imageLayout.layoutParams.width = maxWidth
                            }
                        }
                    }

                    // A known ratio sets the aspect ratio of the percent layout params on the
                    // image view, so its height follows its width.
                    image.getRatio()?.let { ratio ->
                        val imageLayout = view.findViewById<View>(R.id.image)
                        (imageLayout.layoutParams as PercentRelativeLayout.LayoutParams).percentLayoutInfo.aspectRatio = ratio.toFloat()
                    }

                    val imageView = view.findViewById<ImageView>(R.id.image)
                    UtilsBase.setImage(imageView, image, true, false)

                    val clickableView = view.findViewById<View>(R.id.clickable)
                    // A url on the item takes priority and goes to the deep link handler.
                    // Otherwise the HD image opens in the slideshow, unless the image quality
                    // setting returns 3.
                    clickableView.setOnClickListener {
                        if (articleBodyItem.url != null && articleBodyItem.url!!.isNotEmpty()) {
                            handleDeepLink(articleBodyItem.url)
                        } else if (CommonsBase.getImageQualitySettings() != 3) {
                            ArticleActivityHelper.openDiaporamaActivity(activity, articleBodyItem.image?.urlHd, article)
                        }
                    }

                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Hosts raw HTML from the item's data in a WebView. Text zoom follows the stored text size
     * preference, which defaults to 2: the smallest zoom integer plus that many zoom steps. With a
     * smallest zoom of 80 and a step of 10, the default gives 100.
     */
    private fun addWebView(parent: ViewGroup, inflater: LayoutInflater, articleBodyItem: ArticleBodyItem) {
        articleBodyItem.data?.let {
            if (it.trim().isNotEmpty()) {
                inflater.inflate(R.layout.view_article_webview, parent, false).also { view ->
                    view as WebView
                    view.tag = "webview"

                    val sp = this.activity?.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                    val sizeDefaultValue = 2
                    val textSize = sp?.getInt("com.obvizo.jandroid.settings.text_size", sizeDefaultValue) ?: sizeDefaultValue

                    UtilsBase.setupNightModeInWebView(view)

                    view.settings.javaScriptEnabled = true
                    view.settings.defaultTextEncodingName = "utf-8"
                    view.settings.textZoom = resources.getInteger(R.integer.smallest_webview_zoom) + textSize * resources.getInteger(R.integer.webview_zoom_step)
                    // Returning true after handing the url to the deep link handler keeps the
                    // WebView from navigating by itself.
                    view.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                            // "ja-log" urls are left to the WebView, everything else goes through the deep link handler
                            if (request?.url?.toString()?.startsWith("ja-log") == true) {
                                return super.shouldOverrideUrlLoading(view, request)
                            }
                            handleDeepLink(request?.url?.toString())
                            return true
                        }
                    }

                    // The data is wrapped in a zero-margin body, and the whole page is then
                    // HTML-unescaped, so entity-encoded markup in the data, such as &lt;p&gt;,
                    // becomes real tags before loading.
                    view.loadDataWithBaseURL("com.obvizo.jandroid",
                            StringEscapeUtils.unescapeHtml4("<html><body style=\"margin:0px; padding:0px\">${articleBodyItem.data}</body></html>"),
                            "text/html",
                            "utf-8",
                            null
                    )

                    parent.addView(view)
                }
            }
        }
    }

    private fun possiblyRequestAds() {
        // ads waiting for the fragment to be resumed are requested now
        if (isResumed) {
            // The top slot is handled first, then the bottom one. Each field is cleared after use,
            // so a later resume does not reload the same slot.
            val bLayout = topAdLayout
            if (bLayout != null) {
                addAd(bLayout, true)
                topAdLayout = null
            }

            val adLayout = bottomAdLayout
            if (adLayout != null) {
                addAd(adLayout, false)
                bottomAdLayout = null
            }
        }
    }

    /**
     * Inflates a slot and adds it to the body in either case. The banner loads now if the fragment
     * is resumed; otherwise the slot waits in topAdLayout. Every in-body slot is requested with
     * isTop set to true.
     */
    private fun addAdViewGroup(layout: ViewGroup, inflater: LayoutInflater) {
        inflater.inflate(R.layout.view_article_ad, layout, false).also { adLayout ->
            adLayout as ViewGroup
            if (isResumed) addAd(adLayout, true) // let's assume the first ad is top, that's not always perfectly true.
            else topAdLayout = adLayout
            layout.addView(adLayout)
        }
    }

    /**
     * Replaces every URLSpan parsed from the HTML with a ClickableSpan that sends the url to the
     * deep link handler and logs a link tap, so links never open through the default URL handling.
     * The new span reuses the old one's start, end and flags, which is why it is set before the
     * old span is removed. Null or empty text leaves the view unchanged.
     */
    private fun handleLinksInTextView(textView: TextView?, text: String?) {
        if (textView != null && text != null && text.isNotEmpty()) {
            textView.linksClickable = true
            textView.movementMethod = LinkMovementMethod.getInstance()
            val spanText = Html.fromHtml(text) as Spannable
            val spans = spanText.getSpans(0, spanText.length, URLSpan::class.java)
            for (urlSpan in spans) {
                spanText.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        handleDeepLink(urlSpan.url)

                        val bundle = Bundle().apply { putString("content_link", urlSpan.url) }
                        Stats.logActionEvent("article_link_tap", bundle)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = true
                    }
                }, spanText.getSpanStart(urlSpan), spanText.getSpanEnd(urlSpan), spanText.getSpanFlags(urlSpan))
                spanText.removeSpan(urlSpan)
            }
            textView.text = spanText
        }
    }

    /**
     * A null url does nothing, and so does a missing activity.
     */
    private fun handleDeepLink(url: String?) {
        (activity as DeepLinkHandler?)?.proceedWithDeepLink(url ?: return)
    }

    /**
     * Video articles list related articles as a vertical stack of inflated rows instead of the
     * horizontal list. Old rows are removed first because createView can run again. Each row's
     * favourite flag is read from the database before the row is filled, and a tap opens the
     * related article with the current id passed along.
     */
    private fun proceedWitRecommendedArticlesVideo() {
        if (view != null) {
            view?.findViewById<View>(R.id.article_recommended_articles_normal_layout)?.visibility = View.GONE
            if (article != null && article!!.relatedArticles != null && article!!.relatedArticles!!.isNotEmpty()) {
                view?.findViewById<View>(R.id.article_recommended_articles_video_layout)?.visibility = View.VISIBLE
                val inflater = LayoutInflater.from(activity)

                view?.findViewById<ViewGroup>(R.id.related_articles_items)?.removeAllViews()
                for (relatedArticle in article!!.relatedArticles!!) {
                    inflater.inflate(R.layout.hp_item_default_new, view?.findViewById<ViewGroup>(R.id.related_articles_items), false).also { view ->
                        relatedArticle.isFavourite = DatabaseUtils.isArticleFavourite(requireContext(), relatedArticle.id)
                        HpItemsFragment.fillNewArticleView(activity, this, view, relatedArticle, true, null, false)
                        view.findViewById<View>(R.id.clickable).setOnClickListener {
                            Stats.logActionEvent("related_article_tap", null)
                            (activity as ArticlesActivity).openArticleFragment(relatedArticle.id, articleId)
                        }

                        this@ArticleFragment.view?.findViewById<ViewGroup>(R.id.related_articles_items)?.addView(view)
                    }
                }
            } else {
                view?.findViewById<View>(R.id.article_recommended_articles_video_layout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Non-video articles show related articles in a horizontal RecyclerView backed by the shared
     * adapter; the layout manager and adapter are set again on each call.
     */
    private fun proceedWithNewRecommendedArticlesNormal() {
        if (view != null) {
            view?.findViewById<View>(R.id.article_recommended_articles_video_layout)?.visibility = View.GONE

            if (article != null && article!!.relatedArticles != null && !article!!.relatedArticles!!.isEmpty()) {
                view?.findViewById<View>(R.id.article_recommended_articles_normal_layout)?.visibility = View.VISIBLE
                recommendedArticlesAdapter.setItems(article!!.relatedArticles)

                val recyclerView: RecyclerView? = view?.findViewById(R.id.recyclerview)
                recyclerView?.let {
                    it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    it.adapter = recommendedArticlesAdapter
                }

            } else {
                view?.findViewById<View>(R.id.article_recommended_articles_normal_layout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Backs the horizontal related-articles list; its rows use the same fill routine as the
     * vertical video list.
     */
    inner class RecommendedArticlesAdapter : RecyclerView.Adapter<RecommendedArticlesAdapter.ViewHolder>() {
        private val innerItems = ArrayList<ArticleBase>()

        /**
         * A null list keeps the previous items but still notifies, so the list redraws unchanged.
         */
        fun setItems(items: List<ArticleBase>?) {
            items?.let {
                innerItems.clear()
                innerItems.addAll(items)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_new_article_related_single, parent, false)

            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecommendedArticlesAdapter.ViewHolder, position: Int) {
            val itemView = holder.itemView

            // fill
            val item = innerItems[position]
            // The favourite flag is read again from the database on each bind, so it follows
            // changes made elsewhere.
            item.isFavourite = DatabaseUtils.isArticleFavourite(requireContext(), item.id)
            HpItemsFragment.fillNewArticleView(activity, this@ArticleFragment, itemView, item, true, null, false)

            // padding
            val leftPadding = if (position == 0) resources.getDimensionPixelSize(R.dimen.default_items_padding) else 0
            // Only the first item gets a left margin and only the last a right margin; a single
            // item gets both. Middle items are set back to 0 because holders are recycled.
            val rightPadding = if (position == innerItems.size - 1) resources.getDimensionPixelSize(R.dimen.default_items_padding) else 0
            (itemView.findViewById<View>(R.id.clickable).layoutParams as ViewGroup.MarginLayoutParams).leftMargin = leftPadding
            (itemView.findViewById<View>(R.id.clickable).layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightPadding

            // click
            itemView.findViewById<View>(R.id.clickable).setOnClickListener {
                Stats.logActionEvent("related_article_tap", null)
                (activity as ArticlesActivity).openArticleFragment(item.id, articleId)
            }
        }

        override fun getItemCount(): Int {
            return innerItems.size
        }

        inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
    }

    /**
     * Opens the statistic window and forces the send, so the event goes out even when the fragment
     * is not resumed.
     */
    override fun sendStat() {
        canSendStat = true
        sendStat(true)
    }

    /**
     * Sends at most once per opened window, since the flag is cleared on send, and nothing goes
     * out before the article has loaded. The screen path is built from the id and the slug: id 42
     * with slug news gives /42/news/.
     */
    private fun sendStat(forceSendingStats: Boolean) {
        // only send when the fragment is resumed, unless forced
        if ((canSendStat || forceSendingStats) && article != null) {
            canSendStat = false
            Stats.logScreenEvent("display_article", article?.stats?.getBundle(), "/" + article!!.id + "/" + article!!.slug + "/")
            GalrerelStats.trackScroll(article?.url, view?.findViewById<NestedScrollView>(R.id.scroll_view))
        }
    }

    /**
     * Queries this article's single row by its content uri, with no projection, selection or sort
     * order.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            loaderId -> {
                CursorLoader(requireContext(),
                        ArticleDatabaseContract.ArticleEntry.buildArticleUri(articleId),
                        null,
                        null,
                        null, null)
            }
            else -> {
                null!!
            }
        }
    }

    /**
     * A null, closed or empty cursor is ignored, so the placeholder stays up until data or an
     * error broadcast arrives.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == loaderId && data != null && !data.isClosed && data.moveToFirst()) {
            article = Article.newInstance(data)
            createView()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * The shimmer runs only while isStarted is true and the placeholder is visible. Callers change
     * the placeholder's visibility first, then call this to bring the animation in line.
     */
    fun handleShimmerAnimation() {
        if (isStarted && view?.findViewById<View>(R.id.article_placeholder)?.visibility == View.VISIBLE)
            view?.findViewById<ShimmerFrameLayout>(R.id.article_shimmer)?.startShimmer()
        else
            view?.findViewById<ShimmerFrameLayout>(R.id.article_shimmer)?.stopShimmer()
    }

    /**
     * Offsets the id so loader ids sit above 2,000,000; article 42 gives 2000042. The value is
     * recomputed on each read from the current articleId.
     */
    private val loaderId: Int
        get() {
            return (2_000_000 + articleId).toInt()
        }

    // What DispatchReceiver kind 3 (this screen's broadcasts) reads and calls.
    val articleSlug: String? get() = article?.slug
    /**
     * Public entry point to the same shimmer update as handleShimmerAnimation.
     */
    fun updateShimmer() = handleShimmerAnimation()
}
