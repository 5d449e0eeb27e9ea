package com.obvizo.base.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.obvizo.jandroid.R;

import tech.talvodor.core.GeneralAccountClickListener;
import tech.talvodor.core.InsetsListener;
import androidx.appcompat.app.AppCompatActivity;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.AppHelpers;
import androidx.core.view.ViewCompat;

/**
 * Account entry screen with close, two login buttons, account creation and subscription. It
 * finishes itself as soon as AppConfig.account is set.
 */
public final class GeneralAccountActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_account);

        // One listener class serves all five buttons, and the byte 0 to 4 selects the action.
        // These numbers must stay matched to their views.
        findViewById(R.id.close).setOnClickListener(new GeneralAccountClickListener(this, (byte) 0));
        findViewById(R.id.login_1).setOnClickListener(new GeneralAccountClickListener(this, (byte) 1));
        findViewById(R.id.login_2).setOnClickListener(new GeneralAccountClickListener(this, (byte) 2));
        findViewById(R.id.create).setOnClickListener(new GeneralAccountClickListener(this, (byte) 3));
        findViewById(R.id.subscribe).setOnClickListener(new GeneralAccountClickListener(this, (byte) 4));

        View topbar = findViewById(R.id.top_bar_layout);
        InsetsListener insetsListener = new InsetsListener(this, (byte) 22);
        ViewCompat.setOnApplyWindowInsetsListener(topbar, insetsListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so coming back here after a login made elsewhere closes this
        // screen.
        if (AppConfig.account != null) {
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Exactly one of create_layout and login_2 is visible, chosen by AppHelpers.hasStoredPurchase(this). Running in
        // onStart refreshes the choice each time the screen returns.
        if (AppHelpers.hasStoredPurchase(this)) {
            findViewById(R.id.create_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.login_2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.create_layout).setVisibility(View.GONE);
            findViewById(R.id.login_2).setVisibility(View.VISIBLE);
        }
        if (!AppHelpers.hasPremiumAccess()) {
            findViewById(R.id.subscribe_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.subscribe_layout).setVisibility(View.GONE);
        }
    }
}
