package com.cyladex.quickdlbrowser.miniwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.compose.runtime.internal.StabilityInferred;

import com.cyladex.quickdlbrowser.R;
import com.cyladex.quickdlbrowser.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class SimpleAppWidgetProvider extends AppWidgetProvider {
    /**
     * Each widget id gets its own RemoteViews of widget_layout, with a tap on widget_textview
     * opening SplashActivity. An empty id array updates nothing.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        for (int appWidgetId : appWidgetIds) {
            // Request code 0 and an identical target intent are used for every id, so all widgets
            // share one pending intent rather than holding one each.
            PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 201326592);
            Intrinsics.checkNotNullExpressionValue(activity, "let(...)");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            remoteViews.setOnClickPendingIntent(R.id.widget_textview, activity);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
