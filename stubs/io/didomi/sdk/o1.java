// Stand-in for a renamed internal of the Didomi SDK's own screens, which the Didomi stand-in
// never shows: its view actions do nothing.
package io.didomi.sdk;

import android.view.View;

public final class o1 {
    public static void b(o1 arg0, int arg1, View view) {
    }
}
