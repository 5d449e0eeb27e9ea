/*
 * Fills a CombinedAdView with whichever of three ad formats a load returns: a custom format ad, a
 * native ad or an Ad Manager banner. Each callback first checks its requestId against the view and
 * destroys a stale result. A current result goes through view.clearAds, is added to the view's
 * listenerRegistry when there is one, and is stored in the view's field for that format. Only then
 * is it bound to the native or banner container. The two native formats share the section, title
 * and image views and differ only in how clicks are handled.
 */
package tech.talvodor.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.obvizo.jandroid.R;

import java.util.List;

/**
 * Receives whichever format a CombinedAdView load returns; results of a stale request are
 * destroyed instead of shown.
 */
public final class AdLoadCallback implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener, NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener {
    public final CombinedAdView view;
    /**
     * The id this load was started with; every callback passes it to view.isRequestCurrent before
     * touching the view.
     */
    public final int requestId;

    public AdLoadCallback(CombinedAdView view, int requestId) {
        this.view = view;
        this.requestId = requestId;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
        // A stale custom ad is destroyed, and the view keeps whatever it already shows.
        if (!view.isRequestCurrent(requestId)) {
            ad.destroy();
            return;
        }
        view.clearAds();
        view.addNativeAdLayout();
        if (view.listenerRegistry != null) {
            // The registry is optional, but the view field below is always set, so the ad stays
            // reachable either way.
            view.listenerRegistry.customFormatAds.add(ad);
        }
        view.customFormatAd = ad;
        showNativeContainer(true);
        NativeAd.Image image = ad.getImage("image");
        ((TextView) view.findViewById(R.id.section)).setText(ad.getText("headline") + " " + ad.getText("annonceur"));
        ((TextView) view.findViewById(R.id.title)).setText(ad.getText("title"));
        ((ImageView) view.findViewById(R.id.image)).setImageDrawable(image != null ? image.getDrawable() : null);
        // Taps on the clickable area go through the ad itself, under the asset name
        // "NativeCustomFormatAd".
        view.findViewById(R.id.clickable).setOnClickListener(v -> ad.performClick("NativeCustomFormatAd"));
        // Unlike the other two formats, adDisplayed is not set here. AdScrollListener sets it once
        // the view scrolls into place.
        view.startScrollTracking();
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (!view.isRequestCurrent(requestId)) {
            ad.destroy();
            return;
        }
        view.clearAds();
        view.addNativeAdLayout();
        if (view.listenerRegistry != null) {
            view.listenerRegistry.nativeAds.add(ad);
        }
        view.nativeAd = ad;
        showNativeContainer(false);
        List<NativeAd.Image> images = ad.getImages();
        // Only the first image is used; a null or empty list leaves the image view empty.
        NativeAd.Image image = images == null || images.isEmpty() ? null : images.get(0);
        ((TextView) view.findViewById(R.id.section)).setText(ad.getHeadline() + " - " + ad.getAdvertiser());
        ((TextView) view.findViewById(R.id.title)).setText(ad.getBody());
        ((ImageView) view.findViewById(R.id.image)).setImageDrawable(image != null ? image.getDrawable() : null);
        NativeAdView nativeAdView = view.findViewById(R.id.native_ad);
        // The call-to-action view is set before setNativeAd, so the SDK registers that view for
        // the ad's clicks.
        nativeAdView.setCallToActionView(view.findViewById(R.id.clickable));
        nativeAdView.setNativeAd(ad);
        view.adDisplayed = true;
    }

    @Override
    public void onAdManagerAdViewLoaded(AdManagerAdView adView) {
        if (!view.isRequestCurrent(requestId)) {
            adView.destroy();
            return;
        }
        view.clearAds();
        // The banner is shown instead of the native layout, so the native container is hidden.
        view.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        ViewGroup bannerContainer = view.findViewById(R.id.banner_container);
        bannerContainer.setVisibility(View.VISIBLE);
        if (view.listenerRegistry != null) {
            view.listenerRegistry.bannerAds.add(adView);
        }
        view.bannerAd = adView;
        // -1 is MATCH_PARENT for both sizes, so the banner fills its container and is centred.
        bannerContainer.addView(adView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        view.adDisplayed = true;
    }

    // The ad-choice icon shows only for the custom format.
    private void showNativeContainer(boolean adChoiceIcon) {
        view.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
        view.findViewById(R.id.banner_container).setVisibility(View.GONE);
        view.findViewById(R.id.native_ad_ad_choice_icon).setVisibility(adChoiceIcon ? View.VISIBLE : View.GONE);
    }
}
