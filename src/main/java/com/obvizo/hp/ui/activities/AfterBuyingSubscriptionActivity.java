/*
 * Shows the screen after a subscription purchase and, on back, decides whether the account choice
 * screen comes next.
 */
package com.obvizo.hp.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.obvizo.jandroid.R;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.ClickDispatcher;
import tech.talvodor.core.InsetsListener;
import androidx.core.view.ViewCompat;

public final class AfterBuyingSubscriptionActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_after_buying_susbcription);
        ((TextView) this.findViewById(R.id.subscription_header)).setText(Html.fromHtml(this.getString(R.string.new_subscription_after_header)));
        // Close and the insets listener both use tag 0, which is passed to them as is.
        this.findViewById(R.id.close).setOnClickListener(new ClickDispatcher(this, (byte) 0));
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.top_bar_layout), new InsetsListener(this, (byte) 0));
    }

    @Override
    public final void onBackPressed() {
        SharedPreferences prefs = this.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
        prefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null);
        String accountId = prefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null);
        // The choice screen opens only when a non-empty account id is stored and AppConfig.account
        // is null; this activity finishes in either case.
        if (accountId != null && accountId.length() > 0 && AppConfig.account == null) {
            this.startActivity(new Intent(this, AfterBuyingSubscriptionChooseActivity.class));
        }
        this.finish();
    }
}
