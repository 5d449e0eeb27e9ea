// Stand-in for the Didomi SDK's toggle view of its own screens, which the Didomi stand-in never
// shows: its click action does nothing.
package io.didomi.sdk.view.mobile;

import android.content.Context;
import android.view.View;

public final class DidomiToggle extends View {
    public DidomiToggle(Context context) {
        super(context);
    }

    public static void a(DidomiToggle toggle, View view) {
    }
}
