// Stand-in for a renamed internal of the Didomi SDK's own screens, which the Didomi stand-in
// never shows: its view actions do nothing.
package io.didomi.sdk;

import android.view.View;

public final class sd {
    public static void b(View view) {
    }

    public static void g(sd arg0, qd.b arg1, View view) {
    }

    public static void m(sd arg0, View view) {
    }
}
