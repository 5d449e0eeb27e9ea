/*
 * Holds a purchase's currency, payload and optional user along with fixed retailer, platform and
 * contact-language values, and serialises the whole object as a JSON request body.
 */
package tech.talvodor.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class PurchaseRequest {

    private final String currency;
    private final String payload;
    private final UserInfo user;

    private final String retailer;
    private final String platformId;
    private final String langContact;

    /** Bit 2 of {@code defaults} leaves {@code user} unset. */
    public PurchaseRequest(String currency, String payload, UserInfo user, int defaults) {
        // For example, defaults 4 or 6 drops the user passed in; 2 keeps it.
        UserInfo userInfo = (defaults & 4) != 0 ? null : user;
        this.currency = currency;
        this.payload = payload;
        this.user = userInfo;
        this.retailer = "Google";
        this.platformId = "JA";
        this.langContact = "FR";
    }

    public final RequestBody buildRequest() {
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // An unparseable media type leaves the body untyped.
        }
        // The media type passed on may be null.
        return HttpCalls.request(AppConfig.json.toJson(this), mediaType);
    }
}
