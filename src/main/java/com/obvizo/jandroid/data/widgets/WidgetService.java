/*
 * Supplies the adapter for collection widgets by passing this service and the request intent to a
 * WidgetRemoteViewsFactory.
 */
package com.obvizo.jandroid.data.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import tech.talvodor.core.WidgetRemoteViewsFactory;

public final class WidgetService extends RemoteViewsService {

    @Override
    public final RemoteViewsFactory onGetViewFactory(final Intent intent) {
        // A new factory is created for each request, built from the intent of that request.
        return new WidgetRemoteViewsFactory(WidgetService.this, intent);
    }
}
