package tech.talvodor.core;

/**
 * Body of a purchase call. retailer, platformId and langContact are fixed for every request;
 * currency, payload and user come from the caller.
 */
public final class PurchaseRequest {

    private final String currency;
    private final String payload;
    private final UserInfo user;

    private final String retailer;
    private final String platformId;
    private final String langContact;

    /** Bit 2 of {@code defaults} leaves {@code user} unset. */
    public PurchaseRequest(String currency, String payload, UserInfo user, int defaults) {
        UserInfo userInfo = (defaults & 4) != 0 ? null : user;
        this.currency = currency;
        this.payload = payload;
        this.user = userInfo;
        this.retailer = "Google";
        this.platformId = "JA";
        this.langContact = "FR";
    }

    /**
     * Serialises this object to JSON and sends it as the request body.
     */
    public final HttpRequest2 buildRequest() {
        q45 mediaType = null;
        try {
            mediaType = tcc.o("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // An unparseable media type leaves the body untyped.
        }
        return HttpCalls.request(AppConfig.instance.toJson(this), mediaType);
    }
}
