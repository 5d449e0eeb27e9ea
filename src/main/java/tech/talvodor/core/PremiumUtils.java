/*
 * Static facade that forwards premium checks, the premium status update, and image URL building
 * and loading to AppHelpers. The sign-in check is the exception: it reads AppConfig directly.
 */
package tech.talvodor.core;

import android.content.Context;
import android.widget.ImageView;

/**
 * Premium state and image helpers, under the name some screens use; the work is AppHelpers'.
 */
public final class PremiumUtils {
    private PremiumUtils() {
    }

    public static boolean hasPremiumAccess() {
        return AppHelpers.hasPremiumAccess();
    }

    public static boolean isLegacyBuild() {
        return AppHelpers.isLegacyBuild();
    }

    public static boolean isSignedIn(Context context) {
        // The context is ignored; signed in means only that AppConfig.account is set.
        return AppConfig.account != null;
    }

    public static void setPremiumStatus(Context context, int status) {
        AppHelpers.setPremiumStatus(context, status);
    }

    public static String buildImageUrl(Media media, boolean showPlaceholder, int width, int height) {
        return AppHelpers.resolveImageUrl(media, showPlaceholder, width, height);
    }

    public static void loadImageUrl(ImageView view, String url, boolean showPlaceholder) {
        AppHelpers.loadImageUrl(view, url, showPlaceholder);
    }

    public static void loadImage(ImageView view, ArticleImage image, boolean showPlaceholder) {
        // A null image is passed on as a null URL, and the placeholder flag is forwarded unchanged
        // for AppHelpers to handle.
        AppHelpers.loadImageUrl(view, image != null ? image.getUrl() : null, showPlaceholder);
    }
}
