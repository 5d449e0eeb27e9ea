// Stand-in for a renamed internal of the Didomi SDK's own screens, which the Didomi stand-in
// never shows: its view actions do nothing.
package io.didomi.sdk;

import android.view.View;

public final class qg {
    public static void C(qg arg0, d6 arg1, View view) {
    }
}
