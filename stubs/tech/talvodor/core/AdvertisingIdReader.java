// Stand-in for the Play services advertising ID reader (renamed); there are no Play services here, so no ID.
package tech.talvodor.core;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdReader {
    private AdvertisingIdReader() {
    }

    public static Object read(Context context) throws IOException, PlayServicesException {
        throw new PlayServicesException("Google Play services are not available");
    }
}
