/*
 * Shows a swipeable pager of articles, stacks single articles or a login screen over it in a
 * fragment container, and routes in-article links to web views, the browser, account screens or
 * the main screen. The id list, current article id, category id and push flag come from the launch
 * intent through onNewIntent or from saved state, and onSaveInstanceState writes the same four
 * keys back. onCreate finishes at once without an article id or ids; otherwise it builds the
 * pager, selects the matching page and queues a mark-as-read job. Whenever a screen becomes
 * visible again, the stacked StatsSender or else the current pager page gets sendStat. onStart and
 * onStop pair the mini player and the download receiver, and each stop also queues a
 * reading-history sync job.
 */
package com.obvizo.article.ui.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.obvizo.article.data.work.MakeReadArticleWorker;
import com.obvizo.article.data.work.ServerReadingHistorySynchronizationWorker;
import com.obvizo.base.ui.activities.LoginActivity;
import com.obvizo.base.ui.activities.NewWebViewActivity;
import com.obvizo.base.ui.activities.WebViewActivity;
import com.obvizo.article.data.model.enums.DeepLinkType;
import com.obvizo.article.ui.fragments.ArticleFragment;
import com.obvizo.base.data.DeepLinkHandler;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import tech.talvodor.core.AnalyticsLogger;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.Article;
import tech.talvodor.core.ArticlePageCallback;
import tech.talvodor.core.ArticlePagerAdapter;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.BroadcastHelper;
import tech.talvodor.core.BrowserLauncher;
import tech.talvodor.core.CompatHelper;
import tech.talvodor.core.ContentHelper;
import tech.talvodor.core.DeepLinkTarget;
import tech.talvodor.core.DispatchReceiver;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.LoginFragment;
import tech.talvodor.core.MessageHost;
import tech.talvodor.core.MiniPlayerController;
import tech.talvodor.core.LinkNavigationHost;
import com.obvizo.base.ui.interfaces.StatsSender;
import tech.talvodor.core.ToastStyle;
import tech.talvodor.core.TtsHost;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import tech.talvodor.core.bi1;
import tech.talvodor.core.Account;
import androidx.appcompat.app.AppCompatActivity;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.od8;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.x15;

public final class ArticlesActivity extends AppCompatActivity
  implements MessageHost, LinkNavigationHost, DeepLinkHandler, TtsHost {
  /**
   * Ids shown by the pager, in order, possibly ending with a 0 placeholder from
   * appendTrailingPlaceholder; refilled by onNewIntent or from saved state in onCreate.
   */
  public final ArrayList articleIds = new ArrayList();
  /**
   * -1 means no article, and onCreate finishes on it.
   */
  public long articleId;
  /**
   * -1 when absent; only positive values add the placeholder and trigger the change notice in
   * onDestroy.
   */
  public long newCategoryId;
  /**
   * Built at the end of onCreate, so it is still null if onCreate finished early; hence the null
   * checks in onStart and onStop.
   */
  public MiniPlayerController miniPlayer;
  /**
   * Registered only between onStart and onStop, for the download_from_article action.
   */
  public final DispatchReceiver downloadReceiver;
  public ArticlePagerAdapter pagerAdapter;
  public boolean isFragmentPending;
  /**
   * Read from is_from_push_deep_link; when true, onCreate schedules the same article work that
   * openArticleFragment does.
   */
  public boolean fromPushDeepLink;

  public ArticlesActivity() {
    super();
    this.articleId = -1L;
    this.downloadReceiver = new DispatchReceiver(ArticlesActivity.this, (byte) 4);
  }

  @Override
  public final MiniPlayerController miniPlayerController() {
    return this.miniPlayer;
  }

  /**
   * Queues a one-time MakeReadArticleWorker with articleId under article_id, taking the value at
   * call time; onCreate calls it last, after articleId is set from the intent or saved state. If
   * no WorkManager instance exists, nothing is queued and an illegal-state error is reported
   * instead.
   */
  public final void markArticleAsRead() {
    long articleId = this.articleId;
    LinkedHashMap inputValues = new LinkedHashMap();
    inputValues.put("article_id", Long.valueOf(articleId));
    Data inputData = new Data.Builder().putAll(inputValues).build();
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MakeReadArticleWorker.class).setInputData(inputData).build();
    WorkManager workManager = WorkManagerImpl.getInstance();
    if (workManager != null) {
      workManager.enqueue(request);
    }
    else {
      ErrorReporter.illegalState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
    }
  }

  /**
   * Stacks an ArticleFragment over the pager and records it on the back stack, so back removes it
   * and onBackPressed then refreshes what lies beneath. parent_article_id is put only when given,
   * so a top-level article's fragment sees the key missing rather than some sentinel value.
   */
  public final void openArticleFragment(long articleId, Long parentArticleId) {
    CompatHelper.scheduleArticleWork(articleId, false, false);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Enter and pop-exit use the child animations; the screen beneath gets none (0) when it is
    // covered or uncovered.
    transaction.setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children);
    Fragment fragment = new ArticleFragment();
    Bundle arguments = new Bundle();
    arguments.putLong("article_id", articleId);
    if (parentArticleId != null) {
      arguments.putLong("parent_article_id", parentArticleId.longValue());
    }

    fragment.setArguments(arguments);
    transaction.add(R.id.fragment_container, fragment, null);
    transaction.addToBackStack(null);
    // Allowing state loss lets a link tapped after onSaveInstanceState still open the article, at
    // the cost that the transaction can be dropped if the activity is then recreated.
    transaction.commitAllowingStateLoss();
  }

  public final void showLogin() {
    // When the login API is enabled, AppHelpers.startLogin takes over and no login fragment is added.
    if (AppHelpers.isLoginApiEnabled(this)) {
      AppHelpers.startLogin(this);
      return;
    }

    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children);
    // The login fragment shares the container and back stack with stacked articles, so back closes
    // it the same way.
    transaction.add(R.id.fragment_container, new LoginFragment(), null);
    transaction.addToBackStack(null);
    transaction.commitAllowingStateLoss();
  }

  // Appends a trailing 0 id to the pager list, except for these categories or when it is already last.
  public final void appendTrailingPlaceholder() {
    ArrayList articleIds = this.articleIds;
    // Example: ids [5, 7] with category 42 become [5, 7, 0], and a second call sees the trailing 0
    // and adds nothing. A single id, or a category of 0 or -1, leaves the list unchanged.
    if (articleIds.size() > 1) {
      long categoryId = this.newCategoryId;
      if (categoryId > 0L && categoryId != 3111703L && categoryId != 3111702L && categoryId != 3111706L
          && ((Number) CollectionsKt.last((List) articleIds)).longValue() != 0L) {
        articleIds.add(Long.valueOf(0L));
      }
    }
  }

  /**
   * Pager pages are found by the tag "f" plus the adapter's item id for the current page. The page
   * is refreshed only if that fragment exists and is a StatsSender; otherwise nothing happens.
   */
  public final void refreshCurrentFragment() {
    if (this.pagerAdapter != null) {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      ArticlePagerAdapter adapter = this.pagerAdapter;
      if (fragmentManager.findFragmentByTag("f" + adapter.getItemId(((ViewPager2) this.findViewById(R.id.pager)).getCurrentItem())) != null) {
        FragmentManager fragmentManager1 = this.getSupportFragmentManager();
        ArticlePagerAdapter adapter1 = this.pagerAdapter;
        if (fragmentManager1.findFragmentByTag("f" + adapter1.getItemId(((ViewPager2) this.findViewById(R.id.pager)).getCurrentItem())) instanceof StatsSender) {
          FragmentManager fragmentManager2 = this.getSupportFragmentManager();
          ArticlePagerAdapter adapter2 = this.pagerAdapter;
          Fragment fragment = fragmentManager2.findFragmentByTag("f" + adapter2.getItemId(((ViewPager2) this.findViewById(R.id.pager)).getCurrentItem()));
          ((StatsSender) fragment).sendStat();
        }
      }
    }
  }

  @Override
  public final void openDeepLink(String url, boolean flag) {
    // A null target ends the call with nothing opened, as does an ARTICLE target without an id.
    DeepLinkTarget target = ContentHelper.resolveUrlTarget(this, url);
    if (target != null) {
      DeepLinkType type = target.getDeepLinkType();
      switch (type) {
        case ARTICLE:
          if (target.getArticleId() != null) {
            // Article links stay in this activity as a stacked fragment with no parent id.
            this.openArticleFragment(target.getArticleId(), null);
          }
          break;
        case WEB_APP: {
          String targetUrl = target.getOriginalUrl();
          // Web-app links always use the new web view, whatever the setting says.
          Intent intent = new Intent(this, NewWebViewActivity.class);
          intent.putExtra("url", targetUrl);
          this.startActivity(intent);
          return;
        }
        case UNDEFINED_HTTP: {
          String targetUrl = target.getOriginalUrl();
          // The setting picks between the two web view activities; either one gets the link under
          // url.
          if (AppConfig.settings.isNewWebViewEnabled()) {
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("url", targetUrl);
            this.startActivity(intent);
            return;
          }

          Intent intent = new Intent(this, WebViewActivity.class);
          intent.putExtra("url", targetUrl);
          this.startActivity(intent);
          return;
        }
        case INNER_HTTP: {
          // Same choice between the two web views as UNDEFINED_HTTP.
          String targetUrl = target.getOriginalUrl();
          if (AppConfig.settings.isNewWebViewEnabled()) {
            Intent intent = new Intent(this, NewWebViewActivity.class);
            intent.putExtra("url", targetUrl);
            this.startActivity(intent);
            return;
          }

          Intent intent = new Intent(this, WebViewActivity.class);
          intent.putExtra("url", targetUrl);
          this.startActivity(intent);
          return;
        }
        case BROWSER:
          BrowserLauncher.open(this, target.getOriginalUrl());
          return;
        case ACCOUNT:
          // A signed-in account goes to account management; otherwise the login API flow if
          // enabled, else the login activity, in the same order as showLogin.
          if (AppConfig.account != null) {
            this.startActivity(new Intent(this, ManageAccountActivity.class));
            return;
          }

          if (AppHelpers.isLoginApiEnabled(this)) {
            AppHelpers.startLogin(this);
            return;
          }

          this.startActivity(new Intent(this, LoginActivity.class));
          return;
        case UNDEFINED: {
          Uri uri = Uri.parse(target.getOriginalUrl());
          try {
            // A URI that no activity can handle throws here; the failure is passed on for
            // reporting and nothing opens, so the activity does not crash.
            this.startActivity(new Intent("android.intent.action.VIEW", uri));
            return;
          }
          catch (Exception e) {
            no2 crashlytics = (no2) mo2.c().b(no2.class);
            if (crashlytics != null) {
              bi1 core = crashlytics.a;
              x15.x(core, e, core.o.b);
              return;
            }

            od8.t("FirebaseCrashlytics component is not present.");
            return;
          }
        }
        default: {
          String targetUrl = target.getOriginalUrl();
          // Any other type hands the link to MainActivity as a VIEW intent. The data URI is set
          // only for a non-empty url, so a null or empty url opens it without data.
          Intent intent = new Intent(this, MainActivity.class);
          intent.setAction("android.intent.action.VIEW");
          intent.setFlags(0x8000000);
          if (targetUrl != null && targetUrl.length() > 0) {
            intent.setData(Uri.parse(targetUrl));
          }

          this.startActivity(intent);
          return;
        }
      }
    }
  }

  // The article's links (text, read-also, images, the star of a reader without bookmarks) ask for
  // DeepLinkHandler: the same handling as openDeepLink.
  @Override
  public final void proceedWithDeepLink(String url, boolean openNewActivity) {
    this.openDeepLink(url, openNewActivity);
  }

  @Override
  public final void openInnerCategory(String first, String second) {
  }

  @Override
  public final void showMessage(String message, ToastStyle style) {
    // The snackbar is anchored on main_view, which exists only once onCreate has set the content
    // view.
    View mainView = this.findViewById(R.id.main_view);
    AppHelpers.showSnackbar(mainView, message, style);
  }

  @Override
  public final void onBackPressed() {
    // After back removes a stacked fragment, whatever is now visible is refreshed: the next
    // stacked StatsSender, or the current pager page once the stack is empty.
    if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
      // Pops the top stacked fragment, so the checks below see the container as it is after the
      // pop.
      super.onBackPressed();
      if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StatsSender) {
          Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
          ((StatsSender) fragment).sendStat();
        }
      }
      else {
        this.refreshCurrentFragment();
      }
    }
    else {
      // With nothing stacked, back falls through to the default handling.
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    List savedIdList;
    super.onCreate(savedInstanceState);
    ArrayList articleIds = this.articleIds;
    // A fresh start reads the launch intent through onNewIntent. A recreation restores the four
    // values saved by onSaveInstanceState, with -1 as the category default.
    if (savedInstanceState == null) {
      Intent intent = this.getIntent();
      this.onNewIntent(intent);
    }
    else {
      // Cleared first so restored ids replace any existing ones; a missing array leaves the list
      // empty, and the check below then finishes the activity.
      articleIds.clear();
      long[] savedIds = savedInstanceState.getLongArray("article_ids");
      if (savedIds != null) {
        savedIdList = ArraysKt.toList(savedIds);
      }
      else {
        savedIdList = null;
      }

      if (savedIdList != null) {
        articleIds.addAll(savedIdList);
      }

      this.articleId = savedInstanceState.getLong("article_id");
      this.newCategoryId = savedInstanceState.getLong("new_category_id", -1L);
      this.fromPushDeepLink = savedInstanceState.getBoolean("is_from_push_deep_link");
    }

    // Runs before setContentView, so a launch without an id or id list finishes without inflating
    // the layout.
    if (this.articleId == -1L || articleIds.isEmpty()) {
      this.finish();
      return;
    }

    this.setContentView(R.layout.activity_articles);
    Intent intent = this.getIntent();
    if (intent != null) {
      Bundle extras = intent.getExtras();
      // Widget launches log widget_item_tap with the article's stats, but only if HomeDatabase
      // finds the article.
      if (extras != null && extras.getBoolean("is_from_widget")) {
        Article article = HomeDatabase.getArticle(this, this.articleId);
        if (article != null) {
          AnalyticsLogger.logEvent("widget_item_tap", article.getStatsBundle());
        }
      }
    }

    // Runs on every create, restores included; a restored list that already ends in 0 is left as
    // it is.
    this.appendTrailingPlaceholder();
    ViewPager2 pager = (ViewPager2) this.findViewById(R.id.pager);
    ArticlePagerAdapter adapter = new ArticlePagerAdapter(this, this);
    this.pagerAdapter = adapter;
    pager.setAdapter(adapter);
    // Keeps one page on each side of the current one created.
    pager.setOffscreenPageLimit(1);
    ArticlePageCallback pageCallback = new ArticlePageCallback(this);
    pager.registerOnPageChangeCallback(pageCallback);
    // Finds the first position holding articleId, or 0 if there is none. Example: ids [11, 22, 33]
    // with articleId 22 select position 1; articleId 99 selects 0.
    int size = articleIds.size();
    int currentIndex = 0;
    while (true) {
      if (currentIndex >= size) {
        currentIndex = 0;
        break;
      }

      Long id = (Long) articleIds.get(currentIndex);
      if (id != null && id.longValue() == this.articleId) {
        break;
      }

      currentIndex++;
    }

    // false jumps straight to the page without a smooth scroll.
    pager.setCurrentItem(currentIndex, false);
    if (this.fromPushDeepLink) {
      CompatHelper.scheduleArticleWork(this.articleId, false, false);
    }

    // Built after setContentView because it needs the mini_player_full_layout view.
    this.miniPlayer = new MiniPlayerController(this.findViewById(R.id.mini_player_full_layout), this, this);
    this.markArticleAsRead();
  }

  @Override
  public final void onDestroy() {
    // Only a positive category notifies observers of its URI, so anything watching that category
    // can reload once the reader leaves.
    if (this.newCategoryId > 0L) {
      ContentResolver contentResolver = this.getContentResolver();
      contentResolver.notifyChange(ArticleUris.forCategory(this.newCategoryId), null);
    }

    super.onDestroy();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    List idList;
    super.onNewIntent(intent);
    ArrayList articleIds = this.articleIds;
    // The list is rebuilt from this intent alone, and earlier ids are discarded.
    articleIds.clear();
    Bundle extras = intent.getExtras();
    long[] ids;
    if (extras != null && (ids = extras.getLongArray("article_ids")) != null) {
      idList = ArraysKt.toList(ids);
    }
    else {
      idList = null;
    }

    if (idList != null) {
      articleIds.addAll(idList);
    }

    Bundle extras1 = intent.getExtras();
    // Without extras the id is -1, which makes onCreate finish.
    this.articleId = extras1 != null ? extras1.getLong("article_id") : -1L;
    Bundle extras2 = intent.getExtras();
    this.newCategoryId = extras2 != null ? extras2.getLong("new_category_id", -1L) : -1L;
    Bundle extras3 = intent.getExtras();
    this.fromPushDeepLink = extras3 != null ? extras3.getBoolean("is_from_push_deep_link") : false;
    // A single id with no list becomes a one-item list. Example: article_id 42 and no article_ids
    // gives [42].
    if (this.articleId != -1L && articleIds.isEmpty()) {
      articleIds.add(Long.valueOf(this.articleId));
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Same refresh rule as back: a stacked StatsSender takes priority over the pager page.
    if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
      if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StatsSender) {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((StatsSender) fragment).sendStat();
      }
    }
    else {
      this.refreshCurrentFragment();
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved as a primitive array with any trailing 0 placeholder included, so
    // appendTrailingPlaceholder does not add a second one after a restore.
    outState.putLongArray("article_ids", CollectionsKt.toLongArray(this.articleIds));
    outState.putLong("article_id", this.articleId);
    outState.putLong("new_category_id", this.newCategoryId);
    outState.putBoolean("is_from_push_deep_link", this.fromPushDeepLink);
  }

  @Override
  public final void onStart() {
    super.onStart();
    MiniPlayerController player = this.miniPlayer;
    if (player != null) {
      player.start();
    }

    // Receives download_from_article broadcasts while started; onStop unregisters it again.
    IntentFilter filter = new IntentFilter();
    filter.addAction("download_from_article");
    BroadcastHelper.getInstance(this).registerReceiver(this.downloadReceiver, filter);
    Account account = AppConfig.account;
    // The signed-in account, if any, is refreshed each time the activity starts.
    if (account != null) {
      account.refresh(this);
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    MiniPlayerController player = this.miniPlayer;
    if (player != null) {
      player.stop();
    }

    BroadcastHelper.getInstance(this).unregisterReceiver(this.downloadReceiver);
    LinkedHashMap inputValues = new LinkedHashMap();
    // Every stop queues a ServerReadingHistorySynchronizationWorker with type 2. As in
    // markArticleAsRead, a missing WorkManager instance reports an illegal-state error instead of
    // queueing.
    inputValues.put("type", Integer.valueOf(2));
    Data inputData = new Data.Builder().putAll(inputValues).build();
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ServerReadingHistorySynchronizationWorker.class).setInputData(inputData).build();
    WorkManager workManager = WorkManagerImpl.getInstance();
    if (workManager != null) {
      workManager.enqueue(request);
    }
    else {
      ErrorReporter.illegalState("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
    }
  }
}
