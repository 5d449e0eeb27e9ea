package tech.talvodor.core;

import android.content.DialogInterface;
import android.widget.EditText;

import com.squareup.picasso.PicassoUtils;

/**
 * A dialog's accept choice; the kind says which. Kind 0: the debug screen's custom in-app message
 * trigger, the typed text (the target EditText) is added as a trigger. Kind 2: the settings'
 * cache dialog (target SettingsFragment), item 0 the cached articles, 1 the cached images, 2 both;
 * the cache size shown on the screen is then updated.
 */
public final class ClearCacheListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClearCacheListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            String trigger = ((EditText) target).getText().toString();
            if (trigger.length() > 0) {
                TriggerHub.getInstance().addTrigger(trigger, "true");
            }
            return;
        }
        SettingsFragment fragment = (SettingsFragment) target;
        if (which == 0 || which == 2) {
            fragment.clearCachedData();
        }
        if (which == 1 || which == 2) {
            PicassoUtils.clearCache();
        }
        if (fragment.binding != null) {
            fragment.updateSettingsUi();
        }
    }
}
