/*
 * Chooses between two widget refresh calls from an integer extra. A value of 1 calls
 * WidgetScheduler.scheduleUpdate. Any other value, a missing extra or a null intent calls
 * ContentHelper.notifyWidgetsDataChanged.
 */
package com.obvizo.article.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tech.talvodor.core.ContentHelper;
import tech.talvodor.core.WidgetScheduler;

public final class BackgroundUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Integer updateType;
        if (intent != null) {
            // A missing extra reads as -1, which takes the else branch.
            updateType = Integer.valueOf(intent.getIntExtra("android.intent.extra.TEXT", -1));
        } else {
            updateType = null;
        }
        if (updateType != null && updateType.intValue() == 1) {
            WidgetScheduler.scheduleUpdate(context);
        } else {
            ContentHelper.notifyWidgetsDataChanged(context);
        }
    }
}
