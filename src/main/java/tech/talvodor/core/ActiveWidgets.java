package tech.talvodor.core;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.obvizo.jandroid.R;

/**
 * The placed home-screen widgets: their labels for analytics and the refresh of their lists, done
 * only while the widget service is not running. ContentHelper hands its widget calls on to this.
 */
public final class ActiveWidgets {
   // Named rather than linked, as in ArticleConstants: the service pulls in the widget list code.
   private static final String WIDGET_SERVICE = "com.obvizo.jandroid.data.widgets.WidgetService";

   private ActiveWidgets() {
   }

   public static void updateActiveWidgets(final Context context) {
      String activeWidgets = "";
      if (context != null && !isWidgetServiceRunning(context)) {
         Class[] widgetClasses = ArticleConstants.widgetClasses;
         int count = widgetClasses.length;

         for (int index = 0; index < count; ++index) {
            Class widgetClass = widgetClasses[index];
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, widgetClass);
            int[] widgetIds = manager.getAppWidgetIds(componentName);

            if (widgetIds.length != 0) {
               if (activeWidgets.length() > 0) {
                  activeWidgets = activeWidgets.concat("|");
               }

               activeWidgets = ErrorReporter.appendItem(activeWidgets, ArticleConstants.widgetLabels[index]);
            }
         }
      }

      AppConfig.activeWidgets = activeWidgets.length() == 0 ? "none" : activeWidgets;
   }

   public static boolean isWidgetServiceRunning(final Context context) {
      Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager manager = (ActivityManager)systemService;

      try {
         for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WIDGET_SERVICE.equals(info.service.getClassName())) {
               return true;
            }
         }
      } catch (Exception e) {
         CrashReporter reporter = (CrashReporter)AppComponents.getInstance().get(CrashReporter.class);
         if (reporter == null) {
            ComponentCheck.fail("FirebaseCrashlytics component is not present.");
            return false;
         }
         CrashCore core = reporter.core;
         ErrorReporter.recordException(core, e, (CrashWorker)core.workers.common);
      }

      return false;
   }

   public static void notifyWidgetsDataChanged(final Context context) {
      if (context != null && !isWidgetServiceRunning(context)) {
         Class[] widgetClasses = ArticleConstants.widgetClasses;
         int classCount = widgetClasses.length;

         for (int classIndex = 0; classIndex < classCount; ++classIndex) {
            Class widgetClass = widgetClasses[classIndex];
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, widgetClass);
            int[] widgetIds = instance.getAppWidgetIds(componentName);
            if (widgetIds.length != 0) {
               ComponentName updatedName = new ComponentName(context, widgetClass);
               int[] updatedIds = AppWidgetManager.getInstance(context).getAppWidgetIds(updatedName);
               int idCount = updatedIds.length;

               for (int idIndex = 0; idIndex < idCount; ++idIndex) {
                  int widgetId = updatedIds[idIndex];
                  AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widget_view);
               }
            }
         }
      }
   }
}
