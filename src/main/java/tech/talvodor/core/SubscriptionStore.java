/*
 * Stores SubscriptionModel entries under the subscriptions key through JsonModelLoader, with
 * SubscriptionFactory creating the models. replaceAll tagged HYDRATE first copies device details
 * from the held copy of the first PUSH item onto the incoming item, then delegates; other tags
 * delegate directly. transformJsonForPersistence hashes the address of each non-push payload in
 * place unless it is already hashed.
 */
package tech.talvodor.core;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionStore extends JsonModelLoader {
    public SubscriptionStore(AssetSource assetSource) {
        super(SubscriptionFactory.INSTANCE, "subscriptions", assetSource);
    }

    @Override
    public void replaceAll(List<SubscriptionModel> items, String update) {
        items.getClass();
        update.getClass();
        // The match is exact and case-sensitive; any other tag skips the merge.
        if (!update.equals("HYDRATE")) {
            super.replaceAll(items, update);
            return;
        }
        // The incoming list stays locked while it is scanned and handed to the base.
        synchronized(items) {
            // Only the first push subscription takes over the stored device details
            Iterator<SubscriptionModel> iterator = items.iterator();
            SubscriptionModel subscription2;
            do {
                // When no PUSH item exists, the list is delegated unchanged.
                if (!iterator.hasNext()) {
                    super.replaceAll(items, "HYDRATE");
                    return;
                }

                subscription2 = iterator.next();
            } while(subscription2.getType() != NotificationChannel2.PUSH);

            // The lookup uses the incoming id; with no held entry, the incoming values are kept as
            // they are.
            SubscriptionModel storedSubscription = (SubscriptionModel) get(subscription2.getId());
            if (storedSubscription != null) {
                // The held values overwrite the incoming ones, so a held status replaces whatever
                // status the incoming item carried.
                subscription2.setSdk(storedSubscription.getSdk());
                subscription2.setDeviceOS(storedSubscription.getDeviceOS());
                subscription2.setCarrier(storedSubscription.getCarrier());
                subscription2.setAppVersion(storedSubscription.getAppVersion());
                subscription2.setStatus(storedSubscription.getStatus());
            }

            super.replaceAll(items, "HYDRATE");
        }
    }

    /**
     * The same payload object is returned, modified in place. An empty or missing type, or one
     * equal to PUSH's toString, leaves it untouched. Otherwise a non-empty address is replaced by
     * its hash, and the isHashed check stops repeated saves from hashing it twice.
     */
    public JSONObject transformJsonForPersistence(SubscriptionModel target, JSONObject payload) {
        try {
            target.getClass();
            payload.getClass();
            String subscriptionType = payload.optString("type", "");
            subscriptionType.getClass();
            if (subscriptionType.length() == 0) {
                return payload;
            }

            if (subscriptionType.equals(NotificationChannel2.PUSH.toString())) {
                return payload;
            }

            String currentValue = payload.optString("address", "");
            currentValue.getClass();
            if (currentValue.length() > 0) {
                HashChecker hashChecker = HashChecker.INSTANCE;
                if (!hashChecker.isHashed(currentValue)) {
                    payload.put("address", hashChecker.hash(currentValue));
                }
            }

            return payload;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable, for example a JSONException from put, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JSONObject transformJsonForPersistence(StoredModel model, JSONObject payload) {
        return transformJsonForPersistence((SubscriptionModel) model, payload);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
