/*
 * Shows the signed-in user's account screen: name, email, two subscription statuses, up to three
 * subscribed newsletters, and a login form reused to confirm account deletion. onCreateView builds
 * the binding from required child views. onViewCreated wires click listeners, queues a newsletter
 * worker and fills in the account details. onStart refreshes the newsletter list and registers a
 * broadcast receiver, which onStop unregisters. The deleteInProgress and loading flags are shared
 * state that updateLoginForm and updateSubscriptionButtons turn into enabled or disabled controls,
 * and anything reading binding must run between onCreateView and onDestroyView, which clears it.
 */
package tech.talvodor.core;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obvizo.article.data.work.newsletter.GetNewsletterStatusWorker;
import com.obvizo.article.data.work.newsletter.NewsletterWorker;
import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import androidx.fragment.app.FragmentActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public final class ManageAccountFragment extends BaseFragment {
    /**
     * When true, updateLoginForm locks every field and button of the deletion form;
     * cancelAccountDeletion sets it back to false.
     */
    public boolean deleteInProgress;
    /**
     * When true, updateSubscriptionButtons disables the log-out and update buttons.
     */
    public boolean loading;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * fragment is started.
     */
    public final DispatchReceiver receiver = new DispatchReceiver(this, (byte) 16);
    /**
     * Holds the views found in onCreateView; it is null before that and again after onDestroyView.
     */
    public LabBinding binding;

    /**
     * Recomputes the enabled state of the deletion form from deleteInProgress and the typed
     * credentials; it does nothing when the fragment has no view or no host activity.
     */
    public final void updateLoginForm() {
        if (getView() == null || getActivity() == null)
            return;

        // During deletion both inputs and both buttons are disabled, and the early return skips
        // the validation below.
        if (deleteInProgress) {
            View mainLayout = getView().findViewById(R.id.login_mail);
            if (mainLayout != null) mainLayout.setEnabled(false);

            mainLayout = getView().findViewById(R.id.login_password);
            if (mainLayout != null) mainLayout.setEnabled(false);

            mainLayout = getView().findViewById(R.id.login_button);
            if (mainLayout != null) mainLayout.setEnabled(false);

            mainLayout = getView().findViewById(R.id.login_button_clickable);
            if (mainLayout != null) mainLayout.setEnabled(false);
            return;
        }

        // Outside deletion the two inputs are always editable; only the buttons depend on
        // validation.
        View mainLayout = getView().findViewById(R.id.login_mail);
        if (mainLayout != null) mainLayout.setEnabled(true);

        mainLayout = getView().findViewById(R.id.login_password);
        if (mainLayout != null) mainLayout.setEnabled(true);

        // The typed mail text is used both for the email pattern check and for the comparison with
        // the signed-in account's email.
        EditText mailInput = (EditText) getView().findViewById(R.id.login_mail);
        String mail = mailInput != null && mailInput.getText() != null ? mailInput.getText().toString() : null;
        EditText passwordInput = (EditText) getView().findViewById(R.id.login_password);

        // The typed address must match the signed-in account before deletion can be confirmed
        boolean valid = Patterns.EMAIL_ADDRESS.matcher(mail).matches()
                && passwordInput != null && passwordInput.getText() != null && passwordInput.getText().length() > 0
                && StringUtils.isEqual(mail, AppConfig.currentUser != null ? AppConfig.currentUser.getEmail() : null);

        mainLayout = getView().findViewById(R.id.login_button);
        if (mainLayout != null) mainLayout.setEnabled(valid);

        mainLayout = getView().findViewById(R.id.login_button_clickable);
        if (mainLayout != null) mainLayout.setEnabled(valid);
    }

    /**
     * Fills the account section from AppConfig.currentUser, treating a missing user or
     * subscription as empty text, a zero timestamp or an inactive status. It finishes by resyncing
     * the action buttons.
     */
    public final void bindAccountInfo() {
        if (getView() == null || getActivity() == null)
            return;

        ((TextView) binding.manageAccountHeader).setText(getString(R.string.new_connected_start, (AppConfig.currentUser != null) ? AppConfig.currentUser.getName() : null));
        // A timestamp of 0, which is also used when no user is signed in, hides the info line
        // instead of showing a formatted duration.
        final long tm = (AppConfig.currentUser != null) ? AppConfig.currentUser.getTimestamp() : 0;

        if (tm > 0) {
            ((TextView) binding.manageAccountInfo).setVisibility(View.VISIBLE);
            ((TextView) binding.manageAccountInfo).setText(Html.fromHtml(getString(R.string.new_connected_start_info, AppConfig.timeFormatter.formatDuration(tm))));
        } else {
            ((TextView) binding.manageAccountInfo).setVisibility(View.GONE);
        }

        ((TextView) binding.accountUserName).setText(AppConfig.currentUser != null ? AppConfig.currentUser.getDisplayName() : null);
        ((TextView) binding.accountUserMail).setText(getString(R.string.new_connected_mail, AppConfig.currentUser != null ? AppConfig.currentUser.getEmail() : null));

        // The primary subscription drives the first status row and decides whether the subscribe
        // prompt appears.
        final boolean active = AppConfig.currentUser != null && AppConfig.currentUser.getPrimarySubscription() != null
                && AppConfig.currentUser.getPrimarySubscription().isActive();
        // An expiry of 0 means there is no primary subscription and leaves the date text empty;
        // otherwise the value is passed to Date as milliseconds.
        final long subDate = AppConfig.currentUser != null && AppConfig.currentUser.getPrimarySubscription() != null
                ? AppConfig.currentUser.getPrimarySubscription().getExpiryTime() : 0;

        ((TextView) binding.manageSubscriptionName).setText(subDate > 0 ? getString(R.string.new_connected_subscription_date, AppConfig.dateFormatter.format(new Date(subDate))) : "");
        ((TextView) binding.manageStatusText).setSelected(active);
        ((TextView) binding.manageStatusText).setText(getString(active ? R.string.new_connected_subscription_active : R.string.new_connected_subscription_not_active));

        // The second status row is driven by getSubscription, independently of the primary
        // subscription.
        final long expDate = AppConfig.currentUser != null && AppConfig.currentUser.getSubscription() != null
                ? AppConfig.currentUser.getSubscription().getExpiryTime() : 0;

        ((TextView) binding.manageSubscriptionJabName).setText(expDate > 0
                ? getString(R.string.new_connected_subscription_date, AppConfig.dateFormatter.format(new Date(AppConfig.currentUser != null && AppConfig.currentUser.getSubscription() != null
                ? AppConfig.currentUser.getSubscription().getExpiryTime() : 0)))
                : "");

        ((TextView) binding.manageStatusJabText).setSelected(AppConfig.currentUser != null && AppConfig.currentUser.getSubscription() != null && AppConfig.currentUser.getSubscription().isActive());
        ((TextView) binding.manageStatusJabText).setText(getString(AppConfig.currentUser != null && AppConfig.currentUser.getSubscription() != null
                        && AppConfig.currentUser.getSubscription().isActive() ? R.string.new_connected_subscription_active : R.string.new_connected_subscription_not_active));

        // Example: a primary subscription that exists but is inactive makes this true, so the
        // subscribe prompt shows unless AppConfig.subscribeHidden is set.
        final boolean subscribeNeeded = AppConfig.currentUser == null || AppConfig.currentUser.getPrimarySubscription() == null
                || !AppConfig.currentUser.getPrimarySubscription().isActive();
        // These two layouts are looked up by ID rather than through binding, and each is skipped
        // if absent.
        View v = getView().findViewById(R.id.subscribe_layout);
        if (v != null) v.setVisibility(subscribeNeeded && !AppConfig.subscribeHidden ? View.VISIBLE : View.GONE);

        // The management block appears when either subscription has a positive expiry; for
        // example, primary 0 with a positive second expiry still shows it.
        v = getView().findViewById(R.id.manage_subscriptions_layout);
        if (v != null) v.setVisibility(subDate > 0 || expDate > 0 ? View.VISIBLE : View.GONE);

        // Called last, so every refresh of account data also brings the log-out and update buttons
        // back in line with loading.
        updateSubscriptionButtons();
    }

    /**
     * After onDestroyView getView returns null, so this returns before it would read the cleared
     * binding.
     */
    public final void updateSubscriptionButtons() {
        if (getView() == null || getActivity() == null)
            return;

        ((TextView) binding.manageLogOut).setEnabled(!loading);
        ((TextView) binding.manageUpdate).setEnabled(!loading);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned root is attached by the fragment machinery.
        View root = inflater.inflate(R.layout.fragment_new_manage_account, container, false);

        // id always holds the ID of the lookup being attempted, so when a lookup returns null the
        // chain falls through with id naming that missing view.
        int id = R.id.account_user_mail;
        TextView accountUserMail = (TextView) ViewLookup.findChildViewById(root, id);
        if (accountUserMail != null) {
            id = R.id.account_user_name;
            TextView accountUserName = (TextView) ViewLookup.findChildViewById(root, id);
            if (accountUserName != null) {
                id = R.id.app_bar_layout;
                AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildViewById(root, id);
                if (appBarLayout != null) {
                    id = R.id.login_layout;
                    FrameLayout loginLayout = (FrameLayout) ViewLookup.findChildViewById(root, id);
                    if (loginLayout != null) {
                        id = R.id.main_view;
                        CoordinatorLayout mainView = (CoordinatorLayout) ViewLookup.findChildViewById(root, id);
                        if (mainView != null) {
                            id = R.id.main_view_layout;
                            LinearLayout mainViewLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                            if (mainViewLayout != null) {
                                id = R.id.manage_account_header;
                                TextView manageAccountHeader = (TextView) ViewLookup.findChildViewById(root, id);
                                if (manageAccountHeader != null) {
                                    id = R.id.manage_account_info;
                                    TextView manageAccountInfo = (TextView) ViewLookup.findChildViewById(root, id);
                                    if (manageAccountInfo != null) {
                                        id = R.id.manage_close;
                                        ImageView manageClose = (ImageView) ViewLookup.findChildViewById(root, id);
                                        if (manageClose != null) {
                                            id = R.id.manage_delete_account;
                                            TextView manageDeleteAccount = (TextView) ViewLookup.findChildViewById(root, id);
                                            if (manageDeleteAccount != null) {
                                                id = R.id.manage_delete_account_layout;
                                                LinearLayout manageDeleteAccountLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                if (manageDeleteAccountLayout != null) {
                                                    id = R.id.manage_log_out;
                                                    TextView manageLogOut = (TextView) ViewLookup.findChildViewById(root, id);
                                                    if (manageLogOut != null) {
                                                        id = R.id.manage_status_jab_text;
                                                        TextView manageStatusJabText = (TextView) ViewLookup.findChildViewById(root, id);
                                                        if (manageStatusJabText != null) {
                                                            id = R.id.manage_status_text;
                                                            TextView manageStatusText = (TextView) ViewLookup.findChildViewById(root, id);
                                                            if (manageStatusText != null) {
                                                                id = R.id.manage_subscription_jab_layout;
                                                                LinearLayout manageSubscriptionJabLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                                if (manageSubscriptionJabLayout != null) {
                                                                    id = R.id.manage_subscription_jab_name;
                                                                    TextView manageSubscriptionJabName = (TextView) ViewLookup.findChildViewById(root, id);
                                                                    if (manageSubscriptionJabName != null) {
                                                                        id = R.id.manage_subscription_name;
                                                                        TextView manageSubscriptionName = (TextView) ViewLookup.findChildViewById(root, id);
                                                                        if (manageSubscriptionName != null) {
                                                                            id = R.id.manage_subscriptions_layout;
                                                                            LinearLayout manageSubscriptionsLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                                            if (manageSubscriptionsLayout != null) {
                                                                                id = R.id.manage_update;
                                                                                TextView manageUpdate = (TextView) ViewLookup.findChildViewById(root, id);
                                                                                if (manageUpdate != null) {
                                                                                    id = R.id.newsletter_empty_layout;
                                                                                    LinearLayout newsletterEmptyLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                                                    if (newsletterEmptyLayout != null) {
                                                                                        id = R.id.newsletter_empty_open;
                                                                                        TextView newsletterEmptyOpen = (TextView) ViewLookup.findChildViewById(root, id);
                                                                                        if (newsletterEmptyOpen != null) {
                                                                                            id = R.id.newsletter_items;
                                                                                            LinearLayout newsletterItems = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                                                            if (newsletterItems != null) {
                                                                                                id = R.id.newsletter_layout;
                                                                                                LinearLayout newsletterLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                                                                if (newsletterLayout != null) {
                                                                                                    id = R.id.newsletter_not_empty_layout;
                                                                                                    LinearLayout newsletterNotEmptyLayout = (LinearLayout) ViewLookup.findChildViewById(root, id);
                                                                                                    if (newsletterNotEmptyLayout != null) {
                                                                                                        id = R.id.newsletter_not_empty_open;
                                                                                                        TextView newsletterNotEmptyOpen = (TextView) ViewLookup.findChildViewById(root, id);
                                                                                                        if (newsletterNotEmptyOpen != null) {
                                                                                                            id = R.id.top_bar_layout;
                                                                                                            FrameLayout topBarLayout = (FrameLayout) ViewLookup.findChildViewById(root, id);
                                                                                                            if (topBarLayout != null) {
                                                                                                                // The inflated root must be a FrameLayout, or the
                                                                                                                // cast throws.
                                                                                                                FrameLayout rootLayout = (FrameLayout) root;
                                                                                                                // The app bar, main view, main layout, both
                                                                                                                // delete-account views and the subscriptions layout
                                                                                                                // must be present, but only their presence is
                                                                                                                // checked; they are not stored in the binding.
                                                                                                                binding = new LabBinding(rootLayout, accountUserMail, accountUserName, loginLayout, manageAccountHeader, manageAccountInfo, manageClose, manageLogOut, manageStatusJabText, manageStatusText, manageSubscriptionJabLayout, manageSubscriptionJabName, manageSubscriptionName, manageUpdate, newsletterEmptyLayout, newsletterEmptyOpen, newsletterItems, newsletterLayout, newsletterNotEmptyLayout, newsletterNotEmptyOpen, topBarLayout);
                                                                                                                // The top bar gets an InsetsListener bound to this
                                                                                                                // fragment, so window insets reaching it are handled
                                                                                                                // there.
                                                                                                                View topBar = rootLayout.findViewById(R.id.top_bar_layout);
                                                                                                                InsetsListener insetsListener = new InsetsListener(this, (byte) 17);
                                                                                                                ViewCompat.setOnApplyWindowInsetsListener(topBar, insetsListener);
                                                                                                                return (FrameLayout) binding.root;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The report names the resource of the first missing
        // view, and no view is returned.
        String missingId = root.getResources().getResourceName(id);
        FailureLog.reportNull("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy. bindAccountInfo and
        // updateSubscriptionButtons return early once getView is null, before reading it.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Records a screen view each time the fragment is resumed.
        AnalyticsLogger.logScreen("/my_account/");
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Rebuilds the newsletter rows each time the fragment starts. It reads binding, so it
        // relies on onCreateView having built it.
        refreshNewsletters();

        // The receiver listens only for the login action and the newsletter-change action.
        var filter = new IntentFilter();
        filter.addAction("jeuneafrique.action.LOGIN");
        filter.addAction("jeuneafrique.action.NEWSLETTERS_HAS_CHANGED");
        BroadcastHelper.getInstance(requireContext()).registerReceiver(this.receiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no broadcasts reach the fragment while it is
        // stopped.
        BroadcastHelper.getInstance(requireContext()).unregisterReceiver(this.receiver);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ((ImageView) binding.manageClose).setOnClickListener(new ManageClickListener(this, (byte) 4));
        ((TextView) binding.manageUpdate).setOnClickListener(new ManageClickListener(this, (byte) 5));
        ((TextView) binding.newsletterEmptyOpen).setOnClickListener(new ManageClickListener(this, (byte) 8));
        ((TextView) binding.newsletterNotEmptyOpen).setOnClickListener(new ManageClickListener(this, (byte) 9));
        ((TextView) binding.manageLogOut).setText(Html.fromHtml(getString(R.string.new_connected_subscription_logout)));
        ((TextView) binding.manageLogOut).setOnClickListener(new ManageClickListener(this, (byte) 6));

        // The subscribe button may be missing from the layout, so it is wired only when present.
        View v = view.findViewById(R.id.subscribe);
        if (v != null)
            v.setOnClickListener(new ManageClickListener(this, (byte) 7));

        // When newsletter data is already loaded, only the status worker is queued; otherwise the
        // full newsletter worker is queued.
        if (AppConfig.newsletterData != null) {
            OneTimeWorkRequest request = OneTimeWorkRequest.from(GetNewsletterStatusWorker.class);
            WorkManager scheduler = WorkManager.getInstance(requireContext());
            // If WorkManager is unavailable, the method logs and returns here, so the account
            // details, deletion option and login form below are not set up.
            if (scheduler == null) {
                FailureLog.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                return;
            }
            scheduler.enqueue(request);
        } else {
            OneTimeWorkRequest request = OneTimeWorkRequest.from(NewsletterWorker.class);
            WorkManager scheduler = WorkManager.getInstance(requireContext());
            if (scheduler == null) {
                FailureLog.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                return;
            }
            scheduler.enqueue(request);
        }


        // Filling the account details here also syncs the action buttons with loading for the
        // first time.
        bindAccountInfo();


        v = getView() != null ? getView().findViewById(R.id.manage_delete_account_layout) : null;

        if (v != null) {
            // For example, mode 0 with minimum version 5 shows the option, mode 0 with minimum
            // version -1 hides it, and mode 2 hides it whatever the version.
            int mode = AppConfig.accountDeletionMode;
            // Mode 1 always shows the option and mode 2 always hides it; otherwise it is shown only
            // while the minimum version lies between 0 and 26111313
            if (mode != 1 && (mode == 2
                    || AppConfig.versionInfo.getMinVersion() < 0
                    || 26111313 < AppConfig.versionInfo.getMinVersion())) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }

        v = getView() != null ? getView().findViewById(R.id.manage_delete_account) : null;

        if (v != null) {
            // Tapping the delete-account entry is handled by a ManageClickListener bound to this
            // fragment.
            v.setOnClickListener(new ManageClickListener(this, (byte) 0));
        }

        // The shared login layout is turned into a deletion confirmation: the forgot-password link
        // is hidden, and the header and button get deletion texts.
        v = getView() != null ? getView().findViewById(R.id.login_forgot_password) : null;

        if (v != null)
            v.setVisibility(View.GONE);

        v = getView() != null ? getView().findViewById(R.id.login_header) : null;

        if (v != null)
            ((TextView) v).setText(getString(R.string.delete_account_pop_up_title));

        v = getView() != null ? getView().findViewById(R.id.login_button_clickable) : null;

        if (v != null)
            ((TextView) v).setText(getString(R.string.delete_account_login_connect));

        // setImportantForAutofill exists only from API 26, hence the version check; it marks the
        // password field as not important for autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v = getView() != null ? getView().findViewById(R.id.login_password) : null;

            if (v != null)
                v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }

        // The close, confirm and show-password controls each get their own ManageClickListener,
        // built with a different byte argument.
        v = getView() != null ? getView().findViewById(R.id.login_close) : null;

        if (v != null)
            v.setOnClickListener(new ManageClickListener(this, (byte) 1));

        v = getView() != null ? getView().findViewById(R.id.login_button_clickable) : null;

        if (v != null)
            v.setOnClickListener(new ManageClickListener(this, (byte) 2));

        v = getView() != null ? getView().findViewById(R.id.show_password) : null;

        if (v != null)
            v.setOnClickListener(new ManageClickListener(this, (byte) 3));

        // Both inputs get a ModeTextWatcher bound to this fragment, each built with a different
        // byte argument.
        v = getView() != null ? getView().findViewById(R.id.login_mail) : null;

        if (v != null)
            ((EditText) v).addTextChangedListener(new ModeTextWatcher(this, (byte) 0));

        v = getView() != null ? getView().findViewById(R.id.login_password) : null;

        if (v != null)
            ((EditText) v).addTextChangedListener(new ModeTextWatcher(this, (byte) 1));

        // Sets the initial state before anything is typed. With empty mail text the email pattern
        // fails, so both buttons start disabled.
        updateLoginForm();
    }

    /**
     * The toast appears only when the host is a FragmentActivity. Inputs disabled during the deletion
     * stay disabled until updateLoginForm runs again.
     */
    public final void cancelAccountDeletion() {
        // The cancellation message is shown only when the host activity implements MessageHost.
        if (getActivity() != null && (getActivity() instanceof MessageHost))
            ((MessageHost) getActivity()).showMessage(getString(R.string.delete_account_cancelled), ToastStyle.DARK);

        deleteInProgress = false;

        // Hiding login_layout closes the deletion form; if the fragment has no view, nothing is
        // hidden.
        View v = null;
        if (getView() != null)
            v = getView().findViewById(R.id.login_layout);

        if (v != null)
            v.setVisibility(View.GONE);
    }

    /**
     * Shows the newsletter block only when there is at least one group and the current version
     * lies between 0 and 26111313 inclusive; otherwise the whole block is hidden.
     */
    public final void refreshNewsletters() {
        if (AppConfig.newsletterData != null && AppConfig.newsletterData.getGroups() != null
                && !AppConfig.newsletterData.getGroups().isEmpty()
                && AppConfig.versionInfo.getCurrentVersion() >= 0
                && AppConfig.versionInfo.getCurrentVersion() <= 26111313) {
            // items keeps the picked newsletters in group order. premium holds the IDs of those
            // picked from premium groups, so the badge below is decided by ID.
            ArrayList<NewsletterItem> items = new ArrayList<>();
            HashSet<Integer> premium = new HashSet<>();

            ((LinearLayout) binding.newsletterLayout).setVisibility(View.VISIBLE);

            // At most three subscribed newsletters are shown
            groups:
            for (NewsletterGroup g : AppConfig.newsletterData.getGroups())
                for (NewsletterItem i : g.getNewsletters())
                    if (i.isSubscribed()) {
                        // Example: a premium group with two subscribed items followed by a group
                        // with two more yields both premium items plus the first item of the
                        // second group, and premium holds only the first two IDs.
                        items.add(i);
                        if (g.isPremium())
                            premium.add(i.getId());
                        // The labeled break leaves both loops once three items are collected, not
                        // just the inner loop.
                        if (items.size() >= 3)
                            break groups;
                    }

            // If groups exist but none of their newsletters is subscribed, the empty state with
            // its own open button is shown instead.
            if (!items.isEmpty()) {
                ((LinearLayout) binding.newsletterNotEmptyLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.newsletterEmptyLayout).setVisibility(View.GONE);

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                LinearLayout newComponentWrapper = (LinearLayout) binding.newsletterItems;
                // Clearing first keeps repeated refreshes, such as one per onStart, from stacking
                // duplicate rows.
                newComponentWrapper.removeAllViews();

                for (NewsletterItem item : items) {
                    // Inflated with attachToRoot false so layout params come from the wrapper; the
                    // row is added explicitly below.
                    View newComponent = inflater.inflate(R.layout.view_manage_newsletters_single_item, newComponentWrapper, false);

                    ((TextView) newComponent.findViewById(R.id.newsletter_title)).setText(item.getTitle());
                    ((TextView) newComponent.findViewById(R.id.newsletter_subtitle)).setText(item.getDescription());

                    // A null or empty frequency hides the period label instead of showing blank
                    // text.
                    String freq = item.getFrequency();
                    if (freq != null && freq.length() > 0)
                        ((TextView) newComponent.findViewById(R.id.newsletter_period)).setText(item.getFrequency());
                    else
                        ((TextView) newComponent.findViewById(R.id.newsletter_period)).setVisibility(View.GONE);

                    // Checked by ID, so any row whose ID was recorded from a premium group shows
                    // the badge.
                    newComponent.findViewById(R.id.newsletters_premium_badge).setVisibility(premium.contains(item.getId()) ? View.VISIBLE : View.GONE);

                    ((SwitchMaterial) newComponent.findViewById(R.id.newsletter_switch)).setChecked(item.isSubscribed());

                    ((SwitchMaterial) newComponent.findViewById(R.id.newsletter_switch)).setOnCheckedChangeListener(new InstantSaveSwitchListener(item, (byte) 0));

                    // Every row here is subscribed, so each switch starts checked. The check is
                    // set before the listener is attached, so the initial state does not invoke
                    // the listener.
                    newComponentWrapper.addView(newComponent);
                }
            } else {
                ((LinearLayout) binding.newsletterNotEmptyLayout).setVisibility(View.GONE);
                ((LinearLayout) binding.newsletterEmptyLayout).setVisibility(View.VISIBLE);
            }
        } else {
            ((LinearLayout) binding.newsletterLayout).setVisibility(View.GONE);
        }
    }
}
