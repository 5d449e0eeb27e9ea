/*
 * Maps the login API response into an Account session that carries one subscription per product.
 * toSession requires a user id, email and auth token, and reads the token's expiry from its JWT
 * claims. It then asks each present ProductAccess for toEntitlement, which parses the subscription
 * start and end strings with AppConfig.dateFormat. Decoding and parsing failures are reported
 * through the Crashlytics component taken from ComponentContainer. When that component is absent,
 * the conversion returns null instead of continuing. The nested classes only hold response fields
 * and expose them through getters.
 */
package com.obvizo.base.data.model.helpers;

import com.auth0.android.jwt.JWT;

import java.util.Date;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.Account;
import tech.talvodor.core.BackgroundWorker;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.Logger;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
    /**
     * User block of the response; toSession reads every field through these getters, and
     * products_access and analytics may each be absent.
     */
    public final class UserData {
        private String user_id;
        final public String getId() {
            return this.user_id;
        }

        private String user_email;
        final public String getEmail() {
            return this.user_email;
        }

        private String user_firstname;
        final public String getFirstname() {
            return this.user_firstname;
        }


        private String user_lastname;
        final public String getLastname() {
            return this.user_lastname;
        }

        private String user_civility;
        final public String getCivility() {
            return this.user_civility;
        }

        /**
         * Decoded as a JWT in toSession only to read its expiry time; it is also stored unchanged
         * in the Account.
         */
        private String user_auth_token;
        final public String getAuthToken() {
            return this.user_auth_token;
        }

        /**
         * Holds one ProductAccess per product; a missing block gives a null subscription for that
         * product in the Account.
         */
        private ProductsAccess products_access;
        final public ProductsAccess getProductsAccess() {
            return this.products_access;
        }

        /**
         * Of its tags, only the jad language contact reaches the Account, through setLangContact.
         */
        private DataAnalyticsResponse analytics;
        final public DataAnalyticsResponse getAnalytics() {
            return this.analytics;
        }
    }

    public static final class DataAnalyticsResponse {
        /**
         * Binds the hyphenated JSON key onesignal-tags, which cannot be a Java field name.
         */
        @SerializedName("onesignal-tags")
        private final OneSignalTags onesignal;
        final public OneSignalTags getOnesignal() {
            return this.onesignal;
        }

        public DataAnalyticsResponse(OneSignalTags onesignal) {
            this.onesignal = onesignal;
        }
    }

    public static final class OneSignalTags {
        private String jad_lang_contact;
        final public String getJadLangContact() {
            return this.jad_lang_contact;
        }

        private String abp_lang_contact;

        private String tar_lang_contact;


    }

    /**
     * When this is null, toSession returns null.
     */
    private UserData data;

    public final class ProductsAccess {
        private ProductAccess jad;
        final public ProductAccess getJad() {
            return this.jad;
        }

        private ProductAccess abp;
        final public ProductAccess getAbp() {
            return this.abp;
        }

        private ProductAccess tar;
        final public ProductAccess getTar() {
            return this.tar;
        }
    }

    /**
     * Subscription details of one product. toEntitlement parses the start and end strings into
     * milliseconds and copies the remaining fields unchanged.
     */
    public final class Subscription {
        private String subscription_bundle_type;
        final public  String getSubscriptionBundleType() {
            return this.subscription_bundle_type;
        }

        private String subscription_start;
        final public String getSubscriptionStart() {
            return this.subscription_start;
        }

        private String subscription_end;
        final public String getSubscriptionEnd() {
            return this.subscription_end;
        }

        private String subscription_sku;
        final public String getSubscriptionSku() {
            return this.subscription_sku;
        }

        private String subscription_status;
        final public String getSubscriptionStatus() {
            return this.subscription_status;
        }

        private String subscription_organization_label;
        final public String getSubscriptionOrganizationLabel() {
            return this.subscription_organization_label;
        }
    }

    public final class ProductAccess {
        /**
         * Copied as-is into the entitlement, whether or not the subscription dates parse.
         */
        private boolean access;

        private Subscription data;

        /**
         * Transform DTO to Domain object.
         *
         * @return User's subscription as a domain object.
         */
        public final tech.talvodor.core.Subscription toEntitlement() {
            // Stays 0 when the end date is absent, empty or fails to parse, so a value of 0 marks
            // an unknown end.
            long subscriptionEnd = 0L;

            try {
                if (this.data != null && this.data.getSubscriptionEnd() != null && this.data.getSubscriptionEnd().length() > 0) {
                    subscriptionEnd = AppConfig.dateFormat.parse(this.data.getSubscriptionEnd()).getTime();
                }
            } catch (Exception e) {
                // After a parse failure the error is logged and the default of 0 is kept. Only
                // when the Crashlytics component is absent does the whole conversion return null.
                CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                if (crashlytics == null) {
                    Logger.error("FirebaseCrashlytics component is not present.");
                    return null;
                }
                CrashlyticsCore core = crashlytics.core;
                ErrorReporter.logException(core, e, (BackgroundWorker) core.workers.common);
            }

            // Handled like the end date; the raw start string is also passed to the core
            // Subscription next to the parsed milliseconds.
            long subscriptionStart = 0L;
            try {
                if (this.data != null && this.data.getSubscriptionStart() != null && this.data.getSubscriptionStart().length() > 0) {
                    subscriptionStart = AppConfig.dateFormat.parse(this.data.getSubscriptionStart()).getTime();
                }
            } catch (Exception e) {
                CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
                if (crashlytics == null) {
                    Logger.error("FirebaseCrashlytics component is not present.");
                    return null;
                }
                CrashlyticsCore core = crashlytics.core;
                ErrorReporter.logException(core, e, (BackgroundWorker) core.workers.common);
            }

            // With data null, every string argument is null and both times are 0, so only the
            // access flag carries information.
            return new tech.talvodor.core.Subscription(
                    this.access,
                    this.data != null ? this.data.getSubscriptionStart() : null,
                    subscriptionStart,
                    subscriptionEnd,
                    this.data != null ? this.data.getSubscriptionSku() : null,
                    this.data != null ? this.data.getSubscriptionStatus() : null,
                    this.data != null ? this.data.getSubscriptionBundleType() : null,
                    this.data != null ? this.data.getSubscriptionOrganizationLabel() : null
            );
        }
    }

    /**
     * Transform DTO to Domain object.
     *
     * @return User's information as an domain object.
     */
    public final Account toSession() {
        // Id, email and token must all be non-null and non-empty; for example, a response with an
        // empty token string produces no session.
        if (this.data == null ||
                this.data.getId() == null ||
                this.data.getId().length() <= 0 ||
                this.data.getEmail() == null ||
                this.data.getEmail().length() <= 0||
                this.data.getAuthToken() == null ||
                this.data.getAuthToken().length() <= 0
        ) {
            return null;
        }

        // Stays 0 when the token has no expiry claim or cannot be decoded.
        long authTokenExpiration = 0L;
        try {
            // The JWT class decodes the payload claims; getExpiresAt returns null when the token
            // has no exp claim.
            JWT token = new JWT(this.data.getAuthToken());
            Date dateExpires = token.getExpiresAt();

            if (dateExpires != null) {
                authTokenExpiration = dateExpires.getTime();
            }
        } catch (Exception e) {
            // As in toEntitlement, a missing Crashlytics component makes the whole session null,
            // even though the id, email and token passed the checks.
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics == null) {
                Logger.error("FirebaseCrashlytics component is not present.");
                return null;
            }
            CrashlyticsCore core = crashlytics.core;
            ErrorReporter.logException(core, e, (BackgroundWorker) core.workers.common);
        }

        // An entitlement is built only for each product block that is present, and toEntitlement
        // may itself return null. The current time is passed next to the token expiry.
        Account s = new Account(
                this.data.getId(),
                this.data.getEmail(),
                this.data.getFirstname(),
                this.data.getLastname(),
                this.data.getCivility(),
                this.data.getAuthToken(),
                this.data.getProductsAccess() != null && this.data.getProductsAccess().getJad() != null ? this.data.getProductsAccess().getJad().toEntitlement() : null,
                this.data.getProductsAccess() != null && this.data.getProductsAccess().getAbp() != null ? this.data.getProductsAccess().getAbp().toEntitlement() : null,
                this.data.getProductsAccess() != null && this.data.getProductsAccess().getTar() != null ? this.data.getProductsAccess().getTar().toEntitlement() : null,
                System.currentTimeMillis(),
                authTokenExpiration,
                2048
        );
        // Only the jad language contact is stored; it is null when analytics or its tags are
        // missing.
        s.setLangContact(
                this.data.getAnalytics() != null &&
                this.data.getAnalytics().getOnesignal() != null
                ? this.data.getAnalytics().getOnesignal().getJadLangContact()
                : null
        );

        return s;
    }
}
