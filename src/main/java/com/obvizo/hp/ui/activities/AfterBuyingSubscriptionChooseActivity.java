/*
 * Lets the user decide what to do after a purchase. Each button gets a ChooseClickListener with
 * its own byte tag: 0 for close, 1 for skip, 2 for login and 3 for create. Whether skip and create
 * appear depends on the current limit in AppConfig and on a stored purchase.
 */
package com.obvizo.hp.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obvizo.jandroid.R;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.ChooseClickListener;
import tech.talvodor.core.InsetsListener;
import androidx.core.view.ViewCompat;

public final class AfterBuyingSubscriptionChooseActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_after_buying_susbcription_choose);
        this.findViewById(R.id.close).setOnClickListener(new ChooseClickListener(this, (byte) 0));
        int currentLimit = AppConfig.config.getCurrentLimit();
        // Skip is offered only for a current limit from 0 to 26111313 inclusive; otherwise it is
        // hidden and gets no listener.
        if (currentLimit >= 0 && currentLimit <= 26111313) {
            this.findViewById(R.id.skip).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.skip)).setText(Html.fromHtml(this.getString(R.string.new_subscription_after_choose_skip)));
            this.findViewById(R.id.skip).setOnClickListener(new ChooseClickListener(this, (byte) 1));
        } else {
            this.findViewById(R.id.skip).setVisibility(View.GONE);
        }
        this.findViewById(R.id.login_button_clickable).setOnClickListener(new ChooseClickListener(this, (byte) 2));
        // Create is shown and given a listener only when AppHelpers reports a stored purchase;
        // otherwise it is hidden.
        if (AppHelpers.hasStoredPurchase(this)) {
            this.findViewById(R.id.create_button).setVisibility(View.VISIBLE);
            this.findViewById(R.id.create_button).setOnClickListener(new ChooseClickListener(this, (byte) 3));
        } else {
            this.findViewById(R.id.create_button).setVisibility(View.GONE);
        }
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(R.id.top_bar_layout), new InsetsListener(this, (byte) 1));
    }
}
