// Stand-in for a renamed internal type of the Didomi SDK's own screens, which the Didomi
// stand-in never shows.
package io.didomi.sdk;

public final class gi {
    public static final class a {
    }
}
