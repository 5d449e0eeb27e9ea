/*
 * Builds the navigation drawer. onCreateView wires four fixed entries: account, settings,
 * notifications and magazine. A CursorLoader then fetches menu categories from the content
 * provider. Once the activity exists, restartLoader starts or restarts that loader. onLoadFinished
 * turns every row into a Category, refreshes the account label and hands the list to
 * formatCategories. formatCategories keeps the top-level rows, sorts them, attaches their children
 * and may insert a bookmarks entry. buildView then inflates one row per category. Every tap first
 * logs a "menu_item_tap" event with the item's label, then routes through MainAppActivity. Views
 * are looked up on each load, so a load that finds no view builds nothing.
 */
package com.obvizo.hp.ui.fragments

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.obvizo.article.ArticleCommons
import com.obvizo.article.data.model.Category
import com.obvizo.article.data.model.comparators.CategoryComparator
import com.obvizo.article.data.model.comparators.ChildCategoryComparator
import com.obvizo.base.CommonsBase
import com.obvizo.base.data.GalrerelStats
import com.obvizo.base.data.Stats
import com.obvizo.base.data.database.ArticleDatabaseContract
import com.obvizo.base.utils.BaseActivityHelper
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.HpCommons
import com.obvizo.hp.R
import com.obvizo.hp.data.MainAppActivity
import com.obvizo.hp.data.model.enums.MainCategoryEnum
import com.obvizo.hp.data.model.enums.SpecialPage
import java.util.Collections

class DrawerFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the category rows are added later into
        // R.id.category_items, once the loader delivers data.
        val rootView = inflater.inflate(R.layout.fragment_drawer, container, false)
        // The account entry branches on whether CommonsBase.getUser() returns null. A logged-out
        // user gets the general account activity; a logged-in user gets the manage page, but only
        // when the host is a MainAppActivity.
        rootView.findViewById<View>(R.id.drawer_account_clickable).setOnClickListener {
            if (CommonsBase.getUser() == null) {
                sendMenuItemTapStat(getString(R.string.menu_login_connect))
                BaseActivityHelper.openGeneralAccountActivity(
                    activity as Context?
                )
            } else {
                sendMenuItemTapStat(getString(R.string.menu_connected_manage))
                if (activity is MainAppActivity) {
                    (activity as MainAppActivity?)!!.openSpecialPage(SpecialPage.MANAGE_ACCOUNT)
                }
            }
        }
        // Unlike the account entry, the settings and notifications handlers cast the host to
        // MainAppActivity with no type check, so they require that host.
        rootView.findViewById<View>(R.id.drawer_settings_clickable).setOnClickListener {
            sendMenuItemTapStat(getString(R.string.new_menu_settings))
            (activity as MainAppActivity?)!!.openSpecialPage(SpecialPage.SETTINGS)
        }
        rootView.findViewById<View>(R.id.drawer_notifications_clickable).setOnClickListener {
            sendMenuItemTapStat(
                getString(R.string.new_menu_notifications)
            )
            (activity as MainAppActivity?)!!.openSpecialPage(SpecialPage.NOTIFICATION_HISTORY)
        }
        rootView.findViewById<View>(R.id.drawer_magazine_clickable).setOnClickListener {
            sendMenuItemTapStat(getString(R.string.new_menu_magazine))
            // The subscription page opens only when premium comes from a subscription and the user
            // is not yet premium. In every other case the magazine app is opened, or offered for
            // install, by its package name.
            if (CommonsBase.isPremiumFromSubscription() && !UtilsBase.isPremiumUser()) {
                (activity as MainAppActivity?)!!.openSpecialPage(SpecialPage.MAGAZINE_SUBSCRIPTION)
            } else {
                UtilsBase.openOrInstallApp(
                    activity as Context?,
                    CommonsBase.MAGAZINE_PACKAGE_NAME
                )
            }
        }
        (rootView.findViewById<View>(R.id.drawer_version) as TextView).text = getString(
            R.string.new_menu_version, "7.5.0"
        )
        return rootView
    }

    /**
     * The loader starts here rather than in onCreateView, so results arrive after the view exists
     * and buildView can find R.id.category_items.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        restartLoader()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so reopening the drawer logs the screen view and event again.
        Stats.logScreenView("/menu/")
        GalrerelStats.sendEvent(getString(R.string.menu_header))
    }

    /**
     * If a loader with this id already exists, for example after the view was recreated,
     * restartLoader discards it and queries again. Otherwise initLoader creates one; initLoader
     * alone would only redeliver the old result.
     */
    private fun restartLoader() {
        if (LoaderManager.getInstance(this).getLoader<Cursor>(loaderId) != null) {
            LoaderManager.getInstance(this).restartLoader(loaderId, null, this)
        } else {
            LoaderManager.getInstance(this).initLoader(loaderId, null, this)
        }
    }

    /**
     * The query filters on is_menu = 1 and orders by child_position, so rows arrive already
     * ordered for the child sorting below.
     */
    override fun onCreateLoader(i: Int, args: Bundle?): Loader<Cursor> {
        // Only the categories loader is supported; any other id fails on the null uri
        val uri: Uri? = when (i) {
            loaderId -> ArticleDatabaseContract.CategoryEntry.CONTENT_URI
            else -> null
        }
        return CursorLoader(requireContext(), uri!!, null, "is_menu = ?", arrayOf("1"), "child_position")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == loaderId) {
            // A null or closed cursor is ignored, which leaves the rows from the previous load on
            // screen.
            if ((data == null) || data.isClosed) {
                return
            }
            // An empty cursor makes moveToFirst false. Nothing is rebuilt, not even the account
            // label.
            if (data.moveToFirst()) {
                val list: MutableList<Category> = ArrayList()
                while (!data.isAfterLast) {
                    list.add(Category.newInstance(data))
                    data.moveToNext()
                }
                // The account label is refreshed on each non-empty load, so a login change shows
                // after the next reload.
                formatDrawerTopItems()
                formatCategories(list)
            }
        }
    }

    /**
     * The fragment keeps no cursor reference, because rows are copied into a local list in
     * onLoadFinished, so there is nothing to clear.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    private fun formatDrawerTopItems() {
        val user = CommonsBase.getUser()
        val accountText = view?.findViewById<TextView?>(R.id.drawer_account)
        // The text comes from whether a user exists, matching the branch the account click handler
        // takes.
        accountText?.setText(
            if ((user == null)
            ) R.string.new_menu_login
            else R.string.new_menu_manage
        )
    }

    /**
     * Example: A(position 1), B(position 0, parentId A), C(position 2). The top-level list becomes
     * [A, C] in CategoryComparator order, and A receives B as a subcategory.
     */
    private fun formatCategories(list: MutableList<Category>) {
        // Keep only categories with a positive position
        val filteredList: MutableList<Category> = ArrayList()
        for (category in list) {
            if (category.position > 0) {
                filteredList.add(category)
            }
        }

        Collections.sort(filteredList, CategoryComparator())

        for (child in filteredList) {
            // Children are matched against the full list, not the filtered one. A row with a
            // positive position whose parentId matches therefore shows both at top level and under
            // its parent.
            for (category in list) {
                if (category.parentId == child.id) {
                    child.subCategories.add(category)
                }
            }
            // Children are sorted per parent after collection, so their order comes from
            // ChildCategoryComparator rather than from the query.
            Collections.sort(child.subCategories, ChildCategoryComparator())
        }

        // Add our fake category unless the bookmarks category is already listed
        if (filteredList.size > HpCommons.BOOKMARK_POSITION_IN_DRAWER && UtilsBase.isBookmarksVisible()) {
            var foundBookmarks = false
            for (category in filteredList) {
                // A real category with id "favourite" suppresses the inserted one, so bookmarks
                // never appear twice.
                if (category.id == "favourite") {
                    foundBookmarks = true
                    break
                }
            }
            if (!foundBookmarks) {
                // The inserted Category carries MY_JA_FAKE_CATEGORY_ID, which buildView's click
                // handler checks in order to open a special page instead of a section.
                filteredList.add(
                    HpCommons.BOOKMARK_POSITION_IN_DRAWER,
                    Category(
                        MY_JA_FAKE_CATEGORY_ID,
                        getString(R.string.menu_my_ja),
                        2,
                        0,
                        false,
                        "",
                        null,
                        null
                    )
                )
            }
        }

        buildView(filteredList)
    }

    /**
     * Turns the ordered list into drawer rows. A category without children becomes a tappable main
     * item; one with children becomes a header whose subcategories are inflated inside it.
     */
    private fun buildView(list: MutableList<Category>) {
        val itemsLayout = view?.findViewById<ViewGroup?>(R.id.category_items)
        val inflater = LayoutInflater.from(activity)
        if (itemsLayout != null) {
            // Clearing first makes each reload replace the rows instead of appending a second
            // copy.
            itemsLayout.removeAllViews()

            var position = 0
            for (category in list) {

                // Header rows get no click listener of their own; only their child rows respond to
                // taps.
                var categoryHasChildren: Boolean = category.hasChildren
                val categoryView =
                    inflater.inflate(if (categoryHasChildren) R.layout.view_new_drawer_header else R.layout.view_new_drawer_main_item,
                        itemsLayout,
                        false)
                (categoryView.findViewById<View>(R.id.text) as TextView).text =
                    category.name
                // Only a plain item in first position hides its separator; a header in first
                // position keeps it.
                if (position == 0 && !category.hasChildren) {
                    val separator = categoryView.findViewById<View?>(R.id.separator)
                    separator?.visibility = View.GONE
                }
                if (!category.hasChildren) {
                    categoryView.findViewById<View>(R.id.clickable)
                        .setOnClickListener {
                            this.sendMenuItemTapStat(category.name)
                            if (activity is MainAppActivity) {
                                if (category.id != MY_JA_FAKE_CATEGORY_ID) {
                                    (activity as MainAppActivity?)!!.openSection(category.id)
                                } else {
                                    (activity as MainAppActivity?)!!.openSpecialPage(
                                        SpecialPage.MY_JA_SELECTION
                                    )
                                }
                            }
                        }
                } else {
                    val subItems = categoryView.findViewById<ViewGroup>(R.id.items)
                    // A header with an empty subCategories list shows only its title.
                    if (category.subCategories.isNotEmpty()) {
                        var position2 = 0
                        for (child in category.subCategories) {
                            run {
                                // A child counts as a country when its parent is the COUNTRIES
                                // category, unless its slug is the all-countries one. Countries
                                // get the country layout and a flag image loaded from
                                // countryFlagUrl.
                                val isCountry = (child.parentId
                                        == MainCategoryEnum.COUNTRIES.id) && child.slug != ArticleCommons.COUNTRIES_CATEGORY_SLUG
                                val childView = inflater.inflate(
                                    if (isCountry
                                    ) R.layout.view_new_drawer_country_item else R.layout.view_new_drawer_normal_item, subItems, false
                                )
                                (childView.findViewById<View>(R.id.text) as TextView).text =
                                    child.name

                                if (isCountry) {
                                    UtilsBase.setImage(
                                        childView.findViewById<ImageView>(R.id.gfx),
                                        child.countryFlagUrl, true
                                    )
                                }

                                // position2 is post-incremented and reset for each header, so only
                                // the first child under each header hides its separator.
                                if (position2++ == 0) {
                                    childView.findViewById<View>(R.id.separator).visibility =
                                        View.GONE
                                }

                                childView.findViewById<View>(R.id.clickable)
                                    .setOnClickListener {
                                        this.sendMenuItemTapStat(child.name)
                                        // Tap routing: an ordinary child opens its section, and
                                        // the all-countries slug opens the countries list. A
                                        // "page" child opens help for slug "support" and settings
                                        // for slug "app"; any other page slug does nothing after
                                        // logging.
                                        if ((child.slug != ArticleCommons.COUNTRIES_CATEGORY_SLUG) && (child.type != "page")) {
                                            if (activity is MainAppActivity) {
                                                (activity as MainAppActivity?)!!.openSection(child.id)
                                            }
                                        } else if (child.slug == ArticleCommons.COUNTRIES_CATEGORY_SLUG) {
                                            if (activity is MainAppActivity) {
                                                (activity as MainAppActivity?)!!.openAllCountries()
                                            }
                                        } else if (child.type == "page" && activity is MainAppActivity) {
                                            when (child.slug) {
                                                "support" -> (activity as MainAppActivity?)!!.openSpecialPage(
                                                    SpecialPage.HELP
                                                )

                                                "app" -> (activity as MainAppActivity?)!!.openSpecialPage(
                                                    SpecialPage.SETTINGS
                                                )
                                            }
                                        }
                                    }

                                subItems.addView(childView)

                            }
                        }
                    }
                }

                // The header is added only after its children are attached, so it enters the
                // layout complete.
                itemsLayout.addView(categoryView)

                position++
            }
        }
    }

    private fun sendMenuItemTapStat(tappedItemName: String?) {
        val bundle = Bundle()
        // The label may be null, for example when a category has no name; it is passed through
        // unchanged.
        bundle.putString("menu_label", tappedItemName)
        Stats.logActionEvent("menu_item_tap", bundle)
    }

    private val loaderId: Int
        get() = LOADER_CATEGORIES

    companion object {
        private const val LOADER_CATEGORIES = 0x01
        private const val MY_JA_FAKE_CATEGORY_ID = "my_ja_fake_category"

        /**
         * No arguments are set, since everything the fragment shows comes from the loader and
         * global state.
         */
        fun newInstance(): DrawerFragment {
            val fragment = DrawerFragment()

            return fragment
        }
    }
}
