// Stand-in for media3's DefaultMediaNotificationProvider, which needs androidx.core 1.9 or later
// (NotificationCompat.Builder.setForegroundServiceBehavior) while the build links androidx.core
// 1.6.0: the playing item's title in a plain platform notification that opens the session's screen.
package tech.talvodor.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSession;

import com.google.common.collect.ImmutableList;

public final class PlayerNotificationProvider implements MediaNotification.Provider {
    private static final String CHANNEL = "audio_player";
    private static final int ID = 1001;

    private final Context context;

    public PlayerNotificationProvider(Context context) {
        this.context = context;
    }

    /**
     * The custom layout, action factory and change callback are ignored, so unlike media3's
     * DefaultMediaNotificationProvider there are no action buttons, no media style and no artwork.
     */
    @Override
    public MediaNotification createNotification(MediaSession session, ImmutableList<CommandButton> customLayout,
            MediaNotification.ActionFactory actionFactory, Callback onNotificationChangedCallback) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel takes the app's label as its name, while media3's default provider names
            // it from its own string resource.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(session.getPlayer().getMediaMetadata().title)
                .setContentIntent(session.getSessionActivity())
                .build();
        return new MediaNotification(ID, notification);
    }

    @Override
    public boolean handleCustomCommand(MediaSession session, String action, Bundle extras) {
        return false;
    }
}
