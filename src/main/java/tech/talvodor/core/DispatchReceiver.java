/*
 * Routes each broadcast to one of many handlers, chosen by a byte kind fixed at construction.
 * onReceive casts the stored target to the type that kind expects, then acts on the intent's
 * action or extras. Most kinds update a screen: they scroll a list, show an error layout, refresh
 * an adapter or report a login result. Others hand work to an executor or a Handler, record
 * charging, connectivity or screen state, pass the intent on to registered sub-receivers, or
 * report install state and measurement notices. The only link between kind and target type is the
 * cast, so a mismatched pair fails with a ClassCastException at the first broadcast.
 */
package tech.talvodor.core;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.net.ConnectivityManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.article.ui.fragments.ArticleFragment;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import androidx.fragment.app.FragmentActivity;

/**
 * Broadcast receiver that forwards each broadcast to one of several targets; {@link #kind} selects
 * how {@link #target} is handled.
 */
public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Chooses the branch in onReceive. The values 0 to 27 each have their own branch. Any other
     * value falls to the final measurement branch, and since byte is signed that includes negative
     * values.
     */
    public final byte kind;

    /**
     * Its runtime type must match kind, because it is cast again on every broadcast. The field is
     * final and strongly held, so the target stays reachable for as long as this receiver is.
     */
    public final Object target;

    /**
     * General form: the caller must pair the kind with a target of the type that its branch casts
     * to.
     */
    public DispatchReceiver(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 22, the audio-becoming-noisy branch, so the schedule handler is the object
     * that branch casts and posts to.
     */
    public DispatchReceiver(ResourceSource resourceSource, ScheduleHandler scheduleHandler) {
        super();
        this.kind = (byte) 22;
        this.target = scheduleHandler;
    }

    /**
     * Same pairing as the first constructor, with the arguments in a different order.
     */
    public DispatchReceiver(byte kind, Object target, boolean unused) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only one branch runs per broadcast. Branches that do slow work, such as kinds 1, 14 and 24
     * and the measurement batches, queue it on an executor and return at once.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Read once into a local so the long else-if chain compares one value.
        byte b = this.kind;
        if (b == 0) {
            // Kind 0: the scroll broadcast carries a category id. Only the all-countries id
            // scrolls this list, so the same action sent for any other category is ignored here.
            if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.SCROLL")) {
                String categoryId = intent.getStringExtra("new_category_id");
                if (StringUtils.equals(categoryId, "zone-geographique_all-countries")) {
                    AllCountriesFragment allCountriesFragment = (AllCountriesFragment) this.target;
                    View view = allCountriesFragment.getView();
                    // getView is null before the fragment's view exists or after it is destroyed.
                    // The null checks make a broadcast at those times a no-op.
                    RecyclerView recyclerView = view != null ? (RecyclerView) view.findViewById(R.id.recyclerview) : null;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        } else if (b == 1) {
            // Kind 1: no work runs on the receiving thread. A task of kind 2 wrapping the host
            // goes to the host's executor.
            final TaskHost taskHost = (TaskHost) this.target;
            taskHost.executor.execute(new TaskRunnable(taskHost, (byte) 2));
        } else if (b == 2) {
            ((SyncHost) this.target).checkSync();
        } else if (b == 3) {
            // Kind 3: an intent without article_id yields -1, so it matches only if the fragment's
            // articleId is itself -1.
            final ArticleFragment articleFragment = (ArticleFragment) this.target;
            if (StringUtils.equals(intent.getAction(), "article_download_error") && intent.getLongExtra("article_id", -1L) == articleFragment.articleId) {
                View view2 = articleFragment.getView();
                View findViewById = view2 != null ? view2.findViewById(R.id.article_placeholder) : null;
                if (findViewById != null) {
                    // The placeholder is hidden before the error layout is shown.
                    findViewById.setVisibility(View.GONE);
                }
                View view3 = articleFragment.getView();
                View findViewById2 = view3 != null ? view3.findViewById(R.id.article_error_layout) : null;
                if (findViewById2 != null) {
                    findViewById2.setVisibility(View.VISIBLE);
                }
                // Runs after both visibility changes, so the shimmer update sees the error layout
                // already showing.
                articleFragment.updateShimmer();
            } else if (StringUtils.equals(intent.getAction(), "played_article_changed")) {
                // This article screen shows no TTS state, so there is nothing to refresh.
            } else if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.NEWSLETTERS_STATE_CHANGED")) {
                BaseBundle extras = intent.getExtras();
                // Bundle.getInt returns 0 for a missing key. valueOf is therefore null only when
                // there are no extras at all; a missing newsletter_id is searched for as id 0.
                Integer valueOf = extras != null ? Integer.valueOf(extras.getInt("newsletter_id")) : null;
                if (valueOf != null) {
                    int intValue = valueOf.intValue();
                    NewsletterData newsletterCatalog = AppConfig.newsletterData;
                    // The newsletter catalog can be absent or have no groups. In that case the
                    // broadcast changes nothing.
                    if ((newsletterCatalog != null ? newsletterCatalog.getGroups() : null) != null) {
                        // The label lets the inner break leave both loops. Only the first item
                        // with a matching id is bound, even if the same id appears in several
                        // groups.
                        loop0: for (NewsletterGroup newsletterGroup : AppConfig.newsletterData.getGroups()) {
                            for (NewsletterItem newsletterItem : newsletterGroup.getItems()) {
                                // An item that matches while the slug is null is skipped and the
                                // search goes on, since the switch's path can't be built without a
                                // slug.
                                if (newsletterItem.getId() == intValue && articleFragment.getArticleSlug() != null) {
                                    View view4 = articleFragment.getView();
                                    // The path is built from the slug; for example, slug "abc"
                                    // gives "/article/abc/".
                                    ContentHelper.bindNewsletterSwitch(view4, "/article/" + articleFragment.getArticleSlug() + "/", newsletterItem);
                                    break loop0;
                                }
                            }
                        }
                    }
                }
            }
        } else if (b == 4) {
            // Kind 4: the activity's article id list is changed in place, and the pager adapter
            // reads from that same list.
            ArticlesActivity articlesActivity = (ArticlesActivity) this.target;
            ArrayList articleIds = articlesActivity.articleIds;
            if (StringUtils.equals(intent.getAction(), "download_from_article")) {
                // The category id arrives as a long extra and defaults to -1, so a download for
                // another category, or one with no id, is ignored.
                long longExtra2 = intent.getLongExtra("new_category_id", -1L);
                long newCategoryId = articlesActivity.newCategoryId;
                if (longExtra2 == newCategoryId) {
                    // Cleared whenever this category's download finishes, even if no new ids
                    // follow.
                    articlesActivity.isFragmentPending = false;
                    ArrayList categoryArticleIds4 = HomeDatabase.getCategoryArticleIds(articlesActivity, newCategoryId);
                    // The list is only ever replaced by a longer one. With 10 ids held and 12 in
                    // the database it is refilled, while 12 held against 10 stored leaves it
                    // unchanged.
                    if (categoryArticleIds4.size() > articleIds.size()) {
                        // Cleared and refilled rather than replaced, because the activity and its
                        // adapter keep this same list object.
                        articleIds.clear();
                        articleIds.addAll(categoryArticleIds4);
                        // The trailing placeholder is added after the refill; calling this before clear()
                        // would lose it.
                        articlesActivity.appendTrailingPlaceholder();
                        // The adapter is null until the pager is set up. Until then only the list
                        // is updated.
                        ArticlePagerAdapter pagerAdapter = articlesActivity.pagerAdapter;
                        if (pagerAdapter != null) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (b == 5) {
            // Kind 5: isInitialStickyBroadcast is true for the cached copy of a sticky broadcast
            // that arrives right after registration. Only fresh broadcasts recompute the audio
            // capabilities.
            AudioRouteHost audioRouteHost = (AudioRouteHost) this.target;
            if (!isInitialStickyBroadcast()) {
                List devices = audioRouteHost.getDevices();
                // The new capabilities come from this intent together with the host's current
                // attributes, its selected output device and its current device list.
                audioRouteHost.updateCapabilities(CapabilityResolver.resolve(context, intent, (PlaybackAttributes) audioRouteHost.attributes, (AudioDeviceInfo) audioRouteHost.device, devices));
            }
        } else if (b == 6) {
            // Kind 6: the big player follows the playing article and reacts when the next article
            // starts.
            BigPlayerFragment bigPlayerFragment = (BigPlayerFragment) this.target;
            if (StringUtils.equals(intent.getAction(), "played_article_changed")) {
                // The article is reloaded only when the fragment already has a positive id and the
                // player's current item has a non-empty id different from it. When the id is null,
                // newArticleId stays 0, so the id is unchanged and nothing is reloaded.
                if (bigPlayerFragment.articleId > 0) {
                    MiniPlayerController playerController = bigPlayerFragment.lifecycleHelper;
                    PlayerProgress currentItem = playerController != null ? playerController.playbackProgress : null;
                    String currentArticleId = currentItem != null ? currentItem.getId() : null;
                    if (currentArticleId != null && currentArticleId.length() > 0) {
                        String articleIdText = String.valueOf(bigPlayerFragment.articleId);
                        MiniPlayerController playerController2 = bigPlayerFragment.lifecycleHelper;
                        PlayerProgress currentItem2 = playerController2 != null ? playerController2.playbackProgress : null;
                        if (!StringUtils.equals(articleIdText, currentItem2 != null ? currentItem2.getId() : null)) {
                            long newArticleId = 0;
                            MiniPlayerController playerController3 = bigPlayerFragment.lifecycleHelper;
                            PlayerProgress currentItem3 = playerController3 != null ? playerController3.playbackProgress : null;
                            String currentArticleId2 = currentItem3 != null ? currentItem3.getId() : null;
                            if (currentArticleId2 != null) {
                                newArticleId = Long.parseLong(currentArticleId2);
                            }
                            if (newArticleId > 0) {
                                bigPlayerFragment.articleId = newArticleId;
                                bigPlayerFragment.loadArticle();
                            }
                        }
                    }
                }
            } else if (StringUtils.equals(intent.getAction(), "play_next_article_started")) {
                // The next-article UI is refreshed whatever the fragment's current articleId is.
                bigPlayerFragment.updateNextArticleUi();
            }
        } else if (b == 7) {
            // Kind 7: the monitor's mode picks which family of actions it reacts to. Mode 0
            // listens for power and charging, mode 1 for battery low or okay, and any other mode
            // for device storage. Every family reports through setCharging, with TRUE for the good
            // state and FALSE for the bad one.
            BatteryMonitor batteryMonitor = (BatteryMonitor) this.target;
            switch (batteryMonitor.mode) {
                case 0:
                    String action = intent.getAction();
                    if (action != null) {
                        LogService.get().debug(ChargingLogTags.TAG, "Received ".concat(action));
                        // Both the power-connected and charging actions report TRUE, and both
                        // power-disconnected and discharging report FALSE. Any other action is
                        // only logged.
                        switch (action) {
                            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                batteryMonitor.setCharging(Boolean.FALSE);
                                break;
                            case "android.os.action.DISCHARGING":
                                batteryMonitor.setCharging(Boolean.FALSE);
                                break;
                            case "android.os.action.CHARGING":
                                batteryMonitor.setCharging(Boolean.TRUE);
                                break;
                            case "android.intent.action.ACTION_POWER_CONNECTED":
                                batteryMonitor.setCharging(Boolean.TRUE);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 1:
                    if (intent.getAction() != null) {
                        LogService.get().debug(LogTags.TAG, "Received " + intent.getAction());
                        String action2 = intent.getAction();
                        if (action2 != null) {
                            // The hash switch only narrows the choice. The equals check confirms
                            // it, so another string with the same hash does nothing.
                            switch (action2.hashCode()) {
                                case -1980154005:
                                    if (!action2.equals("android.intent.action.BATTERY_OKAY")) {
                                        break;
                                    }
                                    batteryMonitor.setCharging(Boolean.TRUE);
                                    break;
                                case 490310653:
                                    if (!action2.equals("android.intent.action.BATTERY_LOW")) {
                                        break;
                                    }
                                    batteryMonitor.setCharging(Boolean.FALSE);
                                    break;
                            }
                        }
                    }
                    break;
                default:
                    // Every mode other than 0 and 1 lands here. Storage low reports FALSE and
                    // storage ok reports TRUE.
                    if (intent.getAction() != null) {
                        LogService.get().debug(StorageLogTags.TAG, "Received " + intent.getAction());
                        String action3 = intent.getAction();
                        if (action3 != null) {
                            switch (action3.hashCode()) {
                                case -1181163412:
                                    if (!action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                        break;
                                    }
                                    batteryMonitor.setCharging(Boolean.FALSE);
                                    break;
                                case -730838620:
                                    if (!action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        break;
                                    }
                                    batteryMonitor.setCharging(Boolean.TRUE);
                                    break;
                            }
                        }
                    }
                    break;
            }
        } else if (b == 8) {
            // Kind 8: the new state is computed and compared with the old one. Listeners are
            // touched only on a real change, so repeated broadcasts with the same state log
            // nothing and run nothing.
            ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.target;
            boolean wasConnected = connectivityMonitor.connected;
            connectivityMonitor.connected = ConnectivityMonitor.isConnected(context);
            if (wasConnected != ((ConnectivityMonitor) this.target).connected) {
                // Level 3 is Log.DEBUG, so the message is written only when this tag is enabled
                // for debug output.
                if (Log.isLoggable("ConnectivityMonitor", 3)) {
                    Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + ((ConnectivityMonitor) this.target).connected);
                }
                ConnectivityListeners connectivityListeners = ((ConnectivityMonitor) this.target).listeners;
                if (((ConnectivityMonitor) this.target).connected) {
                    // The listener lock is held while every pending task is checked and run, so
                    // registry changes that take the same lock wait until the loop ends.
                    synchronized (connectivityListeners.lock) {
                        Iterator it2 = ViewFinder.toList((Set) connectivityListeners.registry.items).iterator();
                        while (it2.hasNext()) {
                            PendingTask pendingTask = (PendingTask) it2.next();
                            // Tasks that report finished are skipped, and so are tasks whose state
                            // reads 6 under the task's own lock. Only the remaining tasks are run.
                            if (!pendingTask.isFinished()) {
                                boolean done;
                                synchronized (pendingTask.lock) {
                                    done = pendingTask.state == 6;
                                }
                                if (!done) {
                                    pendingTask.run();
                                    // After a task runs, a paused registry keeps it in deferred,
                                    // while an unpaused one cancels it.
                                    if (!connectivityListeners.registry.paused) {
                                        pendingTask.cancel();
                                    } else {
                                        connectivityListeners.registry.deferred.add(pendingTask);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    connectivityListeners.getClass();
                }
            }
        } else if (b == 9) {
            // Kind 9: broadcasts become Handler messages, so the reaction runs on the handler's
            // thread. A null intent is ignored.
            Handler handler = ((ConnectivityHost) this.target).handler;
            if (intent != null) {
                String action4 = intent.getAction();
                if ("android.intent.action.AIRPLANE_MODE".equals(action4)) {
                    // An airplane-mode intent without a state extra sends nothing, rather than
                    // reporting the mode as off. The message has what 10 and arg1 1 for on, 0 for
                    // off.
                    if (intent.hasExtra("state")) {
                        handler.sendMessage(handler.obtainMessage(10, intent.getBooleanExtra("state", false) ? 1 : 0, 0));
                    }
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action4)) {
                    // Message 9 carries the active NetworkInfo as its obj. That is null when no
                    // network is active, and it is passed on as is.
                    handler.sendMessage(handler.obtainMessage(9, ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()));
                }
            }
        } else if (b == 10) {
            // Kind 10: the first five actions apply only to broadcasts for this fragment's
            // category. played_article_changed is handled only for other categories. The
            // TTS-position action shows onboarding in either case.
            if (intent.getLongExtra("new_category_id", -1L) == ((HomeItemsFragment) this.target).categoryId) {
                if (StringUtils.equals(intent.getAction(), "category_download_error")) {
                    final HomeItemsFragment homeItemsFragment = (HomeItemsFragment) this.target;
                    View view5 = homeItemsFragment.getView();
                    View findViewById3 = view5 != null ? view5.findViewById(R.id.hp_placeholder) : null;
                    if (findViewById3 != null) {
                        findViewById3.setVisibility(View.GONE);
                    }
                    View view6 = homeItemsFragment.getView();
                    View findViewById4 = view6 != null ? view6.findViewById(R.id.hp_error_layout) : null;
                    if (findViewById4 != null) {
                        findViewById4.setVisibility(View.VISIBLE);
                    }
                    // The pull-to-refresh spinner is stopped so it doesn't keep turning over the
                    // error layout.
                    SwipeRefreshLayout swipeRefreshLayout = homeItemsFragment.refreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    homeItemsFragment.updatePlaceholder();
                } else if (StringUtils.equals(intent.getAction(), "category_new_head_content")) {
                    final HomeItemsFragment homeItemsFragment2 = (HomeItemsFragment) this.target;
                    final FragmentRunnable hideHeadTask = homeItemsFragment2.hideHeadRunnable;
                    final Handler handler2 = homeItemsFragment2.handler;
                    View view7 = homeItemsFragment2.getView();
                    View findViewById5 = view7 != null ? view7.findViewById(R.id.new_head_content_background) : null;
                    if (findViewById5 != null) {
                        findViewById5.setVisibility(View.VISIBLE);
                    }
                    View view8 = homeItemsFragment2.getView();
                    View findViewById6 = view8 != null ? view8.findViewById(R.id.new_head_content_background) : null;
                    if (findViewById6 != null) {
                        Account account = AppConfig.account;
                        Subscription subscription;
                        // Selected means an active subscription or the premium override. The three
                        // banner views use the same test, so they always switch style together.
                        findViewById6.setSelected((account != null && (subscription = account.getSubscription()) != null && subscription.isActive()) || AppConfig.premiumOverride);
                    }
                    View view9 = homeItemsFragment2.getView();
                    View findViewById7 = view9 != null ? view9.findViewById(R.id.new_head_content_refresh) : null;
                    if (findViewById7 != null) {
                        Account account2 = AppConfig.account;
                        Subscription subscription2;
                        findViewById7.setSelected((account2 != null && (subscription2 = account2.getSubscription()) != null && subscription2.isActive()) || AppConfig.premiumOverride);
                    }
                    View view10 = homeItemsFragment2.getView();
                    View findViewById8 = view10 != null ? view10.findViewById(R.id.new_head_content_text) : null;
                    if (findViewById8 != null) {
                        Account account3 = AppConfig.account;
                        Subscription subscription3;
                        findViewById8.setSelected((account3 != null && (subscription3 = account3.getSubscription()) != null && subscription3.isActive()) || AppConfig.premiumOverride);
                    }
                    // Removing the pending hide before posting it again restarts the 5-second
                    // timer. Banners at 0 s and 3 s therefore hide at 8 s, not 5 s.
                    handler2.removeCallbacks(hideHeadTask);
                    handler2.postDelayed(hideHeadTask, 5000L);
                } else if (StringUtils.equals(intent.getAction(), "category_download_in_progress")) {
                    SwipeRefreshLayout swipeRefreshLayout2 = ((HomeItemsFragment) this.target).refreshLayout;
                    // The spinner starts only while pull-to-refresh is enabled, so a disabled
                    // layout never shows a refresh in progress.
                    if (swipeRefreshLayout2 != null && swipeRefreshLayout2.isEnabled()) {
                        SwipeRefreshLayout swipeRefreshLayout3 = ((HomeItemsFragment) this.target).refreshLayout;
                        if (swipeRefreshLayout3 != null) {
                            swipeRefreshLayout3.setRefreshing(true);
                        }
                    }
                } else if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.SCROLL")) {
                    ((HomeItemsFragment) this.target).scrollToTop();
                } else if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.SEND_TTS_POSITION")) {
                    ((HomeItemsFragment) this.target).showAudioOnboarding();
                }
            } else if (StringUtils.equals(intent.getAction(), "played_article_changed")) {
                // Redraws every row of this fragment whichever category the change concerns.
                RecyclerView.Adapter dVar = ((HomeItemsFragment) this.target).adapter;
                if (dVar != null) {
                    dVar.notifyDataSetChanged();
                }
            } else if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.SEND_TTS_POSITION")) {
                ((HomeItemsFragment) this.target).showAudioOnboarding();
            }
        } else if (b == 11) {
            if (StringUtils.equals(intent.getAction(), "played_article_changed")) {
                // Kind 11: on played_article_changed the whole list is redrawn.
                RecyclerView.Adapter dVar2 = ((HpFragment) this.target).adapter;
                if (dVar2 != null) {
                    dVar2.notifyDataSetChanged();
                }
            }
        } else if (b == 12) {
            // Kind 12: the key event from a media-button broadcast is passed to the media
            // controller of the host's session. An intent without a key event is ignored.
            if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                if (keyEvent != null) {
                    ((SessionWrapper) ((MediaControllerHolder) ((MediaButtonHost) this.target).controllerHolder.controller).sessionWrapper).mediaController.dispatchMediaButtonEvent(keyEvent);
                }
            }
        } else if (b == 13) {
            // Kind 13: the play-next view is shown before its countdown is updated.
            MiniPlayerController miniPlayerController = (MiniPlayerController) this.target;
            if (StringUtils.equals(intent.getAction(), "play_next_article_started")) {
                miniPlayerController.showPlayNext();
                miniPlayerController.updateCountdown();
            }
        } else if (b == 14) {
            ((ExecutorHolder) this.target).executor.execute(new ContextTask(this, context, (byte) 25));
        } else if (b == 15) {
            // Kind 15: login_result 1 is success, 2 a connection error and 3 wrong credentials.
            // Any other value, including the default 0 when the extra is missing, changes no
            // message. Loading is still cleared and the loading UI refreshed.
            LoginFragment loginFragment = (LoginFragment) this.target;
            if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.LOGIN")) {
                // Cleared before the result is read, so every login broadcast ends the loading
                // state.
                loginFragment.loading = false;
                switch (intent.getIntExtra("login_result", 0)) {
                    case 1:
                        Account account4 = AppConfig.account;
                        String string = loginFragment.getString(R.string.new_connected_snack, account4 != null ? account4.getDisplayName() : null);
                        // The message goes through the host activity when it implements
                        // MessageHost. Otherwise a long Toast shows it.
                        if (loginFragment.getActivity() != null && (loginFragment.getActivity() instanceof MessageHost)) {
                            FragmentActivity activity = loginFragment.getActivity();
                            ((MessageHost) activity).showMessage(string, ToastStyle.DEFAULT);
                        } else {
                            Toast.makeText(loginFragment.getContext(), string, Toast.LENGTH_LONG).show();
                        }
                        Context activityContext = loginFragment.getActivity();
                        if (activityContext != null) {
                            ContentResolver contentResolver = activityContext.getContentResolver();
                            if (contentResolver != null) {
                                // Tells observers of the account content URI that the account
                                // changed.
                                contentResolver.notifyChange(AccountContract.CONTENT_URI, null);
                            }
                        }
                        FragmentActivity activity2 = loginFragment.getActivity();
                        if (activity2 != null) {
                            // On success the login screen closes as though the user pressed back.
                            activity2.onBackPressed();
                            break;
                        }
                        break;
                    case 2:
                        ShapeBuilder shapeBuilder = loginFragment.binding;
                        // The error text is set before the label is made visible, so the label
                        // never shows stale text.
                        shapeBuilder.loginError.setText(R.string.new_login_error_connection_error);
                        ShapeBuilder shapeBuilder2 = loginFragment.binding;
                        shapeBuilder2.loginError.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ShapeBuilder shapeBuilder3 = loginFragment.binding;
                        shapeBuilder3.loginError.setText(R.string.new_login_error_wrong_data);
                        ShapeBuilder shapeBuilder4 = loginFragment.binding;
                        shapeBuilder4.loginError.setVisibility(View.VISIBLE);
                        break;
                }
                loginFragment.updateLoadingState();
            }
        } else if (b == 16) {
            // Kind 16: the same login_result codes mean other things here. 1 rebinds the account
            // and shows a welcome, 2 shows a connection error and resets the subscription buttons,
            // and 3 shows a logout notice and goes back.
            ManageAccountFragment manageAccountFragment = (ManageAccountFragment) this.target;
            if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.LOGIN")) {
                manageAccountFragment.loading = false;
                int intExtra = intent.getIntExtra("login_result", 0);
                if (intExtra != 1) {
                    if (intExtra != 2) {
                        if (intExtra == 3) {
                            if (manageAccountFragment.getActivity() != null && (manageAccountFragment.getActivity() instanceof MessageHost)) {
                                FragmentActivity activity3 = manageAccountFragment.getActivity();
                                String string2 = manageAccountFragment.getString(R.string.new_connected_subscription_logout_snack);
                                ((MessageHost) activity3).showMessage(string2, ToastStyle.DARK);
                            }
                            FragmentActivity activity4 = manageAccountFragment.getActivity();
                            if (activity4 != null) {
                                activity4.onBackPressed();
                            }
                        }
                    } else {
                        if (manageAccountFragment.getActivity() != null && (manageAccountFragment.getActivity() instanceof MessageHost)) {
                            FragmentActivity activity5 = manageAccountFragment.getActivity();
                            String string3 = manageAccountFragment.getString(R.string.new_login_error_connection_error);
                            ((MessageHost) activity5).showMessage(string3, ToastStyle.DARK);
                        }
                        manageAccountFragment.updateSubscriptionButtons();
                    }
                } else {
                    // The account info is rebound before the welcome message, so the screen shows
                    // the new account when the message appears.
                    manageAccountFragment.bindAccountInfo();
                    if (manageAccountFragment.getActivity() != null && (manageAccountFragment.getActivity() instanceof MessageHost)) {
                        FragmentActivity activity6 = manageAccountFragment.getActivity();
                        Account account5 = AppConfig.account;
                        String string4 = manageAccountFragment.getString(R.string.new_connected_snack, account5 != null ? account5.getDisplayName() : null);
                        ((MessageHost) activity6).showMessage(string4, ToastStyle.DEFAULT);
                    }
                }
            } else if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.NEWSLETTERS_HAS_CHANGED")) {
                // A change to the newsletters reloads that section on its own, with no login
                // involved.
                manageAccountFragment.refreshNewsletters();
            }
        } else if (b == 17) {
            if (StringUtils.equals(intent.getAction(), "played_article_changed")) {
                // Kind 17: on played_article_changed the whole list is redrawn.
                RecyclerView.Adapter dVar3 = ((MyCategoriesFragment) this.target).adapter;
                if (dVar3 != null) {
                    dVar3.notifyDataSetChanged();
                }
            }
        } else if (b == 18) {
            ((PollingHost) this.target).poll();
        } else if (b == 19) {
            // Kind 19: the settings UI is refreshed only for the premium action. Kinds 18, 20 and
            // 21 act on every broadcast whatever its action.
            if (StringUtils.equals(intent.getAction(), "jeuneafrique.action.PREMIUM")) {
                ((SettingsFragment) this.target).updateSettingsUi();
            }
        } else if (b == 20) {
            ((ToggleHost) this.target).toggle();
        } else if (b == 21) {
            ((SettingsHost) this.target).setState(3);
        } else if (b == 22) {
            // Kind 22: AUDIO_BECOMING_NOISY is sent when audio output is about to move to the
            // speaker. The reaction is posted to the handler rather than run here.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                ((ScheduleHandler) this.target).post(new AudioNoisyAction((byte) 7));
            }
        } else if (b == 23) {
            // Kind 23: forwards the intent to the receivers kept as keys in a WeakHashMap, each
            // with its IntentFilter. Only the filter's actions are checked. Matches are collected
            // into a strong list first, so no entry can vanish mid-dispatch. A sub-receiver that
            // registers or unregisters during onReceive then changes the map without disturbing
            // this loop.
            final OpenConfig openConfig = (OpenConfig) this.target;
            synchronized (openConfig) {
                ArrayList<BroadcastReceiver> matchingReceivers = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) openConfig.receivers).entrySet()) {
                    if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                        matchingReceivers.add((BroadcastReceiver) entry.getKey());
                    }
                }
                for (BroadcastReceiver broadcastReceiver : matchingReceivers) {
                    // Each match gets the same context and intent while the config's monitor is
                    // still held.
                    broadcastReceiver.onReceive(context, intent);
                }
            }
        } else if (b == 24) {
            // Kind 24: a ReceiverRunnable of kind 4 with this receiver and context is queued on
            // the background executor.
            ReceiverRunnable receiverRunnable = new ReceiverRunnable(this, context, (byte) 4);
            ((BackgroundExecutorHolder) this.target).executor.execute(receiverRunnable);
        } else if (b == 25) {
            // Kind 25: install-state broadcasts are only logged when package.name names another
            // app. Broadcasts for this app are turned into a state and passed to listeners.
            final InstallListenerRegistry installListenerRegistry = (InstallListenerRegistry) this.target;
            if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                installListenerRegistry.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
            } else {
                installListenerRegistry.logger.log("List of extras in received intent:");
                // Every extra is logged before the few that are parsed.
                for (String extraKey : intent.getExtras().keySet()) {
                    installListenerRegistry.logger.log("Key: %s; value: %s", extraKey, intent.getExtras().get(extraKey));
                }
                InstallLogger installLogger = installListenerRegistry.logger;
                installLogger.log("List of extras in received intent needed by fromUpdateIntent:");
                installLogger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                installLogger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                // Absent extras default to 0, so a bare intent yields a state with status 0, no
                // byte counts and error code 0.
                com.google.android.play.core.install.InstallState installState = com.google.android.play.core.install.InstallState.zza(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                installListenerRegistry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState);
                synchronized (installListenerRegistry) {
                    // Listeners are called from a copy of the set, so one that unregisters during
                    // onStateUpdate doesn't disturb the loop.
                    Iterator it3 = new HashSet(installListenerRegistry.listeners).iterator();
                    while (it3.hasNext()) {
                        ((InstallStateListener) it3.next()).onStateUpdate(installState);
                    }
                }
            }
        } else if (b == 26) {
            // Kind 26: the legacy form of kind 5, with the same skip of the initial sticky
            // broadcast.
            if (!isInitialStickyBroadcast()) {
                AudioRouteHost audioRouteHost2 = (AudioRouteHost) this.target;
                audioRouteHost2.updateLegacyCapabilities(LegacyCapabilityResolver.resolve(context, intent, (LegacyPlaybackAttributes) audioRouteHost2.attributes, (AudioDeviceInfo) audioRouteHost2.device, audioRouteHost2.getLegacyDevices()));
            }
        } else if (b == 27) {
            // Kind 27: USER_PRESENT sets the flag and SCREEN_OFF clears it. Any other action,
            // screen-on included, leaves it as it was.
            ScreenStateTracker screenStateTracker = (ScreenStateTracker) this.target;
            if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                screenStateTracker.userPresent = true;
            } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                screenStateTracker.userPresent = false;
            }
        } else {
            // Every kind not matched above lands here. A null intent or a null action is logged as
            // an error and ends the call.
            AppMeasurementReceiver appMeasurementReceiver = (AppMeasurementReceiver) this.target;
            if (intent == null) {
                EventLogger eventLogger = appMeasurementReceiver.logger;
                AppMeasurementReceiver.checkInitialized(eventLogger);
                eventLogger.errorLog.log("App receiver called with null intent");
                return;
            }
            String action5 = intent.getAction();
            if (action5 == null) {
                EventLogger eventLogger2 = appMeasurementReceiver.logger;
                AppMeasurementReceiver.checkInitialized(eventLogger2);
                eventLogger2.errorLog.log("App receiver called with null action");
                return;
            }
            // The hash narrows the action to two candidates and equals confirms it. Anything else
            // falls through to the unknown-action log.
            switch (action5.hashCode()) {
                case -1928239649:
                    if (action5.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        // Flags are initialized before the triggers flag is read. When the flag is
                        // off the method returns quietly, without the unknown-action log.
                        FlagInitializer.initialize();
                        if (!appMeasurementReceiver.config.isEnabled(null, AppMeasurementReceiver.TRIGGERS_ENABLED_FLAG)) {
                            return;
                        }
                        EventLogger eventLogger3 = appMeasurementReceiver.logger;
                        AppMeasurementReceiver.checkInitialized(eventLogger3);
                        eventLogger3.infoLog.log("App receiver notified triggers are available");
                        TaskExecutor taskExecutor = appMeasurementReceiver.executor;
                        AppMeasurementReceiver.checkInitialized(taskExecutor);
                        // The triggers task wraps the measurement receiver, while the batches task
                        // below wraps this receiver, each with its own kind byte.
                        taskExecutor.execute(new BatchTask(appMeasurementReceiver, (byte) 15));
                        return;
                    }
                    break;
                case 1279883384:
                    if (action5.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        EventLogger eventLogger4 = appMeasurementReceiver.logger;
                        AppMeasurementReceiver.checkInitialized(eventLogger4);
                        eventLogger4.infoLog.log("[sgtm] App Receiver notified batches are available");
                        TaskExecutor taskExecutor2 = appMeasurementReceiver.executor;
                        AppMeasurementReceiver.checkInitialized(taskExecutor2);
                        taskExecutor2.execute(new BatchTask(this, (byte) 13));
                        return;
                    }
                    break;
            }
            // Reached only for an action that matched neither case.
            EventLogger eventLogger5 = appMeasurementReceiver.logger;
            AppMeasurementReceiver.checkInitialized(eventLogger5);
            eventLogger5.errorLog.log("App receiver called with unknown action");
        }
    }
}
