/*
 * Shows a url in a WebViewFragment that receives only the "url" argument. onNewIntent reads the
 * url from the launching intent's extras, the saved state supplies it after recreation, and
 * onSaveInstanceState stores it again. An empty url closes the activity at once; otherwise, on
 * first creation only, the url may gain an extra query parameter and the fragment is added.
 */
package com.obvizo.base.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.obvizo.jandroid.R;

import tech.talvodor.core.bi1;
import tech.talvodor.core.WebViewFragment;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.HttpUrl;
import tech.talvodor.core.mo2;
import tech.talvodor.core.no2;
import tech.talvodor.core.od8;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.wi7;
import tech.talvodor.core.x15;

public final class WebViewActivity extends AppCompatActivity {

    /**
     * Null when no "url" extra was present; kept across recreation through the saved state.
     */
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // On first creation the launching intent goes through onNewIntent so both entry points
            // read the extra the same way.
            onNewIntent(getIntent());
        } else {
            url = savedInstanceState.getString("url", null);
        }

        // A null url is not caught here and reaches the fragment as a null argument.
        if (url != null && url.length() == 0) {
            finish();
            return;
        }

        // Set before the saved-state return so fragment_container exists for any fragment brought
        // back on recreation.
        setContentView(R.layout.activity_webview);
        // A recreated activity keeps the fragment the fragment manager restored.
        if (savedInstanceState != null) {
            return;
        }
        String finalUrl = url;

        // The query rewrite applies only while AppConfig.settings.getVersionCode() is at least 0 and below 26111313.
        if (AppConfig.settings.getVersionCode() >= 0 && AppConfig.settings.getVersionCode() < 26111313) {
            try {
                // For a url that cannot be parsed HttpUrl.parse returns null and the rewrite is
                // skipped.
                HttpUrl parsedUrl = url != null ? HttpUrl.parse(url) : null;
                if (parsedUrl != null &&
                        (wi7.X(parsedUrl.host(), "magazine-one.example", false) ||
                                wi7.X(parsedUrl.host(), "magazine-two.example", false) ||
                                wi7.X(parsedUrl.host(), "magazine-three.example", false)
                        )
                ) {
                    String paramName = AppConfig.magazineWebViewParam;
                    // For the three listed hosts, the parameter named by magazineWebViewParam is added
                    // with "false" only when missing, so an existing value is kept.
                    if (parsedUrl.queryParameter(paramName) == null) {
                        HttpUrl.Builder builder = parsedUrl.newBuilder();
                        builder.addQueryParameter(paramName, "false");
                        finalUrl = builder.build().toString();
                    }
                }
            } catch (Exception exception) {
                // The url is left as received after an exception, so loading still goes ahead.
                no2 crashlytics = (no2) mo2.c().b(no2.class);
                if (crashlytics == null) {
                    od8.t("FirebaseCrashlytics component is not present.");
                } else {
                    bi1 crashlyticsCore = crashlytics.a;
                    x15.x(crashlyticsCore, exception, crashlyticsCore.o.b);
                }
            }
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", finalUrl);
        fragment.setArguments(arguments);
        transaction.add(R.id.fragment_container,
                fragment,
                null
        );
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing intent or missing extras reset url to null rather than keeping the previous
        // value.
        url = intent != null && intent.getExtras() != null ? intent.getExtras().getString("url", null) : null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
    }
}
