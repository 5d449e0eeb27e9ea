// Stand-in for AndroidX SavedState's restore-on-create step (renamed): the registry that takes the saved bundle.
package tech.talvodor.core;

import android.os.Bundle;

public class SavedStateHolder {
    public final Registry registry;

    public SavedStateHolder(Registry registry) {
        this.registry = registry;
    }

    public interface Registry {
        void restore(Bundle state);
    }
}
