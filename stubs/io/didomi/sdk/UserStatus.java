// Stand-in for the Didomi consent SDK's UserStatus: the purposes the user enabled and disabled.
package io.didomi.sdk;

import java.util.Set;

/**
 * Holds only enabled consent purposes; the SDK's UserStatus also carries disabled purposes and
 * vendors.
 */
public final class UserStatus {
    private final Purposes purposes;

    public UserStatus(Purposes purposes) {
        this.purposes = purposes;
    }

    public Purposes getPurposes() {
        return purposes;
    }

    public static final class Purposes {
        private final Ids consent;

        public Purposes(Ids consent) {
            this.consent = consent;
        }

        public Ids getConsent() {
            return consent;
        }
    }

    public static final class Ids {
        private final Set<String> enabled;

        public Ids(Set<String> enabled) {
            this.enabled = enabled;
        }

        public Set<String> getEnabled() {
            return enabled;
        }
    }
}
