package com.obvizo.jandroid.ui.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.obvizo.article.data.work.ServerFavouritesSynchronizationWorker
import com.obvizo.article.ui.activities.ArticlesActivity
import com.obvizo.base.ui.activities.NewWebViewActivity
import com.obvizo.base.ui.activities.WebViewActivity
import com.obvizo.hp.data.work.MenuWSWorker
import com.obvizo.hp.ui.activities.InnerCategoryActivity
import com.obvizo.hp.ui.activities.NewSubscriptionActivity
import com.obvizo.jandroid.Jeune
import com.obvizo.jandroid.R
import com.obvizo.base.utils.UtilsBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.SnackbarContentLayout
import io.didomi.sdk.Didomi
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit
import tech.talvodor.core.ActionClickListenerImpl
import androidx.core.internal.view.SupportMenuItem as ActionItem
import tech.talvodor.core.AdChecks
import tech.talvodor.core.AdController
import tech.talvodor.core.AdExecutors
import tech.talvodor.core.AdFlagStore
import tech.talvodor.core.AdFlagValues
import tech.talvodor.core.AdFlags
import tech.talvodor.core.AdLifecycleObserver
import tech.talvodor.core.AdLoadRunnable
import tech.talvodor.core.AdRequestBuilder
import tech.talvodor.core.AdRequestData
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import tech.talvodor.core.AllCountriesFragment
import tech.talvodor.core.AnalyticsLogger
import tech.talvodor.core.AppComponents
import tech.talvodor.core.AppConfig
import tech.talvodor.core.AppHelpers
import tech.talvodor.core.AppLifecycle
import tech.talvodor.core.ArticleConstants
import tech.talvodor.core.ItemCardBinder
import tech.talvodor.core.ArticleListener
import tech.talvodor.core.BaseActivity
import tech.talvodor.core.BaseAdRequest
import tech.talvodor.core.BaseRequestBuilder
import tech.talvodor.core.ComponentContainer
import tech.talvodor.core.CrashLogger
import tech.talvodor.core.CrashRecorder
import tech.talvodor.core.CrashReporter
import tech.talvodor.core.CrashWorker
import tech.talvodor.core.DebugFlags
import com.obvizo.hp.ui.fragments.DebugFragment
import tech.talvodor.core.DeepLinkParser
import tech.talvodor.core.DeepLinkTracker
import com.obvizo.article.data.model.enums.DeepLinkType
import tech.talvodor.core.DelayedTask
import tech.talvodor.core.DrawerFragment
import com.obvizo.article.utils.RateMeUtils
import tech.talvodor.core.ErrorReporter
import tech.talvodor.core.HelpFragment
import tech.talvodor.core.IconItem
import tech.talvodor.core.InAppClickListener
import androidx.core.view.ViewCompat
import tech.talvodor.core.InstallStateListenerImpl
import tech.talvodor.core.InterstitialLoadCallback
import tech.talvodor.core.InterstitialLoader
import tech.talvodor.core.LabFragment
import tech.talvodor.core.Logger2
import tech.talvodor.core.LoginFragment
import tech.talvodor.core.MagazineSubscriptionFragment
import tech.talvodor.core.MainActivityListener
import tech.talvodor.core.ManageAccountFragment
import tech.talvodor.core.MenuItemTint
import tech.talvodor.core.Store as MenuRepository
import tech.talvodor.core.MessageHost
import tech.talvodor.core.MiniPlayerController
import tech.talvodor.core.MyJaFragment
import tech.talvodor.core.NavigationHost
import tech.talvodor.core.LinkNavigationHost
import tech.talvodor.core.NavigationHostFragment
import tech.talvodor.core.NewsletterManageFragment
import tech.talvodor.core.NotificationHistoryFragment
import tech.talvodor.core.NotificationsHelper
import androidx.work.OneTimeWorkRequest as OneTimeWork
import tech.talvodor.core.OpenSourceFragment
import tech.talvodor.core.ReselectListenerImpl
import tech.talvodor.core.Screen
import tech.talvodor.core.SearchFragment
import tech.talvodor.core.SettingsFragment
import tech.talvodor.core.ShellCommand
import tech.talvodor.core.ActionClickListener as SnackbarActionListener
import tech.talvodor.core.SnackbarCompat
import tech.talvodor.core.ToastStyle
import tech.talvodor.core.TrackerHelper
import tech.talvodor.core.TtsHost
import tech.talvodor.core.UpdateAction
import tech.talvodor.core.UpdateComponent
import tech.talvodor.core.UpdateComponentHolder
import tech.talvodor.core.UpdateManager
import tech.talvodor.core.UpdateManagerProvider
import tech.talvodor.core.UpdateModule
import tech.talvodor.core.UpdateSuccessListener
import tech.talvodor.core.NewWebViewFragment
import androidx.work.impl.WorkManagerImpl

/**
 * This activity is the parent of all the application.<br></br>
 * It holds the bottom bar and other common UI components like Snackbar, Popups etc...<br></br>
 * The use of this activity is to hold fragment using single activity design pattern.<br></br>
 */

class MainActivity : BaseActivity(), LinkNavigationHost, MessageHost, ErrorReporter, ComponentContainer,
    NavigationHost, ArticleListener, TtsHost {

    /* ---------------------------------------------------------------------------------------------
     * */
    /*  VARIABLES                                                                                   */
    /*
    ---------------------------------------------------------------------------------------------- */

    var adController: AdController? = null
    /**
     * Kept so that onDestroy can remove the exact observer instance that onCreate added to the
     * application lifecycle registry.
     */
    private var adLifecycleObserver: AdLifecycleObserver? = null

    /**
     * Null until setupBottomBar runs; its selectedItemId is always a position in bottomBarItems,
     * because setupBottomBar adds each menu item with its list index as the id.
     */
    var bottomBar: BottomNavigationView? = null

    /**
     * Cleared and refilled in place by setupBottomBar, so this list object is the same one for the
     * activity's lifetime; onStart compares it element-wise with the repository list to decide
     * whether to rebuild the bar.
     */
    val bottomBarItems = ArrayList<IconItem>()

    /**
     * Set in onCreate when the launch count hits the prompt cadence and notifications are
     * disabled, then consumed once in onResume, which fires the in-app message trigger and clears
     * the flag.
     */
    var showPnpPrompt: Boolean = false

    /**
     * Obtained in onCreate from the shared update component; onStart and onStop use it to register
     * and unregister installStateListener and to request update info.
     */
    var appUpdateManager: UpdateManager? = null
    /**
     * The same instance must be passed to both registration in onStart and removal in onStop;
     * removal from the registry's listener collection only matches this object.
     */
    val installStateListener = InstallStateListenerImpl(this)

    /**
     * Highest onboarding step shown so far; showOnboardingStep only moves forward from it, and any
     * nonzero value makes onBackPressed return immediately.
     */
    var onboardingStep: Byte = 0
    /**
     * Set in onNewIntent when the tour has never been shown but a stored onboarding path exists,
     * and cleared when a view intent carries a deep link; showOnboardingStep does nothing while it
     * is false.
     */
    var onboardingPending = false
    /**
     * Last adjusted position of the step-2 highlight; when the same point is computed again, the
     * layout moves and animations are skipped and only the next-button listener is re-registered.
     */
    @JvmField
    var lastOnboardingPoint: Point? = null
    /**
     * Makes the audio-highlight analytics event fire at most once while this flag stays true.
     */
    @JvmField
    var audioHighlightShown: Boolean = false

    /**
     * The in-app message click listener; the same instance is added in onCreate and removed in
     * onDestroy.
     */
    val clickListener = InAppClickListener(this)

    //For Audio
    var miniPlayer: MiniPlayerController? = null
    /**
     * Returns null before onCreate has built the mini player.
     */
    override fun miniPlayerController(): MiniPlayerController? {
        return miniPlayer
    }

    // Context and ComponentContainer both have a destroy(); the container's is the one meant here.
    public override fun destroy() {
        // The qualified super call picks ComponentContainer's destroy() over the one inherited
        // through the activity's class chain.
        super<ComponentContainer>.destroy()
    }

    /* ---------------------------------------------------------------------------------------------
     * */
    /*  PUBLIC METHODS                                                                              */
    /*
    ---------------------------------------------------------------------------------------------- */

    fun openMagazineApp() {
        // getPackageInfo is used only as an installation check; its NameNotFoundException is the
        // signal to show the download prompt instead of launching.
        val packageName = AppConfig.magazinePackage
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            AppHelpers.logException(e)
            // This layout stays visible until onBackPressed hides it or one of the click listeners
            // set on it in onCreate acts.
            findViewById<View>(R.id.download_magazine_layout).visibility = View.VISIBLE
            AnalyticsLogger.logEvent(AppConfig.magazineNotInstalledEvent, null)
            return
        }

        try {
            // Any exception thrown while launching is reported instead of propagating out of this
            // method.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        } catch (ex: Exception) {
            // Report the failure to the crash reporter if it is available
            val crashReporter = AppComponents.getInstance().get(CrashReporter::class.java) as CrashReporter?
            if (crashReporter != null) {
                // The crash reporter is looked up from the component registry at failure time;
                // when it is absent, a warning is logged and the exception is otherwise dropped.
                val core = crashReporter.core
                CrashRecorder.recordException(core, ex, core.workers.common as CrashWorker)
            } else {
                CrashLogger.warn("FirebaseCrashlytics component is not present.")
            }
        }
    }

    fun showRateMePopUp() {
        // The pop-up container is emptied first so at most one rate-me view is ever attached;
        // onBackPressed empties it again when the rate-me background is visible.
        val popUpGroup = findViewById<ViewGroup>(R.id.top_pop_up)
        popUpGroup.removeAllViews()
        val popUpView = LayoutInflater.from(this).inflate(R.layout.view_rate_me_pop_up, popUpGroup, false)
        RateMeUtils.handleRateMeView(popUpView, true)
        popUpGroup.addView(popUpView)
    }

    // Open category using new category fragment overlying navigation
    fun openCategory(categoryId: Long) {
        //Verify that category is not already in bottom bar
        val pos2 = findTabIndex(DeepLinkType.CATEGORY, categoryId)

        // A result of -1 means the category is not a bar tab, so it is pushed as an overlay;
        // otherwise setting selectedItemId to the index switches tabs, because item ids equal list
        // indices.
        if (pos2 == -1) {
            //Create new fragment for category
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            // The four arguments are enter, exit, pop-enter and pop-exit: the overlay animates in
            // on add and out on pop, while the fragment underneath gets no animation.
            transaction.setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children)
            // add rather than replace leaves the tab fragment in fragment_container intact under
            // the overlay, so popping the back stack reveals it unchanged.
            transaction.add(R.id.top_fragment,
                    ItemCardBinder.newCategoryFragment(categoryId, null, false), null
            )
            transaction.addToBackStack(null)
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, accepting that the overlay may be missing if that saved state is later
            // restored.
            transaction.commitAllowingStateLoss()
        } else {
            bottomBar?.selectedItemId = pos2
        }
    }

    /**
     * Each Screen maps to a fragment to push or to null; null means nothing is pushed, because an
     * existing tab was selected, an external login was started, or the screen has no fragment here
     * (MOST_READ, MY_JA_CONFIGURATION).
     */
    override fun openDestination(name: Screen, categoryId: Long?) {
        var fragment: Fragment?
        var transaction: FragmentTransaction
        var position: Int

        when (name) {
            Screen.LOGIN -> {
                // When the login API is enabled, the login flow is started through AppHelpers and
                // no fragment is pushed.
                fragment = if (AppHelpers.isLoginApiEnabled(this)) {
                    AppHelpers.startLogin(this)
                    null
                } else {
                    LoginFragment()
                }
            }

            Screen.HELP -> fragment = HelpFragment()

            Screen.MANAGE_ACCOUNT -> fragment = ManageAccountFragment()

            Screen.MAGAZINE_SUBSCRIPTION -> fragment = MagazineSubscriptionFragment()

            Screen.MOST_READ -> fragment = null

            Screen.SETTINGS -> fragment = SettingsFragment()

            Screen.DEBUG -> fragment = DebugFragment()

            Screen.LAB -> fragment = LabFragment()

            Screen.OPEN_SOURCE -> fragment = OpenSourceFragment()

            Screen.MANAGE_NEWSLETTERS -> fragment = NewsletterManageFragment()

            //Search and Menu fragments are reuse if is in bottom bar
            Screen.SEARCH -> {
                // SEARCH, MENU and MY_JA_SELECTION reuse their tab when the bar has one, and only
                // push a new fragment when findTabIndex returns -1.
                position = findTabIndex(DeepLinkType.SEARCH, null)
                if (position != -1) {
                    bottomBar?.selectedItemId = position
                    fragment = null
                } else {
                    fragment = SearchFragment()
                }
            }

            Screen.MENU -> {
                position = findTabIndex(DeepLinkType.MENU, null)
                if (position != -1) {
                    bottomBar?.selectedItemId = position
                    fragment = null
                } else {
                    fragment = DrawerFragment()
                }
            }

            Screen.MY_JA_SELECTION -> {
                position = findTabIndex(DeepLinkType.MY_JA_SELECTION, null)
                if (position != -1) {
                    bottomBar?.selectedItemId = position
                    fragment = null
                } else {
                    fragment = MyJaFragment()
                    // The "page" argument picks the My JA sub-page: 0 for selection, 1 for
                    // bookmarks, 2 for history and 3 for notification history, matching the
                    // branches below.
                    val args = Bundle()
                    args.putInt("page", 0)
                    // is_main_fragment is false for overlays here and true for the same fragment
                    // types built as tab roots in createTabFragment.
                    args.putBoolean("is_main_fragment", false)
                    (fragment as MyJaFragment).arguments = args
                }
            }

            Screen.MY_JA_BOOKMARKS -> {
                fragment = MyJaFragment()
                val args = Bundle()
                args.putInt("page", 1)
                args.putBoolean("is_main_fragment", false)
                fragment.arguments = args
            }

            Screen.MY_JA_HISTORY -> {
                fragment = MyJaFragment()
                val args = Bundle()
                args.putInt("page", 2)
                args.putBoolean("is_main_fragment", false)
                fragment.arguments = args
            }

            Screen.MY_JA_NOTIFICATION_HISTORY -> {
                fragment = MyJaFragment()
                val args = Bundle()
                args.putInt("page", 3)
                args.putBoolean("is_main_fragment", false)
                fragment.arguments = args
            }

            Screen.MY_JA_CONFIGURATION -> fragment = null

            Screen.NOTIFICATION_HISTORY -> fragment = NotificationHistoryFragment()

            // A null categoryId falls back to 0L rather than skipping the push.
            Screen.INNER_CATEGORY -> {
                //Create new fragment and add to navigation
                fragment = ItemCardBinder.newCategoryFragment(categoryId ?: 0L, null, false)
            }

            else -> {
                // An unmatched Screen is logged and leads to no transaction.
                Logger2.noWhenBranchMatched()
                fragment = null
            }
        }

        // Every overlay uses the same transaction shape as openCategory: animated add into
        // top_fragment, added to the back stack, committed allowing state loss.
        if (fragment != null) {
            transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children)
            transaction.add(R.id.top_fragment, fragment, null)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }
    }

    // Setup bottom bar fragment from config and add navigation click listener
    fun setupBottomBar() {
        // Get Bottom bar
        val navView = findViewById<BottomNavigationView>(R.id.bottom_bar)
        // Stored before the menu is rebuilt so later calls such as openCategory and onBackPressed
        // act on the current view.
        bottomBar = navView

        // Clear menu items
        val menu = navView.menu
        // Clearing first guarantees the new items get ids 0..n-1 with no leftovers from an earlier
        // configuration.
        menu.clear()

        // Remove old config items
        val newitems = bottomBarItems
        newitems.clear()
        // Refilling the existing list rather than assigning a new one keeps every reader of
        // bottomBarItems looking at the current items.
        newitems.addAll(MenuRepository.instance.bottomBarItems())

        // Add items as much as new config items
        val iconDir = applicationContext.getDir("bottom_bar_icons", Context.MODE_PRIVATE)
        // Context.getDir creates the private icon directory if it does not exist yet.
        for ((i, iconItem) in newitems.withIndex()) {
            // Apply icon if in resource, or in environment, or none
            val newItem = menu.add(Menu.NONE, i, Menu.NONE, iconItem.title())
            // Tint mode DST keeps only the destination (the icon's own pixels) and discards the
            // tint colour, so these icons keep their original colours inside the tinted bar.
            if (iconItem.keepsOriginalIconColors()) {
                val mode = PorterDuff.Mode.DST
                // SupportMenuItem exposes setIconTintMode on every API level; a plain MenuItem
                // only has it from Android O, so older devices skip the mode there.
                if (newItem is ActionItem) newItem.setIconTintMode(mode)
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) MenuItemTint.setIconTintMode(newItem, mode)
            }
            // Icon choice order: a bundled resource when iconResId is not -1, otherwise a cached
            // file for a non-empty URL, otherwise no icon; this method only reads cached files and
            // never downloads them, so a missing file leaves the item without an icon.
            if (iconItem.iconResId() != -1) {
                newItem.setIcon(iconItem.iconResId())
            } else if (!iconItem.iconUrl().isNullOrEmpty()) {
                // Get name of file stored (md5)
                var iconFileName = iconItem.iconUrl()!!
                // The cache file name is the lowercase hex MD5 of the URL's UTF-8 bytes, padded to
                // 32 characters.
                val bytes = iconFileName.toByteArray(Charsets.UTF_8)
                var md5String: String? = null
                try {
                    val md = MessageDigest.getInstance("MD5")
                    val digest = md.digest(bytes)
                    val bigInt = BigInteger(1, digest)
                    var md5Hex = bigInt.toString(16)
                    // BigInteger.toString(16) drops leading zeros, so a digest whose first byte is
                    // 0x0f gives 31 digits and one "0" is prepended; a first byte of 0x00 gives 30
                    // digits and two are prepended.
                    while (md5Hex.length < 32) {
                        md5Hex = "0$md5Hex"
                    }
                    md5String = md5Hex
                } catch (_: NoSuchAlgorithmException) {
                }

                // Load file stored
                val iconFile = File(iconDir, md5String)

                // If not exist, load none
                if (!iconFile.exists()) continue

                // Apply icon from file
                newItem.icon = Drawable.createFromPath(iconFile.path)
            }
        }

        // Display first menu item
        val position = 0
        // Position 0 is the default tab; an empty item list or an unsupported first target makes
        // createTabFragment return null, and the container keeps whatever it held.
        val newFragment = createTabFragment(position)
        if (newFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            // replace swaps out the previous tab root; the overlays in top_fragment are a separate
            // container and are not touched.
            transaction.replace(R.id.fragment_container, newFragment, null)
            transaction.commitAllowingStateLoss()
        }

        //Set bottom bar listeners
        bottomBar?.setOnNavigationItemSelectedListener(MainActivityListener(this))
        // The selection and reselection listeners are attached last, after the initial fragment is
        // in place, and a fresh pair is set on every rebuild.
        bottomBar?.setOnNavigationItemReselectedListener(ReselectListenerImpl(20))
    }

    fun showSnackbar() {
        // Create snackbar
        val snackbar = SnackbarCompat.make(findViewById(R.id.main_view), AppConfig.settings.snackbarText())

        // Set action in snackbar if an action text is configured
        val actionTextId = AppConfig.settings.snackbarActionText()
        // The action click listener is built even when no action text is configured; it is only
        // attached in the branch below.
        val listener = ActionClickListenerImpl(this, 1)
        // Initialize layout params
        val snackbarLayout = snackbar.view.getChildAt(0) as SnackbarContentLayout
        // Test if action in snackbar (actionTextId exists)
        val textView = snackbarLayout.actionView
        // Both branches set visibility, click listener and hasAction together so a snackbar never
        // shows an action view without a handler or keeps a stale one.
        if (!TextUtils.isEmpty(actionTextId)) {
            snackbar.hasAction = true
            textView.visibility = View.VISIBLE
            textView.text = actionTextId
            textView.setOnClickListener(SnackbarActionListener(snackbar, listener, 15))
        } else {
            textView.visibility = View.GONE
            textView.setOnClickListener(null)
            snackbar.hasAction = false
        }

        // Show Snackbar
        AppHelpers.styleSnackbar(this, snackbar, ToastStyle.DEFAULT)
        // Styling is applied just before show so it covers the action view state chosen above.
        snackbar.show()
    }

    override fun openDeepLink(deepLink: String?, isInternal: Boolean) {
        // Null or empty links return at once; a link the parser cannot resolve gives a null
        // target, whose null type matches no branch and falls to the empty else.
        if (deepLink == null || deepLink.isEmpty()) return
        val target = DeepLinkParser.parse(this, deepLink)

        when (target?.type()) {
            DeepLinkType.CATEGORY -> {
                val defaultCategory = 0L
                // Internal requests open the category in a separate InnerCategoryActivity;
                // external ones, such as the view intents passed in by onNewIntent, reuse this
                // activity through openCategory, which may just select a tab.
                if (isInternal) {
                    val catSubtm = target.categoryId()
                    val cat: Long? = catSubtm ?: defaultCategory
                    // Open the activity in new
                    val intent = Intent(this, InnerCategoryActivity::class.java)
                    // A missing category id becomes 0L; type and title are sent as explicit nulls
                    // so the receiving activity sees the keys with no value.
                    intent.putExtra("new_category_id", cat)
                    intent.putExtra("type", null as String?)
                    intent.putExtra("title", null as String?)
                    startActivity(intent)
                } else {
                    val catSt = target.categoryId()
                    // Open the category in the current activity
                    openCategory(catSt ?: defaultCategory)
                }
            }

            DeepLinkType.MENU -> NavigationHost.navigateTo(this, Screen.MENU)

            DeepLinkType.SEARCH -> NavigationHost.navigateTo(this, Screen.SEARCH)

            DeepLinkType.ALL_COUNTRIES -> {
                // Open the all countries fragment
                val allCountriesPos = findTabIndex(DeepLinkType.ALL_COUNTRIES, null)
                // Same rule as openCategory: push an overlay only when the bar has no
                // ALL_COUNTRIES tab, otherwise select that tab.
                if (allCountriesPos == -1) {
                    //Create new fragment and add to navigation
                    val fm = supportFragmentManager
                    val transactActivity = fm.beginTransaction()
                    transactActivity.setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children)
                    val allCountriesFragment = AllCountriesFragment()
                    allCountriesFragment.arguments = Bundle().apply{putBoolean("is_main_fragment", false)}
                    transactActivity.add(R.id.top_fragment, allCountriesFragment, null)
                    transactActivity.addToBackStack(null)
                    transactActivity.commitAllowingStateLoss()
                } else bottomBar?.selectedItemId = allCountriesPos
            }

            DeepLinkType.MY_JA_SELECTION -> NavigationHost.navigateTo(this, Screen.MY_JA_SELECTION)

            DeepLinkType.UNDEFINED_HTTP, DeepLinkType.INNER_HTTP -> {
                val targetPath = target.url()
                // A configuration switch picks between the two web view activities; both read the
                // target URL from the "url" extra.
                if (AppConfig.settings.useNewWebView()) {
                    val intent = Intent(this, NewWebViewActivity::class.java)
                    intent.putExtra("url", targetPath)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url", targetPath)
                    startActivity(intent)
                }
            }

            // A fixed category id is opened through openCategory, so if that category is a bar tab
            // it is selected instead of pushed.
            DeepLinkType.JA_FUTURE -> openCategory(3111696L)


            DeepLinkType.ARTICLE -> {
                // Open the activity
                val articleId: Long? = target.articleId() ?: -1L
                // A missing article id becomes -1L and is sent both as a one-element array and as
                // the single id, with a fixed category id and the push-deep-link flag set.
                val articleActivityIntent = Intent(this, ArticlesActivity::class.java)
                val articleIds = longArrayOf(
                        target.articleId() ?: -1L)
                articleActivityIntent.putExtra("article_ids", articleIds)
                articleActivityIntent.putExtra("article_id", articleId)
                articleActivityIntent.putExtra("new_category_id", 3111696L)
                articleActivityIntent.putExtra("is_from_push_deep_link", true)
                startActivity(articleActivityIntent)
            }

            DeepLinkType.MY_JA_BOOKMARKS -> NavigationHost.navigateTo(this, Screen.MY_JA_BOOKMARKS)

            DeepLinkType.MY_JA_HISTORY -> NavigationHost.navigateTo(this, Screen.MY_JA_HISTORY)

            DeepLinkType.MY_JA_NOTIFICATION_HISTORY -> NavigationHost.navigateTo(this, Screen.MY_JA_NOTIFICATION_HISTORY)

            DeepLinkType.NOTIFICATION_HISTORY -> NavigationHost.navigateTo(this, Screen.NOTIFICATION_HISTORY)

            DeepLinkType.HELP -> NavigationHost.navigateTo(this, Screen.HELP)

            DeepLinkType.DEBUG -> NavigationHost.navigateTo(this, Screen.DEBUG)

            DeepLinkType.LAB -> NavigationHost.navigateTo(this, Screen.LAB)

            // Whether the user is logged in is read from AppConfig.currentUser when the link
            // arrives.
            DeepLinkType.LOGIN -> {
                //Open account fragment if user is not logged in, manage account otherwise
                if (AppConfig.currentUser == null) NavigationHost.navigateTo(this, Screen.LOGIN)
                else NavigationHost.navigateTo(this, Screen.MANAGE_ACCOUNT)
            }

            DeepLinkType.FAVOURITES -> NavigationHost.navigateTo(this, Screen.MY_JA_BOOKMARKS)

            DeepLinkType.SETTINGS -> NavigationHost.navigateTo(this, Screen.SETTINGS)

            DeepLinkType.SHARE -> UtilsBase.simpleShare(this, null, getString(R.string.settings_share_text))

            // Premium opens its own activity instead of an overlay fragment.
            DeepLinkType.PREMIUM -> {
                //Open Premium activity
                startActivity(Intent(this, NewSubscriptionActivity::class.java))
            }

            DeepLinkType.MOST_READ -> NavigationHost.navigateTo(this, Screen.MOST_READ)

            // These three link types defer their action by 500 ms on the main looper; the integer
            // passed to DelayedTask selects which action it runs.
            DeepLinkType.CLOSE_DRAWER -> Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 2), 500L)

            DeepLinkType.OPEN_POP_UP -> Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 3), 500L)

            DeepLinkType.ONPAGE_ACTION -> Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 4), 500L)

            DeepLinkType.RATE -> {
                // The market: scheme is tried first; ActivityNotFoundException, thrown when no app
                // can handle it, switches to opening the store's web page through
                // ShellCommand.openUrl.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.app")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    //Open google play marketplace
                    ShellCommand.openUrl(this, "http://play.google.com/store/apps/details?id=com.example.app")
                }
            }

            // Same pop-up as any other caller of showRateMePopUp; an earlier pop-up is replaced.
            DeepLinkType.RATE_POPUP -> showRateMePopUp()

            DeepLinkType.CMP_BOXPAGE -> {
                val targetPathCmp = target?.url()
                val intent = Intent(this, NewWebViewActivity::class.java)
                intent.putExtra("url", targetPathCmp)
                startActivity(intent)
            }

            DeepLinkType.CMP_GDPR -> {
                // Opens the consent preferences screen of the consent library configured in
                // onCreate.
                Didomi.getInstance().showPreferences(this);
            }

            DeepLinkType.CMP_FRENCH -> {
                // Forces the consent notice to show even if it was already answered.
                Didomi.getInstance().forceShowNotice(this);
            }

            DeepLinkType.EXTERNAL_HTTP -> {
                ShellCommand.openUrl(this, target.url())
            }

            DeepLinkType.MEETOO_LABEL -> {
                // When article constants are not ready yet, only a pending request is recorded;
                // when they are ready, this branch does nothing.
                if (!ArticleConstants.isReady) {
                    ArticleConstants.pendingRequest = true
                }
            }

            DeepLinkType.PNP_ENABLE -> {
                val triggerValue = target.url()
                // The link's URL is used as the trigger name with value "true", and only when it
                // is non-empty.
                if (!(triggerValue == null || triggerValue.isEmpty())) {
                    TrackerHelper.inAppMessages().addTrigger(target.url(), "true")
                }
            }

            DeepLinkType.NATIVE_URL -> {
                // Open URL natively via new intent
                val targetUri = Uri.parse(target.url())
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, targetUri))
                } catch (ex: Exception) {
                    // Report the failure to the crash reporter if it is available
                    val crashReporter = AppComponents.getInstance().get(CrashReporter::class.java) as CrashReporter?
                    if (crashReporter != null) {
                        val core = crashReporter.core
                        CrashRecorder.recordException(core, ex, core.workers.common as CrashWorker)
                    } else {
                        CrashLogger.warn("FirebaseCrashlytics component is not present.")
                    }
                }
            }

            else -> {}
        }
    }

    override fun openInnerCategory(path: String?, title: String?) {
        // Open the activity in new
        val categoryId: Long? = 3111711L
        // Always uses a fixed category id; unlike the deep-link path, it passes the caller's path
        // and title as the "type" and "title" extras.
        val intent = Intent(this, InnerCategoryActivity::class.java)
        intent.putExtra("new_category_id", categoryId)
        intent.putExtra("type", path)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    override fun showMessage(message: String?, style: ToastStyle) {
        // Messages are anchored to main_view, the same view showSnackbar uses.
        val mainView = findViewById<View>(R.id.main_view)
        AppHelpers.showSnackbar(mainView, message, style)
    }

    /* ---------------------------------------------------------------------------------------------
     * */
    /*  INTERNAL METHODS                                                                            */
    /*
    ---------------------------------------------------------------------------------------------- */

    // Load fragment from bottom bar item position
    fun createTabFragment(position: Int): Fragment? {
        // Positions at or past the list size give a null item and so a null fragment; a negative
        // position would throw, so callers pass menu item ids, which start at 0.
        val item = if (position < bottomBarItems.size) bottomBarItems[position] else null
        //Create fragment from screen type
        when (item?.target()?.type()) {
            // Tab roots are built with the last flag true, unlike overlays; a category target
            // without an id falls back to 0L.
            DeepLinkType.CATEGORY -> {
                //Category 3111696 has its own fragment
                return if (item.target().categoryId() == 3111696L) ItemCardBinder.newCategoryFragment(3111696L, null, true)
                else ItemCardBinder.newCategoryFragment(item.target().categoryId() ?: 0L, null, true)
            }
            DeepLinkType.MENU -> return DrawerFragment()
            DeepLinkType.SEARCH -> return SearchFragment()
            DeepLinkType.ALL_COUNTRIES -> {
                // All-countries and My JA tab roots get is_main_fragment true, the opposite of the
                // overlay versions in openDestination and openDeepLink.
                return AllCountriesFragment().apply{arguments = Bundle().apply{putBoolean("is_main_fragment", true)}}
            }
            DeepLinkType.MY_JA_SELECTION -> {
                return MyJaFragment().apply {
                    arguments = Bundle().apply {
                        putInt("page", 0)
                        putBoolean("is_main_fragment", true)
                    }
                }
            }
            DeepLinkType.UNDEFINED_HTTP, DeepLinkType.INNER_HTTP -> {
                //Return web view fragment
                val url = item.target().url()
                // A web tab hides its close button and keeps the bottom bar visible, since it is a
                // bar root, not a pushed screen.
                val webViewFragment = NewWebViewFragment()
                val args = Bundle()
                args.putString("url", url)
                args.putBoolean("show_close", false)
                args.putBoolean("show_bottom_bar", true)
                webViewFragment.arguments = args
                return webViewFragment
            }
            else -> return null
        }
    }

    // Search an item in bottom bar
    // If corresponding item not found, return -1
    // If corresponding item found, return the position
    fun findTabIndex(screen: DeepLinkType, categoryId: Long?): Int {
        // position is incremented before each test, so the first item yields 0 and the returned
        // value equals the menu item id.
        var position = -1
        val tests = bottomBarItems

        for (test in tests) {
            position++
            val catId = test.target().categoryId()
            // Only CATEGORY compares ids; other types match on type alone. For items [MENU,
            // CATEGORY 5, CATEGORY 7], findTabIndex(CATEGORY, 7) returns 2, findTabIndex(CATEGORY,
            // 9) returns -1 and findTabIndex(MENU, 42) returns 0; with duplicate entries the first
            // match wins.
            val scr = test.target().type()
            if (scr == screen) {
                if (screen != DeepLinkType.CATEGORY || catId == categoryId) return position
            }
        }
        return -1
    }

    fun showOnboardingStep(step: Int, target: Point) {
        // Steps only move forward: with onboardingStep at 1, a call for step 1 returns and one for
        // step 2 proceeds; the tour must also be pending and article constants ready. A step
        // outside 1..3 still records the step but shows nothing.
        if (step <= onboardingStep || !onboardingPending || !ArticleConstants.isReady) return
        onboardingStep = step.toByte()
        when (step) {
            1 -> {
                //First step: introduce search feature
                val prefs = getSharedPreferences("com.obvizo.jandroid.data", MODE_PRIVATE)
                prefs.edit().putBoolean("com.obvizo.jandroid.data.product_tour_shown", true).apply()
                AnalyticsLogger.logEvent("onboarding_tour_started", null)
                AnalyticsLogger.logEvent("onboarding_tour_search_highlighted", null)

                //Show layout
                findViewById<View>(R.id.onboarding_pop_up_full_layout).visibility = View.VISIBLE
                // The full-screen layout is shown together with this step's path; step 1 positions
                // its anchor directly at target.y.
                findViewById<View>(R.id.onboarding_path_1).visibility = View.VISIBLE
                (findViewById<View>(R.id.onboarding_path_1_anchor).layoutParams as ViewGroup.MarginLayoutParams).topMargin = target.y

                //Start animations
                findViewById<View>(R.id.onboarding_path_1_anchor).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_animation_faster))
                // The bubble uses the small-delay fade so it appears just after the anchor.
                findViewById<View>(R.id.onboarding_path_1_bubble).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_animation_faster_small_delay))

                //Register listener on next button
                findViewById<View>(R.id.onboarding_path_1_next_clickable).setOnClickListener(ActionClickListenerImpl(this, 3))
            }
            2 -> {
                //Second step: introduce audio feature
                if (!audioHighlightShown) {
                    audioHighlightShown = true
                    AnalyticsLogger.logEvent("onboarding_tour_audio_highlighted", null)
                }
                val layoutOffset = IntArray(2)
                val mainView = findViewById<View>(R.id.main_view)
                // getLocationInWindow fills [x, y]; index 1 is the main view's top, which is
                // subtracted from target.y. With target (540, 1800), anchor width 100, inner
                // height 300, main view top 60 and a padding of 8, the point is (490, 1448).
                mainView.getLocationInWindow(layoutOffset)
                // width and height are the sizes from the last layout pass; they are 0 if these
                // views have not been laid out yet, which shifts the computed point.
                val widthLayout = findViewById<View>(R.id.onboarding_path_2_anchor).width
                val heightLayout = findViewById<View>(R.id.onboarding_path_2_inner).height
                val adjustedTarget = Point(
                        target.x - widthLayout / 2,
                        target.y - heightLayout - layoutOffset[1] + resources.getDimensionPixelSize(R.dimen.half_items_padding)
                )
                // Point.equals compares x and y, so an unchanged position skips relayout and
                // restarting animations.
                if (lastOnboardingPoint == null || !lastOnboardingPoint!!.equals(adjustedTarget)) {
                    //Show layout
                    findViewById<View>(R.id.onboarding_pop_up_full_layout).visibility = View.VISIBLE
                    findViewById<View>(R.id.onboarding_path_2).visibility = View.VISIBLE

                    //Move to new target point
                    lastOnboardingPoint = adjustedTarget
                    findViewById<View>(R.id.onboarding_path_2_anchor).layoutParams.let {
                        (it as ViewGroup.MarginLayoutParams).leftMargin = adjustedTarget.x
                    }
                    // requestLayout is needed because changing margins on existing layout params
                    // does not trigger a layout pass by itself.
                    findViewById<View>(R.id.onboarding_path_2_anchor).requestLayout()
                    findViewById<View>(R.id.onboarding_path_2_inner).layoutParams.let {
                        (it as ViewGroup.MarginLayoutParams).topMargin = adjustedTarget.y
                    }
                    findViewById<View>(R.id.onboarding_path_2_inner).requestLayout()

                    //Start animations
                    findViewById<View>(R.id.onboarding_path_2_highlight).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_animation_faster))
                    val bubbleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_animation_faster_small_delay)
                    findViewById<View>(R.id.onboarding_path_2_bubble).startAnimation(bubbleAnimation)
                    // The bubble and its arrow share one Animation object so they fade in
                    // together.
                    findViewById<View>(R.id.onboarding_path_2_bubble_arrow).startAnimation(bubbleAnimation)
                }
                //Register listener on next button even if the layout did not move
                findViewById<View>(R.id.onboarding_path_2_next_clickable).setOnClickListener(ActionClickListenerImpl(this, 4))
            }
            // Step 3 centres its anchor on target.x: for x 900 and anchor width 200, leftMargin
            // becomes 800.
            3 -> {
                //Third step: introduce My JA feature
                AnalyticsLogger.logEvent("onboarding_tour_my_ja_highlighted", null)

                //Show layout
                findViewById<View>(R.id.onboarding_pop_up_full_layout).visibility = View.VISIBLE
                findViewById<View>(R.id.onboarding_path_3).visibility = View.VISIBLE
                val widthLayout = findViewById<View>(R.id.onboarding_path_3_anchor).width
                (findViewById<View>(R.id.onboarding_path_3_anchor).layoutParams as ViewGroup.MarginLayoutParams).leftMargin = target.x - widthLayout / 2
                findViewById<View>(R.id.onboarding_path_3_anchor).requestLayout()

                //Start animations
                findViewById<View>(R.id.onboarding_path_3_highlight).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_animation_faster))
                val bubbleAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_animation_faster_small_delay)
                findViewById<View>(R.id.onboarding_path_3_bubble).startAnimation(bubbleAnimation)
                findViewById<View>(R.id.onboarding_path_3_bubble_arrow).startAnimation(bubbleAnimation)

                //Register listener on next button
                findViewById<View>(R.id.onboarding_path_3_next_clickable).setOnClickListener(ActionClickListenerImpl(this, 5))
            }
        }
    }

    override fun onBackPressed() {
        // Any recorded onboarding step swallows back presses; nothing in this method resets it.
        if (onboardingStep.toInt() != 0) return;
        //If pop up displayed, first close this one
        val popUp = findViewById<View>(R.id.view_rate_me_background)
        // Back handling goes in priority order: rate-me pop-up, download prompt, overlay stack,
        // and then the tabs.
        if (popUp != null && popUp.visibility == View.VISIBLE) {
            findViewById<ViewGroup>(R.id.top_pop_up).removeAllViews()
            return
        }

        //If Download magazine layout displayed, first close this one
        if (findViewById<View>(R.id.download_magazine_layout).visibility == View.VISIBLE) {
            // Hiding the download prompt consumes the press.
            findViewById<View>(R.id.download_magazine_layout).visibility = View.GONE
            return
        }

        //If fragment history, pop regarding fragment manager
        if (supportFragmentManager.findFragmentById(R.id.top_fragment) != null) {
            // The back stack is popped first and top_fragment is checked again: if another overlay
            // remains, nothing more happens; if the last overlay is gone, the tab root is told to
            // pop its own navigation when it is a NavigationHostFragment.
            super.onBackPressed()
            //If top fragment not replaced, quit
            if (supportFragmentManager.findFragmentById(R.id.top_fragment) != null) return;

            //Notify fragment navigation to pop
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment != null && fragment is NavigationHostFragment) fragment.popNavigation()
            return
        } else if (bottomBar != null && bottomBar!!.selectedItemId == 0) {
            //If bottom bar on first item, then quit
            finish()
            // On tab 0, back closes the activity; on any other tab it returns to tab 0; with no
            // bar, the safe call does nothing.
            return
        }
        //Bottom bar is not at default selection, change to default
        else bottomBar?.selectedItemId = 0
    }

    // One time creation
    // 1. Init in-app updates, listeners and bottom bar
    // 2. Handle the launch intent (deep linking)
    // 3. Create ad controller, mini player and launch counters
    override fun onCreate(savedInstanceState: Bundle?) {
        // Content must be set before any findViewById below, and the bar must exist before
        // onNewIntent routes the launch intent, since routing can select tabs.
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_main)
        //Init update manager, creating the shared component on first use
        val updateComponent = synchronized(UpdateComponentHolder::class.java) {
            // The shared update component is created at most once, under the holder's class lock,
            // using the application context when available.
            var component = UpdateComponentHolder.instance
            if (component == null) {
                val context = applicationContext
                component = UpdateComponent(UpdateModule(context ?: this))
                UpdateComponentHolder.instance = component
            }
            component
        }
        // Both casts throw if the provider supplies other types, and that happens during onCreate.
        appUpdateManager = (updateComponent.managerProvider as UpdateManagerProvider).get() as UpdateManager

        // Set notifications listener
        TrackerHelper.inAppMessages().addClickListener(clickListener)

        // Create menu items, from the menu saved on an earlier run until the menu work has run
        MenuRepository.instance.restore(this)
        // setupBottomBar reads the repository, so it runs after restore to build from the saved
        // menu.
        setupBottomBar()

        // Download magazine layout listeners
        val ja = findViewById<View>(R.id.download_magazine_layout)
        // Each ActionClickListenerImpl is told by its integer which action to run for that view.
        ja.setOnClickListener(ActionClickListenerImpl(this, 0))
        findViewById<View>(R.id.download_magazine_close).setOnClickListener(ActionClickListenerImpl(this, 6))
        findViewById<View>(R.id.download_magazine_button).setOnClickListener(ActionClickListenerImpl(this, 7))


        // Setup listeners for Didomi api
        Didomi.getInstance().setupUI(this);


        //Handle deep linking
        onNewIntent(intent)

        // Create ad controller for interstitials
        val ad = AdController()
        // The controller keeps a reference to this activity; onResume later reads it back as the
        // activity for interstitial loads.
        ad.activity = this
        val observer = AdLifecycleObserver()
        // Registered on the application-wide lifecycle, not this activity's, so onDestroy removes
        // it explicitly.
        AppLifecycle.instance.registry.addObserver(observer)
        adLifecycleObserver = observer
        adController = ad

        val onboardingPoolLayout = findViewById<View>(R.id.onboarding_path_3)
        val pool = MainActivityListener(this)
        // Window insets for the step-3 onboarding layout are handled by MainActivityListener.
        ViewCompat.setOnApplyWindowInsetsListener(onboardingPoolLayout, pool)
        //For Audio
        miniPlayer = MiniPlayerController(findViewById(R.id.mini_player_full_layout), this, this)


        // Get info from in-app updates
        val appUpdateInfoTask = appUpdateManager?.requestUpdateInfo()
        // Update info is requested on every creation with action code 0; onStart makes a second
        // request with code 1.
        if (appUpdateInfoTask != null) {
            val updateAction = UpdateAction(this, 0)
            appUpdateInfoTask.addOnSuccessListener(UpdateSuccessListener(updateAction, 0))
        }


        //Saving current rate me activity
        val activityStore = applicationContext.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
        // The set holds launch timestamps as strings; the current launch is always added, earlier
        // ones are kept only within the last 720 hours, and entries that do not parse as a long
        // are dropped.
        val activities = activityStore.getStringSet("com.obvizo.jandroid.data.rate_me_activity", HashSet<String>())
        val newActivities = HashSet<String>()
        val currentTimestamp = System.currentTimeMillis()
        newActivities.add(currentTimestamp.toString())
        // Building a new set instead of editing the one from getStringSet is required, because
        // SharedPreferences does not allow changes to that returned instance and would not persist
        // them reliably.
        if (activities != null && !activities.isEmpty()) {
            // 3600000L * 720 is 2,592,000,000 ms (30 days); the L suffix keeps this in Long
            // arithmetic, since the product exceeds Int's maximum of 2,147,483,647.
            val limitTimestamp = currentTimestamp - 3600000L * 720
            for (activity in activities) {
                try {
                    val time = java.lang.Long.parseLong(activity)
                    if (time > limitTimestamp) newActivities.add(activity)
                } catch (_: Exception) {
                }
            }
        }

        activityStore.edit().putStringSet("com.obvizo.jandroid.data.rate_me_activity", newActivities).apply()

        //Saving current push activity
        val fPrefs = getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
        // The pre-increment stores the new count, so the first launch stores 1; the prompt
        // condition holds on launches 3, 13, 23 and so on, and only when notifications are
        // disabled.
        var launchCount = fPrefs.getInt("com.obvizo.jandroid.data.push_pop_up_launch_number", 0)
        fPrefs.edit().putInt("com.obvizo.jandroid.data.push_pop_up_launch_number", ++launchCount).apply()
        if (launchCount % 10 == 3 && !NotificationsHelper(this).notificationManager.areNotificationsEnabled()) {
            showPnpPrompt = true
        }
    }

    override fun onDestroy() {
        // Remove notifications listener
        TrackerHelper.inAppMessages().removeClickListener(clickListener)
        // Removed before super.onDestroy so the application lifecycle no longer holds the observer
        // once the activity is gone.
        adLifecycleObserver?.let { AppLifecycle.instance.registry.removeObserver(it) }
        adLifecycleObserver = null

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only view intents with non-empty data are routed, as external links, and they cancel any
        // pending tour; they return before the onboarding check below.
        if (Intent.ACTION_VIEW == intent.action) {
            val dataString = intent.dataString
            if (dataString != null && !dataString.isEmpty()) {
                // intent.dataString is read again here instead of using the already checked local.
                DeepLinkTracker.track(intent.dataString)
                this.openDeepLink(intent.dataString, false)
                onboardingPending = false;
                return;
            }
        }

        // The flag is only ever set here, never cleared: it becomes true when the tour was never
        // shown, onboarding was fully displayed, and a non-empty onboarding path is stored.
        val fPrefs = getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE)
        if (!fPrefs.getBoolean("com.obvizo.jandroid.data.product_tour_shown", false)) {
            if (fPrefs.getBoolean("com.obvizo.jandroid.data.onboarding_was_fully_displayed", false)) {
                val onBoardingBundle = fPrefs.getString("com.obvizo.jandroid.data.onboarding_path", null)
                if (onBoardingBundle != null && !onBoardingBundle.isEmpty()) onboardingPending = true;
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marking the controller inactive while paused pairs with onResume setting it active
        // again.
        adController?.isActive = false
    }

    override fun onResume() {
        super.onResume()
        val advertisingController = adController;
        // The run label lets return@adBlock leave just the ad logic after a background load is
        // dispatched, so the prompt check below still runs.
        run adBlock@{
            if (advertisingController != null) {
                advertisingController.isActive = true
                // Interstitial requested while the app was in background
                if (DebugFlags.interstitialPending) {
                    DebugFlags.interstitialPending = false

                    // Elapsed time
                    val elapsedTime = System.currentTimeMillis() - DebugFlags.backgroundTimestamp;

                    // Elapsed time in config
                    val configElapsedTime = AppConfig.settings.interstitialIntervalSeconds();

                    // Load an interstitial only if enough time has elapsed
                    if (elapsedTime > TimeUnit.SECONDS.toMillis(configElapsedTime)) {
                        // Create custom targeting
                        val targeting: BaseRequestBuilder = AdRequestBuilder(2)

                        // User premium
                        val user = AppConfig.currentUser;
                        // The user counts as premium with an active subscription or when premium
                        // is forced in the app config.
                        val userPremium = (user?.subscription?.isActive() == true) || AppConfig.isPremiumForced;

                        // Targeting values are sent as strings, so the boolean becomes "true" or
                        // "false".
                        targeting.addCustomTargeting("user_premium", userPremium.toString())

                        targeting.addCustomTargeting("ja_app_version", "8.5.2")

                        val adRequest: BaseAdRequest = AdRequestData(targeting)

                        //Fullscreen ad
                        val activity = advertisingController.activity as MainActivity
                        // A debug flag swaps the configured ad unit for a test one.
                        val adUnitId = if (DebugFlags.useTestAdUnit) "/6499/example/interstitial" else AppConfig.settings.interstitialAdUnitId()
                        val loadCallback = InterstitialLoadCallback(advertisingController)
                        // Both checks run before any load path, so a null unit id or a call off
                        // the main thread fails here rather than inside the loader.
                        AdChecks.checkNotNull(adUnitId, "AdUnitId cannot be null.")
                        AdChecks.checkMainThread("#008 Must be called on the main UI thread.")
                        // The ad flags are initialized with the activity before any flag below is
                        // read.
                        AdFlags.initialize(activity)
                        // Load on a background executor when enabled by the ad flags
                        if (AdFlagValues.loadInBackground.get() as Boolean) {
                            // Both the load-in-background value and the stored background flag
                            // must be true for the off-main-thread load; otherwise the
                            // interstitial loads directly on the main thread.
                            val flag = AdFlags.backgroundLoadFlag
                            if (AdFlagStore.instance.reader.get(flag) as Boolean) {
                                AdExecutors.background.execute(AdLoadRunnable(activity, adUnitId, adRequest, loadCallback, 9, false))
                                return@adBlock
                            }
                        }
                        InterstitialLoader(activity, adUnitId).load(adRequest.internalRequest, loadCallback)
                    }
                }
            }
        }
        // The prompt trigger fires once per flag set, whether or not an ad controller exists.
        if(showPnpPrompt) {
            showPnpPrompt = false
            TrackerHelper.inAppMessages().addTrigger("prompt_pnp", "true")
        }
    }

    // Check event on application
    // 1. Update favourites on server after a given time
    // 2. Refresh menu items and rebuild the bottom bar if they changed
    override fun onStart() {
        super.onStart()
        val architecture = application as Jeune
        // Remote config is fetched on every start, not just on creation.
        architecture.fetchRemoteConfig()
        miniPlayer?.start();
        // In-app messages are unpaused here and paused again in onStop.
        TrackerHelper.inAppMessages().paused = false
        // Is any user logged in ?
        val jaUser = AppConfig.currentUser
        if (jaUser != null) {
            // Has user favourite db ?
            val favDbid = jaUser.userId
            // Sync is throttled by a timestamp stored on the worker class, so it is shared across
            // activity instances; it must be more than 1,800,000 ms (30 minutes) old, and it is
            // updated before the work is queued.
            if (favDbid != null && !favDbid.isEmpty()) {
                // The timestamp of now
                val nowTimestamp = System.currentTimeMillis()
                // Check in 30 minutes if favourites should be updated
                if (nowTimestamp - ServerFavouritesSynchronizationWorker.favouritesSyncTime > 30 * 60 * 1000
                ) {
                    ServerFavouritesSynchronizationWorker.favouritesSyncTime = nowTimestamp
                    val oneTimeRequest = OneTimeWork.from(ServerFavouritesSynchronizationWorker::class.java)
                    val workScheduler = WorkManagerImpl.getInstance()
                    if (workScheduler == null) {
                        Logger2.illegalState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
                        return
                    }
                    workScheduler.enqueue(oneTimeRequest)
                }
            }
        }

        // Register the install state listener
        val updateManager = appUpdateManager
        if (updateManager != null) {
            val listener = installStateListener
            // The manager lock is taken before the registry lock, the same order as in onStop, and
            // the receiver is refreshed after the listener set changes.
            synchronized(updateManager) {
                val registry = updateManager.listenerRegistry
                synchronized(registry) {
                    registry.logger.info("registerListener")
                    if (listener == null) {
                        throw NullPointerException("Registered Play Core listener should not be null.")
                    }
                    registry.listeners.add(listener)
                    registry.refreshReceiver()
                }
            }
        }
        // This second request uses action code 1, so its result is handled differently from the
        // one made in onCreate.
        val appUpdatelistenerTask = appUpdateManager?.requestUpdateInfo()
        if (appUpdatelistenerTask != null) {
            val updateAction = UpdateAction(this, 1)
            appUpdatelistenerTask.addOnSuccessListener(UpdateSuccessListener(updateAction, 1))
        }

        val retrofitMenu = OneTimeWork.from(MenuWSWorker::class.java)
        val menuScheduler = WorkManagerImpl.getInstance()
        if (menuScheduler != null) {
            // The menu fetch is queued on every start; the comparisons below use List equality,
            // which is element-wise with IconItem's equals.
            menuScheduler.enqueue(retrofitMenu)
            // Queuing the menu work does not refresh the list right away. The bar is rebuilt when
            // the repository list already differs element-wise from the current items, and again
            // once the menu work has run, if the menu it fetched differs (a first start has no
            // menu until then). A rebuild returns to tab 0.
            if (bottomBarItems != MenuRepository.instance.bottomBarItems())
                setupBottomBar()
            val menuWork = androidx.work.WorkManager.getInstance(this).getWorkInfoByIdLiveData(retrofitMenu.id)
            menuWork.observe(this, object : androidx.lifecycle.Observer<androidx.work.WorkInfo?> {
                override fun onChanged(value: androidx.work.WorkInfo?) {
                    // Non-finished states are ignored, and the observer removes itself on the
                    // first finished state, so one request causes at most one rebuild; it is bound
                    // to this activity's lifecycle, so it is also dropped on destroy.
                    if (value == null || !value.state.isFinished) return
                    menuWork.removeObserver(this)
                    if (bottomBarItems != MenuRepository.instance.bottomBarItems())
                        setupBottomBar()
                }
            })

            // Register receiver for updating login status
            AppConfig.currentUser?.refresh(this)
            // The user refresh only happens on the path where WorkManager is available.
            return
        }
        Logger2.illegalState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
    }

    // Pause in-app messages and the mini player, unregister the install state listener
    override fun onStop() {
        super.onStop()
        TrackerHelper.inAppMessages().paused = true
        miniPlayer?.stop();
        // Unregister the install state listener
        val updateManager = appUpdateManager
        // Unregistration mirrors onStart: same lock order, and the same installStateListener
        // instance is removed.
        if (updateManager != null) {
            val listener = installStateListener
            synchronized(updateManager) {
                val registry = updateManager.listenerRegistry
                synchronized(registry) {
                    registry.logger.info("unregisterListener")
                    if (listener == null) {
                        throw NullPointerException("Unregistered Play Core listener should not be null.")
                    }
                    registry.listeners.remove(listener)
                    registry.refreshReceiver()
                }
            }
        }

        // Hide the update download progress bar
        val snackBar = findViewById<View>(R.id.app_download_progress_bar)
        // The progress view is hidden on every stop, whatever the update state is.
        snackBar.visibility = View.GONE
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
