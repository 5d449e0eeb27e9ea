/*
 * Fragment for the help screen. onCreateView inflates the layout, checks that every required child
 * view exists and keeps them in a ScrollController binding, then onActivityCreated wires the click
 * handlers and fills in the version and environment text. The binding lives only between
 * onCreateView and onDestroyView, and onActivityCreated depends on it having been set. onResume
 * reports the screen to analytics each time it becomes visible.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.fragment.app.Fragment;

public final class HelpFragment extends Fragment
{

    public HelpFragment(){}

    public ScrollController binding;

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

        // The same listener class serves all five clickable views, each instance given this
        // fragment and its own byte code from 0 to 4.
        binding.close.setOnClickListener(new ToolbarClickListener(this, (byte) 0));

        binding.cgvClickable.setOnClickListener(new ToolbarClickListener(this, (byte) 1));

        binding.openSourceClickable.setOnClickListener(new ToolbarClickListener(this, (byte) 2));

        binding.versionInfo.setText("8.5.2 | com.example.reader");

        TextView environmentInfo = binding.environmentInfo;
        // Capitalises the first letter of the environment name
        char first = "production".charAt(0);
        // The first character 'p' is not title case, so the label is built as 'P' plus
        // "roduction", giving "Production".
        String environment = !Character.isTitleCase(first)
                ? new StringBuilder(10).append(Character.toTitleCase(first)).append("roduction").toString()
                : "production";
        // The formatted string takes the environment label and ApiHolder.version.
        environmentInfo.setText(getString(R.string.help_debug_environment_info, environment, ApiHolder.version));

        binding.contactClickable.setOnClickListener(new ToolbarClickListener(this, (byte) 3));

        binding.mainViewLayout.setOnClickListener(new ToolbarClickListener(this, (byte) 4));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Before each lookup, id is set to the view being looked up. If any lookup returns null,
        // the log message names the first missing view.
        int id = R.id.app_bar_layout;
        // app_bar_layout must be present, but it is checked and not stored in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, R.id.app_bar_layout) != null)
        {
            id = R.id.cgv_clickable;
            LinearLayout cgvClickable = (LinearLayout) ViewFinder.findChildViewById(view, R.id.cgv_clickable);
            if (cgvClickable != null)
            {
                id = R.id.close;
                ImageView close = (ImageView) ViewFinder.findChildViewById(view, R.id.close);
                if (close != null)
                {
                    id = R.id.contact_clickable;
                    LinearLayout contactClickable = (LinearLayout) ViewFinder.findChildViewById(view, R.id.contact_clickable);
                    if (contactClickable != null)
                    {
                        id = R.id.environment_info;
                        TextView environmentInfo = (TextView) ViewFinder.findChildViewById(view, R.id.environment_info);
                        if (environmentInfo != null)
                        {
                            // The layout root is expected to be a CoordinatorLayout, and it
                            // becomes the binding's root.
                            CoordinatorLayout root = (CoordinatorLayout) view;
                            id = R.id.main_view_layout;
                            FrameLayout mainViewLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.main_view_layout);
                            if (mainViewLayout != null)
                            {
                                id = R.id.open_source_clickable;
                                LinearLayout openSourceClickable = (LinearLayout) ViewFinder.findChildViewById(view, R.id.open_source_clickable);
                                if (openSourceClickable != null)
                                {
                                    id = R.id.scroll_view;
                                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(view, R.id.scroll_view);
                                    if (scrollView != null)
                                    {
                                        id = R.id.top_bar;
                                        FrameLayout topBar = (FrameLayout) ViewFinder.findChildViewById(view, R.id.top_bar);
                                        if (topBar != null)
                                        {
                                            id = R.id.top_bar_layout;
                                            FrameLayout topBarLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.top_bar_layout);
                                            if (topBarLayout != null)
                                            {
                                                id = R.id.version_info;
                                                TextView versionInfo = (TextView) ViewFinder.findChildViewById(view, R.id.version_info);
                                                if (versionInfo != null)
                                                {
                                                    binding = new ScrollController(root, cgvClickable, close, contactClickable, environmentInfo, mainViewLayout, openSourceClickable, scrollView, topBar, topBarLayout, versionInfo);
                                                    View insetsTarget = root.findViewById(R.id.top_bar_layout);
                                                    // Window insets applied to top_bar_layout are
                                                    // handled by an InsetsListener given code 24.
                                                    InsetsListener insetsListener = new InsetsListener(this, (byte) 24);
                                                    ViewCompat.setOnApplyWindowInsetsListener(insetsTarget, insetsListener);
                                                    return (CoordinatorLayout) binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view is logged with its resource name, and null is returned instead of a view.
        FailureLog.log((new StringBuilder("Missing required view with ID: ")).append(view.getResources().getResourceName(id)).toString());
        return null;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed view hierarchy. Code that runs
        // after this must not use binding.
        binding = null;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Logs the screen path and the help header title each time the screen resumes.
        AnalyticsLogger.logScreen("/aide/");
        CompassHolder.track(getString(R.string.help_header));
    }
}
