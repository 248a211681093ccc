/*
 * Logs the BootMsg event for each broadcast it receives and does nothing else. The context and
 * intent go unused.
 */
package com.cyladex.quickdlbrowser.someutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.EventLogger;

public class BroadcastReceiverBoot extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        EventLogger.log("BootMsg");
    }
}
