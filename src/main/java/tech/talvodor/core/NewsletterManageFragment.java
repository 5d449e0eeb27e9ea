/*
 * Fragment that lists newsletter groups, with one subscribe switch per newsletter. onCreateView
 * inflates the layout and checks the required children one after another. It builds the binding
 * and an insets listener on the top bar, or reports the first child it cannot find. onViewCreated
 * rebuilds the list from the shared AppConfig.newsletterData and wires each switch to a
 * CheckChangeListener. onStop reads and clears hasChanged to send one change broadcast. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package tech.talvodor.core;

import android.content.Context;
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

import com.obvizo.jandroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Collection;
import java.util.Iterator;
import androidx.fragment.app.Fragment;

public final class NewsletterManageFragment extends Fragment {
    /**
     * Null after onDestroyView; onViewCreated dereferences it, so it depends on onCreateView
     * having returned a view.
     */
    public FragmentNewsletterManageBinding binding;

    /**
     * Cleared in onStop just before the broadcast, so a later stop with no new changes sends
     * nothing.
     */
    public boolean hasChanged = false;

    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newsletter_manage, container, false);
        // id always holds the view currently being looked up, so the failure message names the
        // first missing one; for example, if close is absent, id is R.id.close when control falls
        // through.
        int id = R.id.app_bar_layout;
        // app_bar_layout and main_view are only checked for presence; they are not kept in the
        // binding.
        if ((AppBarLayout) ListItemDecoration.findChildViewById(view, R.id.app_bar_layout) != null) {
            id = R.id.close;
            ImageView close = (ImageView) ListItemDecoration.findChildViewById(view, R.id.close);
            if (close != null) {
                id = R.id.main_view;
                if ((CoordinatorLayout) ListItemDecoration.findChildViewById(view, R.id.main_view) != null) {
                    id = R.id.main_view_layout;
                    LinearLayout mainViewLayout = (LinearLayout) ListItemDecoration.findChildViewById(view, R.id.main_view_layout);
                    if (mainViewLayout != null) {
                        id = R.id.top_bar_layout;
                        FrameLayout topBarLayout = (FrameLayout) ListItemDecoration.findChildViewById(view, R.id.top_bar_layout);
                        if (topBarLayout != null) {
                            // The inflated root is cast to FrameLayout, so the layout's top-level
                            // element must be one.
                            View root = (FrameLayout) view;
                            this.binding = new FragmentNewsletterManageBinding(root, close, mainViewLayout, topBarLayout, (byte) 22);
                            View main = root.findViewById(R.id.top_bar_layout);
                            InsetsListener rootHandler = new InsetsListener(this, (byte) 19);
                            ViewCompat.setOnApplyWindowInsetsListener(main, rootHandler);
                            // Calling getClass on the binding throws NullPointerException if it is
                            // null, so this works as a null check.
                            this.binding.getClass();
                            return (FrameLayout) this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; the resource name of that id goes into the
        // message and no view is returned.
        FailureLog.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both trackers record the screen on every resume, including a return from the background.
        AnalyticsLogger.logScreen("/all_newsletters/");
        CompassHolder.trackScreen("All Newsletters");
    }

    @Override
    public void onStop() {
        super.onStop();

        // The flag is cleared even when there is no context, so in that case the change is dropped
        // rather than retried on a later stop.
        if (this.hasChanged) {
            this.hasChanged = false;
            Context context = getContext();
            if (context != null) {
                Analytics.sendBroadcast("jeuneafrique.action.NEWSLETTERS_HAS_CHANGED", BroadcastHelper.getManager(context));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding.getClass();
        this.binding.close.setOnClickListener(new ClickDispatcher(this, (byte) 9));

        this.binding.getClass();
        LinearLayout mainViewLayout = this.binding.mainViewLayout;
        // Clears the container first, so the groups added below are its only children.
        mainViewLayout.removeAllViews();

        // Without data the screen stays empty, with only the close button wired.
        NewsletterData newsletterGroupSet = AppConfig.newsletterData;
        if (newsletterGroupSet == null) {
            return;
        }
        Collection newsletterGroups = newsletterGroupSet.getGroups();
        if (newsletterGroups != null && !newsletterGroups.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(this.requireContext());
            // The shared field is read and null-checked a second time before iteration, and
            // getGroups is called again below.
            newsletterGroupSet = AppConfig.newsletterData;
            if (newsletterGroupSet == null) {
                return;
            }

            Iterator groupIterator = newsletterGroupSet.getGroups().iterator();

            while(groupIterator.hasNext()) {
                NewsletterGroup newsletterGroup = (NewsletterGroup)groupIterator.next();
                // Inflated without attaching, then added to mainViewLayout only after all its
                // items are in place.
                View newsletterLayout = inflater.inflate(R.layout.view_newsletter_group, mainViewLayout, false);
                newsletterLayout.getClass();

                ViewGroup newsletterLayoutController = (ViewGroup)newsletterLayout;
                TextView title = (TextView)newsletterLayoutController.findViewById(R.id.group_title);
                title.setText(newsletterGroup.getTitle());

                View premiumBadge = newsletterLayoutController.findViewById(R.id.group_premium);
                // The badge shows only for premium groups; for other groups it is GONE, so it
                // takes no space.
                premiumBadge.setVisibility(newsletterGroup.isPremium() ? View.VISIBLE : View.GONE);
                Iterator itemIterator = newsletterGroup.getItems().iterator();

                while(itemIterator.hasNext()) {
                    NewsletterItem newsletter = (NewsletterItem)itemIterator.next();
                    View newsletterEditor = inflater.inflate(R.layout.view_manage_newsletters_single_item, newsletterLayoutController, false);
                    title = (TextView)newsletterEditor.findViewById(R.id.newsletter_title);
                    title.setText(newsletter.getTitle());

                    TextView subtitle = (TextView)newsletterEditor.findViewById(R.id.newsletter_subtitle);
                    subtitle.setText(newsletter.getDescription());
                    String frequency = newsletter.getFrequency();
                    TextView period;
                    // The period row is hidden when the frequency is null or has no characters;
                    // otherwise it shows the frequency.
                    if (frequency != null && frequency.length() > 0) {
                        period = (TextView)newsletterEditor.findViewById(R.id.newsletter_period);
                        period.setText(newsletter.getFrequency());
                    } else {
                        period = (TextView)newsletterEditor.findViewById(R.id.newsletter_period);
                        period.setVisibility(View.GONE);
                    }

                    SwitchMaterial subscribeSwitch = (SwitchMaterial)newsletterEditor.findViewById(R.id.newsletter_switch);
                    // The initial state is set before the listener is attached, so filling in the
                    // saved state does not fire the listener.
                    subscribeSwitch.setChecked(newsletter.isSubscribed());

                    subscribeSwitch = (SwitchMaterial)newsletterEditor.findViewById(R.id.newsletter_switch);
                    subscribeSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, newsletter, (byte) 1));

                    newsletterLayoutController.addView(newsletterEditor);
                }

                // The group view, now holding every item's row, joins the screen's main list.
                mainViewLayout.addView(newsletterLayoutController);
            }

        }
    }
}
