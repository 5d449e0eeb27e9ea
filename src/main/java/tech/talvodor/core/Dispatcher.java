/*
 * Shared instances are told apart by a byte type code, and each one acts as a value source, item
 * handler or event callback depending on which method is called. getValue switches on the code to
 * read one setting. dispatch switches on it to apply a release, pause, resume or session-end
 * action to the object passed in. A code without a case falls to that switch's default branch.
 * onEvent forwards to an EventReceiver and onError does nothing. The static create method starts a
 * client connection for a context and returns its pending handle right after connect is called.
 */
package tech.talvodor.core;

import android.content.Context;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.List;

public final class Dispatcher implements ValueSource, ValueProvider, ItemConsumer, ItemHandler, ResultCallback {
    /**
     * Each constant's byte is the code the switches below match on, so a constant only makes sense
     * for the method whose switch has its code. For example, BANNER_RELEASE (18) is for dispatch,
     * and calling getValue on it falls to the default branch and returns defaultTimeout.
     */
    public static final Dispatcher ENABLED_SWITCH = new Dispatcher((byte) 2);
    public static final Dispatcher COUNT_LIMIT = new Dispatcher((byte) 7);
    public static final Dispatcher PRIMARY_TEXT = new Dispatcher((byte) 9);
    public static final Dispatcher REQUEST_TIMEOUT = new Dispatcher((byte) 10);
    public static final Dispatcher REFRESH_INTERVAL = new Dispatcher((byte) 13);
    public static final Dispatcher CACHE_DURATION = new Dispatcher((byte) 14);
    public static final Dispatcher RETRY_DELAY = new Dispatcher((byte) 15);
    public static final Dispatcher SIZE_LIMIT = new Dispatcher((byte) 17);
    public static final Dispatcher BANNER_RELEASE = new Dispatcher((byte) 18);
    public static final Dispatcher INTERSTITIAL_RELEASE = new Dispatcher((byte) 19);
    public static final Dispatcher WEB_VIEW_PAUSED = new Dispatcher((byte) 20);
    public static final Dispatcher WEB_VIEW_RESUMED = new Dispatcher((byte) 21);
    public static final Dispatcher ITEM_LIMIT = new Dispatcher((byte) 22);
    public static final Dispatcher SESSION_TIMEOUT = new Dispatcher((byte) 23);
    public static final Dispatcher NATIVE_RELEASE = new Dispatcher((byte) 24);
    public static final Dispatcher JS_SESSION_END = new Dispatcher((byte) 25);
    public static final Dispatcher REWARDED_RELEASE = new Dispatcher((byte) 26);
    public static final Dispatcher SECONDARY_TEXT = new Dispatcher((byte) 27);
    public static final Dispatcher DEFAULT_TIMEOUT = new Dispatcher((byte) 28);
    public static final Dispatcher LISTENER_CALLBACK = new Dispatcher((byte) 29);
    public final byte type;

    public Dispatcher(byte b) {
        this.type = b;
    }

    /**
     * One ContextBinding is shared by the PendingClient, the connection callbacks and the failure
     * listener, so all three refer to the same binding. The caller gets the PendingClient.
     */
    public static final PendingClient create(Context ctx, ClientRequest config) {
        ContextBinding binding = new ContextBinding(ctx, (byte) 11);
        PendingClient pending = new PendingClient(binding);
        ConnectionCallbacks callbacks = new ConnectionCallbacks(0);
        callbacks.request = config;
        callbacks.pending = pending;
        callbacks.binding = binding;
        ClientCallback failureListener = new ClientCallback((byte) 12, binding, pending, false);
        // binding.client is assigned and connect is called while holding binding.lock, so any code
        // that also locks it sees the client already set.
        synchronized (binding.lock) {
            BaseClient client = new RemoteServiceClient(ctx, ServiceLocator.instance.looperSource.getLooper(), callbacks, failureListener, (byte) 0);
            binding.client = client;
            client.connect();
        }
        return pending;
    }

    @Override
    public final Object getValue() {
        switch (this.type) {
            case 2: {
                FeatureSwitches switches = (FeatureSwitches) SwitchRegistry.INSTANCE.holder.value;
                // Unboxing throws NullPointerException if the read returns null.
                boolean booleanValue = (Boolean) FeatureSwitches.enabled.read();
                return new Boolean(booleanValue);
            }
            case 7: {
                List flags = FlagStore.allFlags;
                // Each RemoteSettings branch calls the loader's supplier before reading its
                // setting. The default branch uses DefaultSettingsLoader and DefaultSettings
                // instead.
                RemoteSettingsLoader.supplier.get();
                // The long is narrowed to int, so values past the int range wrap; for example,
                // 4294967297 becomes 1.
                return (int) ((long) ((Long) RemoteSettings.countLimit.read()));
            }
            case 9: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                // String settings are returned without a null check, unlike the Long branches.
                return (String) RemoteSettings.primaryText.read();
            }
            case 10: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                Long value = (Long) RemoteSettings.requestTimeout.read();
                // getClass throws NullPointerException if the read returned null, so a missing
                // Long fails here rather than at the caller.
                value.getClass();
                return value;
            }
            case 13: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                Long value = (Long) RemoteSettings.refreshInterval.read();
                value.getClass();
                return value;
            }
            case 14: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                Long value = (Long) RemoteSettings.cacheDuration.read();
                value.getClass();
                return value;
            }
            case 15: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                Long value = (Long) RemoteSettings.retryDelay.read();
                value.getClass();
                return value;
            }
            case 17: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                return (int) ((long) ((Long) RemoteSettings.sizeLimit.read()));
            }
            case 22: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                return (int) ((long) ((Long) RemoteSettings.itemLimit.read()));
            }
            case 23: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                Long value = (Long) RemoteSettings.sessionTimeout.read();
                value.getClass();
                return value;
            }
            case 27: {
                List flags = FlagStore.allFlags;
                RemoteSettingsLoader.supplier.get();
                return (String) RemoteSettings.secondaryText.read();
            }
            // Covers DEFAULT_TIMEOUT (28) and any code without its own case, including the
            // dispatch-only constants.
            default: {
                List flags = FlagStore.allFlags;
                DefaultSettingsLoader.supplier.get();
                Long value = (Long) DefaultSettings.defaultTimeout.read();
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public final void dispatch(Object inst) {
        switch (this.type) {
            // Code 5 unregisters every handler the session recorded from its engine, then empties
            // the set, so a second call finds nothing to remove.
            case 5:
                JsSession jsSession = (JsSession) inst;
                AdLog.debug("Ending javascript session.");
                JsSessionImpl session = (JsSessionImpl) jsSession;
                HashSet handlers = session.handlers;
                // Each entry pairs the registration key with its EventHandler, and both are passed
                // to removeHandler.
                for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) handlers) {
                    AdLog.debug("Unregistering eventhandler: " + ((EventHandler) entry.getValue()).toString());
                    session.engine.removeHandler((String) entry.getKey(), (EventHandler) entry.getValue());
                }
                handlers.clear();
                return;
            case 18:
                ((BannerAdSession) inst).release();
                return;
            case 19:
                ((InterstitialAdSession) inst).release();
                return;
            case 20:
                ((AdWebViewClient) inst).onPaused();
                return;
            case 21:
                ((AdWebViewClient) inst).onResumed();
                return;
            case 24:
                ((NativeAdSession) inst).release();
                return;
            case 25:
                JsSessionHost webViewActivity = (JsSessionHost) inst;
                webViewActivity.onSessionEnd();
                return;
            case 26:
                ((RewardedAdSession) inst).release();
                return;
            // Covers LISTENER_CALLBACK (29) and any other code. The object must be a
            // ListenerCallback, or the cast throws ClassCastException.
            default:
                ((ListenerCallback) inst).invoke();
                return;
        }
    }

    /**
     * Errors reported here are dropped.
     */
    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onEvent(Object inst) {
        ((EventReceiver) inst).onReceived();
    }
}
