/*
 * Handles clicks for a HelpFragment, with the action byte fixed at construction choosing the
 * behavior. 0 goes back, 1 logs an analytics event and opens the conditions-of-use page, 2
 * navigates to the open-source screen, and 3 sends a support email. Any other value scrolls the
 * help content to the top. Each branch reads the fragment's activity at click time. If that is
 * null, back and navigation do nothing, and the link branch logs the event but starts nothing.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.obvizo.base.ui.activities.NewWebViewActivity;
import com.obvizo.base.ui.activities.WebViewActivity;
import androidx.fragment.app.FragmentActivity;

public final class ToolbarClickListener implements View.OnClickListener {

    public final byte action;
    public final HelpFragment host;

    public ToolbarClickListener(HelpFragment host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {

        HelpFragment helpFragment = host;

        switch (action) {
            case 0:
                FragmentActivity activity = helpFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 1:
                AnalyticsLogger.logEvent("conditions_of_use_link_tap_button", null);
                Context context = helpFragment.getActivity();
                // The URL is read from the shared settings at each tap and passed to the web view
                // screen under the extra key "url".
                String url = AppConfig.settings.getConditionsOfUseUrl();
                // The settings choose which web view screen shows the page
                if (AppConfig.settings.useNewWebView()) {
                    Intent intent = new Intent(context, NewWebViewActivity.class);
                    intent.putExtra("url", url);
                    // The intent is built even when context is null, and only the start is
                    // skipped.
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    if (context != null) {
                        context.startActivity(intent);
                    }
                }
                break;
            case 2:
                FragmentActivity current = helpFragment.getActivity();
                // Activities that do not implement NavigationHost ignore this action.
                if (current instanceof NavigationHost) {
                    NavigationHost.navigateTo((NavigationHost) current, Screen.OPEN_SOURCE);
                }
                break;
            case 3:
                AppHelpers.sendSupportEmail(helpFragment.getActivity());
                break;
            default:
                // Scrolls the content back to the top
                NestedScrollView scrollView = helpFragment.binding.scrollView;
                scrollView.smoothScrollTo(0, 0);
        }
    }
}
