/*
 * ModelLoader that builds each PropertyBag through a supplied factory and fills it from JSON when
 * given.
 */
package tech.talvodor.core;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonModelLoader extends ModelLoader {
    private final ActionHandler2 _create;

    public JsonModelLoader(ActionHandler2 actionHandler2, String str, LoaderOptions options, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 nulls str and bit 4 nulls options; other bits and the marker are ignored.
        this(actionHandler2, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : options);
    }

    @Override
    public PropertyBag create(JSONObject json) throws JSONException {
        PropertyBag propertyBag = (PropertyBag) this._create.invoke();
        // A null json returns the bag as the factory built it; a JSONException from filling it
        // propagates.
        if (json != null) {
            propertyBag.initializeFromJson(json);
        }
        return propertyBag;
    }

    public JsonModelLoader(ActionHandler2 actionHandler2, String str, LoaderOptions options) {
        super(str, options);
        // _create is set before load() runs, so any create call reached from load finds the
        // factory in place.
        this._create = actionHandler2;
        load();
    }
}
