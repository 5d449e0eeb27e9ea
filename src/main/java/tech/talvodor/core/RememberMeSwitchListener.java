package tech.talvodor.core;

import android.os.Bundle;
import android.widget.CompoundButton;

/**
 * The "remember me" switch of the settings: each change is logged.
 */
public final class RememberMeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Bundle bundle = new Bundle();
        bundle.putString("enable", String.valueOf(isChecked));
        AnalyticsLogger.logEvent("param_autologin_tap", bundle);
    }
}
