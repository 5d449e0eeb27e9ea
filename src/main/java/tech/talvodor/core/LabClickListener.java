/*
 * Handles taps on the lab screen, with one listener per view and an action code that chooses the
 * effect. Codes 0, 6 and any code outside 0–8 navigate the host activity to a fixed screen. Codes
 * 7 and 8 open a fixed inner category. Codes 3 and 4 step a shared option index and show its
 * label. Code 5 opens the subscription purchase or reports premium. Code 1 runs the debug
 * configuration and code 2 goes back. The navigation codes and code 2 do nothing once the fragment
 * has no activity.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;

import com.obvizo.hp.ui.activities.NewSubscriptionActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

public final class LabClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the constructor takes it as idAction.
     */
    public final byte action;
    public final LabFragment fragment;

    public LabClickListener(LabFragment fragment, byte idAction) {
        this.action = idAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Shared by the navigating branches; it stays null unless the activity implements
        // NavigationHost.
        NavigationHost navigationHost = null;
        switch (action) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigationHost) {
                    navigationHost = (NavigationHost) activity;
                }
                if (navigationHost != null) {
                    NavigationHost.navigateTo(navigationHost, Screen.NOTIFICATION_HISTORY);
                }
                break;
            }
            case 1:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the null checks in the other branches.
                DebugFlags.configure(fragment.requireContext(), true);
                break;
            case 2: {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) activity.onBackPressed();
                break;
            }
            case 3:
                // Cycles through the option labels by bumping the index and then wrapping it by
                // the array length. For example, with three labels, index 2 becomes 3 and then 0.
                // The index is a static on AppConfig, so it carries over to later lab screens in
                // the same process.
                ++AppConfig.accountDeletionOptionIndex;
                AppConfig.accountDeletionOptionIndex %= fragment.getResources().getStringArray(R.array.lab_flags_account_deletion_options).length;
                fragment.binding.labFlagsAccountDeletion
                        .setText(fragment.getResources().getStringArray(R.array.lab_flags_account_deletion_options)[AppConfig.accountDeletionOptionIndex]);
                break;
            case 4:
                // The same cycle as action 3, for the bookmarks options and their own index.
                ++AppConfig.bookmarksOptionIndex;
                AppConfig.bookmarksOptionIndex %= fragment.getResources().getStringArray(R.array.lab_flags_bookmarks_options).length;
                fragment.binding.labFlagsFavourite
                        .setText(fragment.getResources().getStringArray(R.array.lab_flags_bookmarks_options)[AppConfig.bookmarksOptionIndex]);
                break;
            case 5: {
                Account account = AppConfig.account;
                Subscription subscription;
                // The purchase screen opens only when there is no account, no subscription or an
                // inactive one, and forcePremium is off; otherwise the message branch runs.
                if ((account == null || (subscription = account.getSubscription()) == null || !subscription.isActive()) && !AppConfig.forcePremium) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        context.startActivity(new Intent(context, NewSubscriptionActivity.class));
                    }
                } else {
                    // The message needs an activity that is a MessageHost; otherwise the tap shows
                    // nothing.
                    if (fragment.getActivity() != null && fragment.getActivity() instanceof MessageHost) {
                        FragmentActivity activity = fragment.getActivity();
                        MessageHost messageHost = (MessageHost) activity;
                        String message = fragment.getString(R.string.subscription_already_premium);
                        messageHost.showMessage(message, ToastStyle.DEFAULT);
                    }
                }
                break;
            }
            case 6: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigationHost) {
                    navigationHost = (NavigationHost) activity;
                }
                if (navigationHost != null) {
                    NavigationHost.navigateTo(navigationHost, Screen.MY_JA_SELECTION);
                }
                break;
            }
            case 7: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigationHost) {
                    navigationHost = (NavigationHost) activity;
                }
                if (navigationHost != null) {
                    ((MainActivity) navigationHost).openDestination(Screen.INNER_CATEGORY, 3111702L);
                }
                break;
            }
            case 8: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigationHost) {
                    navigationHost = (NavigationHost) activity;
                }
                if (navigationHost != null) {
                    ((MainActivity) navigationHost).openDestination(Screen.INNER_CATEGORY, 3111703L);
                }
                break;
            }
            // Any action outside 0–8 ends up here and opens search.
            default: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof NavigationHost) {
                    navigationHost = (NavigationHost) activity;
                }
                if (navigationHost != null) {
                    NavigationHost.navigateTo(navigationHost, Screen.SEARCH);
                }
                break;
            }
        }
    }
}
