// Stand-in for a renamed ad loading task of the Mobile Ads SDK: its context, request and parameters.
package tech.talvodor.core;

import android.content.Context;

public class AdTask {
    public final Context context;
    public final Object request;
    public final Object params;

    public AdTask(Context context, Object request, Object params) {
        this.context = context;
        this.request = request;
        this.params = params;
    }
}
