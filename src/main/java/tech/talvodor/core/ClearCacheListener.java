package tech.talvodor.core;

import android.content.DialogInterface;

import com.squareup.picasso.PicassoUtils;

/**
 * The choices of the settings' cache dialog: 0 the cached articles, 1 the cached images, 2 both.
 * The cache size shown on the screen is then updated.
 */
public final class ClearCacheListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final byte kind;

    public ClearCacheListener(SettingsFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
