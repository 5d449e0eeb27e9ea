package tech.talvodor.core;

import android.content.Context;

/**
 * Turns a deep link into its target (type, ids and link), as ContentHelper resolves links; null
 * when the link is not understood.
 */
public final class DeepLinkParser {

    private DeepLinkParser() {
    }

    public static DeepLinkTarget parse(Context context, String deepLink) {
        return ContentHelper.resolveUrlTarget(context, deepLink);
    }
}
