/*
 * Holds the settings screen's views as 29 final fields, all filled once by the constructor, so
 * code that wires up the screen reads them without further lookups. The holder does no work
 * itself: it neither finds views nor sets listeners, and each field keeps the view it was given
 * for the holder's whole life.
 */
package tech.talvodor.core;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of the settings screen (layout fragment_settings).
 */
public final class SettingsBinding {
    /**
     * Typed as CoordinatorLayout, unlike the help screen's holder, which keeps its root as a plain
     * View.
     */
    public final CoordinatorLayout rootView;
    public final ImageView close;
    public final FrameLayout mainViewLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout settingsBookmarksClickable;
    public final FrameLayout settingsBookmarksLayout;
    /**
     * The cache entry keeps its TextView apart from the clickable, so its text can be changed
     * without touching the row.
     */
    public final LinearLayout settingsCacheRemoveClickable;
    public final TextView settingsCacheRemoveText;
    public final LinearLayout settingsContactRateClickable;
    /**
     * The image quality and night mode entries use FrameLayouts as clickables, each with a
     * TextView option beside it; the other clickables in this holder are LinearLayouts.
     */
    public final FrameLayout settingsPreferencesImageQualityClickable;
    public final TextView settingsPreferencesImageQualityOption;
    public final FrameLayout settingsPreferencesNightModeClickable;
    public final TextView settingsPreferencesNightModeOption;
    /**
     * Both switches are SwitchMaterial, a CompoundButton, so each takes an OnCheckedChangeListener
     * such as RememberMeSwitchListener, which logs each change.
     */
    public final SwitchMaterial settingsPreferencesNotificationsSwitch;
    public final SwitchMaterial settingsPreferencesRememberUserSwitch;
    public final TextView settingsPreferencesTextExample;
    /**
     * A Material Slider, not a platform SeekBar: it reports float values through Slider listeners.
     */
    public final Slider settingsPreferencesTextSeekbar;
    /**
     * The premium cancel, create-account and subscribe entries each come as a Clickable and a
     * Layout, all LinearLayouts, so each pair can be shown, hidden or tapped apart.
     */
    public final LinearLayout settingsPremiumCancelSubscriptionClickable;
    public final LinearLayout settingsPremiumCancelSubscriptionLayout;
    public final LinearLayout settingsPremiumCreateAccountClickable;
    public final LinearLayout settingsPremiumCreateAccountLayout;
    public final FrameLayout settingsPremiumHeaderLayout;
    public final LinearLayout settingsPremiumSubscribeClickable;
    public final LinearLayout settingsPremiumSubscribeLayout;
    public final LinearLayout settingsPrivacyInfoClickable;
    public final LinearLayout settingsShareMailClickable;
    public final LinearLayout settingsShareSimpleClickable;
    /**
     * Both top bar frames match the two of the same name in the help screen's holder.
     */
    public final FrameLayout topBar;
    public final FrameLayout topBarLayout;

    /**
     * The 29 parameters follow the field order; twelve are LinearLayouts, seven FrameLayouts, four
     * TextViews and two switches, so swapping two of the same type still compiles and binds the
     * wrong view. Keep the call site's argument order in step with this list.
     */
    public SettingsBinding(CoordinatorLayout rootView, ImageView close, FrameLayout mainViewLayout, NestedScrollView scrollView,
                           LinearLayout settingsBookmarksClickable, FrameLayout settingsBookmarksLayout,
                           LinearLayout settingsCacheRemoveClickable, TextView settingsCacheRemoveText,
                           LinearLayout settingsContactRateClickable, FrameLayout settingsPreferencesImageQualityClickable,
                           TextView settingsPreferencesImageQualityOption, FrameLayout settingsPreferencesNightModeClickable,
                           TextView settingsPreferencesNightModeOption, SwitchMaterial settingsPreferencesNotificationsSwitch,
                           SwitchMaterial settingsPreferencesRememberUserSwitch, TextView settingsPreferencesTextExample,
                           Slider settingsPreferencesTextSeekbar, LinearLayout settingsPremiumCancelSubscriptionClickable,
                           LinearLayout settingsPremiumCancelSubscriptionLayout, LinearLayout settingsPremiumCreateAccountClickable,
                           LinearLayout settingsPremiumCreateAccountLayout, FrameLayout settingsPremiumHeaderLayout,
                           LinearLayout settingsPremiumSubscribeClickable, LinearLayout settingsPremiumSubscribeLayout,
                           LinearLayout settingsPrivacyInfoClickable, LinearLayout settingsShareMailClickable,
                           LinearLayout settingsShareSimpleClickable, FrameLayout topBar, FrameLayout topBarLayout) {
        // Each argument goes into the field of the same name unchecked, so a null passed in stays
        // null.
        this.rootView = rootView;
        this.close = close;
        this.mainViewLayout = mainViewLayout;
        this.scrollView = scrollView;
        this.settingsBookmarksClickable = settingsBookmarksClickable;
        this.settingsBookmarksLayout = settingsBookmarksLayout;
        this.settingsCacheRemoveClickable = settingsCacheRemoveClickable;
        this.settingsCacheRemoveText = settingsCacheRemoveText;
        this.settingsContactRateClickable = settingsContactRateClickable;
        this.settingsPreferencesImageQualityClickable = settingsPreferencesImageQualityClickable;
        this.settingsPreferencesImageQualityOption = settingsPreferencesImageQualityOption;
        this.settingsPreferencesNightModeClickable = settingsPreferencesNightModeClickable;
        this.settingsPreferencesNightModeOption = settingsPreferencesNightModeOption;
        this.settingsPreferencesNotificationsSwitch = settingsPreferencesNotificationsSwitch;
        this.settingsPreferencesRememberUserSwitch = settingsPreferencesRememberUserSwitch;
        this.settingsPreferencesTextExample = settingsPreferencesTextExample;
        this.settingsPreferencesTextSeekbar = settingsPreferencesTextSeekbar;
        this.settingsPremiumCancelSubscriptionClickable = settingsPremiumCancelSubscriptionClickable;
        this.settingsPremiumCancelSubscriptionLayout = settingsPremiumCancelSubscriptionLayout;
        this.settingsPremiumCreateAccountClickable = settingsPremiumCreateAccountClickable;
        this.settingsPremiumCreateAccountLayout = settingsPremiumCreateAccountLayout;
        this.settingsPremiumHeaderLayout = settingsPremiumHeaderLayout;
        this.settingsPremiumSubscribeClickable = settingsPremiumSubscribeClickable;
        this.settingsPremiumSubscribeLayout = settingsPremiumSubscribeLayout;
        this.settingsPrivacyInfoClickable = settingsPrivacyInfoClickable;
        this.settingsShareMailClickable = settingsShareMailClickable;
        this.settingsShareSimpleClickable = settingsShareSimpleClickable;
        this.topBar = topBar;
        this.topBarLayout = topBarLayout;
    }
}
