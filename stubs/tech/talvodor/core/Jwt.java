// Stand-in for Auth0's Jwt (renamed): splits a JSON web token and reads the key id from its header.
package tech.talvodor.core;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class Jwt {
    public final String keyId;

    public Jwt(String rawToken) {
        String[] parts = rawToken.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("The token was expected to have 3 parts, but got " + parts.length + ".");
        }
        byte[] header = Base64.decode(parts[0], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try {
            keyId = new JSONObject(new String(header, StandardCharsets.UTF_8)).optString("kid", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException("The token header is not JSON.", e);
        }
    }
}
