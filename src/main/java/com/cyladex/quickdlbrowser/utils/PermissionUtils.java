/*
 * Checks and requests storage access with a rule per API level: all-files access from API 30, the
 * two runtime storage permissions from API 23 to 29, and nothing below 23. storagePermissions is
 * built once when the class loads.
 */
package com.cyladex.quickdlbrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import app.dialog.PmsDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class PermissionUtils {
    public static final String[] storagePermissions;
    static {

        ArrayList permissions = CollectionsKt.arrayListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});

        // SDK above 32 means API 33 and later, where the three READ_MEDIA permissions follow the
        // two storage ones, giving five entries instead of two.
        if (Build.VERSION.SDK_INT > 32) {

            permissions.add("android.permission.READ_MEDIA_AUDIO");
            permissions.add("android.permission.READ_MEDIA_IMAGES");
            permissions.add("android.permission.READ_MEDIA_VIDEO");
        }
        storagePermissions = (String[])permissions.toArray(new String[0]);
    }

    public static boolean hasStoragePermission(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");

        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            // 0 is PackageManager.PERMISSION_GRANTED, and both permissions must be granted. Below
            // API 23 the method reports true, since permissions are granted at install there.
            if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                return false;
            }
        }
        return true;
    }

    public static void requestStoragePermission(Activity mContext, Function0 refuse) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(refuse, "refuse");

        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 the dialog is shown on every call without checking access first; its
            // actions wrap the activity for granting and the refuse callback.
            PmsDialog dialog = new PmsDialog(mContext, EfPmsGrantActionKt.efPmsGrantAction(mContext), EfPmsRefuseActionKt.efPmsRefuseAction(refuse));
            dialog.show();
        }
        else if (Build.VERSION.SDK_INT >= 23) {
            // Here the dialog appears only when either permission is missing; below API 23 nothing
            // is shown and refuse is never invoked.
            if (ContextCompat.checkSelfPermission(mContext, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                PmsDialog dialog = new PmsDialog(mContext, EfPmsRequestActionKt.efPmsRequestAction(mContext), EfPmsDismissActionKt.efPmsDismissAction(refuse));
                dialog.show();
            }
        }
    }
}
