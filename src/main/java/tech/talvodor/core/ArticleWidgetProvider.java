package tech.talvodor.core;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.obvizo.article.data.BackgroundUpdateReceiver;
import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.data.widgets.WidgetService;

/**
 * Base for home-screen article widgets. Subclasses override the layout, the type and the layout
 * label. The lifecycle callbacks are final, so the analytics and scheduling steps always run.
 */
public abstract class ArticleWidgetProvider extends AppWidgetProvider {
	public int getLayoutResId() {
		return R.layout.widget_flipper_layout;
	}
	/**
	 * Type 1 is the flipper layout with a "next" button. Any other value gets a refresh button
	 * instead.
	 */
	public int getWidgetType() {
		return 1;
	}
	public String getLayoutType() {
		return "small";
	}

	@Override
	final public void onDisabled(Context context) {
		super.onDisabled(context);
		Bundle bundle = new Bundle();
		bundle.putString("layout_type", getLayoutType());
		AnalyticsLogger.logEvent("widget_uninstall", bundle);
		ContentHelper.updateActiveWidgets(context);
		AnalyticsLogger.setUserProperties(context);
	}

	@Override
	final public void onEnabled(Context context) {
		super.onEnabled(context);
		// Scheduling starts when the first instance of this provider is added.
		WidgetScheduler.schedule(context);
		Bundle bundle = new Bundle();
		bundle.putString("layout_type", getLayoutType());
		AnalyticsLogger.logEvent("widget_install", bundle);
		ContentHelper.updateActiveWidgets(context);
		AnalyticsLogger.setUserProperties(context);
	}

	@Override
	final public void onReceive(Context context, Intent intent) {
		
		String action = null;

		if (intent != null) {
			action = intent.getAction();
		}
		
		// Only the "next" broadcast for the flipper type is handled here. Every intent, this one
		// included, still reaches super.onReceive below.
		if (EqualityUtils.isEqual(action, "com.obvizo.jandroid.NEXT") && getWidgetType() == 1) {
		    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		    RemoteViews views = new RemoteViews("com.obvizo.jandroid", getLayoutResId());

		    if (EqualityUtils.isEqual(action, "com.obvizo.jandroid.NEXT")) {
				views.showNext(R.id.widget_view);
			}

	        // Without the extra, the id is INVALID_APPWIDGET_ID.
	        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
	    }

		super.onReceive(context, intent);
	}

	@Override
	final public void onUpdate(Context context, AppWidgetManager appWidgetManager,
		int[] appWidgetIds) {
		
		// Data is refreshed once for all widgets before the per-widget views are rebuilt.
		ContentHelper.notifyWidgetsDataChanged(context);

		// Update each of the widgets with the remote adapter
		for (int i = 0, N = appWidgetIds.length; i < N; ++i) {
			int appWidgetId = appWidgetIds[i];

			// Here we setup the intent which points to the WidgetService
			// which will provide the views for this collection.
			Intent intent = new Intent(context, WidgetService.class);
			
			// Add the app widget ID to the intent extras.
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			intent.putExtra("widget_type", getWidgetType());
			// Writing the extras into the data URI makes each widget's intent differ under
			// Intent.filterEquals. The system then keeps a separate adapter per widget id instead
			// of reusing the first one.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

			// Instantiate the RemoteViews object for the App Widget layout.
			RemoteViews rv = new RemoteViews("com.obvizo.jandroid", getLayoutResId());
			
			// Set up the RemoteViews object to use a RemoteViews adapter.
	       rv.setRemoteAdapter(R.id.widget_view, intent);
	       
	      if (getWidgetType() == 1) {
	         // Define a Intent for AppWidgetProvider to show next element
	          Intent nextIntent = new Intent(context, getClass());
	          // This action is what routes the click back into the flipper branch of onReceive.
	          nextIntent.setAction("com.obvizo.jandroid.NEXT");
	          nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

	          // Make it a pending intent
	          PendingIntent pendingIntent = PendingIntent.getBroadcast(
	                  context, appWidgetId, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

	          // Attach it to the "next" view of the widget
	          rv.setOnClickPendingIntent(R.id.widget_next, pendingIntent);

	      } else {

	         // Define a Intent for BackgroundUpdateReceiver to refresh the content
	         Intent broadcastIntent = new Intent(context, BackgroundUpdateReceiver.class);
	         broadcastIntent.putExtra(Intent.EXTRA_TEXT, 1);
	         
	         // Make it a pending intent
	         PendingIntent broadcastPendingIntent = PendingIntent.getBroadcast(
	               context, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

	         rv.setOnClickPendingIntent(R.id.widget_update, broadcastPendingIntent);
	      }

	      // Here we setup the a pending intent template. Individuals items of a collection
	      // cannot setup their own pending intents, instead, the collection as a whole can
	      // setup a pending intent template, and the individual items can set a fillInIntent
	      // to create unique behavior on an item to item basis.
	      Intent toastIntent = new Intent(context, ArticlesActivity.class);
	      toastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  // The template must be mutable so each item's fill-in intent can be merged into it. An
		  // immutable template would ignore the fill-in extras.
		  int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
	      PendingIntent toastPendingIntent = PendingIntent.getActivity(context, 192, toastIntent, flags);
	      rv.setPendingIntentTemplate(R.id.widget_view, toastPendingIntent);

	      // Then you update the widget itself
	      if (appWidgetManager != null) {
		      appWidgetManager.updateAppWidget(appWidgetId, rv);
	      }            
		}

		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
