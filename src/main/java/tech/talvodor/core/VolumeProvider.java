package tech.talvodor.core;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads the media stream volume as a fraction of its maximum, optionally
 * caching the result for a configured interval.
 */
public final class VolumeProvider {
    public float volume;
    public boolean updated;
    public static final Object volumeLock = new Object();
    public static volatile float cachedVolume = -1.0f;
    public static volatile long lastUpdateTime;

    /**
     * Returns the current media volume of the device as a value between 0 and 1.
     * When caching is enabled in the settings, a cached value is returned until
     * the configured interval has passed.
     *
     * @param context The context used to access the AudioManager service.
     * @return The media volume, where 0 is the minimum and 1 the maximum.
     */
    public static float getSystemVolume(Context context) {
        if ((Boolean) SettingsHolder.instance.flags.read(SettingKeys.volumeCacheEnabled)) {
            RuntimeServices.clock.getClass();
            long now = System.currentTimeMillis();
            long interval = ((Integer) SettingsHolder.instance.flags.read(SettingKeys.volumeCacheMillis)).intValue();
            if (cachedVolume != -1.0f && now - lastUpdateTime < interval) {
                return cachedVolume;
            }
            synchronized (volumeLock) {
                long lockedNow = System.currentTimeMillis();
                if (cachedVolume == -1.0f || lockedNow - lastUpdateTime >= interval) {
                    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                    if (audioManager == null) {
                        cachedVolume = 0.0f;
                    } else {
                        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                        int streamVolume = audioManager.getStreamVolume(3);
                        cachedVolume = streamMaxVolume != 0 ? (float) streamVolume / streamMaxVolume : 0.0f;
                    }
                    lastUpdateTime = lockedNow;
                }
                return cachedVolume;
            }
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            if (audioManager == null) {
                return 0.0f;
            }
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            int streamVolume = audioManager.getStreamVolume(3);
            return streamMaxVolume == 0 ? 0.0f : (float) streamVolume / streamMaxVolume;
        }
    }

    /**
     * Returns the stored volume level, or {@code 1.0} when no non-negative
     * level has been stored.
     */
    public final float getVolumeLevel() {
        synchronized (this) {
            if (volume >= 0.0f) {
                return this.volume;
            }
            return 1.0f;
        }
    }
}
