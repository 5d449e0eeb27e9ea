/*
 * Shows a lab screen inflated from fragment_lab, with rows that open actions and switches for
 * flags. onCreateView looks up each required view in turn and builds the binding only if all of
 * them exist. onActivityCreated then attaches click listeners and loads the current flag values
 * from AppConfig and shared preferences. onStop writes the switches and the account deletion
 * option back to AppConfig and shared preferences, calls DebugFlags.update and notifies observers
 * of ProviderContract.BASE_URI, and onDestroyView drops the binding. The binding field is the
 * shared state, so the later callbacks depend on onCreateView having succeeded.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.fragment.app.Fragment;

public final class LabFragment extends Fragment {
   /**
    * Set by onCreateView and cleared in onDestroyView; onActivityCreated and onStop dereference it
    * with no null check, so they only work while a view built by onCreateView exists.
    */
   public LabScreenBinding binding;

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Each LabClickListener receives this fragment and a byte code; across the rows the codes 0
      // through 9 each appear once, and the code selects what the listener does.
      this.binding.close.setOnClickListener(new LabClickListener(this, (byte) 2));
      this.binding.labSubscriptionClickable.setOnClickListener(new LabClickListener(this, (byte) 5));
      this.binding.labMyJaClickable.setOnClickListener(new LabClickListener(this, (byte) 6));
      this.binding.labFavouriteClickable.setOnClickListener(new LabClickListener(this, (byte) 7));
      // The create-account block is hidden every time the screen is set up.
      this.binding.labCreateAccountLayout.setVisibility(View.GONE);
      this.binding.labLastReadClickable.setOnClickListener(new LabClickListener(this, (byte) 8));
      this.binding.labSearchClickable.setOnClickListener(new LabClickListener(this, (byte) 9));
      // The last articles and most-read articles rows get the same kind of listener, a
      // TriggerClickListener with code 4, which holds no reference to the fragment.
      this.binding.labLastArticlesClickable.setOnClickListener(new TriggerClickListener((byte) 4));
      // Value shown on the most-read switch when there is no context or no preferences object.
      boolean mostRead = false;
      this.binding.labNotificationHistoryClickable.setOnClickListener(new LabClickListener(this, (byte) 0));
      this.binding.labMostReadArticlesClickable.setOnClickListener(new TriggerClickListener((byte) 4));
      this.binding.labMostReadArticlesNotificationClickable.setOnClickListener(new LabClickListener(this, (byte) 1));
      this.binding.labFlagsAccountDeletionClickable.setOnClickListener(new LabClickListener(this, (byte) 3));
      // The stored option is used as an index into the resource string array, so it must lie
      // within that array's bounds or the lookup throws ArrayIndexOutOfBoundsException; the
      // bookmarks option two lines below follows the same rule.
      this.binding.labFlagsAccountDeletion.setText(this.getResources().getStringArray(R.array.lab_flags_account_deletion_options)[AppConfig.accountDeletionOption]);
      this.binding.labFlagsFavouriteClickable.setOnClickListener(new LabClickListener(this, (byte) 4));
      this.binding.labFlagsFavourite.setText(this.getResources().getStringArray(R.array.lab_flags_bookmarks_options)[AppConfig.bookmarksOption]);
      // The read-ghost switch shows the in-memory AppConfig value, while the most-read switch is
      // read from shared preferences; onStop writes both back.
      this.binding.labFlagsReadGhostSwitch.setChecked(AppConfig.readGhostEnabled);
      SwitchMaterial mostReadSwitch = this.binding.labFlagsMostReadSwitch;
      Context context = this.getContext();
      if (context != null) {
         // Mode 0 is Context.MODE_PRIVATE, the same file and mode onStop writes to, so the value
         // read here is the one last saved there.
         SharedPreferences preferences = context.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
         if (preferences != null) {
            mostRead = preferences.getBoolean("com.obvizo.jandroid.device_data.lab_most_read", false);
         }
      }

      mostReadSwitch.setChecked(mostRead);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is inflated without attaching it to the container, since a fragment's view is
      // attached by the fragment manager.
      View view = inflater.inflate(R.layout.fragment_lab, container, false);
      // id always holds the resource id of the view being looked up, so when a lookup fails the
      // error below names that view.
      int id = R.id.app_bar_layout;
      // The app bar and the create-account clickable are only checked for presence and are not
      // kept in the binding.
      if ((AppBarLayout) ViewFinder.find(view, R.id.app_bar_layout) != null) {
         id = R.id.close;
         ImageView close = (ImageView) ViewFinder.find(view, R.id.close);
         if (close != null) {
            id = R.id.lab_create_account_clickable;
            if ((TextView) ViewFinder.find(view, R.id.lab_create_account_clickable) != null) {
               id = R.id.lab_create_account_layout;
               FrameLayout createAccountLayout = (FrameLayout) ViewFinder.find(view, R.id.lab_create_account_layout);
               if (createAccountLayout != null) {
                  id = R.id.lab_favourite_clickable;
                  TextView favouriteClickable = (TextView) ViewFinder.find(view, R.id.lab_favourite_clickable);
                  if (favouriteClickable != null) {
                     id = R.id.lab_flags_account_deletion;
                     TextView accountDeletion = (TextView) ViewFinder.find(view, R.id.lab_flags_account_deletion);
                     if (accountDeletion != null) {
                        id = R.id.lab_flags_account_deletion_clickable;
                        TextView accountDeletionClickable = (TextView) ViewFinder.find(view, R.id.lab_flags_account_deletion_clickable);
                        if (accountDeletionClickable != null) {
                           id = R.id.lab_flags_favourite;
                           TextView flagsFavourite = (TextView) ViewFinder.find(view, R.id.lab_flags_favourite);
                           if (flagsFavourite != null) {
                              id = R.id.lab_flags_favourite_clickable;
                              TextView flagsFavouriteClickable = (TextView) ViewFinder.find(view, R.id.lab_flags_favourite_clickable);
                              if (flagsFavouriteClickable != null) {
                                 id = R.id.lab_flags_most_read_switch;
                                 SwitchMaterial mostReadSwitch = (SwitchMaterial) ViewFinder.find(view, R.id.lab_flags_most_read_switch);
                                 if (mostReadSwitch != null) {
                                    id = R.id.lab_flags_read_ghost_switch;
                                    SwitchMaterial readGhostSwitch = (SwitchMaterial) ViewFinder.find(view, R.id.lab_flags_read_ghost_switch);
                                    if (readGhostSwitch != null) {
                                       id = R.id.lab_last_articles_clickable;
                                       TextView lastArticlesClickable = (TextView) ViewFinder.find(view, R.id.lab_last_articles_clickable);
                                       if (lastArticlesClickable != null) {
                                          id = R.id.lab_last_read_clickable;
                                          TextView lastReadClickable = (TextView) ViewFinder.find(view, R.id.lab_last_read_clickable);
                                          if (lastReadClickable != null) {
                                             id = R.id.lab_most_read_articles_clickable;
                                             TextView mostReadArticlesClickable = (TextView) ViewFinder.find(view, R.id.lab_most_read_articles_clickable);
                                             if (mostReadArticlesClickable != null) {
                                                id = R.id.lab_most_read_articles_notification_clickable;
                                                TextView mostReadNotificationClickable = (TextView) ViewFinder.find(view, R.id.lab_most_read_articles_notification_clickable);
                                                if (mostReadNotificationClickable != null) {
                                                   id = R.id.lab_my_ja_clickable;
                                                   TextView myJaClickable = (TextView) ViewFinder.find(view, R.id.lab_my_ja_clickable);
                                                   if (myJaClickable != null) {
                                                      id = R.id.lab_notification_history_clickable;
                                                      TextView notificationHistoryClickable = (TextView) ViewFinder.find(view, R.id.lab_notification_history_clickable);
                                                      if (notificationHistoryClickable != null) {
                                                         id = R.id.lab_search_clickable;
                                                         TextView searchClickable = (TextView) ViewFinder.find(view, R.id.lab_search_clickable);
                                                         if (searchClickable != null) {
                                                            id = R.id.lab_subscription_clickable;
                                                            TextView subscriptionClickable = (TextView) ViewFinder.find(view, R.id.lab_subscription_clickable);
                                                            if (subscriptionClickable != null) {
                                                               // The inflated root is cast to CoordinatorLayout, so
                                                               // the layout's top element must be of that type or a
                                                               // ClassCastException is thrown.
                                                               CoordinatorLayout root = (CoordinatorLayout) view;
                                                               id = R.id.main_view_layout;
                                                               FrameLayout mainViewLayout = (FrameLayout) ViewFinder.find(view, R.id.main_view_layout);
                                                               if (mainViewLayout != null) {
                                                                  id = R.id.top_bar_layout;
                                                                  FrameLayout topBarLayout = (FrameLayout) ViewFinder.find(view, R.id.top_bar_layout);
                                                                  if (topBarLayout != null) {
                                                                     // Reached only when every lookup succeeded; the
                                                                     // binding holds the root plus nineteen found views.
                                                                     this.binding = new LabScreenBinding(root, close, createAccountLayout, favouriteClickable, accountDeletion, accountDeletionClickable, flagsFavourite, flagsFavouriteClickable, mostReadSwitch, readGhostSwitch, lastArticlesClickable, lastReadClickable, mostReadArticlesClickable, mostReadNotificationClickable, myJaClickable, notificationHistoryClickable, searchClickable, subscriptionClickable, mainViewLayout, topBarLayout);
                                                                     // The top bar is looked up again from the root and
                                                                     // given an InsetsListener built with this fragment
                                                                     // and code 28, so window insets reaching it go
                                                                     // through that listener.
                                                                     View topBar = root.findViewById(R.id.top_bar_layout);
                                                                     InsetsListener insetsListener = new InsetsListener(this, (byte) 28);
                                                                     ViewCompat.setOnApplyWindowInsetsListener(topBar, insetsListener);
                                                                     return this.binding.rootView;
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

      // Reached when any lookup returns null: the message carries the resource name of that id,
      // and the method returns null instead of a view, leaving binding unset.
      FailureLog.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Clearing the binding releases the view references once the view is gone; any use of
      // binding before the next onCreateView would fail.
      this.binding = null;
   }

   @Override
   public final void onStop() {
      super.onStop();
      // The read-ghost switch is copied into AppConfig first, so the in-memory flag is current
      // even when saving to preferences is skipped below.
      AppConfig.readGhostEnabled = this.binding.labFlagsReadGhostSwitch.isChecked();
      // getActivity may return null once the fragment is detached, and then nothing is saved. Each
      // editor step is null-checked, and the three values are saved together by apply, which
      // writes in the background.
      Context activity = this.getActivity();
      if (activity != null) {
         SharedPreferences preferences = activity.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
         if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
               // The account deletion choice is saved from AppConfig, not from a view.
               SharedPreferences.Editor withDeletion = editor.putInt("com.obvizo.jandroid.device_data.account_deletion", AppConfig.accountDeletionOption);
               if (withDeletion != null) {
                  SharedPreferences.Editor withReadGhost = withDeletion.putBoolean("com.obvizo.jandroid.device_data.lab_read_ghost", this.binding.labFlagsReadGhostSwitch.isChecked());
                  if (withReadGhost != null) {
                     SharedPreferences.Editor withMostRead = withReadGhost.putBoolean("com.obvizo.jandroid.device_data.lab_most_read", this.binding.labFlagsMostReadSwitch.isChecked());
                     if (withMostRead != null) {
                        withMostRead.apply();
                     }
                  }
               }
            }
         }
      }

      // requireContext throws IllegalStateException when the fragment has no context, unlike the
      // null-tolerant lookups around it.
      Context context = this.requireContext();
      DebugFlags.update(context, false);
      Context currentActivity = this.getActivity();
      if (currentActivity != null) {
         ContentResolver contentResolver = currentActivity.getContentResolver();
         if (contentResolver != null) {
            // Observers registered on ProviderContract.BASE_URI are told the data changed, with no
            // observer passed as the source.
            contentResolver.notifyChange(ProviderContract.BASE_URI, null);
         }
      }
   }
}
