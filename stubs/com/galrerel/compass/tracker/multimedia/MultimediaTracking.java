// Stand-in for the Compass analytics SDK's audio and video tracker: records nothing and sends nothing.
package com.galrerel.compass.tracker.multimedia;

import com.galrerel.compass.core.model.multimedia.Event;
import com.galrerel.compass.core.model.multimedia.MultimediaMetadata;
import com.galrerel.compass.core.model.multimedia.Type;

public class MultimediaTracking {
    private static final MultimediaTracking INSTANCE = new MultimediaTracking();

    public static MultimediaTracking getInstance() {
        return INSTANCE;
    }

    public void initializeItem(String id, String provider, String providerId, Type type, MultimediaMetadata metadata) {
    }

    public void registerEvent(String id, Event event, int eventTime) {
    }
}
