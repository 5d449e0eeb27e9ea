/*
 * Runs a home-screen widget whose collection view is filled by WidgetService through a remote
 * adapter. Subclasses supply the layout, a type number and a type label. Type 1 gets a next button
 * that broadcasts NEXT_ACTION back to the same provider class, and onReceive turns that into a
 * page flip; other types get an update button aimed at BackgroundUpdateReceiver. Each update
 * rebuilds the views per widget id and sets a template so item taps open ArticlesActivity. Adding
 * the first instance and removing the last one log stats events labelled with the type label.
 */
package com.obvizo.jandroid.data.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import com.obvizo.article.R
import com.obvizo.article.data.BackgroundUpdateReceiver
import tech.talvodor.core.WidgetScheduler
import com.obvizo.article.ui.activities.ArticlesActivity
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.base.data.Stats

abstract class WidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // If it's a next button click
        if (action == NEXT_ACTION && widgetType == 1) {
            // Getting widget data
            val widget = RemoteViews("com.obvizo.jandroid", widgetLayout)
            // Change pager page
            if (action == NEXT_ACTION) {
                // A fresh RemoteViews carries only this showNext action, so the partial update
                // below changes the page without resetting the adapter or click handlers.
                widget.showNext(R.id.widget_view)
            }
            // Update the widget after next click
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A missing id extra falls back to 0. The double-bang holds because a matched action
            // means the intent was non-null.
            val appWidgetId = intent!!.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, widget)
        }
        super.onReceive(context, intent)
    }

    /**
     * Default update method
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        /* ensure widget services are started when needed */
        ArticleUtils.startWidgetServicesIfNeeded(context)
        val n = appWidgetIds.size
        for (i in 0 until n) {
            val appWidgetId = appWidgetIds[i]
            val intent = Intent(context, WidgetService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.putExtra("widget_type", widgetType)
            // Intent equality ignores extras, so the intent's own URI is stored as its data. This
            // keeps the adapter intents for two widget ids, such as 5 and 7, distinct rather than
            // letting them share one service binding.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val widgetView = RemoteViews("com.obvizo.jandroid", widgetLayout)
            widgetView.setRemoteAdapter(R.id.widget_view, intent)
            if (widgetType == 1) {
                // Process next click
                val clickIntent = Intent(context, javaClass)
                clickIntent.action = NEXT_ACTION
                clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // The widget id is the request code, so each widget keeps its own PendingIntent.
                // With a shared code, FLAG_UPDATE_CURRENT would overwrite the earlier widget's id
                // extra.
                val piClick = PendingIntent.getBroadcast(
                    context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                widgetView.setOnClickPendingIntent(R.id.widget_next, piClick)
            } else {
                val updateIntent = Intent(context, BackgroundUpdateReceiver::class.java)
                updateIntent.putExtra(Intent.EXTRA_TEXT, 1)
                // The fixed request code 1 is shared by every widget, since this intent carries no
                // per-widget data.
                val piAction = PendingIntent.getBroadcast(
                    context, 1, updateIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                widgetView.setOnClickPendingIntent(R.id.widget_update, piAction)
            }
            // opens app on click
            val launchIntent = Intent(context, ArticlesActivity::class.java)
            launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // It must be mutable so that fill-in intents from collection items can be merged into
            // this template.
            val launchPendingIntent =
                PendingIntent.getActivity(
                    context, 192, launchIntent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            widgetView.setPendingIntentTemplate(R.id.widget_view, launchPendingIntent)
            // When the manager is null, the views are built but nothing is pushed.
            appWidgetManager?.updateAppWidget(appWidgetId, widgetView)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * The framework calls this only when the first instance of this provider is added.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetScheduler.schedule(context)
        val params = Bundle()
        // Add params
        params.putString("layout_type", widgetTypeString)
        Stats.logActionEvent("widget_install", params)
        ArticleUtils.defineWidgetStatus(context)
        Stats.setGlobalProperties(context)
    }

    /**
     * The framework calls this only after the last instance of this provider is removed.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Widget disabled logging
        val paramsDisabled = Bundle()
        // Add params
        paramsDisabled.putString("layout_type", widgetTypeString)
        // Track custom event
        Stats.logActionEvent("widget_uninstall", paramsDisabled)
        ArticleUtils.defineWidgetStatus(context)
        Stats.setGlobalProperties(context)
    }

    abstract val widgetType: Int

    abstract val widgetTypeString: String

    abstract val widgetLayout: Int

    companion object {
        /**
         * This is the custom action string that ties the next-button broadcast to onReceive.
         */
        private const val NEXT_ACTION = "com.obvizo.jandroid.NEXT"
    }
}
