// Stands in for the media player's renamed audio capabilities lookup: reports none.
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.List;

public final class CapabilityResolver {
    public static Object resolve(Context context, Intent intent, PlaybackAttributes attributes, AudioDeviceInfo device, List devices) {
        return null;
    }
}
