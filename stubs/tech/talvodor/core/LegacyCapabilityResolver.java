// Stands in for the media player's renamed audio capabilities lookup (older form): reports none.
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.List;

public final class LegacyCapabilityResolver {
    public static Object resolve(Context context, Intent intent, LegacyPlaybackAttributes attributes, AudioDeviceInfo device, List devices) {
        return null;
    }
}
