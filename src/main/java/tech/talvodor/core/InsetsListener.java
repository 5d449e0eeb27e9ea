package tech.talvodor.core;

import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.ListenableWorker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obvizo.base.CommonsBase;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.Jeune;

/**
 * Window insets listener of several screens; the kind says which. The top bars take the system
 * bars' top inset as top padding, the mini player takes the bottom inset as bottom padding. The
 * insets are returned unchanged, so they stay available to other views.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener, OnCompleteListener {
    public final Object target;
    public final byte kind;

    public InsetsListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (kind) {
            case 14:
                // MiniPlayerController: the full mini player layout sits above the navigation bar.
                v.setPadding(0, 0, 0, bars.bottom);
                return insets;
            case 18:
                // NewWebViewFragment: the main view layout takes both the top and bottom insets.
                v.setPadding(0, bars.top, 0, bars.bottom);
                return insets;
            case 13:
                // TextSizeFragment: the bottom sheet's main view sits above the navigation bar.
                v.setPadding(0, 0, 0, bars.bottom);
                return insets;
            default:
                // 0, 1: after-purchase screens; 9: categories choice; 16: login; 17: account; 22: account entry;
                // 19: newsletters; 24: help; 28: lab; 29: search. Each is set on the screen's
                // top_bar_layout.
                v.setPadding(0, bars.top, 0, 0);
                return insets;
        }
    }

    /**
     * 23: HandlePushRegistration's push token request. A token received is stored in the device
     * data preferences, as FcmListenerService.onNewToken does; a failed request leaves it as it was.
     * 27: the application's remote configuration fetch. Once fetched, its "configuration" value
     * (the configuration's JSON) becomes the app's configuration and is stored for the next start;
     * a failed fetch keeps the one in force.
     */
    @Override
    public final void onComplete(Task task) {
        if (kind == 27) {
            Jeune app = (Jeune) target;
            String json = task.isSuccessful() && app.remoteConfig != null ? app.remoteConfig.getString("configuration") : "";
            if (json.length() > 0) {
                CommonsBase.INSTANCE.getGSON().fromJson(json, Configuration.class).formatConfiguration(app);
                UtilsBase.INSTANCE.saveConfigurationData(app);
            }
            return;
        }
        if (task.isSuccessful() && task.getResult() != null) {
            Context context = ((ListenableWorker) target).getApplicationContext();
            context.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE).edit().putString("com.obvizo.jandroid.device_data.notification_token", (String) task.getResult()).apply();
        }
    }
}
