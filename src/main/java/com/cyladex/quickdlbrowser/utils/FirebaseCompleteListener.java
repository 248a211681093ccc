/*
 * Handles completion of Firebase tasks in two modes chosen by type: type 0 consumes an ID string
 * result, and any other type only logs whether FCM registration succeeded.
 */
package com.cyladex.quickdlbrowser.utils;

import com.cyladex.quickdlbrowser.AppEF;
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import async.EventLogger;

import app.config.ConfigRepository;

import core.AppHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseCompleteListener<T> implements OnCompleteListener<T> {
    public final int type;

    public FirebaseCompleteListener(int type) {
        this.type = type;
    }

    @Override
    public final void onComplete(Task<T> task) {
        int i = this.type;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "it");

                try {
                    if (task.isSuccessful()) {
                        // A result that is not a String fails the cast and lands in the catch. A
                        // null or empty result is ignored; a non-empty one is saved under
                        // key_firebase_id, then the config is refreshed if expired.
                        String result = (String) task.getResult();
                        if (result != null && result.length() > 0) {
                            DataCacheUtils.INSTANCE.getClass();
                            DataCacheUtils.putString(result, "key_firebase_id");
                            ConfigRepository.refreshConfigIfExpired();
                        }
                    }
                    else {
                            // A failed task launches FBUtisGetInstanceIdOuter in the scope taken
                            // from AppHolder instead.
                            AppEF.Companion.getClass();
                            new FBUtisGetInstanceIdOuter().launchIn(AppHolder.getInstance().getScope());
                    }
                }
                catch (Exception e) {
                    // failures are ignored
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    EventLogger.logEvent("FCM_REGIS_SUC");
                }
                else {
                    EventLogger.logEvent("FCM_REGIS_FAIL");
                }
                break;
        }
    }
}
