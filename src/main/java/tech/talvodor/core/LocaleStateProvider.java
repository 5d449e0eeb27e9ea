/*
 * Computes one of several values for a host compose view, chosen by the type code fixed at
 * construction. Code 0 reads the view's boolean state, 1 builds a wrapped list of the configured
 * locales, and 2 reacts to the last hover event. Any other code clears the view's touch state and
 * yields null.
 */
package tech.talvodor.core;

import android.os.LocaleList;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import java.util.ArrayList;
import java.util.Objects;

public final class LocaleStateProvider extends LambdaBase implements DerivedState {
    public final byte type;
    public final HostComposeView owner;

    public LocaleStateProvider(HostComposeView owner, byte type) {
        super(0);

        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The getClass call that follows throws NullPointerException when the state holds
                // null, so only a non-null value is returned.
                Object value = ((SnapshotMutableStateImpl) this.owner.stateFlag).getValue();
                ((Boolean) value).getClass();
                return value;
            case 1:
                LocaleList platform = this.owner.getConfiguration().getLocales();
                LocaleListAdapter compat = new LocaleListAdapter(new LocaleListPlatform(platform));

                // An empty configured list falls back to the system default locales.
                if ((platform).isEmpty()) {
                    LocaleList defaults = LocaleList.getDefault();
                    compat = new LocaleListAdapter(new LocaleListPlatform(defaults));
                }

                LocaleListPlatform list = compat.wrapped;

                ArrayList locales = new ArrayList(list.locales.size());
                for(int i = 0, l = list.locales.size(); i < l; i++) {
                    locales.add(new LocaleItem(Objects.requireNonNull(list.locales.get(i))));
                }

                return new LocaleListWrapper(locales);
            case 2:
                MotionEvent lastEvent = this.owner.lastMotionEvent;
                if (lastEvent != null) {
                    int actionMasked = lastEvent.getActionMasked();
                    // Only a hover move or enter stamps the current uptime and posts the pending
                    // runnable; any other event, or none, just yields the unit value.
                    if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                        this.owner.lastMoveTime = SystemClock.uptimeMillis();
                        this.owner.post(this.owner.pendingRunnable);
                    }
                }
                return UnitValue.INSTANCE;
        }
        HostComposeView.clearTouchState(this.owner);
        return null;
    }
}
