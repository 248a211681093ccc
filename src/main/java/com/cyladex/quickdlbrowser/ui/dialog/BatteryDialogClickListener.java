package com.cyladex.quickdlbrowser.ui.dialog;

import android.os.Build;
import android.view.View;

import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.cyladex.quickdlbrowser.utils.AppUtilsQB;

import async.DefaultDispatchers;
import async.EventLogger;
import async.TaskName;
import async.WorkerJob;

import app.dialog.BatteryDialog;

import extensions.CloseableExtensions;

import jobs.JobFactory;

import runtime.KotlinSupport;

import scheduling.BackgroundScheduler;
import scheduling.IoScheduler;

public final class BatteryDialogClickListener implements View.OnClickListener {
    public final int type;
    public final BatteryDialog dialog;

    public BatteryDialogClickListener(BatteryDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BatteryDialog batteryDialog = this.dialog;
        switch (i) {
            case 0:
                KotlinSupport.checkNotNullParameter(batteryDialog, "this$0");

                batteryDialog.dismiss();

                if (Build.VERSION.SDK_INT >= 23) {
                    AppUtilsQB.requestIgnoreBatteryOptimization(batteryDialog.context, false);
                    EventLogger.logEvent("battery_turn_click");

                    DataCacheUtils.INSTANCE.getClass();
                    String key = DataCacheUtils.batteryUpdateTimeKey;
                    long currentTimeMillis = System.currentTimeMillis();
                    DataCacheUtils.putLong(currentTimeMillis, key);
                    WorkerJob job = JobFactory.newJob();
                    BackgroundScheduler defaultScheduler = DefaultDispatchers.DEFAULT;
                    CloseableExtensions.launch(CloseableExtensions.coroutineScope(IoScheduler.INSTANCE.plus(job)), new TaskName("PeriodicTask"), null, new BatteryDialog$startPeriodicTimer$1(10000L, null), 2);
                }
                break;
            default:
                KotlinSupport.checkNotNullParameter(batteryDialog, "this$0");

                batteryDialog.dismiss();

                DataCacheUtils.INSTANCE.getClass();
                String key = DataCacheUtils.batteryUpdateTimeKey;
                long currentTimeMillis = System.currentTimeMillis();
                DataCacheUtils.putLong(currentTimeMillis, key);
                break;
        }
    }
}
