/*
 * Holds one signed-in user's data and answers entitlement and session questions from it. Gson
 * fills or writes the fields under the JSON names given by @SerializedName; the getters return
 * fields unchanged, while getSubscription, isPremium and the token checks combine the three
 * entitlements and tokenExpiration. Several getters return the same field under different names.
 */
package tech.talvodor.core;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

// The signed-in user: ids, names, auth token and its expiry, and the jad, abp and tar entitlements.
// Saved (user_data) under the JSON names of the Kotlin code's User, which reads the same user.
public final class Account {
    @SerializedName("id")
    private String userId;
    @SerializedName("mail")
    private String email;
    private String firstName;
    private String lastName;
    private String civility;
    @SerializedName("authToken")
    private String token;
    @SerializedName("jad")
    private Subscription jadSubscription;
    @SerializedName("abp")
    private Subscription abpSubscription;
    @SerializedName("tar")
    private Subscription tarSubscription;
    @SerializedName("lastLoginTimestamp")
    private long timestamp;
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis; 0 or less means the token has no
     * expiry.
     */
    private long tokenExpiration;
    /**
     * Not set by the constructor; only setLangContact or Gson fills it.
     */
    private String langContact;

    public Account(String userId, String email, String firstName, String lastName, String civility, String token,
                   Subscription jadSubscription, Subscription abpSubscription, Subscription tarSubscription,
                   long timestamp, long tokenExpiration, int defaults) {
        this.userId = userId;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.civility = civility;
        this.token = token;
        this.jadSubscription = jadSubscription;
        this.abpSubscription = abpSubscription;
        this.tarSubscription = tarSubscription;
        this.timestamp = timestamp;
        this.tokenExpiration = tokenExpiration;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getId() {
        return this.userId;
    }

    public String getAccountId() {
        return this.userId;
    }

    public String getUserInfo() {
        return this.userId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getName() {
        return this.lastName;
    }

    public String getCivility() {
        return this.civility;
    }

    /**
     * First and last name joined by a space when both are non-empty, e.g. "X" and "Y" give "X Y";
     * with only one of them, that one; with neither, the email, which may be null.
     */
    public String getDisplayName() {
        if (this.firstName != null && this.firstName.length() > 0) {
            return this.lastName != null && this.lastName.length() > 0 ? this.firstName + " " + this.lastName : this.firstName;
        }
        return this.lastName != null && this.lastName.length() > 0 ? this.lastName : this.email;
    }

    public String getToken() {
        return this.token;
    }

    public String getAccessToken() {
        return this.token;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getTokenExpiration() {
        return this.tokenExpiration;
    }

    public String getLangContact() {
        return this.langContact;
    }

    public void setLangContact(String langContact) {
        this.langContact = langContact;
    }

    public Subscription getJadSubscription() {
        return this.jadSubscription;
    }

    public Subscription getAbpSubscription() {
        return this.abpSubscription;
    }

    public Subscription getTarSubscription() {
        return this.tarSubscription;
    }

    // The jad entitlement is the app's own product.
    public Subscription getPrimarySubscription() {
        return this.jadSubscription;
    }

    // The first active entitlement, else the primary one.
    public Subscription getSubscription() {
        // Checked in order jad, abp, tar: if jad is inactive and abp active, abp is returned; if
        // none is active, jad comes back even when null or inactive.
        Subscription[] all = {this.jadSubscription, this.abpSubscription, this.tarSubscription};
        for (Subscription subscription : all) {
            if (subscription != null && subscription.isActive()) {
                return subscription;
            }
        }
        return this.jadSubscription;
    }

    public boolean isPremium() {
        Subscription subscription = getSubscription();
        // Repeats the isActive test because getSubscription falls back to jad, which may be null
        // or inactive.
        return subscription != null && subscription.isActive();
    }

    // Signed in through the app's own login (a token issued with an expiry), not an outside sign-in.
    public boolean usesPasswordLogin() {
        return this.tokenExpiration > 0L;
    }

    public boolean isTokenExpired() {
        // With an expiry of 1000 and a clock of 1000 the token is already expired; an expiry of 0
        // never expires.
        return this.tokenExpiration > 0L && System.currentTimeMillis() >= this.tokenExpiration;
    }

    public boolean isLoggedIn(Context context) {
        // A null or empty token counts as signed out; the context is not read.
        return this.token != null && this.token.length() > 0 && !isTokenExpired();
    }

    // Asks for a fresh subscription state once the token has expired.
    public void refresh(Context context) {
        // Does nothing while the token is valid or has no expiry; the false argument is passed to
        // SubscriptionRefresher unchanged.
        if (isTokenExpired()) {
            SubscriptionRefresher.refresh(context, false);
        }
    }

    public boolean isSignedIn(Context context) {
        return isLoggedIn(context);
    }

    public boolean isAvailable(Context context) {
        return isLoggedIn(context);
    }
}
