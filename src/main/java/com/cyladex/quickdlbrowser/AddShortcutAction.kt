/*
 * Click callback that asks the home screen to add an app shortcut that opens SplashActivity, then
 * hides the bottom sheet that offered it. On API 26 and up it builds a ShortcutInfo and sends it
 * through ShortcutManager's pin request; below that it sends the launcher install broadcast. The
 * Context is read from the Ref each time the callback runs, so whatever context is stored at click
 * time is used. An analytics event is logged before either path.
 */
package com.cyladex.quickdlbrowser

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.IconCompat
import android.content.pm.ShortcutInfo
import kotlin.jvm.internal.Ref
import analytics.Analytics

class AddShortcutAction(
    private val mContext: Ref.ObjectRef<Context>,
    private val showBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val context = mContext.element
        Analytics.logEvent("add_shortcut")
        if (Build.VERSION.SDK_INT >= 26) {
            // The `!!` throws if the service is unavailable. Nothing is requested unless the
            // launcher reports pin support, and in that case no shortcut is added.
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            if (shortcutManager.isRequestPinShortcutSupported) {
                val intent = Intent(context, SplashActivity::class.java)
                intent.action = "android.intent.action.VIEW"
                val createWithResource = IconCompat.createWithResource(context, R.mipmap.ic_launcher)
                val icon = createWithResource.toIcon(context)
                // HomeViewModel.hasPinnedShortcut looks for this id.
                val build = ShortcutInfo.Builder(context, "your_shortcut_id")
                    .setIcon(icon)
                    .setLongLabel(context.getString(R.string.app_name))
                    .setIntent(intent)
                    .setShortLabel(context.getString(R.string.app_name))
                    .build()
                // The PendingIntent wraps the shortcut's result intent so the system can broadcast
                // back once the user accepts the pin. FLAG_IMMUTABLE stops the receiver of the
                // IntentSender from changing the wrapped intent.
                shortcutManager.requestPinShortcut(
                    build, PendingIntent.getBroadcast(
                        context,
                        0,
                        shortcutManager.createShortcutResultIntent(build),
                        PendingIntent.FLAG_IMMUTABLE
                    ).intentSender
                )
            }
        } else {
            // Older launchers install shortcuts through a broadcast
            val shortcutIntent = Intent(context, SplashActivity::class.java)
            // MAIN plus LAUNCHER makes the shortcut start the app the same way the launcher icon
            // does.
            shortcutIntent.action = "android.intent.action.MAIN"
            shortcutIntent.addCategory("android.intent.category.LAUNCHER")
            val addIntent = Intent()
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent)
            addIntent.putExtra("android.intent.extra.shortcut.NAME", context.getString(R.string.app_name))
            addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher))
            // Asks the launcher not to add a second copy when one already exists.
            addIntent.putExtra("duplicate", false)
            addIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            context.sendBroadcast(addIntent)
        }
        // Reached on every path, including when pinning is unsupported, so the sheet closes
        // whether or not a shortcut was added.
        showBottomSheet.value = false
    }
}
