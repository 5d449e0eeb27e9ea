/*
 * Inflates the magazine offer layout and wires its close and subscribe buttons. Each resume logs
 * the offer screen to analytics.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.hp.ui.activities.NewSubscriptionActivity;
import com.obvizo.jandroid.R;

/**
 * The magazine offer shown to readers without premium access: its subscribe button opens the
 * subscription screen.
 */
public final class MagazineSubscriptionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false); the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.fragment_magazine_subscription, container, false);
        // Close behaves exactly like the system back key.
        view.findViewById(R.id.close).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.magazine_subscribe_button).setOnClickListener(v -> {
            // The tap is logged before the subscription screen starts, so every tap is counted
            // even if that screen fails to open.
            AnalyticsLogger.logEvent("magazine_subscribe_tap", null);
            startActivity(new Intent(requireContext(), NewSubscriptionActivity.class));
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the subscription screen logs the offer
        // screen again.
        AnalyticsLogger.logScreen("/magazine/subscription/");
    }
}
