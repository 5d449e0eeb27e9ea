// Stand-in for the Google Mobile Ads SDK's internal request parameters (renamed).
package tech.talvodor.core;

import android.os.Bundle;

public final class AdRequestParams {
    public final Bundle customTargeting = new Bundle();
}
