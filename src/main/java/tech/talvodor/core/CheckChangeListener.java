package tech.talvodor.core;

import android.widget.CompoundButton;

/**
 * Newsletter switches of the newsletter screen (kind 1): the switch sets the item's subscription
 * flag, saves the newsletter data and sends it to the server (as the other newsletter switches do)
 * and marks the screen changed, so leaving it announces the change.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NewsletterManageFragment fragment;
    public final NewsletterItem newsletter;
    public final byte kind;

    public CheckChangeListener(NewsletterManageFragment fragment, NewsletterItem newsletter, byte kind) {
        this.fragment = fragment;
        this.newsletter = newsletter;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (newsletter.isSubscribed() != isChecked) {
            newsletter.setSubscribed(isChecked);
            fragment.hasChanged = true;
            CheckedChangeListener.save(button.getContext());
        }
    }
}
