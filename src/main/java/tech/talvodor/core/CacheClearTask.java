/*
 * Runnable that runs one of two clean-up actions on an EntryManager, chosen by the kind byte given
 * at construction.
 */
package tech.talvodor.core;

import android.util.SparseArray;

public final class CacheClearTask implements Runnable {
    public final byte kind;
    public final EntryManager manager;

    public CacheClearTask(EntryManager entryManager, byte b) {
        this.kind = b;
        this.manager = entryManager;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        EntryManager manager = this.manager;
        // Kind 0 empties the entries array, and every other kind only asks the manager's
        // controller to refresh.
        switch (b) {
            case 0:
                SparseArray sparseArray = manager.entries;
                int size = sparseArray.size();
                // Each value must be a RouteLogger or the cast throws ClassCastException, and
                // logError runs once per entry before the array is cleared.
                for (int i = 0; i < size; i++) {
                    ((RouteLogger) sparseArray.valueAt(i)).getClass();
                    RouteLogger.logError(null, null);
                }
                sparseArray.clear();
                return;
            default:
                EntryController controller = manager.controller;
                // The refresh is skipped when the controller's active manager is a different one.
                if (controller.activeManager == manager) {
                    controller.refresh();
                    return;
                }
                return;
        }
    }
}
