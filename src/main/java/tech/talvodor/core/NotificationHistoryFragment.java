/*
 * Shows the stored notification history, newest first, and offers a way to switch notifications
 * on. After the activity is created it sets up the list and starts a cursor loader; each finished
 * load rebuilds the notifications list, then fills the adapter with one header per day and the
 * positions where each day ends, which SectionDecoration receives through the adapter. The
 * previous visit time is read from preferences and replaced with the current time. Turning
 * notifications on goes through the permission request or the activate button, stores the app
 * setting, schedules push registration work and refreshes the activate banner.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.base.data.workers.HandlePushRegistration;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.OneTimeWorkRequest;

public final class NotificationHistoryFragment extends BaseFragment implements ArticleLoaderCallbacks {
    /**
     * Shared formatter for day headers older than yesterday, with weekday, day, month name and
     * year.
     */
    public static final DateFormatter DATE_FORMATTER;
    public ItemListAdapter adapter;
    /**
     * Time of the previous visit in milliseconds, or 0 when none was stored; set in
     * onActivityCreated.
     */
    public long lastVisitTime;
    /**
     * Parsed NotificationItem rows of the latest load, in cursor order; the adapter reads it
     * through its source.
     */
    public final ArrayList notifications;

    static {
        final Object instance = DateFormatter.CACHE.getInstance("EEEE d MMMM yyyy", null, null);
        DATE_FORMATTER = (DateFormatter)instance;
    }

    public NotificationHistoryFragment() {
        this.notifications = new ArrayList();
    }

    @Override
    public final void onLoadFinished(final CursorLoader cursorLoader, final Object o) {
        final Cursor cursor = (Cursor)o;
        // Only the history loader's id is handled, and a null or closed cursor is ignored so the
        // list and adapter keep their previous contents.
        if (cursorLoader.getId() == 8000000 && cursor != null && !cursor.isClosed()) {
            final ArrayList notifications = this.notifications;
            // Cleared on every load so a reload replaces rows instead of appending duplicates.
            notifications.clear();
            if (cursor.moveToFirst()) {
                final View view = this.getView();
                if (view != null) {
                    final View viewById = view.findViewById(R.id.no_items);
                    if (viewById != null) {
                        // The empty-state view hides when there is at least one row.
                        viewById.setVisibility(View.GONE);
                    }
                }
                while (!cursor.isAfterLast()) {
                    // Collect the row's non-null columns by name
                    final Hashtable<String, String> hashtable = new Hashtable<>();
                    final ArrayIterator arrayIterator = CursorUtils.iterate(cursor.getColumnNames());
                    while (arrayIterator.hasNext()) {
                        final String s = (String)arrayIterator.next();
                        // getString can return null; Hashtable rejects null values, so such
                        // columns are left out of the map.
                        final String value = cursor.getString(cursor.getColumnIndex(s));
                        if (value != null) {
                            hashtable.put(s, value);
                        }
                    }
                    NotificationItem item;
                    // Rows missing notification_id, deeplink or timestamp are skipped; title, body
                    // and image_url may be absent and pass through as null.
                    if (hashtable.get("notification_id") != null && hashtable.get("deeplink") != null && hashtable.get("timestamp") != null) {
                        final String id = hashtable.get("notification_id");
                        final String title = hashtable.get("title");
                        final String body = hashtable.get("body");
                        final String deeplink = hashtable.get("deeplink");
                        final String imageUrl = hashtable.get("image_url");
                        final String timestamp = hashtable.get("timestamp");
                        long long1;
                        if (timestamp != null) {
                            // A timestamp that is not a decimal long throws NumberFormatException
                            // out of this method.
                            long1 = Long.parseLong(timestamp);
                        }
                        else {
                            long1 = 0L;
                        }
                        item = new NotificationItem(id, title, body, long1, deeplink, imageUrl);
                    }
                    else {
                        item = null;
                    }
                    if (item != null) {
                        notifications.add(item);
                    }
                    // Advancing at the end keeps the loop moving even when a row was skipped.
                    cursor.moveToNext();
                }
            }
            else {
                final View view2 = this.getView();
                if (view2 != null) {
                    final View viewById2 = view2.findViewById(R.id.no_items);
                    if (viewById2 != null) {
                        // An empty cursor shows the empty-state view.
                        viewById2.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (this.adapter != null) {
                final ArrayList list = this.adapter.items;
                list.clear();
                final ArrayList dividerPositions = this.adapter.dividerPositions;
                dividerPositions.clear();
                // The day value of each item is compared for equality with these two results to
                // pick the today and yesterday headers.
                final long addDaysToMillis = AppHelpers.addDaysToMillis(0, System.currentTimeMillis());
                final long addDaysToMillis2 = AppHelpers.addDaysToMillis(-1, System.currentTimeMillis());
                final ItemListAdapter listAdapter = this.adapter;
                // The list is reached through the adapter's source, cast to this fragment type.
                final ArrayList list2 = ((NotificationHistoryFragment) listAdapter.source).notifications;
                if (!list2.isEmpty()) {
                    // Add a day header each time the day changes and remember where each day ends
                    long lastDay = 0L;
                    final Iterator iterator = list2.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        // index is incremented before the check, so it is the 1-based position of
                        // the current item.
                        ++index;
                        final long e = ((NotificationItem) iterator.next()).getTimestamp();
                        final Calendar instance = Calendar.getInstance();
                        instance.setTime(new Date(e));
                        // Adding zero days changes nothing; setting hour of day, minute, second
                        // and millisecond to zero turns the timestamp into the start of its local
                        // day.
                        instance.add(6, 0);
                        instance.set(11, 0);
                        instance.set(12, 0);
                        instance.set(13, 0);
                        instance.set(14, 0);
                        final long timeInMillis = instance.getTimeInMillis();
                        // The cursor is sorted by timestamp descending, so items of one day are
                        // adjacent and each day yields exactly one header.
                        if (timeInMillis != lastDay) {
                            if (lastDay != 0L) {
                                // Records how many items precede the current one, which is where
                                // the previous day ends. Example: days A, A, B give headers A and
                                // B and divider positions 2, then 3 from the final add.
                                dividerPositions.add(index - 1);
                            }
                            String header;
                            if (timeInMillis == addDaysToMillis) {
                                header = ((NotificationHistoryFragment) listAdapter.source).getString(R.string.notification_today);
                            }
                            else if (timeInMillis == addDaysToMillis2) {
                                header = ((NotificationHistoryFragment) listAdapter.source).getString(R.string.notification_yesterday);
                            }
                            else {
                                // Older days are formatted with DATE_FORMATTER and upper-cased
                                // with Locale.ROOT, so the casing does not follow the device
                                // locale.
                                final String formatted = DATE_FORMATTER.format(timeInMillis);
                                final Locale root = Locale.ROOT;
                                header = formatted.toUpperCase(root);
                            }
                            // Only headers go into the adapter's items; the notifications
                            // themselves stay in the fragment's list.
                            list.add(header);
                            lastDay = timeInMillis;
                        }
                    }
                    // The last day always ends at the list size, giving one divider position per
                    // header.
                    dividerPositions.add(list2.size());
                }
                // Runs even when the list is empty, so the adapter shows cleared items after a
                // load with no rows.
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onLoaderReset(final CursorLoader cursorLoader) {
    }

    @Override
    public final CursorLoader onCreateLoader(final int n) {
        // Only the history loader id is supported; any other id throws NullPointerException.
        if (n != 8000000) {
            throw new NullPointerException();
        }
        // Newest rows come first, which the day grouping in onLoadFinished relies on.
        return new CursorLoader(this.requireContext(), NotificationUris.CONTENT_URI, null, null, null, "timestamp DESC");
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final FragmentActivity activity = this.getActivity();
        // Ask for the permission only while notifications are off
        boolean notificationsOff = false;
        if (activity != null) {
            // With no activity, notificationsOff stays false and no request is made.
            notificationsOff = !NotificationManagerCompat.from(activity).areNotificationsEnabled();
        }
        if (notificationsOff) {
            final FragmentActivity activity2 = this.getActivity();
            if (activity2 != null) {
                PermissionHelper.request(this, "android.permission.POST_NOTIFICATIONS");
            }
        }
        final View view = this.getView();
        RecyclerView recyclerView;
        if (view != null) {
            recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        }
        else {
            recyclerView = null;
        }
        // Without a view or recycler the adapter is still created, so onLoadFinished can fill it
        // even if nothing displays it.
        if (recyclerView != null) {
            final Context requireContext = this.requireContext();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext);
            recyclerView.setLayoutManager(layoutManager);
        }
        this.adapter = new ItemListAdapter(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        if (recyclerView != null) {
            // Index -1 appends the decoration after any already attached.
            recyclerView.addItemDecoration(new SectionDecoration(this.adapter), -1);
        }
        final Context context = this.getContext();
        SharedPreferences sharedPreferences;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE);
        }
        else {
            sharedPreferences = null;
        }
        long long1;
        // A missing context or stored value gives a last visit of 0.
        if (sharedPreferences != null) {
            long1 = sharedPreferences.getLong("com.obvizo.jandroid.data.notification_hitory_last_visit", 0L);
        }
        else {
            long1 = 0L;
        }
        // The old value is read before the current time overwrites it, so lastVisitTime holds the
        // previous visit, not this one.
        this.lastVisitTime = long1;
        if (sharedPreferences != null) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                final SharedPreferences.Editor putLong = edit.putLong("com.obvizo.jandroid.data.notification_hitory_last_visit", System.currentTimeMillis());
                if (putLong != null) {
                    // apply writes asynchronously and does not report failures.
                    putLong.apply();
                }
            }
        }
        // The loader starts last, after the adapter exists, since onLoadFinished only fills the
        // adapter when it is non-null.
        LoaderManagerProvider.getInstance(this).initLoader(8000000, this);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_notification_history, viewGroup, false);
        // Both buttons share HistoryClickListener, differing only in the byte passed.
        final HistoryClickListener closeListener = new HistoryClickListener(this, (byte)0);
        inflate.findViewById(R.id.close).setOnClickListener(closeListener);
        final HistoryClickListener activateListener = new HistoryClickListener(this, (byte)1);
        inflate.findViewById(R.id.activate_notifications).setOnClickListener(activateListener);
        TextSizeApplier.applyTextSize(inflate);
        final View topBar = inflate.findViewById(R.id.top_bar_layout);
        final InsetPaddingListener insetListener = new InsetPaddingListener(inflate, (byte)11);
        // Window insets of the top bar go to InsetPaddingListener, built with the inflated root
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(topBar, insetListener);
        return inflate;
    }

    @Override
    public final void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);
        // Results for other request codes are left to the superclass call above.
        if (n == 12810) {
            final Bundle bundle = new Bundle();
            bundle.putString("notification_prompt_origin", "notification_history");
            // An empty result array, as when the request is interrupted, counts as denial; a first
            // result other than 0, PackageManager.PERMISSION_GRANTED, is denial too.
            if (array2.length == 0 || array2[0] != 0) {
                AnalyticsLogger.logEvent("notification_permission_denied", bundle);
                return;
            }
            // On grant, notifications are enabled before the grant event is logged; both events
            // carry the same origin bundle.
            this.enableNotifications();
            AnalyticsLogger.logEvent("notification_permission_granted", bundle);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("/notification_history/");
        CompassHolder.setHeader(this.getString(R.string.my_ja_notifications_header));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the banner reflects changes made in system settings while the
        // fragment was stopped.
        this.updateActivateButtonVisibility();
    }

    public final void updateActivateButtonVisibility() {
        final View view = this.getView();
        if (view != null) {
            final View viewById = view.findViewById(R.id.activate_notifications_layout);
            if (viewById == null) {
                return;
            }
            final FragmentActivity activity = this.getActivity();
            // With no activity the system check is skipped, but the context lookup below is also
            // null, so the banner stays visible.
            boolean systemEnabled = true;
            if (activity != null) {
                systemEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
            }
            // Hidden only when both the system and the app setting allow notifications
            int visibility = View.VISIBLE;
            if (systemEnabled) {
                final Context context = this.getActivity();
                if (context != null) {
                    final SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
                    // The app setting defaults to true when it was never stored.
                    if (sharedPreferences != null && sharedPreferences.getBoolean("com.obvizo.jandroid.settings.notifications", true)) {
                        visibility = View.GONE;
                    }
                }
            }
            viewById.setVisibility(visibility);
        }
    }

    public final void enableNotifications() {
        final Context context = this.getActivity();
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    final SharedPreferences.Editor putBoolean = edit.putBoolean("com.obvizo.jandroid.settings.notifications", true);
                    if (putBoolean != null) {
                        // commit writes synchronously, so the setting is on disk before the work
                        // is scheduled.
                        putBoolean.commit();
                    }
                }
            }
        }
        final FragmentActivity activity = this.getActivity();
        boolean hasMessageHost = true;
        if (activity != null) {
            // With a null activity this stays true, but the later null check skips the message.
            hasMessageHost = (activity instanceof MessageHost && hasMessageHost);
        }
        if (hasMessageHost) {
            final MessageHost messageHost = (MessageHost)this.getActivity();
            if (messageHost != null) {
                final String message = this.getString(R.string.my_ja_notifications_activated);
                messageHost.showMessage(message, ToastStyle.DEFAULT);
            }
        }
        final WorkRequest request = OneTimeWorkRequest.from(HandlePushRegistration.class);
        // A null WorkManager logs the error and returns without refreshing the banner.
        final WorkManager workManager = WorkManagerImpl.getInstance();
        if (workManager != null) {
            workManager.enqueue(request);
            // The banner refresh follows the stored setting, hiding it when system notifications
            // are also enabled.
            this.updateActivateButtonVisibility();
            return;
        }
        Logger2.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
    }
}
