/*
 * Mirrors the accessibility manager's touch-exploration and service-active flags into two Compose
 * states, refreshed each time the services-state listener fires, so composables that read them
 * update.
 */
package tech.talvodor.core;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;

public final class AccessibilityStateTracker implements AccessibilityManager.AccessibilityServicesStateChangeListener {
    public final MutableState serviceActiveState;
    public final MutableState touchExplorationState;

    public AccessibilityStateTracker(AccessibilityObserver accessibilityObserver) {
        // Both states start as FALSE and keep that value until the first state-change callback
        // arrives.
        Boolean bool = Boolean.FALSE;
        this.touchExplorationState = SnapshotStateKt.f(bool);
        this.serviceActiveState = SnapshotStateKt.f(bool);
    }

    public final void onAccessibilityServicesStateChanged(AccessibilityManager accessibilityManager) {
        // Each flag is read fresh from the manager on every callback, and the setValue casts rely
        // on both states being SnapshotMutableStateImpl instances.
        Boolean touchExploration = AccessibilityObserver.isTouchExplorationEnabled(accessibilityManager);
        ((SnapshotMutableStateImpl) this.touchExplorationState).setValue(touchExploration);
        Boolean serviceActive = AccessibilityObserver.isServiceActive(accessibilityManager);
        ((SnapshotMutableStateImpl) this.serviceActiveState).setValue(serviceActive);
    }
}
