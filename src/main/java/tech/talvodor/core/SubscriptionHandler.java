package tech.talvodor.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.obvizo.hp.data.work.SubscriptionWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import tech.talvodor.core.bm5;
import tech.talvodor.core.fd0;
import tech.talvodor.core.fwc;
import tech.talvodor.core.qjb;
import tech.talvodor.core.ul0;
import tech.talvodor.core.w81;

public final class SubscriptionHandler implements TaskFunction {
    public final Object worker;
    public final Serializable purchase;
    public final Object flag;
    public final Object callback;
    public final Object resultFlag;

    public SubscriptionHandler(SubscriptionWorker subscriptionWorker, ObjectHolder objectHolder, FlagBox flagBox, Callback callback, FlagBox flagBox2) {
        this.worker = subscriptionWorker;
        this.purchase = objectHolder;
        this.flag = flagBox;
        this.callback = callback;
        this.resultFlag = flagBox2;
    }

    public void cachePrices(ul0 billingResult, PriceResult priceResult) {
        FlagBox flagBox = (FlagBox) this.flag;
        SubscriptionWorker subscriptionWorker = (SubscriptionWorker) this.worker;
        ObjectHolder objectHolder = (ObjectHolder) this.purchase;
        Callback callback = (Callback) this.callback;
        FlagBox flagBox2 = (FlagBox) this.resultFlag;
        ArrayList products = ProductCache.products;
        products.clear();
        products.addAll((List) priceResult.items);
        ArticleConstants.prices.clear();
        ArticleConstants.offerLabels.clear();
        Iterator it = products.iterator();
        String currency = null;
        long lowestPrice = Long.MAX_VALUE;
        long bestPrice = Long.MAX_VALUE;
        while (it.hasNext()) {
            ProductItem productItem = (ProductItem) it.next();
            ArrayList offers = productItem.offers;
            boolean yearly = offers != null && !offers.isEmpty() && offers.get(0) != null && !((Offer) offers.get(0)).pricing.phases.isEmpty() && StringUtils.equals(((PricingPhase) ((Offer) offers.get(0)).pricing.phases.get(0)).billingPeriod, "P1Y");
            String period = yearly ? "yearly" : "monthly";
            PricingPhase basePhase = qjb.findBasePhase(productItem);
            long basePrice = basePhase != null ? basePhase.priceMicros : 0L;
            currency = qjb.currencyOf(productItem);
            ArticleConstants.prices.put(period.concat("_base_price"), qjb.formatPrice(basePrice, currency));
            long introPrice = Long.MAX_VALUE;
            if (offers != null) {
                for (Object item : offers) {
                    Offer offer = (Offer) item;
                    long offerPrice = qjb.offerPrice(offer);
                    String offerTag = offer.offerTag;
                    if (offerTag != null && offerTag.length() > 0) {
                        String percent = 100L - offerPrice * 100L / basePrice + "%";
                        HashMap prices = ArticleConstants.prices;
                        prices.put(LogUtil.join(period, "_", offerTag, "_price"), qjb.formatPrice(offerPrice, currency));
                        prices.put(LogUtil.join(period, "_", offerTag, "_percent"), percent);
                        prices.put(ErrorReporter.joinBuilder(new StringBuilder(period).append("_"), offerTag, "_reduction"), qjb.formatPrice(basePrice - offerPrice, currency));
                        ArticleConstants.offerLabels.add(new StringBuilder(period).append("_").append(offerTag).toString());
                    }
                    if (offerPrice < lowestPrice) {
                        lowestPrice = offerPrice;
                    }
                    if (offerPrice < introPrice) {
                        introPrice = offerPrice;
                    }
                    if (!yearly) {
                        // Yearly cost: discounted months at the offer price, the rest at the base price
                        ArrayList phases = offer.pricing.phases;
                        int recurrenceCount = !phases.isEmpty() ? ((PricingPhase) phases.get(0)).recurrenceCount : 0;
                        long yearlyCost = ((12 - recurrenceCount) * basePrice) + (recurrenceCount > 0 ? recurrenceCount * offerPrice : 0L);
                        if (yearlyCost < bestPrice) {
                            bestPrice = yearlyCost;
                        }
                    } else if (offerPrice < bestPrice) {
                        bestPrice = offerPrice;
                    }
                }
            }
            if (introPrice < Long.MAX_VALUE) {
                String introPercent = 100L - introPrice * 100L / basePrice + "%";
                long reduction = basePrice - introPrice;
                HashMap prices = ArticleConstants.prices;
                prices.put(period.concat("_intro_price"), qjb.formatPrice(introPrice, currency));
                prices.put(period.concat("_intro_percent"), introPercent);
                prices.put(period.concat("_intro_reduction"), qjb.formatPrice(reduction, currency));
                if (reduction > 0) {
                    ArticleConstants.offerLabels.add(period.concat("_intro"));
                }
            }
        }
        if (lowestPrice < Long.MAX_VALUE) {
            ArticleConstants.prices.put("lowest_price", qjb.formatPrice(lowestPrice, currency));
        }
        if (bestPrice < Long.MAX_VALUE) {
            HashMap prices = ArticleConstants.prices;
            prices.put("best_price", qjb.formatPrice(bestPrice, currency));
            prices.put("best_offer", qjb.formatPrice(bestPrice, currency));
        }
        if (flagBox.value) {
            subscriptionWorker.savePurchase((Purchase) objectHolder.value);
            callback.invoke();
        } else {
            flagBox2.value = true;
        }
    }

    public void onPurchasesUpdated(ul0 billingResult, List list) {
        SubscriptionWorker subscriptionWorker = (SubscriptionWorker) this.worker;
        ObjectHolder objectHolder = (ObjectHolder) this.purchase;
        FlagBox flagBox = (FlagBox) this.flag;
        Callback callback = (Callback) this.callback;
        FlagBox flagBox2 = (FlagBox) this.resultFlag;
        String productId = null;
        if (billingResult.responseCode == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase != null) {
                    JSONObject jSONObject = purchase.c;
                    if (!purchase.b().isEmpty()) {
                        String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        if (token.length() > 0 && jSONObject.optInt("purchaseState", 1) != 4) {
                            Context applicationContext = subscriptionWorker.getApplicationContext();
                            String orderId = purchase.a();
                            // Purchases whose order id was flagged as suspicious are ignored
                            if (!((applicationContext == null || orderId == null || orderId.length() <= 0) ? false : applicationContext.getSharedPreferences("com.obvizo.jandroid.data_save_suspicious_purchase_order_ids", 0).contains(orderId))) {
                                AppConfig.isSubscribed = true;
                                boolean optBoolean = jSONObject.optBoolean("autoRenewing");
                                AppConfig.autoRenewing = optBoolean;
                                productId = (String) purchase.b().get(0);
                                Context applicationContext2 = subscriptionWorker.getApplicationContext();
                                String lastOrderId = purchase.a();
                                long optLong = jSONObject.optLong("purchaseTime");
                                if (applicationContext2 != null && lastOrderId != null && lastOrderId.length() > 0) {
                                    SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("com.obvizo.jandroid.data", 0);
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
        if (AppConfig.isSubscribed) {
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
    public Object fetchRemoteConfig(fwc task) {
        RemoteConfigClient remoteConfigClient = (RemoteConfigClient) this.flag;
        fwc idTask = (fwc) this.resultFlag;
        fwc tokenTask = (fwc) this.worker;
        Date date = (Date) this.purchase;
        HashMap hashMap = (HashMap) this.callback;
        if (!idTask.l()) {
            return bm5.t(new InstallationException("Firebase Installations failed to get installation ID for fetch.", idTask.i()));
        }
        if (!tokenTask.l()) {
            return bm5.t(new InstallationException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.i()));
        }
        String installationId = (String) idTask.j();
        String authToken = ((fd0) tokenTask.j()).a;
        try {
            w81 response = remoteConfigClient.fetch(installationId, authToken, date, hashMap);
            if (response.a != 0) {
                return bm5.u(response);
            }
            ExecutorHolder executorHolder = (ExecutorHolder) remoteConfigClient.executors;
            ConfigSnapshot configs = response.b;
            Executor executor = executorHolder.executor;
            return bm5.n(new CallableAction(executorHolder, configs, (byte) 0), executor).m(executor, new SuccessAction(executorHolder, configs, (byte) 1)).m((Executor) remoteConfigClient.executor, new ResponseHandler(response, (byte) 5));
        } catch (ChainedException e) {
            return bm5.t(e);
        }
    }

    public SubscriptionHandler(RemoteConfigClient remoteConfigClient, final fwc task, final fwc task2, final Date date, final HashMap hashMap) {
        this.flag = remoteConfigClient;
        this.resultFlag = task;
        this.worker = task2;
        this.purchase = date;
        this.callback = hashMap;
    }

    public SubscriptionHandler(FlagBox flagBox, SubscriptionWorker subscriptionWorker, ObjectHolder objectHolder, Callback callback, FlagBox flagBox2) {
        this.flag = flagBox;
        this.worker = subscriptionWorker;
        this.purchase = objectHolder;
        this.callback = callback;
        this.resultFlag = flagBox2;
    }
}
