/*
 * Holds one non-null CurrentValue and serializes it as a JSON object with a single "current" key
 * that holds the value's own JSON form.
 */
package tech.talvodor.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurrentWrapper {
    private final CurrentValue current;

    public CurrentWrapper(CurrentValue current) {
        // Rejecting null here lets toJSONObject dereference current without a check.
        if (current == null) {
            throw new NullPointerException();
        }
        this.current = current;
    }

    public final CurrentValue getCurrent() {
        return this.current;
    }

    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject()
            .put("current", this.current.toJSONObject());
        return json;
    }
}
