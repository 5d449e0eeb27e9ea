// Stand-in for a renamed internal of the Didomi SDK's own screens, which the Didomi stand-in
// never shows: its view actions do nothing.
package io.didomi.sdk;

import android.view.View;

public final class ha {
    public static void c(ca arg0, ha arg1, View view) {
    }
}
