/*
 * Starts the default-browser flow. On Android 10 and later it asks RoleManager for a browser-role
 * request intent and launches it through resultLauncher. On Android 7 to 9 it opens the system
 * default-apps settings screen. Below Android 7 it does nothing.
 */
package com.cyladex.quickdlbrowser.ui

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import kotlin.jvm.internal.Ref

class CheckOneDayRoleLambda(
    private val mContext: Ref.ObjectRef<Context>,
    private val resultLauncher: ActivityResultLauncher<Intent>,
) : Function0<Unit> {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The !! on the next statement throws if the service lookup returns null.
            val roleManager =
                mContext.element.getSystemService(Context.ROLE_SERVICE) as RoleManager?

            val intent = roleManager!!.createRequestRoleIntent(RoleManager.ROLE_BROWSER)

            // 启动 Activity
            resultLauncher.launch(intent)


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 跳转到默认应用设置页面引导用户设置默认浏览器。

            val intent =
                Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            // The same key and value are set once directly on the intent and again inside a Bundle
            // stored under show_fragment_args.
            intent.putExtra(
                ":settings:fragment_args_key",
                "default_browser"
            )
            val bundle =
                Bundle()
            bundle.putString(
                ":settings:fragment_args_key",
                "default_browser"
            )
            intent.putExtra(
                ":settings:show_fragment_args",
                bundle
            )
            // This flag is required because mContext.element may not be an Activity, and starting
            // an activity from a non-Activity context without NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


            mContext.element.startActivity(
                intent
            )
        }
    }
}
