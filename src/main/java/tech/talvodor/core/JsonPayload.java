/*
 * Pairs a JSONObject with a Metadata value in two final fields.
 */
package tech.talvodor.core;

import org.json.JSONObject;

public final class JsonPayload {
    public final JSONObject json;
    public final Metadata metadata;

    public JsonPayload(JSONObject json, Metadata metadata) {
        this.json = json;
        this.metadata = metadata;
    }
}
