/*
 * Callback whose type byte picks one of two actions. Type 0 writes the two held JSON objects as
 * strings into a Bundle. Any other type adds the two held strings to a JSON object derived from
 * the argument.
 */
package tech.talvodor.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBundleCallback implements ObjectCallback {
    public final byte type;
    public final Object first;
    public final Object second;

    public JsonBundleCallback(Object first, Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object object) {
        // In type 0, first and second must be JSONObjects or null, and the argument must be a
        // Bundle. Otherwise the casts throw ClassCastException.
        switch (type) {
            case 0:
                JSONObject payload1 = (JSONObject) first;
                Bundle argument1 = (Bundle) object;
                // A null payload is skipped, so nothing is written for it.
                if (payload1 != null) {
                    argument1.putString("", payload1.toString());
                }
                JSONObject payload2 = (JSONObject) second;
                if (payload2 != null) {
                    argument1.putString("", payload2.toString());
                    return;
                }
                return;
            default:
                JSONObject argument2 = (JSONObject) object;
                try {
                    JSONObject json = CharUtil.wrap("", argument2);
                    // In the other types, first and second must be Strings or null.
                    json.put("doritos", (String) first);
                    json.put("doritos_v2", (String) second);
                } catch (JSONException e) {
                    // A JSON failure is logged and swallowed, so accept never throws it.
                    AdLogger.error("Failed putting doritos string.");
                }
        }
    }

}
