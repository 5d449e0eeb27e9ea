/*
 * Reads one JSON object from a JsonReader and keeps the whole object along with three ad fields
 * taken from it.
 */
package tech.talvodor.core;

import android.util.JsonReader;

import org.json.JSONObject;

public final class AdResponse {
    public final JSONObject root;
    public final String adHtml;
    public final String adBaseUrl;
    public final JSONObject adJson;

    public AdResponse(JsonReader reader) {
        JSONObject json = StringUtils.readJsonObject(reader);
        this.root = json;
        // With a null fallback, adHtml and adBaseUrl stay null when their key is absent.
        this.adHtml = json.optString("ad_html", null);
        this.adBaseUrl = json.optString("ad_base_url", null);
        this.adJson = json.optJSONObject("ad_json");
    }
}
