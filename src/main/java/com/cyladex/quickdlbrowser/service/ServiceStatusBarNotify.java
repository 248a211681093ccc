package com.cyladex.quickdlbrowser.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.app.ServiceCompat;

import app.tasks.DispatchRunnable;

import com.cyladex.quickdlbrowser.AppEF;

import core.EventLogger;

/**
 * The quick dl browser foreground Service.
 *
 * @see #onBind
 * @see #onDestroy
 * @see #onStartCommand
 * @see #onTaskRemoved
 * */
@StabilityInferred(parameters = 0)
public final class ServiceStatusBarNotify extends Service {

    /**
     * The notification manager.
     * */
    public NotificationManager notificationManager;

    /**
     * The notification.
     * */
    public Notification notification;

    /**
     * The flag none.
     * */
    public static final int FLAG_NONE = 0;

    /**
     * On start command.
     *
     * @param intent  intent
     * @param flags   flags
     * @param startId start id
     * @return int
     * */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nullableNotificationManager;
        // The result is checked by type rather than cast directly.
        Object systemService = getSystemService(NOTIFICATION_SERVICE);
        if (systemService instanceof NotificationManager) {
            nullableNotificationManager = (NotificationManager) systemService;
        } else {
            nullableNotificationManager = null;
        }

        // Without a manager no notification can be built. The service stops itself and returns
        // START_NOT_STICKY, so the system does not recreate it.
        if (nullableNotificationManager == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        this.notificationManager = nullableNotificationManager;
        Notification notification = StatusNotifier.buildStatusBarNotification(nullableNotificationManager, this);
        this.notification = notification;
        try {
            // Id 48446 must match the cancel in onDestroy.
            ServiceCompat.startForeground(this, 48446, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            // If going foreground throws, a DispatchRunnable with code 16 is posted to the main
            // thread after 4000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DispatchRunnable(this, 16),
                    4000
            );
        }
        // This is logged even when startForeground threw.
        EventLogger.log("ForeServiceSuc");
        // START_STICKY: the system may restart the service later with a null intent.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported. Any bindService call gets this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        // Clears the flag when the user removes the app's task.
        AppEF.showTimeThisOne = false;
        super.onTaskRemoved(rootIntent);
    }

    @Override public final void onDestroy() {
        EventLogger.log("ForeServiceDes");
        // onDestroy can run without onStartCommand having set the manager, hence the null check.
        stopForeground(true);
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(48446);
        }
        super.onDestroy();
    }
}
