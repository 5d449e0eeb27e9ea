/*
 * Each constant pairs an icon drawable and a title string resource with the package name to open
 * or install.
 */
package tech.talvodor.core;

import com.obvizo.jandroid.R;

/** The publisher's other apps that the home list's "our apps" row offers. */
public enum OtherApp {
    /**
     * The package name is copied from AppConfig when the enum class is initialised, so later
     * changes to AppConfig.magazinePackage are not seen.
     */
    MAGAZINE(R.drawable.ic_other_app, R.string.new_menu_magazine, AppConfig.magazinePackage);

    private final int iconResId;
    private final int title;
    private final String packageName;

    OtherApp(int iconResId, int title, String packageName) {
        this.iconResId = iconResId;
        this.title = title;
        this.packageName = packageName;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final int getTitle() {
        return title;
    }

    public final String getPackageName() {
        return packageName;
    }
}
