// Stand-in for Auth0's browser picker (renamed): the packages allowed to open the login pages (null:
// any) and the choice of one among the browsers found.
package tech.talvodor.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BrowserAllowList implements Parcelable {
    public static final List<String> DEFAULT_PACKAGES = Arrays.asList(
            "com.android.chrome", "com.google.android.apps.chrome", "com.android.chrome.beta", "com.android.chrome.dev");

    public static final Parcelable.Creator<BrowserAllowList> CREATOR = new Parcelable.Creator<BrowserAllowList>() {
        @Override
        public BrowserAllowList createFromParcel(Parcel in) {
            BrowserAllowList allowList = new BrowserAllowList();
            allowList.packages = in.createStringArrayList();
            return allowList;
        }

        @Override
        public BrowserAllowList[] newArray(int size) {
            return new BrowserAllowList[size];
        }
    };

    public ArrayList packages;

    /** The default browser when it is found and allowed, else the first allowed package found. */
    public static String choosePackage(List<String> found, List<String> allowed, String defaultBrowser) {
        if (defaultBrowser != null && found.contains(defaultBrowser) && allowed.contains(defaultBrowser)) {
            return defaultBrowser;
        }
        for (String browser : allowed) {
            if (found.contains(browser)) {
                return browser;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(packages);
    }
}
