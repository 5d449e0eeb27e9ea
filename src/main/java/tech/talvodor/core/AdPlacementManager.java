/*
 * Keeps the collaborators an ad placement needs and offers three view operations: aligning a
 * RelativeLayout child to a corner of its parent, adding an overlay window over a host's web
 * content, and moving a cached ad view into a container. Only the overlay and attach operations
 * use the stored collaborators, reading the view factory's settings, the overlay factory and the
 * view cache. The other fields are held for callers. The cache is read under its own monitor, so a
 * view that another thread stores there is read consistently.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class AdPlacementManager {
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_INSIDE;
    public final AdContext context;
    public final SessionConfig sessionConfig;
    public final AdEventListener configSource;
    public final AdViewFactory viewFactory;
    public final AdViewCache adViewCache;
    public final AdViewBinder viewBinder;
    public final OverlayViewFactory webViewFactory;
    public final Executor executor;
    public final AdReporter reporter;
    public final PlacementListener listener;

    public AdPlacementManager(AdContext context, SessionConfig sessionConfig, AdViewFactory viewFactory, AdViewCache adViewCache, AdViewBinder viewBinder, OverlayViewFactory webViewFactory, Executor executor, AdReporter reporter, PlacementListener listener) {
        this.context = context;
        this.sessionConfig = sessionConfig;
        // Taken from the session configuration at construction time rather than passed in
        // separately.
        this.configSource = sessionConfig.eventListener;
        this.viewFactory = viewFactory;
        this.adViewCache = adViewCache;
        this.viewBinder = viewBinder;
        this.webViewFactory = webViewFactory;
        this.executor = executor;
        this.reporter = reporter;
        this.listener = listener;
    }

    /**
     * Maps a corner code to RelativeLayout parent-alignment rules: 0 is top-left, 2 bottom-right,
     * 3 bottom-left, and any other value, including 1, is top-right. Rules are added to whatever
     * the params already hold, so pass params without conflicting alignments.
     */
    public static void addPositionRules(RelativeLayout.LayoutParams layoutParams, int position) {
        if (position == 0) {
            layoutParams.addRule(10);
            layoutParams.addRule(9);
            return;
        }
        if (position == 2) {
            layoutParams.addRule(12);
            layoutParams.addRule(11);
            return;
        }
        if (position == 3) {
            layoutParams.addRule(12);
            layoutParams.addRule(9);
            return;
        }
        layoutParams.addRule(10);
        layoutParams.addRule(11);
    }

    /**
     * Does nothing when the host is null, overlays are disabled for its context, no overlay
     * factory is set, or the host has no web content; a missing WebView is logged and swallowed
     * rather than thrown.
     */
    public final void addOverlayView(OverlayAdHost overlayHost) {
        if (overlayHost != null) {
            Context context = overlayHost.getHostView().getContext();
            if (OverlayUtils.isOverlayEnabled(context, this.viewFactory.settings)) {
                // The window is added through the host view's own context, and only an Activity
                // context is accepted; otherwise a warning is logged and nothing is added.
                if (!(context instanceof Activity)) {
                    AdLogger.warn("Activity context is needed for policy validator.");
                    return;
                }
                OverlayViewFactory overlayFactory = this.webViewFactory;
                if (overlayFactory != null && overlayHost.getWebContent() != null) {
                    try {
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.addView(overlayFactory.createOverlayView(overlayHost.getWebContent(), windowManager), OverlayUtils.overlayLayoutParams());
                        return;
                    } catch (WebViewUnavailableException e) {
                        AdLogger.error("web view can not be obtained", e);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns false and leaves the container untouched when the requested cached view is null;
     * otherwise the container ends up holding only that view.
     */
    public final boolean attachAdView(ViewGroup viewGroup, boolean primary) {
        AdViewCache cache = this.adViewCache;
        View view;
        if (primary) {
            // Only the read of the cached reference is locked; the view work below runs outside
            // the cache's monitor.
            synchronized (cache) {
                view = cache.primaryView;
            }
        } else {
            synchronized (cache) {
                view = cache.secondaryView;
            }
        }
        if (view == null) {
            return false;
        }
        viewGroup.removeAllViews();
        // A view can have only one parent, so it is detached from its previous container first;
        // adding it while still attached would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The flag picks MATCH_PARENT in both directions (-1) or WRAP_CONTENT (-2); gravity 17
        // centers the view either way.
        viewGroup.addView(view, ((Boolean) FlagRegistry.instance.store.getValue(Flags.MATCH_PARENT_AD_VIEW)).booleanValue() ? new FrameLayout.LayoutParams(-1, -1, 17) : new FrameLayout.LayoutParams(-2, -2, 17));
        return true;
    }
}
