/*
 * Chooses and drives the TLS socket adapters that work on the current device. The constructor
 * ranks candidates, the platform adapter first when on API 29 or later, and keeps those reporting
 * isSupported; configureTls and selectProtocol then hand each socket to the first kept adapter
 * that matches it. It also builds certificate chain cleaners from a trust manager and, on API 30
 * and later, uses the platform CloseGuard to report response bodies left open.
 */
package tech.talvodor.core;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.os.StrictMode;
import android.util.CloseGuard;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketConfigurator extends SocketAdapterBase implements SocketAdapter {
    public static final boolean supportsCloseGuard = Build.VERSION.SDK_INT >= 29;
    public Context context;
    public final ArrayList providers;

    public TlsSocketConfigurator() {
        PlatformSocketAdapter platformAdapter = null;
        if (Build.VERSION.SDK_INT >= 29) {
            platformAdapter = new PlatformSocketAdapter();
        }
        ArrayList candidates = ArrayUtils.toNonNullList(new TlsSocketAdapter[]{platformAdapter,
                new LazySocketAdapter(ProviderAdapters.FACTORY), new LazySocketAdapter(ExtraAdapters.FACTORY),
                new LazySocketAdapter(FallbackAdapters.FACTORY)});
        // Keep only the adapters usable on this device
        final ArrayList arrayList = new ArrayList<>();
        // isSupported is checked once here, so later calls only scan adapters that passed it, in
        // their original order.
        for (Object obj : candidates) {
            if (((TlsSocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        this.providers = arrayList;
    }

    @Override
    public final void setContext(final Context context) {
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final SparseArrayUtils buildTrustRootIndex(final X509TrustManager x509TrustManager) {
        ExtensionsChainCleaner cleaner = null;
        X509TrustManagerExtensions x509TrustManagerExtensions;
        try {
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException ex) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new ExtensionsChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        }
        if (cleaner != null) {
            return cleaner;
        }
        StrictMode.noteSlowCall("buildTrustRootIndex");
        final X509Certificate[] acceptedIssuers = x509TrustManager.getAcceptedIssuers();
        // The accepted issuers are copied so the index does not share the array the trust manager
        // returned.
        final X509Certificate[] copy = Arrays.copyOf(acceptedIssuers, acceptedIssuers.length);
        return new BasicChainCleaner(new TrustRootIndex(copy));
    }

    @Override
    public final void configureTls(final SSLSocket sslSocket, final String host, final List list) throws IOException, NoSuchMethodException {
        // When no adapter matches the socket, nothing is configured and no exception is raised.
        for (final Object provider : this.providers) {
            final TlsSocketAdapter adapter = (TlsSocketAdapter) provider;
            if (adapter.matchesSocket(sslSocket)) {
                adapter.configure(sslSocket, host, list);
                return;
            }
        }
    }

    @Override
    public final String selectProtocol(final SSLSocket sslSocket) throws NoSuchMethodException {
        for (final Object provider : this.providers) {
            final TlsSocketAdapter adapter = (TlsSocketAdapter) provider;
            if (adapter.matchesSocket(sslSocket)) {
                if (adapter != null) {
                    return adapter.selectedProtocol(sslSocket);
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final Object createCloseGuard() {
        if (Build.VERSION.SDK_INT >= 30) {
            final CloseGuard closeGuard = new CloseGuard();
            // The string given to open is the call named when warnIfOpen later reports the guard
            // as still open.
            closeGuard.open("response.body().close()");
            return closeGuard;
        }
        return super.createCloseGuard();
    }

    @Override
    public final void warnIfUnclosed(final Object o, final String s) {
        // On API 30 and later, o must be the CloseGuard returned by createCloseGuard, since it is
        // cast without a check.
        if (Build.VERSION.SDK_INT < 30) {
            super.warnIfUnclosed(o, s);
            return;
        }
        ((CloseGuard)o).warnIfOpen();
    }
}
