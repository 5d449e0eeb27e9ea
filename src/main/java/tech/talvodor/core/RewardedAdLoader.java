/*
 * Creates a rewarded ad by loading a remote creator module for the context, asking it for an ad
 * binder and wrapping the result. loadRewardedAd returns null when the module or ad binder is
 * missing or a call fails, logging failures, so callers must handle null. createAdBuilder checks
 * the context before building a RewardedAdWrapper. loadRewardedAdWithParams passes the context,
 * unit id and request to a supplied callback.
 */
package tech.talvodor.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Loads a rewarded ad through the remote rewarded ad creator of the Google Mobile Ads module.
 */
public final class RewardedAdLoader extends AdLoaderBase {

    public final Context context;
    public final String adUnitId;
    public final AdRequestParams requestParams;

    public RewardedAdLoader(RequestValidator requestValidator, Context context, String adUnitId, AdRequestParams requestParams) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestParams = requestParams;
    }

    @Override
    public final Object createAdBuilder() {
        RequestValidator.validate(this.context, "rewarded");
        return new RewardedAdWrapper();
    }

    @Override
    public final Object loadRewardedAd() {
        String adUnitId = this.adUnitId;
        AdRequestParams adRequest = this.requestParams;

        ObjectWrapper contextWrapper = new ObjectWrapper(this.context);

        RewardedAdCreatorProxy creator;
        try {
            IBinder remoteCreator = (IBinder) ModuleLoader.forContext(this.context)
                    .loadModule("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");

            if (remoteCreator == null) {
                creator = null;
            } else {
                // queryLocalInterface returns the in-process implementation when the binder lives
                // in the same process; otherwise the binder is wrapped in a
                // RewardedAdCreatorProxy.
                IInterface iface = remoteCreator.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                if (iface instanceof RewardedAdCreatorProxy) {
                    creator = (RewardedAdCreatorProxy) iface;
                } else {
                    creator = new RewardedAdCreatorProxy(remoteCreator, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator", (byte)6);
                }
            }
        } catch (Exception e) {
            try {
                // Any failure while loading the creator is wrapped in RemoteLoadException only to
                // be logged, and the method returns null instead of throwing.
                throw new RemoteLoadException(e);
            } catch (RemoteLoadException ex) {
                AdLog.logError("#007 Could not call remote method.", ex);
                return null;
            }
        }

        if (creator == null) {
            return null;
        }

        try {
            IBinder adResult = creator.createRewardedAd(contextWrapper, adUnitId, adRequest);
            if (adResult == null) {
                return null;
            }
            // The ad binder follows the same pattern as the creator: the local interface is
            // returned directly, otherwise it is wrapped in a RewardedAdProxy.
            IInterface rewardedAdInterface = adResult.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            if (rewardedAdInterface instanceof RewardedAdInterface) {
                return (RewardedAdInterface) rewardedAdInterface;
            }
            return new RewardedAdProxy(adResult);
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
            return null;
        }

    }

    @Override
    public final Object loadRewardedAdWithParams(AdRequestCallback function) {
        // A fresh ObjectWrapper of the context is made per call, and 262180000 is passed to the
        // callback as is.
        return function.loadAd(new ObjectWrapper(this.context), this.adUnitId, this.requestParams, 262180000);
    }
}
