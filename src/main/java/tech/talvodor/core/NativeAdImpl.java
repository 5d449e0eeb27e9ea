/*
 * Adapts an AdResponseDelegate, whose calls can throw RemoteException, to the NativeAd API. The
 * constructor copies the delegate's images and icons into local lists, turning each IBinder
 * element into a proxy through its stub adapter. Every other method forwards one call to the
 * delegate. A RemoteException is logged, and the method then returns null or does nothing.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeAdImpl extends NativeAd {

    public final AdResponseDelegate delegate;
    /**
     * Filled once in the constructor. Elements that are not IBinders, or whose adapter returns
     * null, are skipped.
     */
    public final ArrayList images;
    public final ArrayList icons;

    public NativeAdImpl(AdResponseDelegate delegate) {
        this.images = new ArrayList();
        this.icons = new ArrayList();
        new AtomicLong();
        this.delegate = delegate;
        List images;
        // Images and icons are read in separate try blocks. A RemoteException while reading images
        // still lets icons load, and entries added before the failure stay in the list.
        try {
            images = delegate.getImages();
            if (images != null) {
                Iterator iterator = images.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    ImageBinderProxy imageProxy = element instanceof IBinder ? ImageStubAdapter.asInterface((IBinder) element) : null;
                    if (imageProxy != null) {
                        NativeAdImpl.this.images.add(new NativeImage(imageProxy));
                    }
                }
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }

        try {
            // The images local is reused here to hold the icon list.
            images = NativeAdImpl.this.delegate.getIcons();
            if (images != null) {
                Iterator iterator2 = images.iterator();
                while (iterator2.hasNext()) {
                    Object element = iterator2.next();
                    IconBinderProxy iconProxy = element instanceof IBinder ? IconStubAdapter.asInterface((IBinder) element) : null;
                    if (iconProxy != null) {
                        NativeAdImpl.this.icons.add(new NativeIcon(iconProxy));
                    }
                }
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }

        try {
            ImageBinderProxy mainImageProxy = NativeAdImpl.this.delegate.getMainImage();
            if (mainImageProxy != null) {
                NativeImage mainImage = new NativeImage(mainImageProxy);
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }

        try {
            if (NativeAdImpl.this.delegate.getMediaContentBinder() != null) {
                MediaContentWrapper mediaContent = new MediaContentWrapper(NativeAdImpl.this.delegate.getMediaContentBinder());
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
    }

    @Override
    public final void a() {
        try {
            delegate.destroy();
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
    }

    @Override
    public final MediaContentType e() {
        try {
            return delegate.getMediaContentType();
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
        return null;
    }

    @Override
    public final String b() {
        try {
            return delegate.getHeadline();
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
        return null;
    }

    @Override
    public final String c() {
        try {
            return delegate.getBody();
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
        return null;
    }

    @Override
    public final AdChoicesInfo d() {
        try {
            AdChoicesBinderProxy adChoicesBinder = delegate.getAdChoicesInfo();
            if (adChoicesBinder != null) {
                return new AdChoicesInfo(adChoicesBinder);
            }
        } catch (RemoteException e) {
            AdLogger.d("", e);
        }
        return null;
    }

    @Override
    public final void recordEvent(Bundle bundle) {
        try {
            delegate.reportEvent(bundle);
        } catch (RemoteException e) {
            AdLogger.d("Failed to record native event", e);
        }
    }

}
