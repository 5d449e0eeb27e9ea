/*
 * Holds a flag, an index and a BrowserAllowList, and can be sent through a Parcel.
 * findBrowserPackage uses the PackageManager to list every app that handles an http view intent.
 * It sorts those apps into Custom Tabs capable packages and all others, then picks from the
 * capable ones first. When the allow list has packages, only listed apps are considered; otherwise
 * the user's default handler comes first, followed by BrowserAllowList.DEFAULT_PACKAGES.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class BrowserPackageInfo implements Parcelable {

    public static final Parcelable.Creator<BrowserPackageInfo> CREATOR = new ParcelCreator((byte) 10);

    public final boolean flag;
    public final int index;
    public final BrowserAllowList info;

    /**
     * Reads the fields in the order writeToParcel writes them (flag byte, index int, then the
     * allow list), so the two methods must change together.
     */
    public BrowserPackageInfo(Parcel in) {
        this.flag = in.readByte() != 0;
        this.index = in.readInt();
        this.info = in.readParcelable(BrowserAllowList.class.getClassLoader());
    }

    /**
     * Starts with flag false and index 0, so only the allow list carries information.
     */
    public BrowserPackageInfo(BrowserAllowList info) {
        this.flag = false;
        this.index = 0;
        this.info = info;
    }

    /**
     * Returns a builder rather than an instance of this class, with a fresh BrowserAllowList
     * already attached.
     */
    public static BrowserOptionsBuilder createDefault() {
        BrowserOptionsBuilder builder = new BrowserOptionsBuilder((byte) 9, false);
        builder.allowList = new BrowserAllowList();
        return builder;
    }

    public final String findBrowserPackage(PackageManager packageManager) {
        // May be null; null means no app is filtered out during the scan below.
        ArrayList allowedPackages = this.info.packages;

        // The URL only serves to find apps that handle http view intents; nothing is loaded.
        Intent activityIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        // MATCH_DEFAULT_ONLY resolves the handler the system would launch by default; this may be
        // null when nothing matches.
        ResolveInfo defaultViewHandlerInfo =
                packageManager.resolveActivity(activityIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String defaultViewHandlerPackageName = null;
        if (null != defaultViewHandlerInfo) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo. activityInfo. packageName;
        }

        // MATCH_ALL lists every handler, not only default ones, and candidates are visited in the
        // order returned here.
        List<ResolveInfo> resolvedActivityList =
                packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL);
        ArrayList<String> otherPackages =
                new ArrayList<>();
        ArrayList<String> packagesSupportingCustomTabs =
                new ArrayList<>();

        boolean useAllowList = (null != allowedPackages);

        for (ResolveInfo info : resolvedActivityList) {
            if (useAllowList && !allowedPackages.contains(info. activityInfo. packageName)) {
                continue;
            }

            // A package counts as supporting Custom Tabs when it exposes a service for this
            // action; such a package skips the other bucket.
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent. setPackage(info. activityInfo. packageName);
            if (packageManager. resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
                continue;
            }
            otherPackages.add(info.activityInfo.packageName);
        }

        // With no allow list, a local preference list is built with the default handler first,
        // followed by the built-in defaults; this.info.packages itself stays null.
        if (allowedPackages == null) {
            allowedPackages = new ArrayList<>();

            if (defaultViewHandlerPackageName != null) {
                allowedPackages.add(defaultViewHandlerPackageName);
            }

            allowedPackages.addAll(BrowserAllowList.DEFAULT_PACKAGES);
        }

        // Custom Tabs capable packages are tried first; only if none qualifies does the other
        // bucket get a chance, and that second choice may also return null.
        String defaultPackage =
                BrowserAllowList.choosePackage(
                        packagesSupportingCustomTabs,
                        allowedPackages,
                        defaultViewHandlerPackageName);

        if (null != defaultPackage) {
            return defaultPackage;
        }

        return BrowserAllowList.choosePackage(otherPackages, allowedPackages, defaultViewHandlerPackageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte, 1 or 0, which the Parcel constructor compares against
        // zero.
        dest.writeByte((byte) (this.flag ? 1 : 0));
        dest.writeInt(this.index);
        dest.writeParcelable(this.info, flags);
    }
}
