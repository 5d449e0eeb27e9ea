/*
 * A full-width frame layout that hosts one ad slot: it inflates a fixed content view, requests an
 * ad for its unit through a loader that can return a custom-format, native or banner result, and
 * releases whatever was loaded. Each listener is built with the request number, and
 * isRequestCurrent() compares that number against generation, so bumping generation in loadAd() or
 * destroy() makes older results stale. bind() attaches the view to a fragment's view lifecycle and
 * supplies layout flags and an optional shared registry. Scroll tracking runs only while attached
 * and while a custom-format ad is pending, and clearAds() both stops it and frees the ads.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.obvizo.ads.data.enums.BannerType;
import com.obvizo.ads.data.listners.InternalAdListener;
import com.obvizo.jandroid.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Map;
import java.util.Set;

public final class CombinedAdView extends FrameLayout {
    /**
     * Non-null while scroll tracking is on; startScrollTracking() refuses to install a second
     * listener while this is set.
     */
    public AdScrollListener scrollListener;
    /**
     * The exact observer the listener was added to, kept because the view's current observer may
     * be a different instance by the time tracking stops.
     */
    public ViewTreeObserver scrollObserver;
    /**
     * Lifecycle of the bound fragment's view, observed by lifecycleObserver until bind() swaps it
     * or destroy() drops it.
     */
    public Lifecycle lifecycle;
    /**
     * At most one ad of each of these three kinds is held; clearAds() frees them and resets all
     * three to null.
     */
    public AdManagerAdView bannerAd;
    public NativeAd nativeAd;
    public NativeCustomFormatAd customFormatAd;
    /**
     * While true, startScrollTracking() does nothing; clearAds() resets it to false.
     */
    public boolean adDisplayed;
    /**
     * Set once by destroy(); afterwards loadAd() and startScrollTracking() do nothing and
     * isRequestCurrent() returns false.
     */
    public boolean destroyed;
    public final View contentView;
    // Incremented for every load so that late callbacks of older requests can be ignored
    public int generation;
    public Activity activity;
    /**
     * Extra targeting pairs copied into each request; keys whose value is null are skipped.
     */
    public Map keywords;
    public String adUnit;
    /**
     * When set, an ad is destroyed only if it could be removed from the matching set here; when
     * null, this view destroys its ads directly.
     */
    public ScreenAdRegistry listenerRegistry;
    public InternalAdListener settings;
    public final ViewLifecycleObserver lifecycleObserver;
    /**
     * Read by addNativeAdLayout() to pick the thin separator layout over the big one.
     */
    public boolean compact;
    public boolean showBottomSeparator;

    public CombinedAdView(Context context) {
        super(context);
        // Inflated with this as parent only for layout params (attachToRoot false), then added
        // explicitly below after the size is set.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_combined_ad, this, false);
        // Throws NullPointerException right here if inflation returned null, before the field is
        // assigned.
        view.getClass();
        this.contentView = view;
        this.lifecycleObserver = new ViewLifecycleObserver(this);
        // Match parent width and wrap content height, as -1 and -2 are the LayoutParams constants
        // for those.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        this.addView(view);
    }

    /**
     * Inflates the native ad layout, shows or hides separators and the info view by the flags from
     * bind(), applies text sizing, then appends it to the native ad container.
     */
    public final void addNativeAdLayout() {
        ViewGroup container = null;
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View root = this.contentView;
        // The container is passed so the inflated root gets matching layout params, but it is
        // attached only later by addView().
        View adView = inflater.inflate(R.layout.view_native_ad, ((ViewGroup)root.findViewById(R.id.native_ad_container)), false);
        // Compact shows the thin separator and hides the info view;
        // otherwise the big separator, plus the bottom one when requested.
        if(this.compact) {
            adView.findViewById(R.id.separator).setVisibility(View.VISIBLE);
            adView.findViewById(R.id.info).setVisibility(View.GONE);
        }
        else {
            adView.findViewById(R.id.new_big_separator).setVisibility(View.VISIBLE);
            if(this.showBottomSeparator) {
                adView.findViewById(R.id.new_big_separator_bottom).setVisibility(View.VISIBLE);
            }
        }
        TextSizeApplier.applyTextSize(adView);
        View containerView = root.findViewById(R.id.native_ad_container);
        if(containerView != null) {
            container = (ViewGroup)containerView;
        }
        container.addView(adView);
    }

    /**
     * Returns true only when requestId matches the latest generation and neither this view nor its
     * activity is destroyed; for example after loads numbered 1 and 2, a late callback carrying 1
     * gets false.
     */
    public final boolean isRequestCurrent(int requestId) {
        if(this.generation == requestId && !this.destroyed && this.activity != null) {
            Activity activity = this.activity;
            return !activity.isDestroyed();
        }
        return false;
    }

    public final void clearAds() {
        // Tracking is stopped first because the listener holds the custom-format ad that is freed
        // below.
        this.stopScrollTracking();
        View root = this.contentView;
        View nativeAdView = root.findViewById(R.id.native_ad);
        // The NativeAdView is destroyed before its container is emptied, so it is released rather
        // than just detached.
        if(nativeAdView != null) {
            ((NativeAdView)nativeAdView).destroy();
        }
        View bannerContainer = root.findViewById(R.id.banner_container);
        if(bannerContainer != null) {
            ((ViewGroup)bannerContainer).removeAllViews();
        }
        View nativeContainer = root.findViewById(R.id.native_ad_container);
        if(nativeContainer != null) {
            ((ViewGroup)nativeContainer).removeAllViews();
        }
        ScreenAdRegistry registry = this.listenerRegistry;
        BaseAdView bannerAd = this.bannerAd;
        // Without a registry each held ad is destroyed; with one, an ad is destroyed only when
        // remove() finds it in the registry's set, which also takes it out.
        if(registry == null) {
            if(bannerAd != null) {
                bannerAd.destroy();
            }
            NativeAd nativeAd = this.nativeAd;
            if(nativeAd != null) {
                nativeAd.destroy();
            }
            NativeCustomFormatAd customFormatAd = this.customFormatAd;
            if(customFormatAd != null) {
                customFormatAd.destroy();
            }
        }
        else {
            if(bannerAd != null && registry.bannerAds.remove(bannerAd)) {
                bannerAd.destroy();
            }
            NativeAd nativeAd = this.nativeAd;
            if(nativeAd != null && registry.nativeAds.remove(nativeAd)) {
                nativeAd.destroy();
            }
            NativeCustomFormatAd customFormatAd = this.customFormatAd;
            if(customFormatAd != null && registry.customFormatAds.remove(customFormatAd)) {
                customFormatAd.destroy();
            }
        }
        // References are dropped whether or not the ad was destroyed above, so the view never
        // keeps an ad past this call.
        this.bannerAd = null;
        this.nativeAd = null;
        this.customFormatAd = null;
        this.adDisplayed = false;
    }

    public final void destroy() {
        // A second call returns here, so teardown runs only once.
        if(this.destroyed) {
            return;
        }
        this.destroyed = true;
        // Bumping generation makes callbacks of any request still in flight fail
        // isRequestCurrent().
        ++this.generation;
        Lifecycle lifecycle = this.lifecycle;
        if(lifecycle != null) {
            // The observer is removed before the field is cleared so the old lifecycle no longer
            // calls back into this view.
            lifecycle.removeObserver(this.lifecycleObserver);
        }
        this.lifecycle = null;
        this.clearAds();
        this.settings = null;
        this.listenerRegistry = null;
        this.activity = null;
    }

    // Watches scrolling while a custom format ad is loaded but not yet shown
    public final void startScrollTracking() {
        // Installs a listener only when not destroyed, attached to a window, no listener exists
        // yet, and a custom-format ad is loaded but not displayed.
        if(!this.destroyed && this.isAttachedToWindow() && !this.adDisplayed && this.scrollListener == null && this.customFormatAd != null) {
            // Width falls back to 0 when there is no context.
            int width = 0;
            Context context = this.getContext();
            if(context != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                Object windowService = context.getSystemService(Context.WINDOW_SERVICE);
                // Fails fast with NullPointerException if the window service is missing, before
                // the cast.
                windowService.getClass();
                ((WindowManager)windowService).getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
            }
            Context heightContext = this.getContext();
            heightContext.getClass();
            DisplayMetrics heightMetrics = new DisplayMetrics();
            Object heightService = heightContext.getSystemService(Context.WINDOW_SERVICE);
            heightService.getClass();
            ((WindowManager)heightService).getDefaultDisplay().getMetrics(heightMetrics);
            int height = heightMetrics.heightPixels;
            // The listener receives the screen width and height in pixels and the pending
            // custom-format ad.
            AdScrollListener listener = new AdScrollListener(this, width, height, this.customFormatAd);
            this.scrollListener = listener;
            ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
            // Stored so stopScrollTracking() can remove the listener from this same observer even
            // if the view's observer changes later.
            this.scrollObserver = viewTreeObserver;
            if(viewTreeObserver != null) {
                viewTreeObserver.addOnScrollChangedListener(listener);
            }
            // Checked once after layout too, for an ad that is already in view.
            this.post(() -> { if(this.scrollListener == listener) listener.onScrollChanged(); });
        }
    }

    // Requests a custom format, native or banner ad for the configured ad unit
    public final void loadAd() {
        if(!this.destroyed) {
            // generation is bumped even when adUnit is null, which still invalidates any earlier
            // request's callbacks.
            int requestId = this.generation + 1;
            this.generation = requestId;
            if(this.adUnit != null) {
                AdRequestBuilder builder = new AdRequestBuilder((byte) 2);
                Account user = AppConfig.currentUser;
                Subscription subscription;
                boolean premium;
                // Premium is true when the current user has an active subscription, or whenever
                // AppConfig.forcePremium is set, whatever the user.
                if((user == null || (subscription = user.getSubscription()) == null || !subscription.isActive()) && !AppConfig.forcePremium) {
                    premium = false;
                }
                else {
                    premium = true;
                }
                // Values are sent as strings, so premium becomes "true" or "false".
                builder.put("user_premium", String.valueOf(premium));
                builder.put("ja_app_version", "8.5.2");
                Map keywords = this.keywords;
                if(keywords != null) {
                    for(String key : (Set<String>)keywords.keySet()) {
                        if(this.keywords.get(key) != null) {
                            builder.put(key, (String)this.keywords.get(key));
                        }
                    }
                }
                TargetedAdRequest request = new TargetedAdRequest((AdRequestParams)builder.content);
                Context context = this.getContext();
                String adUnit = this.adUnit;
                Checks.checkNotNull(context, "context cannot be null");
                AdClientFactory clientFactory = ClientRegistry.instance.adClientFactory;
                AdapterCreator adapterCreator = new AdapterCreator();
                // Builds the loader delegate for this unit; the listeners registered below all
                // carry requestId so stale results can be recognized.
                AdLoaderBuilderDelegate delegate = (AdLoaderBuilderDelegate)new AdLoaderBuilderTask(clientFactory, context, adUnit, adapterCreator).run(context, false);
                AdLoadCallback customFormatCallback = new AdLoadCallback(this, requestId);
                CustomFormatAdCallbackWrapper customFormatWrapper = new CustomFormatAdCallbackWrapper(customFormatCallback);
                // Each registration is tried on its own, so a RemoteException on one only logs a
                // warning and the others are still registered.
                try {
                    delegate.addCustomFormatAd("12111339", new CustomFormatAdListenerBinder(customFormatWrapper, (byte) 1), null);
                }
                catch(RemoteException e) {
                    AdLog.warn("Failed to add custom format ad listener", e);
                }
                AdLoadCallback nativeCallback = new AdLoadCallback(this, requestId);
                try {
                    delegate.setNativeAdListener(new NativeAdListenerBinder(nativeCallback, (byte) 1));
                }
                catch(RemoteException e) {
                    AdLog.warn("Failed to add google native ad listener", e);
                }
                AdLoadListener loadListener = new AdLoadListener(this, requestId);
                try {
                    delegate.setAdListener(new AdListenerBinder(loadListener));
                }
                catch(RemoteException e) {
                    AdLog.warn("Failed to set AdListener.", e);
                }
                AdLoadCallback bannerCallback = new AdLoadCallback(this, requestId);
                // The banner listener is registered with a single size of 1 by 1.
                AdSize[] sizes = {new AdSize(1, 1)};
                try {
                    AdSizeParcel sizeParcel = new AdSizeParcel(context, sizes);
                    delegate.addBannerAdListener(new BannerAdListenerBinder(bannerCallback), sizeParcel);
                }
                catch(RemoteException e) {
                    AdLog.warn("Failed to add Google Ad Manager banner ad listener", e);
                }
                AdLoaderHandle loader;
                // If build() fails, a fallback loader is used so the loadAd() call below always
                // has a handle.
                try {
                    loader = new AdLoaderHandle(context, delegate.build());
                }
                catch(RemoteException e) {
                    AdLog.error("Failed to build AdLoader.", e);
                    FallbackAdLoaderBase fallbackBase = new FallbackAdLoaderBase();
                    loader = new AdLoaderHandle(context, new FallbackAdLoader(fallbackBase));
                }
                loader.loadAd(request);
            }
        }
    }

    /**
     * Removes the listener from both the saved observer and the view's current one, because the
     * two can differ; observers that are no longer alive are skipped since ViewTreeObserver throws
     * when used after it dies.
     */
    public final void stopScrollTracking() {
        AdScrollListener listener = this.scrollListener;
        if(listener != null) {
            ViewTreeObserver savedObserver = this.scrollObserver;
            if(savedObserver != null) {
                if(!savedObserver.isAlive()) {
                    savedObserver = null;
                }
                if(savedObserver != null) {
                    savedObserver.removeOnScrollChangedListener(listener);
                }
            }
            ViewTreeObserver currentObserver = this.getViewTreeObserver();
            if(!currentObserver.isAlive()) {
                currentObserver = null;
            }
            if(currentObserver != null) {
                currentObserver.removeOnScrollChangedListener(listener);
            }
        }
        // Both fields are cleared even when no listener was installed.
        this.scrollListener = null;
        this.scrollObserver = null;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final String getAdUnit() {
        return this.adUnit;
    }

    public final Map<String, String> getKeywords() {
        return this.keywords;
    }

    /**
     * Stores the flags, settings and registry, then moves lifecycleObserver from the previous
     * lifecycle to the fragment's view lifecycle so only one lifecycle observes it;
     * getViewLifecycleOwner() throws if the fragment has no view yet.
     */
    public final void bind(Fragment fragment, BannerType host, InternalAdListener settings, ScreenAdRegistry registry, boolean compact, boolean showBottomSeparator) {
        this.listenerRegistry = registry;
        this.compact = compact;
        this.showBottomSeparator = showBottomSeparator;
        this.settings = settings;
        Lifecycle previous = this.lifecycle;
        ViewLifecycleObserver observer = this.lifecycleObserver;
        if(previous != null) {
            previous.removeObserver(observer);
        }
        Lifecycle lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        this.lifecycle = lifecycle;
        if(lifecycle != null) {
            lifecycle.addObserver(observer);
        }
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public final void setKeywords(Map<String, String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public final void onAttachedToWindow() {
        // super runs first so isAttachedToWindow() is already true for the guard in
        // startScrollTracking().
        super.onAttachedToWindow();
        this.startScrollTracking();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Tracking stops before super so the listener is removed while the view is still attached
        // to its window.
        this.stopScrollTracking();
        super.onDetachedFromWindow();
    }
}
