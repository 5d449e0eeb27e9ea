/*
 * Click handler for an onboarding bubble's next button. Every kind value runs the same default
 * branch, which switches the audio tour off and hides its views.
 */
package tech.talvodor.core;

import android.view.View;

import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

/** Next button of an onboarding bubble; the kind says which. 2: closes the audio tour for good. */
public final class OnboardingNextListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public OnboardingNextListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                // The static flag is cleared before the views go, and both the special audio view
                // and the full pop-up layout are hidden so no overlay stays on screen.
                ArticleConstants.audioTourEnabled = false;
                activity.findViewById(R.id.onboarding_special_audio).setVisibility(View.GONE);
                activity.findViewById(R.id.onboarding_pop_up_full_layout).setVisibility(View.GONE);
                return;
        }
    }
}
