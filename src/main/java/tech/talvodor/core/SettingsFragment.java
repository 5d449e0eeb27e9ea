/*
 * Settings screen. onCreateView looks up every required view and builds a SettingsBinding, which
 * stays set until onDestroyView. onActivityCreated wires each clickable to a SettingsClickListener
 * chosen by a byte code, then fills the controls through updateSettingsUi before attaching the
 * switch and slider listeners. updateSettingsUi reads shared preferences and AppConfig to set the
 * controls and to show or hide the premium entries, and onResume runs it again. onStart and onStop
 * register and unregister a premium broadcast receiver. onStop also compares the controls with the
 * values loaded earlier and writes changes back to preferences.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;

import com.obvizo.base.data.workers.HandlePushRegistration;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.squareup.picasso.PicassoUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

public final class SettingsFragment extends BaseFragment {
	/**
	 * Null before onCreateView and after onDestroyView. updateSettingsUi and onStop dereference it
	 * without a check, so they need a live view.
	 */
	public SettingsBinding binding;
	/**
	 * Same default as the stored preference. The slider is set to step 1 with a top of 4 in
	 * onActivityCreated.
	 */
	public int textSize = 2;
	/**
	 * This field and the next three hold the values loaded by updateSettingsUi. onStop compares
	 * the controls against them to detect user changes.
	 */
	public boolean notificationsEnabled = true;
	public boolean rememberUser = true;
	public int nightMode;
	public int imageQuality;
	/**
	 * When true, the next onResume clears it and forces a subscription refresh.
	 */
	public boolean subscriptionChanged;
	/**
	 * Set once the switches and image quality are filled; a premium refresh while the screen is
	 * open then keeps the user's unsaved changes.
	 */
	public boolean settingsValuesLoaded;
	/**
	 * Listens for "jeuneafrique.action.PREMIUM" only between onStart and onStop.
	 */
	public final DispatchReceiver premiumReceiver = new DispatchReceiver(this, (byte) 19);

	// Bytes to megabytes, with at most one decimal
	public static String formatSize(long sizeBytes) {
		// French symbols with the decimal separator forced to '.'. The pattern has no grouping, so
		// 1572864 bytes gives "1.5", 1048576 gives "1" and 0 gives "0".
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
		symbols.setDecimalSeparator('.');
		DecimalFormat format = new DecimalFormat("#.#", symbols);
		double sizeMegabytes = (double) sizeBytes / (1024 * 1024);
		return format.format(sizeMegabytes);
	}

	/**
	 * Returns the size of articles.db minus 51200 bytes, floored at 0. A 30000-byte file gives
	 * -21200, which becomes 0, and the result is also 0 when there is no activity or its
	 * application is not a Jeune.
	 */
	public final long getDatabaseSize() {
		long size = 0L;
		Activity activity = getActivity();
		Jeune application = (activity != null ? activity.getApplication() : null) instanceof Jeune ? (Jeune) activity.getApplication() : null;
		if (application != null) {
			File dbFile = application.getDatabasePath("articles.db");
			// With a null file the size stays 0, the subtraction makes it negative, and the check
			// below brings it back to 0.
			if (dbFile != null) {
				size = dbFile.length();
			}
			size -= 51200L;
		}
		if (size < 0) {
			size = 0L;
		}
		return size;
	}

	/**
	 * Adds the Picasso cache size to the adjusted database size and formats the sum in megabytes,
	 * with any negative total shown as 0.
	 */
	public final String getCacheSizeText() {
		long size = 0;
		size = PicassoUtils.getCacheSize();

		long cacheSize = size + getDatabaseSize();
		return formatSize(cacheSize < 0 ? 0 : cacheSize);
	}

	/**
	 * Reloads the stored settings and repaints the screen. Without an activity every preference
	 * falls back to its default (text size 2, both switches on, night mode 0).
	 */
	public final void updateSettingsUi() {
		SettingsBinding b = this.binding;

		Context context = getActivity();
		SharedPreferences settingsPrefs = context != null ? context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE) : null;

		this.textSize = settingsPrefs != null ? settingsPrefs.getInt("com.obvizo.jandroid.settings.text_size", 2) : 2;
		this.notificationsEnabled = settingsPrefs == null || settingsPrefs.getBoolean("com.obvizo.jandroid.settings.notifications", true);
		// A stored "on" is turned off when the system has notifications disabled for the app. A
		// stored "off" stays off without asking the system.
		if (this.notificationsEnabled) {
			Context ctx = getContext();
			this.notificationsEnabled = ctx != null ? NotificationManagerCompat.from(ctx).areNotificationsEnabled() : true;
		}
		this.rememberUser = settingsPrefs == null || settingsPrefs.getBoolean("com.obvizo.jandroid.settings.remember_user", true);
		this.nightMode = settingsPrefs != null ? settingsPrefs.getInt("com.obvizo.jandroid.settings.night_mode", 0) : 0;
		// Image quality is taken from AppConfig only on the first fill, so a choice made on the
		// screen survives a refresh triggered by a premium broadcast.
		if (!this.settingsValuesLoaded) {
			this.imageQuality = AppConfig.imageQuality;
		}

		// The slider is always reset to the stored size, unlike the switches, which are guarded by
		// settingsValuesLoaded.
		b.settingsPreferencesTextSeekbar.setValue(this.textSize);
		if (!this.settingsValuesLoaded) {
			b.settingsPreferencesNotificationsSwitch.setChecked(this.notificationsEnabled);
			b.settingsPreferencesRememberUserSwitch.setChecked(this.rememberUser);
		}
		this.settingsValuesLoaded = true;
		// The header is shown first, then hidden at the end if no entry below turned
		// showPremiumHeader on.
		b.settingsPremiumHeaderLayout.setVisibility(View.VISIBLE);

		boolean showPremiumHeader;

		// Users with premium access do not see the subscribe entry, so it does not count toward
		// the header.
		if (PremiumUtils.hasPremiumAccess()) {
			b.settingsPremiumSubscribeLayout.setVisibility(View.GONE);
			showPremiumHeader = false;
		} else {
			b.settingsPremiumSubscribeLayout.setVisibility(View.VISIBLE);
			showPremiumHeader = true;
		}

		// Mode 1 always shows the bookmarks entry, mode 2 always hides it
		boolean bookmarksVisible;
		switch (AppConfig.bookmarksMode) {
			case 1:
				bookmarksVisible = true;
				break;
			case 2:
				bookmarksVisible = false;
				break;
			default:
				bookmarksVisible = AppConfig.remoteConfig.isBookmarksEnabled();
				break;
		}

		// Any visible entry, whether bookmarks, cancel subscription or create account, also keeps
		// the header visible.
		if (bookmarksVisible) {
			b.settingsBookmarksLayout.setVisibility(View.VISIBLE);
			showPremiumHeader = true;
		} else {
			b.settingsBookmarksLayout.setVisibility(View.GONE);
		}

		if (AppConfig.premium && AppConfig.subscriptionCancellable) {
			b.settingsPremiumCancelSubscriptionLayout.setVisibility(View.VISIBLE);
			showPremiumHeader = true;
		} else {
			b.settingsPremiumCancelSubscriptionLayout.setVisibility(View.GONE);
		}

		Context ctxDevice = getActivity();
		SharedPreferences devicePrefs = ctxDevice != null ? ctxDevice.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE) : null;

		// The create-account entry appears only with no current user, premium on, a non-empty
		// purchase JSON, a non-empty account id, no account mail and a legacy build. For example,
		// JSON and id present with an empty mail shows it on a legacy build and hides it
		// otherwise.
		if (AppConfig.currentUser == null && AppConfig.premium && devicePrefs != null) {
			String purchaseJson = devicePrefs.getString("com.obvizo.jandroid.device_data.purchase_json", null);

			if (purchaseJson != null && !purchaseJson.isEmpty()) {
				String accountId = devicePrefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null);

				if (accountId != null && !accountId.isEmpty()) {
					String accountMail = devicePrefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null);

					if ((accountMail != null && !accountMail.isEmpty()) || !PremiumUtils.isLegacyBuild()) {
						b.settingsPremiumCreateAccountLayout.setVisibility(View.GONE);
					} else {
						b.settingsPremiumCreateAccountLayout.setVisibility(View.VISIBLE);
						showPremiumHeader = true;
					}
				} else {
					b.settingsPremiumCreateAccountLayout.setVisibility(View.GONE);
				}
			} else {
				b.settingsPremiumCreateAccountLayout.setVisibility(View.GONE);
			}
		} else {
			b.settingsPremiumCreateAccountLayout.setVisibility(View.GONE);
		}

		// Hide the premium header when none of its entries is shown
		if (!showPremiumHeader) {
			b.settingsPremiumHeaderLayout.setVisibility(View.GONE);
		}

		// Recomputed on every call, so each resume reads the cache and database sizes again.
		b.settingsCacheRemoveText.setText(getString(R.string.settings_cache_remove, getCacheSizeText()));
		// nightMode and imageQuality are used as array indexes, so they must be valid positions in
		// these resource arrays.
		b.settingsPreferencesNightModeOption.setText(getResources().getStringArray(R.array.settings_preferences_night_mode_options)[this.nightMode]);
		b.settingsPreferencesImageQualityOption.setText(getResources().getStringArray(R.array.settings_preferences_image_quality_options)[this.imageQuality]);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// Each clickable gets its own SettingsClickListener. The byte code (0 to 12 across these
		// views) selects the action the listener performs.
		super.onActivityCreated(savedInstanceState);
		SettingsBinding b = this.binding;

		SettingsClickListener clickClose = new SettingsClickListener(this, (byte) 7);
		b.close.setOnClickListener(clickClose);

		SettingsClickListener clickSubscribe = new SettingsClickListener(this, (byte) 11);
		b.settingsPremiumSubscribeClickable.setOnClickListener(clickSubscribe);

		SettingsClickListener clickRate = new SettingsClickListener(this, (byte) 12);
		b.settingsContactRateClickable.setOnClickListener(clickRate);

		SettingsClickListener clickBookmarks = new SettingsClickListener(this, (byte) 0);
		b.settingsBookmarksClickable.setOnClickListener(clickBookmarks);

		SettingsClickListener clickCreateAccount = new SettingsClickListener(this, (byte) 1);
		b.settingsPremiumCreateAccountClickable.setOnClickListener(clickCreateAccount);

		SettingsClickListener clickCancelSubscription = new SettingsClickListener(this, (byte) 2);
		b.settingsPremiumCancelSubscriptionClickable.setOnClickListener(clickCancelSubscription);

		SettingsClickListener clickShareMail = new SettingsClickListener(this, (byte) 3);
		b.settingsShareMailClickable.setOnClickListener(clickShareMail);

		SettingsClickListener clickShareSimple = new SettingsClickListener(this, (byte) 4);
		b.settingsShareSimpleClickable.setOnClickListener(clickShareSimple);

		SettingsClickListener clickRemoveCache = new SettingsClickListener(this, (byte) 5);
		b.settingsCacheRemoveClickable.setOnClickListener(clickRemoveCache);

		SettingsClickListener clickPrivacy = new SettingsClickListener(this, (byte) 6);
		b.settingsPrivacyInfoClickable.setOnClickListener(clickPrivacy);

		SettingsClickListener clickNightMode = new SettingsClickListener(this, (byte) 8);
		b.settingsPreferencesNightModeClickable.setOnClickListener(clickNightMode);

		SettingsClickListener clickImageQuality = new SettingsClickListener(this, (byte) 9);
		b.settingsPreferencesImageQualityClickable.setOnClickListener(clickImageQuality);

		// The range is set before updateSettingsUi assigns the stored value, so a stored size of
		// up to 4 fits the slider.
		b.settingsPreferencesTextSeekbar.setValueTo(4f);
		b.settingsPreferencesTextSeekbar.setStepSize(1f);

		Context context = getActivity();
		// Handed to TextSizeChangeListener. It is null when the fragment has no activity.
		SharedPreferences settingsPrefs = context != null ? context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE) : null;

		// Runs before the switch and slider listeners are attached, so its programmatic setChecked
		// and setValue calls do not fire them.
		updateSettingsUi();

		b.settingsPreferencesRememberUserSwitch.setOnCheckedChangeListener(new RememberMeSwitchListener());

		InstantSaveSwitchListener switchListener = new InstantSaveSwitchListener(this, (byte) 1);
		b.settingsPreferencesNotificationsSwitch.setOnCheckedChangeListener(switchListener);

		Slider slider = b.settingsPreferencesTextSeekbar;
		TextSizeChangeListener textSizeListener = new TextSizeChangeListener(settingsPrefs, this);
		slider.addOnChangeListener(textSizeListener);

		// The size check matters because nextInt needs a positive bound. The sample is chosen at
		// random from the remote-config list.
		if (AppConfig.remoteConfig.textSamples.size() > 0) {
			TextView exampleView = b.settingsPreferencesTextExample;
			ArrayList<String> samples = AppConfig.remoteConfig.textSamples;
			int index = ThreadLocalRandom.current().nextInt(AppConfig.remoteConfig.textSamples.size());
			String choice = samples.get(index);
			exampleView.setText(choice);
		}

		SettingsClickListener clickTopBar = new SettingsClickListener(this, (byte) 10);
		b.topBar.setOnClickListener(clickTopBar);

		TextView textExample = b.settingsPreferencesTextExample;
		// Applies the current text size to the sample so it previews the setting.
		TextSizeApplier.applyTextSize(textExample);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each required view is checked in turn. id is updated before each lookup, so a failure
		// reports the view that is missing.
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		int id = R.id.app_bar_layout;
		AppBarLayout appBar = (AppBarLayout) ViewLookup.findChild(view, R.id.app_bar_layout);
		if (appBar != null) {
		id = R.id.close;
		ImageView closeIcon = (ImageView) ViewLookup.findChild(view, R.id.close);
		if (closeIcon != null) {
		// The inflated root is assumed to be a CoordinatorLayout and becomes the binding's root
		// view.
		CoordinatorLayout root = (CoordinatorLayout) view;
		id = R.id.main_view_layout;
		FrameLayout mainView = (FrameLayout) ViewLookup.findChild(view, R.id.main_view_layout);
		if (mainView != null) {
		id = R.id.scroll_view;
		NestedScrollView scrollView = (NestedScrollView) ViewLookup.findChild(view, R.id.scroll_view);
		if (scrollView != null) {
		id = R.id.settings_bookmarks_clickable;
		LinearLayout bookmarksClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_bookmarks_clickable);
		if (bookmarksClickable != null) {
		id = R.id.settings_bookmarks_layout;
		FrameLayout bookmarksLayout = (FrameLayout) ViewLookup.findChild(view, R.id.settings_bookmarks_layout);
		if (bookmarksLayout != null) {
		id = R.id.settings_cache_remove_clickable;
		LinearLayout cacheClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_cache_remove_clickable);
		if (cacheClickable != null) {
		id = R.id.settings_cache_remove_text;
		TextView cacheRemoveText = (TextView) ViewLookup.findChild(view, R.id.settings_cache_remove_text);
		if (cacheRemoveText != null) {
		id = R.id.settings_contact_rate_clickable;
		LinearLayout rateClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_contact_rate_clickable);
		if (rateClickable != null) {
		id = R.id.settings_preferences_image_quality_clickable;
		FrameLayout imageQualityClickable = (FrameLayout) ViewLookup.findChild(view, R.id.settings_preferences_image_quality_clickable);
		if (imageQualityClickable != null) {
		id = R.id.settings_preferences_image_quality_option;
		TextView imageQualityOption = (TextView) ViewLookup.findChild(view, R.id.settings_preferences_image_quality_option);
		if (imageQualityOption != null) {
		id = R.id.settings_preferences_night_mode_clickable;
		FrameLayout nightModeClickable = (FrameLayout) ViewLookup.findChild(view, R.id.settings_preferences_night_mode_clickable);
		if (nightModeClickable != null) {
		id = R.id.settings_preferences_night_mode_option;
		TextView nightModeOption = (TextView) ViewLookup.findChild(view, R.id.settings_preferences_night_mode_option);
		if (nightModeOption != null) {
		id = R.id.settings_preferences_notifications_switch;
		SwitchMaterial notificationsSwitch = (SwitchMaterial) ViewLookup.findChild(view, R.id.settings_preferences_notifications_switch);
		if (notificationsSwitch != null) {
		id = R.id.settings_preferences_remember_user_switch;
		SwitchMaterial rememberUserSwitch = (SwitchMaterial) ViewLookup.findChild(view, R.id.settings_preferences_remember_user_switch);
		if (rememberUserSwitch != null) {
		id = R.id.settings_preferences_text_example;
		TextView textExample = (TextView) ViewLookup.findChild(view, R.id.settings_preferences_text_example);
		if (textExample != null) {
		id = R.id.settings_preferences_text_seekbar;
		Slider textSeekbar = (Slider) ViewLookup.findChild(view, R.id.settings_preferences_text_seekbar);
		if (textSeekbar != null) {
		id = R.id.settings_premium_cancel_subscription_clickable;
		LinearLayout cancelSubscriptionClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_premium_cancel_subscription_clickable);
		if (cancelSubscriptionClickable != null) {
		id = R.id.settings_premium_cancel_subscription_layout;
		LinearLayout cancelSubscriptionLayout = (LinearLayout) ViewLookup.findChild(view, R.id.settings_premium_cancel_subscription_layout);
		if (cancelSubscriptionLayout != null) {
		id = R.id.settings_premium_create_account_clickable;
		LinearLayout createAccountClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_premium_create_account_clickable);
		if (createAccountClickable != null) {
		id = R.id.settings_premium_create_account_layout;
		LinearLayout createAccountLayout = (LinearLayout) ViewLookup.findChild(view, R.id.settings_premium_create_account_layout);
		if (createAccountLayout != null) {
		id = R.id.settings_premium_header_layout;
		FrameLayout premiumHeaderLayout = (FrameLayout) ViewLookup.findChild(view, R.id.settings_premium_header_layout);
		if (premiumHeaderLayout != null) {
		id = R.id.settings_premium_subscribe_clickable;
		LinearLayout subscribeClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_premium_subscribe_clickable);
		if (subscribeClickable != null) {
		id = R.id.settings_premium_subscribe_layout;
		LinearLayout subscribeLayout = (LinearLayout) ViewLookup.findChild(view, R.id.settings_premium_subscribe_layout);
		if (subscribeLayout != null) {
		id = R.id.settings_privacy_info_clickable;
		LinearLayout privacyClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_privacy_info_clickable);
		if (privacyClickable != null) {
		id = R.id.settings_share_mail_clickable;
		LinearLayout shareMailClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_share_mail_clickable);
		if (shareMailClickable != null) {
		id = R.id.settings_share_simple_clickable;
		LinearLayout shareSimpleClickable = (LinearLayout) ViewLookup.findChild(view, R.id.settings_share_simple_clickable);
		if (shareSimpleClickable != null) {
		id = R.id.top_bar;
		FrameLayout topBar = (FrameLayout) ViewLookup.findChild(view, R.id.top_bar);
		if (topBar != null) {
		id = R.id.top_bar_layout;
		FrameLayout topBarLayout = (FrameLayout) ViewLookup.findChild(view, R.id.top_bar_layout);
		if (topBarLayout != null) {
		this.binding = new SettingsBinding(root, closeIcon, mainView, scrollView, bookmarksClickable,
				bookmarksLayout, cacheClickable, cacheRemoveText, rateClickable,
				imageQualityClickable, imageQualityOption, nightModeClickable,
				nightModeOption, notificationsSwitch, rememberUserSwitch,
				textExample, textSeekbar, cancelSubscriptionClickable, cancelSubscriptionLayout,
				createAccountClickable, createAccountLayout, premiumHeaderLayout,
				subscribeClickable, subscribeLayout, privacyClickable,
				shareMailClickable, shareSimpleClickable, topBar, topBarLayout);
		// Window insets for the top bar layout are handled by an InsetsListener with code 1.
		View topBarHeader = root.findViewById(R.id.top_bar_layout);
		InsetsListener headerListener = new InsetsListener(this, (byte) 1);
		ViewCompat.setOnApplyWindowInsetsListener(topBarHeader, headerListener);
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
		}
		}
		}
		}
		}
		}
		}
		}

		// Reached only when a lookup returned null. It logs the resource name, leaves binding null
		// and returns no view.
		FailureLog.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Clearing the flag lets the next view fill its switches and image quality from stored
		// values again.
		this.binding = null;
		this.settingsValuesLoaded = false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsLogger.logScreen("/parameters/");
		CompassHolder.setScreenTitle(getString(R.string.settings_header));

		// Consumed once, so the refresh runs a single time per change.
		if (this.subscriptionChanged) {
			this.subscriptionChanged = false;
			Context context = requireContext();
			SubscriptionRefresher.refresh(context, true);
		}

		// onStop has already saved changes and updated AppConfig.imageQuality, so a full reload
		// here shows the saved state.
		this.settingsValuesLoaded = false;
		updateSettingsUi();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop with the same receiver instance, so the two
		// calls stay paired.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("jeuneafrique.action.PREMIUM");
		BroadcastHelper.getInstance(requireActivity()).registerReceiver(this.premiumReceiver, intentFilter);
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Uses binding, so this runs while the view still exists. Values are written only when
		// they differ from those loaded by updateSettingsUi, except image quality, which is always
		// written.
		SettingsBinding b = this.binding;

		BroadcastHelper.getInstance(requireActivity()).unregisterReceiver(this.premiumReceiver);

		Context context = getActivity();
		SharedPreferences settingsPrefs = context != null ? context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE) : null;
		SharedPreferences.Editor editor = settingsPrefs != null ? settingsPrefs.edit() : null;

		int currentTextSize = (int) b.settingsPreferencesTextSeekbar.getValue();
		// A text-size change only notifies observers of the home-page items URI. The size
		// preference itself is not written here.
		if (this.textSize != currentTextSize) {
			Context ctx = getContext();
			if (ctx != null) {
				ContentResolver contentResolver = ctx.getContentResolver();
				if (contentResolver != null) {
					contentResolver.notifyChange(HpItemUris.CONTENT_URI, null);
				}
			}
		}

		// A notification toggle writes the flag, enqueues a HandlePushRegistration work request
		// and calls DebugFlags.sync.
		if (this.notificationsEnabled != b.settingsPreferencesNotificationsSwitch.isChecked()) {
			if (editor != null) {
				editor.putBoolean("com.obvizo.jandroid.settings.notifications", b.settingsPreferencesNotificationsSwitch.isChecked());
			}

			OneTimeWorkRequest workRequest = OneTimeWorkRequest.from(HandlePushRegistration.class);
			WorkManager manager = WorkManagerImpl.getInstance();
			// When WorkManager is not initialized this returns early. The remember-user and
			// image-quality writes and the commit below are then skipped.
			if (manager != null) {
				manager.enqueue(workRequest);
				Context ctx = requireContext();
				DebugFlags.sync(ctx, false);
			} else {
				Logger2.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
				return;
			}
		}

		if (this.rememberUser != b.settingsPreferencesRememberUserSwitch.isChecked() && editor != null) {
			editor.putBoolean("com.obvizo.jandroid.settings.remember_user", b.settingsPreferencesRememberUserSwitch.isChecked());
		}

		if (editor != null) {
			// Also copied to AppConfig, where updateSettingsUi reads it back on the next fill.
			editor.putInt("com.obvizo.jandroid.settings.image_quality", this.imageQuality);
		}

		AppConfig.imageQuality = this.imageQuality;

		if (editor != null) {
			// commit writes synchronously on the calling thread, so the preferences are stored
			// before onStop returns.
			editor.commit();
		}
	}

	/**
	 * Resets every category row's download state (timestamp, hash code and position set to 0,
	 * last-modified header emptied), then deletes all home-page items, articles and notifications.
	 * Each step fetches the activity again and is skipped if the fragment is detached.
	 */
	public final void clearCachedData() {
		ContentValues values = new ContentValues();
		Integer zero = 0;
		values.put("last_download_timestamp", zero);
		values.put("full_page_last_hashcode", zero);
		values.put("my_categories_user_position", zero);
		values.put("last_modified_header", "");

		Context ctx = getActivity();
		if (ctx != null) {
			ContentResolver contentResolver = ctx.getContentResolver();
			if (contentResolver != null) {
				// A null selection makes the update apply to every category row.
				contentResolver.update(CategoryUris.CONTENT_URI, values, null, null);
			}
		}

		ctx = getActivity();
		if (ctx != null) {
			ContentResolver contentResolver = ctx.getContentResolver();
			if (contentResolver != null) {
				contentResolver.delete(HpItemUris.CONTENT_URI, null, null);
			}
		}

		ctx = getActivity();
		if (ctx != null) {
			ContentResolver contentResolver = ctx.getContentResolver();
			if (contentResolver != null) {
				contentResolver.delete(ArticleContract.CONTENT_URI, null, null);
			}
		}

		ctx = getActivity();
		if (ctx != null) {
			ContentResolver contentResolver = ctx.getContentResolver();
			if (contentResolver != null) {
				contentResolver.delete(NotificationUris.CONTENT_URI, null, null);
			}
		}
	}
}
