/*
 * View model that, when cleared, destroys every loader held in its sparse array and then empties
 * the array.
 */
package tech.talvodor.core;

public class SelectableViewModel extends ViewModelBase {
    public final LoaderSparseArray disposables = new LoaderSparseArray(0);

    public boolean cleared = false;

    public static final ViewModelFactory DEFAULT_SPEC = new ViewModelFactory((byte) 2);

    @Override
    public final void onCleared() {
        super.onCleared();
        LoaderSparseArray sparseArray = disposables;

        // The size is read once, so destroy must not add or remove entries while this loop runs.
        for (int i = 0, l = sparseArray.size; i < l; ++i) {
            ((LoaderInfo) sparseArray.valueAt(i)).destroy(true);
        }

        int n = sparseArray.size;
        Object[] objects = sparseArray.values;

        // Nulls each value slot before zeroing the size, so the array keeps no references to the
        // destroyed loaders.
        for (int i = 0; i < n; ++i) {
            objects[i] = null;
        }

        sparseArray.size = 0;
    }
}
