/*
 * Click handler for a debug screen: each instance carries one action code, and onClick switches on
 * it to run that command against the owning DebugFragment. Codes 0 and 1 delegate to the fragment,
 * 2 clears cached content through the activity's ContentResolver, 3 emails the collected events, 4
 * toggles the test flag, 5 to 8 cycle a setting index, save it and relabel its text view, 9
 * navigates back, 10 copies the auth token, and every other code opens a text prompt. The
 * fragment's binding and indices are read and written directly, so its views must be bound when a
 * click arrives.
 */
package tech.talvodor.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obvizo.jandroid.R;
import androidx.fragment.app.FragmentActivity;

public final class DebugMenuClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values outside 0 to 10, including negative bytes, fall to the
     * default dialog.
     */
    public final byte action;

    /**
     * Source of the context, resources, view binding and mutable option indices that the branches
     * use and update.
     */
    public final DebugFragment fragment;

    public DebugMenuClickListener(final DebugFragment fragment, final byte action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                this.fragment.cycleServer();
                break;
            }
            case 1: {
                this.fragment.cycleCustomContext();
                break;
            }
            case 2: {
                // Resets the stored download timestamp, last-modified header and page hash to zero
                // or empty values.
                final ContentValues values = new ContentValues();
                values.put("last_download_timestamp", 0);
                values.put("last_modified_header", "");
                values.put("full_page_last_hashcode", 0);
                final Context activity = this.fragment.getActivity();
                if (activity != null) {
                    final ContentResolver resolver = activity.getContentResolver();
                    if (resolver != null) {
                        // Null selection and selection arguments apply the update to every row the
                        // category URI exposes.
                        resolver.update(CategoryUris.CONTENT_URI, values, null, null);
                    }
                }
                // The activity is looked up again before each step, and a step is skipped when the
                // fragment is detached or no resolver is returned; the two deletes below remove
                // all rows of both article URIs.
                final Context activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    final ContentResolver resolver2 = activity2.getContentResolver();
                    if (resolver2 != null) {
                        resolver2.delete(ArticleUris.CONTENT_URI, null, null);
                    }
                }
                final Context activity3 = this.fragment.getActivity();
                if (activity3 != null) {
                    final ContentResolver resolver3 = activity3.getContentResolver();
                    if (resolver3 != null) {
                        resolver3.delete(ArticleContract.CONTENT_URI, null, null);
                        break;
                    }
                }
                break;
            }
            case 3: {
                // Sends the entries of AppConfig.events as the body, joined with a blank line
                // between them, with a null recipient argument.
                AppHelpers.sendEmail(this.fragment.getContext(), null, "Debug Analytics", CollectionUtils.join(AppConfig.events, "\n\n", null, null, null, 62));
                break;
            }
            case 4: {
                // Flips the global flag; the custom-context label then shows " Test" when it is on
                // and "Default" when it is off.
                DebugFlags.testMode = !DebugFlags.testMode;
                this.fragment.binding.customContextText.setText(DebugFlags.testMode ? " Test" : "Default");
                break;
            }
            case 5: {
                // Advances the index and wraps it with the option count: with 3 options, index 2
                // becomes (2 + 1) % 3 = 0, so the label lookup below stays inside the array.
                this.fragment.performanceIndex = (this.fragment.performanceIndex + 1) % this.fragment.getResources().getStringArray(R.array.debug_performance_options).length;
                final Context activity4 = this.fragment.getActivity();
                if (activity4 != null) {
                    // commit writes the new index synchronously under the performance key; with no
                    // activity nothing is saved, but the index and label still change.
                    final SharedPreferences prefs = activity4.getSharedPreferences("com.obvizo.jandroid.settings", 0);
                    if (prefs != null) {
                        final SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            final SharedPreferences.Editor edited = editor.putInt("com.obvizo.jandroid.settings.performance", this.fragment.performanceIndex);
                            if (edited != null) {
                                edited.commit();
                            }
                        }
                    }
                }
                this.fragment.binding.performanceText.setText(this.fragment.getResources().getStringArray(R.array.debug_performance_options)[this.fragment.performanceIndex]);
                // Called after the index is saved and relabelled, passing the activity, which is
                // null when the fragment is detached.
                AppHelpers.setPerformanceEnabled(this.fragment.getActivity());
                break;
            }
            case 6: {
                // Same cycle, save and label steps as the performance option, under the talvodor key.
                this.fragment.talvodorIndex = (this.fragment.talvodorIndex + 1) % this.fragment.getResources().getStringArray(R.array.debug_talvodor_options).length;
                final Context activity5 = this.fragment.getActivity();
                if (activity5 != null) {
                    final SharedPreferences sharedPreferences = activity5.getSharedPreferences("com.obvizo.jandroid.settings", 0);
                    if (sharedPreferences != null) {
                        final SharedPreferences.Editor editor2 = sharedPreferences.edit();
                        if (editor2 != null) {
                            final SharedPreferences.Editor edited2 = editor2.putInt("com.obvizo.jandroid.settings.talvodor", this.fragment.talvodorIndex);
                            if (edited2 != null) {
                                edited2.commit();
                            }
                        }
                    }
                }
                this.fragment.binding.talvodorText.setText(this.fragment.getResources().getStringArray(R.array.debug_talvodor_options)[this.fragment.talvodorIndex]);
                break;
            }
            case 7: {
                // Cycles the login API choice the same way as the performance option, saving it
                // under the login_api key and relabelling loginApiText.
                this.fragment.loginApiIndex = (this.fragment.loginApiIndex + 1) % this.fragment.getResources().getStringArray(R.array.login_api_options).length;
                final Context activity6 = this.fragment.getActivity();
                if (activity6 != null) {
                    final SharedPreferences sharedPreferences2 = activity6.getSharedPreferences("com.obvizo.jandroid.settings", 0);
                    if (sharedPreferences2 != null) {
                        final SharedPreferences.Editor editor3 = sharedPreferences2.edit();
                        if (editor3 != null) {
                            final SharedPreferences.Editor edited3 = editor3.putInt("com.obvizo.jandroid.settings.login_api", this.fragment.loginApiIndex);
                            if (edited3 != null) {
                                edited3.commit();
                            }
                        }
                    }
                }
                this.fragment.binding.loginApiText.setText(this.fragment.getResources().getStringArray(R.array.login_api_options)[this.fragment.loginApiIndex]);
                break;
            }
            case 8: {
                // Cycles the gift article choice the same way, saving it under the gift_article
                // key and relabelling giftArticleText.
                this.fragment.giftArticleIndex = (this.fragment.giftArticleIndex + 1) % this.fragment.getResources().getStringArray(R.array.debug_gift_article_options).length;
                final Context activity7 = this.fragment.getActivity();
                if (activity7 != null) {
                    final SharedPreferences sharedPreferences3 = activity7.getSharedPreferences("com.obvizo.jandroid.settings", 0);
                    if (sharedPreferences3 != null) {
                        final SharedPreferences.Editor editor4 = sharedPreferences3.edit();
                        if (editor4 != null) {
                            final SharedPreferences.Editor edited4 = editor4.putInt("com.obvizo.jandroid.settings.gift_article", this.fragment.giftArticleIndex);
                            if (edited4 != null) {
                                edited4.commit();
                            }
                        }
                    }
                }
                this.fragment.binding.giftArticleText.setText(this.fragment.getResources().getStringArray(R.array.debug_gift_article_options)[this.fragment.giftArticleIndex]);
                break;
            }
            case 9: {
                // Asks the hosting activity to handle Back, doing nothing when the fragment is
                // detached.
                final BackNavigableActivity backActivity = this.fragment.getActivity();
                if (backActivity != null) {
                    backActivity.onBackPressed();
                    break;
                }
                break;
            }
            case 10: {
                final FragmentActivity activity8 = this.fragment.getActivity();
                // Copies whatever text the auth token field currently shows, then confirms with a
                // snackbar on the root layout.
                AppHelpers.copyToClipboard(activity8, this.fragment.binding.authTokenText.getText().toString());
                final CoordinatorLayout layout = this.fragment.binding.rootLayout;
                // getClass throws NullPointerException when the layout or the message is null, so
                // the snackbar call never receives null.
                layout.getClass();
                String string = this.fragment.getString(R.string.debug_auth_token_copied);
                string.getClass();
                AppHelpers.showSnackbar(layout, string, ToastStyle.DEFAULT);
                break;
            }
            default: {
                // Any other action code builds a dialog holding a text field; requireContext
                // throws when the fragment is not attached.
                final AlertDialogBuilder alert = new AlertDialogBuilder(this.fragment.requireContext());
                alert.setTitle(R.string.debug_in_app_custom);
                // The message is set straight on the builder's params and resolved through the
                // params' own context.
                final AlertParams params = alert.params;
                params.message = params.context.getText(R.string.debug_in_app_custom_info);
                final EditText input = new EditText(this.fragment.requireContext());
                input.setHint(this.fragment.getString(R.string.debug_in_app_custom_hint));
                input.setInputType(1);
                alert.setView(input);
                // The OK listener is handed the EditText itself; Cancel gets a separate listener.
                final ClearCacheListener acceptListener = new ClearCacheListener(input, (byte) 0);
                params.positiveButtonText = "OK";
                params.positiveButtonListener = acceptListener;
                final CancelListener rejectListener = new CancelListener((byte) 0);
                params.negativeButtonText = "Cancel";
                params.negativeButtonListener = rejectListener;
                alert.show();
            }
        }
    }
}
