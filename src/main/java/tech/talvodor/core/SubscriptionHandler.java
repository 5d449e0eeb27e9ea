/*
 * Handles results from billing and remote-config work through five Object-typed fields whose
 * contents depend on the constructor: a worker, a purchase holder, two FlagBoxes and a Function0
 * for the billing methods, or a RemoteConfig client, two Tasks, a Date and a HashMap for the
 * fetch. Both billing methods first record their data in static tables, shared preferences or
 * premium settings. Then each completes, by saving the holder's purchase and invoking the
 * callback, only when flag is already true, and otherwise just sets resultFlag.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.obvizo.base.CommonsBase;
import com.obvizo.hp.data.work.SubscriptionWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * The store's answers to SubscriptionWorker's billing connection (cachePrices takes the product
 * details, onPurchasesUpdated the subscriptions owned; whichever comes second saves the purchase
 * and ends the connection), and the remote configuration's fetch once the installation id and
 * token are known (fetchRemoteConfig).
 */
public final class SubscriptionHandler implements TaskFunction {
    public final Object worker;
    public final Serializable purchase;
    public final Object flag;
    public final Object callback;
    public final Object resultFlag;

    /**
     * Assigns the same fields as the FlagBox-first constructor at the end, only taking the
     * arguments in another order.
     */
    public SubscriptionHandler(SubscriptionWorker subscriptionWorker, ObjectHolder objectHolder, FlagBox flagBox, Function0 callback, FlagBox flagBox2) {
        this.worker = subscriptionWorker;
        this.purchase = objectHolder;
        this.flag = flagBox;
        this.callback = callback;
        this.resultFlag = flagBox2;
    }

    /**
     * Replaces ProductCache.products with items and clears ArticleConstants.prices and
     * offerLabels, then each product adds formatted price strings under keys that start with its
     * period, and lowest_price, best_price and best_offer are added last.
     */
    public void cachePrices(BillingResult billingResult, List<ProductDetails> items) {
        FlagBox flagBox = (FlagBox) this.flag;
        SubscriptionWorker subscriptionWorker = (SubscriptionWorker) this.worker;
        ObjectHolder objectHolder = (ObjectHolder) this.purchase;
        Function0 callback = (Function0) this.callback;
        FlagBox flagBox2 = (FlagBox) this.resultFlag;
        ArrayList products = ProductCache.products;
        products.clear();
        products.addAll(items);
        ArticleConstants.prices.clear();
        ArticleConstants.offerLabels.clear();
        Iterator it = products.iterator();
        // currency is overwritten per product, so the cross-product lowest and best prices use the
        // last product's currency.
        String currency = null;
        long lowestPrice = Long.MAX_VALUE;
        long bestPrice = Long.MAX_VALUE;
        while (it.hasNext()) {
            ProductDetails productItem = (ProductDetails) it.next();
            List<ProductDetails.SubscriptionOfferDetails> offers = productItem.getSubscriptionOfferDetails();
            // A product counts as yearly only when its first offer's first pricing phase has the
            // ISO 8601 period "P1Y"; anything else, including a product with no offers, is
            // monthly.
            boolean yearly = offers != null && !offers.isEmpty() && offers.get(0) != null && !offers.get(0).getPricingPhases().getPricingPhaseList().isEmpty() && StringUtils.equals(offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod(), "P1Y");
            String period = yearly ? "yearly" : "monthly";
            PriceInfo basePhase = PriceFormatter.findPriceInfo(productItem);
            long basePrice = basePhase != null ? basePhase.priceMicros : 0L;
            currency = PriceFormatter.currencyCode(productItem);
            // Products sharing a period write the same keys, so the later product's values replace
            // the earlier ones.
            ArticleConstants.prices.put(period.concat("_base_price"), PriceFormatter.formatPrice(basePrice, currency));
            long introPrice = Long.MAX_VALUE;
            if (offers != null) {
                for (Object item : offers) {
                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) item;
                    long offerPrice = PriceFormatter.offerPrice(offer);
                    String offerTag = offer.getOfferId();
                    // Only offers with a non-empty offer id get their own keys and label; offers
                    // without one still count toward the minimums below.
                    if (offerTag != null && offerTag.length() > 0) {
                        // The discount is truncated to a whole percent: base 10,000,000 and offer
                        // 6,660,000 give 666,000,000 / 10,000,000 = 66, so "34%".
                        String percent = 100L - offerPrice * 100L / basePrice + "%";
                        HashMap prices = ArticleConstants.prices;
                        prices.put(period + "_" + offerTag + "_price", PriceFormatter.formatPrice(offerPrice, currency));
                        prices.put(period + "_" + offerTag + "_percent", percent);
                        prices.put(ErrorReporter.joinBuilder(new StringBuilder(period).append("_"), offerTag, "_reduction"), PriceFormatter.formatPrice(basePrice - offerPrice, currency));
                        ArticleConstants.offerLabels.add(new StringBuilder(period).append("_").append(offerTag).toString());
                    }
                    if (offerPrice < lowestPrice) {
                        lowestPrice = offerPrice;
                    }
                    if (offerPrice < introPrice) {
                        introPrice = offerPrice;
                    }
                    // Monthly offers are compared by their twelve-month cost, yearly offers by the
                    // offer price alone.
                    if (!yearly) {
                        // Yearly cost: discounted months at the offer price, the rest at the base price
                        List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
                        int recurrenceCount = !phases.isEmpty() ? phases.get(0).getBillingCycleCount() : 0;
                        // E.g. base 5,000,000 and offer 1,000,000 for 3 cycles: 9 × 5,000,000 + 3
                        // × 1,000,000 = 48,000,000.
                        long yearlyCost = ((12 - recurrenceCount) * basePrice) + (recurrenceCount > 0 ? recurrenceCount * offerPrice : 0L);
                        if (yearlyCost < bestPrice) {
                            bestPrice = yearlyCost;
                        }
                    } else if (offerPrice < bestPrice) {
                        bestPrice = offerPrice;
                    }
                }
            }
            // introPrice is this product's cheapest offer, with or without an offer id; the _intro
            // label is added only when it is below the base price.
            if (introPrice < Long.MAX_VALUE) {
                String introPercent = 100L - introPrice * 100L / basePrice + "%";
                long reduction = basePrice - introPrice;
                HashMap prices = ArticleConstants.prices;
                prices.put(period.concat("_intro_price"), PriceFormatter.formatPrice(introPrice, currency));
                prices.put(period.concat("_intro_percent"), introPercent);
                prices.put(period.concat("_intro_reduction"), PriceFormatter.formatPrice(reduction, currency));
                if (reduction > 0) {
                    ArticleConstants.offerLabels.add(period.concat("_intro"));
                }
            }
        }
        if (lowestPrice < Long.MAX_VALUE) {
            ArticleConstants.prices.put("lowest_price", PriceFormatter.formatPrice(lowestPrice, currency));
        }
        if (bestPrice < Long.MAX_VALUE) {
            HashMap prices = ArticleConstants.prices;
            prices.put("best_price", PriceFormatter.formatPrice(bestPrice, currency));
            prices.put("best_offer", PriceFormatter.formatPrice(bestPrice, currency));
        }
        if (flagBox.value) {
            subscriptionWorker.savePurchase((Purchase) objectHolder.value);
            callback.invoke();
        } else {
            flagBox2.value = true;
        }
    }

    /**
     * Looks at the purchases only when the response code is 0 (OK). Each purchase that passes the
     * checks sets the subscription premium flags, may update the stored last order id, and is
     * stored in the holder, so the last qualifying purchase in the list is the one saved. The
     * premium status, completion step and broadcast run whatever the response code.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        SubscriptionWorker subscriptionWorker = (SubscriptionWorker) this.worker;
        ObjectHolder objectHolder = (ObjectHolder) this.purchase;
        FlagBox flagBox = (FlagBox) this.flag;
        Function0 callback = (Function0) this.callback;
        FlagBox flagBox2 = (FlagBox) this.resultFlag;
        String productId = null;
        if (billingResult.getResponseCode() == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase != null) {
                    JSONObject jSONObject = purchase.c;
                    if (!purchase.b().isEmpty()) {
                        // The token comes from "token", falling back to "purchaseToken"; purchases
                        // with no token or with purchaseState 4 are skipped, and a missing
                        // purchaseState counts as 1.
                        String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        if (token.length() > 0 && jSONObject.optInt("purchaseState", 1) != 4) {
                            Context applicationContext = subscriptionWorker.getApplicationContext();
                            String orderId = purchase.getOrderId();
                            // Purchases whose order id was flagged as suspicious are ignored
                            if (!((applicationContext == null || orderId == null || orderId.length() <= 0) ? false : applicationContext.getSharedPreferences("com.obvizo.jandroid.data_save_suspicious_purchase_order_ids", 0).contains(orderId))) {
                                CommonsBase.INSTANCE.setPremiumFromSubscription(true);
                                boolean optBoolean = jSONObject.optBoolean("autoRenewing");
                                CommonsBase.INSTANCE.setPremiumFromSubscriptionAutoRenew(optBoolean);
                                // productId keeps the first entry of the last qualifying purchase
                                // and decides the status chosen below.
                                productId = (String) purchase.b().get(0);
                                Context applicationContext2 = subscriptionWorker.getApplicationContext();
                                String lastOrderId = purchase.getOrderId();
                                long optLong = jSONObject.optLong("purchaseTime");
                                if (applicationContext2 != null && lastOrderId != null && lastOrderId.length() > 0) {
                                    SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("com.obvizo.jandroid.data", 0);
                                    // The stored order id changes only for a newer purchaseTime,
                                    // so an older purchase handled later does not overwrite it.
                                    if (sharedPreferences.getLong("com.obvizo.jandroid.data.last_order_id_timestamp", 0L) < optLong) {
                                        sharedPreferences.edit().putString("com.obvizo.jandroid.data.last_order_id", lastOrderId).putLong("com.obvizo.jandroid.data.last_order_id_timestamp", optLong).apply();
                                    }
                                }
                                objectHolder.value = purchase;
                            }
                        }
                    }
                }
            }
        }
        // With iapPremium set, status 7 is written for the yearly product id and 6 for anything
        // else, including no qualifying purchase; otherwise a current 7 or 6 is lowered to 5 or 4,
        // and other statuses are left alone.
        if (AppConfig.iapPremium) {
            PremiumUtils.setPremiumStatus(subscriptionWorker.getApplicationContext(), StringUtils.equals(productId, "com.obvizo.jandroid.yearly") ? 7 : 6);
        } else {
            int status = AppConfig.premiumStatus;
            if (status == 7 || status == 6) {
                PremiumUtils.setPremiumStatus(subscriptionWorker.getApplicationContext(), AppConfig.premiumStatus == 7 ? 5 : 4);
            }
        }
        List purchases = SubscriptionWorker.purchases;
        if (flagBox.value) {
            subscriptionWorker.savePurchase((Purchase) objectHolder.value);
            callback.invoke();
        } else {
            flagBox2.value = true;
        }
        Analytics.broadcast("jeuneafrique.action.PREMIUM", BroadcastHelper.from(subscriptionWorker.getApplicationContext()));
    }

    @Override
    public Object fetchRemoteConfig(Task task) {
        RemoteConfig remoteConfigClient = (RemoteConfig) this.flag;
        Task idTask = (Task) this.resultFlag;
        Task tokenTask = (Task) this.worker;
        Date date = (Date) this.purchase;
        HashMap hashMap = (HashMap) this.callback;
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new ChainedException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
        }
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new ChainedException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
        }
        String installationId = (String) idTask.getResult();
        String authToken = ((InstallationToken) tokenTask.getResult()).token;
        try {
            RemoteConfig.FetchResponse response = remoteConfigClient.fetch(installationId, authToken, date, hashMap);
            if (response.status != 0) {
                return Tasks.forResult(response);
            }
            JSONObject configs = response.configs;
            Executor executor = remoteConfigClient.executor;
            return Tasks.call(executor, () -> remoteConfigClient.activate(configs)).onSuccessTask(executor, activated -> Tasks.forResult(response));
        } catch (ChainedException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Stores the client in flag, the id task in resultFlag, the token task in worker, the date in
     * purchase and the map in callback, where fetchRemoteConfig reads them.
     */
    public SubscriptionHandler(RemoteConfig remoteConfigClient, final Task task, final Task task2, final Date date, final HashMap hashMap) {
        this.flag = remoteConfigClient;
        this.resultFlag = task;
        this.worker = task2;
        this.purchase = date;
        this.callback = hashMap;
    }

    public SubscriptionHandler(FlagBox flagBox, SubscriptionWorker subscriptionWorker, ObjectHolder objectHolder, Function0 callback, FlagBox flagBox2) {
        this.flag = flagBox;
        this.worker = subscriptionWorker;
        this.purchase = objectHolder;
        this.callback = callback;
        this.resultFlag = flagBox2;
    }
}
