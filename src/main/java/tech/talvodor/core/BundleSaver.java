/*
 * Builds a Bundle of saved state on request, choosing the source type and strategy from the kind
 * byte given at construction. Kinds 0 to 3 each handle one specific host type. Every other kind
 * gathers a BroadcastHelper's live values and nested provider bundles into its value map, then
 * returns that map as a bundle.
 */
package tech.talvodor.core;

import android.os.Bundle;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSaver implements StateBundleProvider
{
    /**
     * Selects the branch in toBundle; the source must have the type that branch casts to.
     */
    public final byte kind;
    public final Object source;

    public BundleSaver(Object source, byte kind)
    {
        this.kind = kind;
        this.source = source;
    }

    public final Bundle toBundle()
    {
        byte kind = this.kind;
        Object source = this.source;
        switch(kind)
        {
            case 0:
                AppCompatHostActivity appCompatHostActivity = (AppCompatHostActivity) source;
                // Fragments are marked created before ON_STOP reaches the fragment lifecycle
                // registry, and this branch always returns an empty Bundle.
                appCompatHostActivity.markFragmentsCreated();
                appCompatHostActivity.mFragmentLifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 1:
                return BackNavigableActivity.saveState((BackNavigableActivity) source);
            case 2:
                // Each saved list is stored under its own key as a parcelable list; a list that is
                // already an ArrayList is put in directly, and any other List is copied into a new
                // ArrayList.
                Map<String, List<Object>> saved = ((SaveableStateRegistry) source).performSave();
                Bundle bundle = new Bundle();
                for(Map.Entry<String, List<Object>> entry : saved.entrySet())
                {
                    String key = entry.getKey();
                    List<Object> value = entry.getValue();
                    bundle.putParcelableArrayList(key, value instanceof ArrayList ? (ArrayList) value : new ArrayList(value));
                }
                return bundle;
            case 3:
                return ((SavedStateHost) source).saveState();
            default:
                BroadcastHelper helper = (BroadcastHelper) source;
                // First, the current value of each mutable entry is written into the helper under
                // its key.
                for(Map.Entry entry : (Set<Map.Entry>) MapHelpers.toMap((LinkedHashMap) helper.mutableValues).entrySet())
                {
                    String key = (String) entry.getKey();
                    helper.set(((ObservableValue) (MutableValue) entry.getValue()).getValue(), key);
                }
                // Then each nested provider is asked for its own bundle, which is stored under the
                // provider's key, so saving recurses through the providers.
                for(Map.Entry entry : (Set<Map.Entry>) MapHelpers.toMap((LinkedHashMap) helper.providers).entrySet())
                {
                    String key = (String) entry.getKey();
                    helper.set(((StateBundleProvider) entry.getValue()).toBundle(), key);
                }
                LinkedHashMap values = (LinkedHashMap) helper.values;
                Pair2[] pairs;
                // An empty value map yields a zero-length pair array, and so a bundle with no
                // entries.
                if(values.isEmpty())
                    pairs = new Pair2[0];
                else
                {
                    ArrayList list = new ArrayList(values.size());
                    // LinkedHashMap iteration keeps insertion order, so the pairs follow the order
                    // in which keys were first added.
                    for(Map.Entry entry : (Set<Map.Entry>) values.entrySet())
                    {
                        String key = (String) entry.getKey();
                        list.add(new Pair2(key, entry.getValue()));
                    }
                    pairs = (Pair2[]) list.toArray(new Pair2[0]);
                }
                return ComposeColors.bundleOf(Arrays.copyOf(pairs, pairs.length));
        }
    }
}
