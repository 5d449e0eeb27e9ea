package com.obvizo.base.data;

import android.content.Context;

import java.util.ArrayList;

import com.obvizo.base.data.model.FeatureAdditionalItemRating;
import com.obvizo.base.data.model.SubscriptionRestrictionData;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.PremiumInfo;
import tech.talvodor.core.SubscriptionItem;

/**
 * The app's remote configuration, read from the stored configuration JSON. Version gates hold the
 * lowest or highest build they apply to; -1 turns a gate off.
 */
public class Configuration {
    public int compassMinVersion = -1;
    public int versionCode = -1;
    public int adFreeVersion = -1;
    public int newsletterVersion = -1;
    public int preloadOffset = 5;
    public String url = "";
    public String interstitialAdUnitId = "";
    public long interstitialIntervalSeconds = 300L;
    public boolean newWebView;
    public boolean webAppEnabled;
    public String snackbarText = "";
    public String snackbarActionText = "";
    public boolean premiumBadgeInHpEnabled;
    public int currentLimit = 20;
    public int lowerLimit = -1;
    public long maxAgeSeconds;
    public long minAgeSeconds;
    public int primarySearchId = -1;
    public int secondarySearchId = -1;
    public int wordsPerMinute = 250;
    public String myCategoriesJson;
    public boolean bookmarksEnabled = true;
    public ArrayList<String> textSamples = new ArrayList<>();
    public int legacyMinVersion = -1;
    public int performanceMinVersion = -1;
    public String supportEmail = "";
    public int retentionDays = 30;
    public String onlineUrl = "";
    public int currentVersion = -1;
    public int minVersion = -1;
    public String rankingId;
    public int buildNumber = 26111313;
    public String siteId = "";
    public String locale = "fr";
    public String[] allowedTagTypes = new String[0];
    public int maxTagSuggestions = 5;
    public PremiumInfo premiumInfo;
    public ArrayList<SubscriptionItem> subscriptions = new ArrayList<>();
    // Minutes after a login before the stored user signs in again.
    public long loginAutoRefreshTtl;
    // Where the country flags are, the slug and ".png" following.
    public String flagsBaseUrl = "";

    /**
     * Completes a freshly read configuration and makes it the one every part of the app reads.
     */
    public void formatConfiguration(Context context) {
        if (this.textSamples == null) {
            this.textSamples = new ArrayList<>();
        }
        if (this.allowedTagTypes == null) {
            this.allowedTagTypes = new String[0];
        }
        if (this.subscriptions == null) {
            this.subscriptions = new ArrayList<>();
        }
        if (this.onlineUrl == null) {
            this.onlineUrl = "";
        }
        AppConfig.install(this);
    }

    public static boolean isPremiumBadgeInHpEnabled() {
        return AppConfig.configuration != null && AppConfig.configuration.premiumBadgeInHpEnabled;
    }

    public String toJson(Object src) {
        return AppConfig.gson.toJson(src);
    }

    public PremiumInfo getPremiumInfo() {
        return this.premiumInfo;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public int getAdFreeVersion() {
        return this.adFreeVersion;
    }

    public int getNewsletterVersion() {
        return this.newsletterVersion;
    }

    public int getPreloadOffset() {
        return this.preloadOffset;
    }

    public String getUrl() {
        return this.url;
    }

    public String interstitialAdUnitId() {
        return this.interstitialAdUnitId;
    }

    public long interstitialIntervalSeconds() {
        return this.interstitialIntervalSeconds;
    }

    public boolean isNewWebView() {
        return this.newWebView;
    }

    public boolean isNewWebViewEnabled() {
        return this.newWebView;
    }

    public boolean useNewWebView() {
        return this.newWebView;
    }

    public boolean isWebAppEnabled() {
        return this.webAppEnabled;
    }

    public String snackbarText() {
        return this.snackbarText;
    }

    public String snackbarActionText() {
        return this.snackbarActionText;
    }

    public int getCurrentLimit() {
        return this.currentLimit;
    }

    public int getLowerLimit() {
        return this.lowerLimit;
    }

    public long getMaxAgeSeconds() {
        return this.maxAgeSeconds;
    }

    public long getMinAgeSeconds() {
        return this.minAgeSeconds;
    }

    public int getPrimarySearchId() {
        return this.primarySearchId;
    }

    public int getSecondarySearchId() {
        return this.secondarySearchId;
    }

    public int getWordsPerMinute() {
        return this.wordsPerMinute;
    }

    public String getMyCategoriesJson() {
        return this.myCategoriesJson;
    }

    public boolean isBookmarksEnabled() {
        return this.bookmarksEnabled;
    }

    public int getLegacyMinVersion() {
        return this.legacyMinVersion;
    }

    public int getPerformanceMinVersion() {
        return this.performanceMinVersion;
    }

    public String getSupportEmail() {
        return this.supportEmail;
    }

    public int getRetentionDays() {
        return this.retentionDays;
    }

    public String getOnlineUrl() {
        return this.onlineUrl;
    }

    public int getCurrentVersion() {
        return this.currentVersion;
    }

    public int getMinVersion() {
        return this.minVersion;
    }

    public String getRankingId() {
        return this.rankingId;
    }

    public int getBuildNumber() {
        return this.buildNumber;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getLocale() {
        return this.locale;
    }

    public int maxTagSuggestions() {
        return this.maxTagSuggestions;
    }

    // The names the Kotlin code reads these values under.
    public String getMail() {
        return this.supportEmail;
    }

    public int getDeleteAccountEnable() {
        return this.minVersion;
    }

    public int getIapAccountCreation() {
        return this.legacyMinVersion;
    }

    public int getPerformanceMonitorEnable() {
        return this.performanceMinVersion;
    }

    public boolean isWebAppBrowserEnabled() {
        return this.webAppEnabled;
    }

    public int getGalrerelEnable() {
        return this.compassMinVersion;
    }

    // Texts of the premium block over restricted content; null keeps the layout's texts.
    public SubscriptionRestrictionData subscriptionRestrictionData;
    // The menu and bottom bar as JSON; empty means the bundled ones.
    public String menuJson = "";
    public String bottomBarJson = "";
    public int articlesLimitInHPCall = 20;
    // When to ask for a rating: after minLaunch launches within the last period days.
    public FeatureAdditionalItemRating ratingData;
    // Ad units of the article banners and of the home list slots 1 to 5.
    public String articleTopBannerAdUnit = "";
    public String articleBottomBannerAdUnit = "";
    public String hpBannerList1AdUnit = "";
    public String hpBannerList2AdUnit = "";
    public String hpBannerList3AdUnit = "";
    public String hpBannerList4AdUnit = "";
    public String hpBannerList5AdUnit = "";
    // Builds from which premium users see no ads on the home list, free and paid articles.
    public int premiumListNoAds = -1;
    public int premiumFreeArticleNoAds = -1;
    public int premiumPaidArticleNoAds = -1;
    public int searchEnableFromVersion = -1;

    public int getReadingSpeed() {
        return this.wordsPerMinute;
    }

    public String getInterstitialAdUnit() {
        return this.interstitialAdUnitId;
    }

    public long getTimeBetweenDisplayInterstitialAd() {
        return this.interstitialIntervalSeconds;
    }

    public int getArticlesLimitInHPCall() {
        return this.articlesLimitInHPCall;
    }
    // Header and text of the screen that asks for a mail after a purchase.
    public String subscriptionMailDialogTitle = "";
    public String subscriptionMailDialogMessage = "";
    // The conditions of use page that the help screen opens.
    public String conditionsOfUseUrl = "";

    public String getConditionsOfUseUrl() {
        return this.conditionsOfUseUrl;
    }

    // The home lists' ads: 1-based first position (0 for none), most ads (0 for no limit), items between two ads.
    public int hpAdsOtherFirstPosition;
    public int hpAdsOtherMax;
    public int hpAdsFeaturedFirstPosition;
    public int hpAdsFeaturedMax;
    public int hpAdsPeriod = 4;
    // How many rows before the end of a home list the next page is asked for.
    public int hpItemsBeforeNextCall = 5;
    // Widgets put into the featured home list at their positions.
    public ArrayList<com.obvizo.base.data.model.FeatureAdditionalItem> featuredAdditionalItems = new ArrayList<>();

    public boolean isPremiumBadgeInHPEnable() {
        return premiumBadgeInHpEnabled;
    }
    // The article's ads: paragraph after which the first ad goes (0 before the first, -1 for none), paragraphs between two ads (0 for one ad).
    public int articleAdsFirstPosition = -1;
    public int articleAdsPeriod;

    // The lowest build that shows a card's date rather than its section in section lists (-1: off).
    public int configVersion = -1;

    public int getConfigVersion() {
        return configVersion;
    }
}
