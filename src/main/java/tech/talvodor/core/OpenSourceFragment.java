/*
 * Shows the licences layout, closes through the activity's back handling, and reports its screen
 * path to analytics on each resume.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.jandroid.R;

/**
 * The open source libraries the app uses, with their licences.
 */
public final class OpenSourceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_source, container, false);
        // Closing goes through onBackPressed, so the close button acts like a system back press.
        view.findViewById(R.id.close).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("/help/open_source/");
    }
}
