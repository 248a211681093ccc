/*
 * Handles clicks on a BatteryDialog's buttons, with the type given at construction deciding what a
 * click does; every click dismisses the dialog first.
 */
package com.cyladex.quickdlbrowser.ui.dialog;

import android.os.Build;
import android.view.View;

import com.cyladex.quickdlbrowser.someutils.DataCacheUtils;
import com.cyladex.quickdlbrowser.utils.AppUtilsQB;

import async.EventLogger;

import app.dialog.BatteryDialog;

import kotlin.jvm.internal.Intrinsics;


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
            // Type 0: on API 23 and up, requests exemption from battery optimization, logs
            // battery_turn_click, stores the click time and starts the periodic timer with 10000;
            // below API 23 the dialog only closes and no time is stored.
            case 0:
                Intrinsics.checkNotNullParameter(batteryDialog, "this$0");

                batteryDialog.dismiss();

                if (Build.VERSION.SDK_INT >= 23) {
                    AppUtilsQB.requestIgnoreBatteryOptimization(batteryDialog.context, false);
                    EventLogger.logEvent("battery_turn_click");

                    String key = DataCacheUtils.batteryUpdateTimeKey;
                    long currentTimeMillis = System.currentTimeMillis();
                    DataCacheUtils.putData(currentTimeMillis, key);
                    BatteryPeriodicTimerKt.startPeriodicTimer(10000L);
                }
                break;
            // Any other type just closes the dialog and stores the current time under the same key
            // that type 0 uses.
            default:
                Intrinsics.checkNotNullParameter(batteryDialog, "this$0");

                batteryDialog.dismiss();

                String key = DataCacheUtils.batteryUpdateTimeKey;
                long currentTimeMillis = System.currentTimeMillis();
                DataCacheUtils.putData(currentTimeMillis, key);
                break;
        }
    }
}
