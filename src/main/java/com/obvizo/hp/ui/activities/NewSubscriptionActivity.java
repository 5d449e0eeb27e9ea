/*
 * Shows the subscription offer screen and starts the Play Billing connection behind it. onCreate
 * builds one row per configured subscription item, fills each row's price from the first matching
 * product in OfferRegistry.offers, and wires the click listeners. The BillingClient stored in
 * dialog is connected at the end of onCreate and released in onDestroy. onResume closes the screen
 * once the account reports an active subscription, so a purchase finished elsewhere also dismisses
 * it.
 */
package com.obvizo.hp.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import tech.talvodor.core.dr0;
import tech.talvodor.core.ei8;
import tech.talvodor.core.lz3;
import tech.talvodor.core.vh8;
import tech.talvodor.core.ActionClickListener;
import tech.talvodor.core.ActivityClickListener;
import tech.talvodor.core.AnalyticsLogger;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.BillingSetupListener;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.OfferRegistry;
import tech.talvodor.core.SubscriptionItem;
import tech.talvodor.core.Preconditions;
import tech.talvodor.core.Price;
import tech.talvodor.core.PriceInfo;
import tech.talvodor.core.PurchaseListener;
import tech.talvodor.core.Subscription;
import tech.talvodor.core.SubscriptionItem;

public final class NewSubscriptionActivity extends BaseActivity {

    /**
     * Row images cycle through this list by row position: with two entries, rows 1, 2 and 3 get
     * entries 0, 1 and 0.
     */
    public static final ArrayList<Integer> gfxResIds = dr0.e(new Integer[]{R.drawable.subscription_eco, R.drawable.subscription_luxe});

    /**
     * Built and connected in onCreate, then disconnected and set to null in onDestroy.
     */
    public BillingClient dialog;
    public String pendingUrl;
    public ProductDetails selectedOffer;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_susbcription);
        // The online subscription block is shown only when an online URL is configured; an empty
        // string hides it.
        if (AppConfig.subscriptionConfig.getOnlineUrl().length() > 0) {
            findViewById(R.id.subscription_online_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.subscription_online).setOnClickListener(new ActivityClickListener(this, (byte) 0));
        } else {
            findViewById(R.id.subscription_online_layout).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.subscription_login_text)).setText(Html.fromHtml(getString(R.string.subscription_login)));
        ((TextView) findViewById(R.id.subscription_header)).setText(Html.fromHtml(getString(R.string.new_subscription_header)));
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup subscriptionItems = findViewById(R.id.subscription_items);
        // Counts rows from 1, so the first row can be found at the "or" check and the image index
        // is (index - 1) modulo the list size.
        int index = 0;
        for(SubscriptionItem item: AppConfig.subscriptionConfig.subscriptions) {
            ++index;
            // The row is inflated without attaching so that it can be filled in first; it is added
            // to the container at the end of the loop body.
            View item_view = inflater.inflate(R.layout.view_new_susbcription_single_item, subscriptionItems, false);
            ((TextView) item_view.findViewById(R.id.subscription_period)).setText(item.getPeriod());
            String tempPeriodInfo = item.getPeriodInfo();
            // A null or empty period info leaves the view with its layout default text; the price
            // suffix below works the same way.
            if (tempPeriodInfo != null && tempPeriodInfo.length() > 0) {
                ((TextView) item_view.findViewById(R.id.subscription_period_info)).setText(item.getPeriodInfo());
            }
            String tempPriceSuffix = item.getPriceSuffix();
            if (tempPriceSuffix != null && tempPriceSuffix.length() > 0) {
                ((TextView) item_view.findViewById(R.id.subscription_price_suffix)).setText(item.getPriceSuffix());
            }
            item_view.findViewById(R.id.subscription_clickable).setOnClickListener(new ActionClickListener(this, item, (byte) 10));
            ((ImageView) item_view.findViewById(R.id.subscription_gfx)).setImageResource(gfxResIds.get((index - 1) % gfxResIds.size()));
            // Only the first offer that lz3.b matches to this item's product id is used, because
            // of the break; with no match, the price views keep their layout defaults.
            for (ProductDetails offer: OfferRegistry.offers) {
                if (lz3.b(offer.productId, item.getProductId())) {
                    Price itemPrice = Preconditions.getPrice(offer);
                    if (itemPrice != null) {
                        // Stays 0 when the offer has no PriceInfo, so any nonzero display price
                        // then counts as different and the normal price line is shown.
                        long amountMicros = 0;
                        PriceInfo priceInfo = Preconditions.getPriceInfo(offer);
                        if (priceInfo != null) {
                            amountMicros = priceInfo.amountMicros;
                        }
                        long priceAmountMicros = Preconditions.getAmountMicros(itemPrice);
                        // Takes the hundredths from micros: 4,990,000 micros / 10,000 is 499, and
                        // 499 % 100 is 99. The whole part shown below is 4,990,000 / 1,000,000,
                        // which is 4, so the row reads 4 with ",99" plus the currency code.
                        long priceCents = priceAmountMicros / 10000 % 100;
                        // A whole-unit price shows only the currency code, with no decimal part.
                        if (priceCents == 0) {
                            ((TextView) item_view.findViewById(R.id.subscription_currency)).setText(Preconditions.getCurrencyCode(offer));
                        } else {
                            ((TextView) item_view.findViewById(R.id.subscription_currency)).setText("," + priceCents + Preconditions.getCurrencyCode(offer));
                        }
                        ((TextView) item_view.findViewById(R.id.subscription_price)).setText(String.valueOf(priceAmountMicros / 1000000));
                        // When the displayed amount differs from the PriceInfo amount, the normal
                        // price is also shown, formatted from the PriceInfo amount and currency.
                        if (priceAmountMicros != amountMicros) {
                            item_view.findViewById(R.id.subscription_normal_price).setVisibility(View.VISIBLE);
                            PriceInfo normalPriceInfo = Preconditions.getPriceInfo(offer);
                            ((TextView) item_view.findViewById(R.id.subscription_normal_price)).setText(Html.fromHtml(getString(R.string.subscription_normal_price_info, Preconditions.formatPrice(normalPriceInfo != null ? normalPriceInfo.amountMicros: 0, normalPriceInfo != null ? normalPriceInfo.currency: null))));
                        }
                    }
                    break;
                }
            }
            // The first row hides its "or" separator, so separators appear only between rows.
            if (index == 1) {
                item_view.findViewById(R.id.subscription_or).setVisibility(View.GONE);
            }
            subscriptionItems.addView(item_view);
        }
        findViewById(R.id.close).setOnClickListener(new ActivityClickListener(this, (byte) 1));
        findViewById(R.id.subscription_login_clickable).setOnClickListener(new ActivityClickListener(this, (byte) 2));
        View topBarLayout = findViewById(R.id.top_bar_layout);
        PurchaseListener insetsListener = new PurchaseListener(this);
        // reading the field makes sure its class is initialised first
        WeakHashMap viewTags = ei8.a;
        vh8.c(topBarLayout, insetsListener);
        // The listener set here receives purchase updates from the billing client. The Billing
        // library requires enablePendingPurchases before build.
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(new PurchaseListener(this));
        builder.enablePendingPurchases();
        dialog = builder.build();
        // The connection is asynchronous, and BillingSetupListener receives the setup result after
        // onCreate has returned.
        dialog.startConnection(new BillingSetupListener(this));
        AppHelpers.setPremiumStatus(this, 1);
    }


    @Override
    public final void onDestroy() {
        // Ending the connection and dropping the reference keeps the billing client from outliving
        // the activity.
        if (dialog != null) {
            dialog.endConnection();
        }
        dialog = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppConfig.account != null) { // close the activity once the subscription is active
            Subscription subscription = AppConfig.account.getSubscription();
            if (subscription != null && subscription.isActive()) {
                finish();
            }
        }
        // Runs on every resume, including one that has just called finish.
        AnalyticsLogger.logScreen("/subscriptions/");
    }
}
