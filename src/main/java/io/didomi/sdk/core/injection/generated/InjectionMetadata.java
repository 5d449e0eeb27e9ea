/*
 * Holds, for each injectable class, the routine that pulls its dependencies out of a d2 by class
 * key and hands each one to the target's setter. Each injectXxx method asks provider.a for a type,
 * casts the result and passes it on. The one-line injector classes wrap these methods as Function2
 * values, and the static block gathers those wrappers into INJECTORS, keyed by target class. A
 * caller looks up the target's class in INJECTORS and invokes the value with the target and the
 * provider. No state is kept beyond the singleton and the map, both final and set once during
 * class initialisation.
 */
package io.didomi.sdk.core.injection.generated;

import android.content.SharedPreferences;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.ad;
import io.didomi.sdk.aj;
import io.didomi.sdk.apiEvents.b;
import io.didomi.sdk.b1;
import io.didomi.sdk.core.annotation.IoDispatcher;
import io.didomi.sdk.core.annotation.MainDispatcher;
import io.didomi.sdk.d2;
import io.didomi.sdk.d8;
import io.didomi.sdk.dh;
import io.didomi.sdk.di;
import io.didomi.sdk.e;
import io.didomi.sdk.ec;
import io.didomi.sdk.f7;
import io.didomi.sdk.fh;
import io.didomi.sdk.hh;
import io.didomi.sdk.ib;
import io.didomi.sdk.ih;
import io.didomi.sdk.ii;
import io.didomi.sdk.j0;
import io.didomi.sdk.kb;
import io.didomi.sdk.l0;
import io.didomi.sdk.m1;
import io.didomi.sdk.m8;
import io.didomi.sdk.nh;
import io.didomi.sdk.notice.ctv.a;
import io.didomi.sdk.o0;
import io.didomi.sdk.oa;
import io.didomi.sdk.oe;
import io.didomi.sdk.ph;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;
import io.didomi.sdk.q0;
import io.didomi.sdk.r6;
import io.didomi.sdk.rb;
import io.didomi.sdk.s0;
import io.didomi.sdk.s9;
import io.didomi.sdk.sa;
import io.didomi.sdk.t8;
import io.didomi.sdk.th;
import io.didomi.sdk.ub;
import io.didomi.sdk.v9;
import io.didomi.sdk.va;
import io.didomi.sdk.vh;
import io.didomi.sdk.w7;
import io.didomi.sdk.x0;
import io.didomi.sdk.x6;
import io.didomi.sdk.xg;
import io.didomi.sdk.y8;
import io.didomi.sdk.yh;
import io.didomi.sdk.zh;

import java.util.Map;

import tech.talvodor.core.MapHelpers;
import tech.talvodor.core.Dispatcher;
import kotlin.jvm.functions.Function2;
import tech.talvodor.core.Pair2;

public final class InjectionMetadata {
    /** Maps each injectable class to the injector that fills in its dependencies. */
    public static final Map<Class<?>, Function2> INJECTORS;
    /**
     * Shared singleton through which every wrapper's inject reaches the methods below. The static
     * block assigns it before building INJECTORS.
     */
    public static final InjectionMetadata INSTANCE;

    /**
     * Private, so INSTANCE is the only object. No method keeps state; each reads everything from
     * its two arguments.
     */
    private InjectionMetadata() {
        super();
    }

    /**
     * Asks the provider for dh, then hh, casting each result. The cast type picks which overload
     * of fragment.a receives the value, so a wrong cast sends a dependency to a different setter
     * or fails to compile.
     */
    public final void injectAdditionalDataProcessingDetailFragment(e fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((hh) provider.a(hh.class));
    }

    /**
     * Makes three lookups in a row. If provider.a throws partway, the setters already called keep
     * their values and the target is left partly filled.
     */
    public final void injectConsentNoticeBottomFragment(o0 fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
        fragment.a((y8) provider.a(y8.class));
        fragment.a((dh) provider.a(dh.class));
    }

    /**
     * Takes the same three dependencies as the bottom notice, but requests them in the order hh,
     * dh, y8 instead of hh, y8, dh.
     */
    public final void injectConsentNoticePopupFragment(q0 fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
        fragment.a((dh) provider.a(dh.class));
        fragment.a((y8) provider.a(y8.class));
    }

    public final void injectDeviceStorageDisclosureFragment(m1 fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((hh) provider.a(hh.class));
    }

    /**
     * Unlike the fragment methods, this one uses 29 named setters, so each dependency lands in a
     * setter chosen by name rather than by overload. For example, the hh result goes to
     * setUiProvider and the y8 result to setNavigationManager.
     */
    public final void injectDidomi(Didomi didomi, d2 provider) {
        didomi.setApiEventsRepository((b) provider.a(b.class));
        didomi.setMetricsApiEventsRepository((m8) provider.a(m8.class));
        didomi.setConfigurationRepository((j0) provider.a(j0.class));
        didomi.setPurposesTranslationsRepository$android_release((va) provider.a(va.class));
        didomi.setConnectivityHelper$android_release((l0) provider.a(l0.class));
        didomi.setConsentRepository$android_release((s0) provider.a(s0.class));
        didomi.setContextHelper$android_release((x0) provider.a(x0.class));
        didomi.setGcmRepository$android_release((r6) provider.a(r6.class));
        didomi.setHttpRequestHelper$android_release((x6) provider.a(x6.class));
        didomi.setLanguagesHelper((d8) provider.a(d8.class));
        didomi.setRemoteFilesHelper$android_release((ib) provider.a(ib.class));
        didomi.setResourcesHelper$android_release((kb) provider.a(kb.class));
        didomi.setSharedPreferences$android_release((SharedPreferences) provider.a(SharedPreferences.class));
        didomi.setSyncManager$android_release((ec) provider.a(ec.class));
        didomi.setMultiUserSyncManager$android_release((t8) provider.a(t8.class));
        didomi.setIabStorageRepository$android_release((f7) provider.a(f7.class));
        didomi.setUiStateRepository$android_release((ih) provider.a(ih.class));
        didomi.setUiProvider$android_release((hh) provider.a(hh.class));
        didomi.setUserChoicesInfoProvider$android_release((nh) provider.a(nh.class));
        didomi.setUserStatusRepository$android_release((vh) provider.a(vh.class));
        didomi.setUserRepository$android_release((th) provider.a(th.class));
        didomi.setUserStorageRepository$android_release((yh) provider.a(yh.class));
        didomi.setVendorRepository$android_release((di) provider.a(di.class));
        didomi.setNavigationManager$android_release((y8) provider.a(y8.class));
        didomi.setDcsRepository$android_release((b1) provider.a(b1.class));
        didomi.setTokenRepository$android_release((fh) provider.a(fh.class));
        didomi.setJavaScriptEngine$android_release((w7) provider.a(w7.class));
        // Both dispatchers have the type Dispatcher, so the class alone cannot tell them apart.
        // The two-argument provider.a adds IoDispatcher or MainDispatcher as a second key.
        didomi.setIoDispatcher$android_release((Dispatcher) provider.a(Dispatcher.class, IoDispatcher.class));
        didomi.setMainDispatcher$android_release((Dispatcher) provider.a(Dispatcher.class, MainDispatcher.class));
    }

    /**
     * The next four methods cover the purpose targets. Each takes dh; the vendors variant also
     * takes hh, and the purposes list also takes y8.
     */
    public final void injectPurposeCategoryFragment(s9 fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
    }

    public final void injectPurposeDetailFragment(v9 fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
    }

    public final void injectPurposeVendorsFragment(oa fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((hh) provider.a(hh.class));
    }

    public final void injectPurposesFragment(sa fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((y8) provider.a(y8.class));
    }

    public final void injectSdkStorageDisclosureFragment(rb fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((hh) provider.a(hh.class));
    }

    public final void injectSelectedDisclosureContentFragment(ub fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
    }

    /**
     * The TV targets below take hh, some also take y8, and none asks for dh.
     */
    public final void injectTVConsentNoticeFragment(a fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
        fragment.a((y8) provider.a(y8.class));
    }

    /**
     * Makes the same two lookups as the TV notice, applied to TVPreferencesDialogActivity through
     * its own a overloads.
     */
    public final void injectTVPreferencesDialogActivity(TVPreferencesDialogActivity activity, d2 provider) {
        activity.a((hh) provider.a(hh.class));
        activity.a((y8) provider.a(y8.class));
    }

    public final void injectTVPurposeCategoryFragment(ad fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
    }

    public final void injectTVPurposesFragment(oe fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
    }

    public final void injectTVVendorsFragment(xg fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
    }

    public final void injectUserInfoFragment(ph fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
    }

    public final void injectVendorDetailFragment(zh fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((hh) provider.a(hh.class));
    }

    public final void injectVendorsFragment(ii fragment, d2 provider) {
        fragment.a((dh) provider.a(dh.class));
        fragment.a((hh) provider.a(hh.class));
    }

    /**
     * Asks for hh before dh, the reverse of the vendor and storage methods above.
     */
    public final void injectWebViewUIFragment(aj fragment, d2 provider) {
        fragment.a((hh) provider.a(hh.class));
        fragment.a((dh) provider.a(dh.class));
    }

    static {
        // Set first. Reading each XxxInjector.INSTANCE below initialises that wrapper, which
        // refers back to InjectionMetadata.INSTANCE only inside inject, so no initialisation cycle
        // arises.
        INSTANCE = new InjectionMetadata();
        // Twenty slots, with every index 0 to 19 filled and each class key distinct, so no pair
        // overwrites another. Adding a target needs both a larger array and a new pair, or the
        // spare slot stays null.
        Pair2[] pairs = new Pair2[20];
        pairs[0] = new Pair2(Didomi.class, DidomiInjector.INSTANCE);
        pairs[1] = new Pair2(a.class, TVConsentNoticeFragmentInjector.INSTANCE);
        pairs[2] = new Pair2(o0.class, ConsentNoticeBottomFragmentInjector.INSTANCE);
        pairs[3] = new Pair2(q0.class, ConsentNoticePopupFragmentInjector.INSTANCE);
        pairs[4] = new Pair2(TVPreferencesDialogActivity.class, TVPreferencesDialogActivityInjector.INSTANCE);
        pairs[5] = new Pair2(ad.class, TVPurposeCategoryFragmentInjector.INSTANCE);
        pairs[6] = new Pair2(oe.class, TVPurposesFragmentInjector.INSTANCE);
        pairs[7] = new Pair2(e.class, AdditionalDataProcessingDetailFragmentInjector.INSTANCE);
        pairs[8] = new Pair2(s9.class, PurposeCategoryFragmentInjector.INSTANCE);
        pairs[9] = new Pair2(v9.class, PurposeDetailFragmentInjector.INSTANCE);
        pairs[10] = new Pair2(oa.class, PurposeVendorsFragmentInjector.INSTANCE);
        pairs[11] = new Pair2(sa.class, PurposesFragmentInjector.INSTANCE);
        pairs[12] = new Pair2(rb.class, SdkStorageDisclosureFragmentInjector.INSTANCE);
        pairs[13] = new Pair2(ph.class, UserInfoFragmentInjector.INSTANCE);
        pairs[14] = new Pair2(xg.class, TVVendorsFragmentInjector.INSTANCE);
        pairs[15] = new Pair2(m1.class, DeviceStorageDisclosureFragmentInjector.INSTANCE);
        pairs[16] = new Pair2(ub.class, SelectedDisclosureContentFragmentInjector.INSTANCE);
        pairs[17] = new Pair2(zh.class, VendorDetailFragmentInjector.INSTANCE);
        pairs[18] = new Pair2(ii.class, VendorsFragmentInjector.INSTANCE);
        pairs[19] = new Pair2(aj.class, WebViewUIFragmentInjector.INSTANCE);
        // Keys are Class objects, which equal only themselves, so a lookup must use the target's
        // exact class. The matched injector then casts the target back to that type.
        INJECTORS = MapHelpers.mapOf(pairs);
    }
}
