// Stand-in for the older Google Mobile Ads PublisherAdRequest.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public final class PublisherAdRequest extends AdRequest {
    private final Bundle networkExtras;

    private PublisherAdRequest(Bundle networkExtras) {
        // Custom targeting always stays empty here, whereas the Google Mobile Ads builder can set
        // it.
        super(new Bundle());
        this.networkExtras = networkExtras;
    }

    public static final class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(networkExtras);
        }
    }
}
