// Stand-in for a renamed internal of the Didomi SDK's own screens, which the Didomi stand-in
// never shows: the view action does nothing.
package io.didomi.sdk;

import android.view.View;

public final class sa {
    public static void C(View view) {
    }
}
