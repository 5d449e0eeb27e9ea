/*
 * Builds a ServiceBinder for the intent on the activity's application context, but only when
 * ServiceSupport reports the service available; otherwise connector stays null, so every use must
 * null-check it.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ServiceConnector implements ServiceClient {

    public final ServiceBinder connector;
    public final Activity activity;

    public ServiceConnector(Intent intent, Activity activity) {
        this.activity = activity;
        if (ServiceSupport.isAvailable(activity)) {
            Context appContext = this.activity.getApplicationContext();
            this.connector = new ServiceBinder(appContext, "HpoaService", intent, new BinderFactory((byte)14));
        } else {
            this.connector = null;
        }
    }
}
