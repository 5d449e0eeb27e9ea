// Stand-in for a renamed internal of the Didomi SDK's own screens, which the Didomi stand-in
// never shows: its view actions do nothing.
package io.didomi.sdk;

import android.view.View;

import tech.talvodor.core.ClickHandler2;

public final class nf {
    public static void b(ClickHandler2 arg0, ng.a arg1, View view) {
    }
}
