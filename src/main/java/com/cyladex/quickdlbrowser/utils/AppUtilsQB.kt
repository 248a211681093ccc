/*
 * Holds app-wide helpers called from activities: pinning saved bookmarks as home-screen shortcuts,
 * picking file icons by extension, a sampled MD5 fingerprint of files, WebView setup, opening
 * files through a FileProvider, and prompts for notification and battery-optimization settings. A
 * bookmark shortcut goes from addShortcut to loadIconBitmap's asynchronous Glide callback, and
 * then to addPinnedShortcut on API 26 and up. routerPage maps integer menu codes to screens; code
 * 2 shows a loading dialog that showSearchAd later dismisses from the interstitial callback. The
 * notification prompts and openNotificationSettings share request code 10044, so the calling
 * activity sees that code in both of its result callbacks.
 */
package com.cyladex.quickdlbrowser.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import analytics.EventLogger
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.SplashActivity
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import com.cyladex.quickdlbrowser.effile.MgCheckFileActivity
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.page.startMediaActivity
import com.cyladex.quickdlbrowser.page.startToFileBrowserActivity
import com.cyladex.quickdlbrowser.phoneinfo.RamActivity
import com.cyladex.quickdlbrowser.phoneinfo.battery.BatteryActivity
import com.cyladex.quickdlbrowser.phoneinfo.cpu.CpuDetailActivity
import com.cyladex.quickdlbrowser.sqldb.StartData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.dialog.LottieDialog
import app.dialog.TipsDialog
import kotlin.jvm.internal.Ref
import app.log.MimeTypes
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import unnamed.RenameDialog

/**
 * Keeps no fields; each helper works only on its arguments, plus AppEF.appContext in
 * isIgnoringBatteryOptimizations.
 */
object AppUtilsQB {

    /**
     * context must be an Activity, or the cast throws ClassCastException. The dialog arrives in a
     * Ref.ObjectRef, so the lambda reads the holder's element at the moment it runs; a null or
     * non-Dialog element is skipped by the safe cast.
     */
    fun showSearchAd(context: Context, dialog: Ref.ObjectRef<*>) {
        InterstitialAdManager.getInstance().show(
            context as Activity, "into_search",
            {
                // Skips the dismiss once the activity is finishing or destroyed, because its
                // window may already be gone.
                if (!context.isFinishing && !context.isDestroyed) {
                    (dialog.element as? Dialog)?.dismiss()
                }
            }
        )
    }

    /**
     * Pins a shortcut for a saved bookmark, keyed by the bookmark id, with both labels taken from
     * startName. iconURL must be non-null because of the !! below. The icon loads asynchronously,
     * so the pin request is made later in a Glide callback, after this method has returned.
     */
    fun addShortcut(context: Context, startData: StartData) {
        val shortcutId = startData.id.toString()
        val shortcutShortLabel = startData.startName
        val shortcutLongLabel = startData.startName
        val shortcutUrl = startData.startURL

        // 创建 Intent
        val shortcutIntent = Intent(context, QuickBrowserActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            // The bookmark URL becomes the intent data, so tapping the shortcut starts
            // QuickBrowserActivity with ACTION_VIEW on that URL.
            data = Uri.parse(shortcutUrl)
        }

        // 创建 ShortcutInfoCompat
        val shortcutInfo = ShortcutInfoCompat.Builder(context, shortcutId)
            .setShortLabel(shortcutShortLabel)
            .setLongLabel(shortcutLongLabel)
            .setIcon(
                IconCompat.createWithResource(
                    context,
                    R.drawable.ic_launcher
                )
            )
            .setIntent(shortcutIntent)
            .build()

        // API 26 and up uses the platform ShortcutManager with the bookmark intent; older releases
        // use ShortcutManagerCompat with a launcher intent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            // When the launcher cannot pin, the whole block is skipped: no icon is loaded, nothing
            // is pinned and no event is logged.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                shortcutIntent.action = Intent.ACTION_VIEW
                val iconCompatRe: IconCompat = IconCompat.createWithResource(
                    context, R.mipmap.ic_launcher
                )
                // Starts as the launcher icon; the success callback swaps in the downloaded bitmap
                // before pinning.
                var shortcutIcon = iconCompatRe.toIcon(context)
                // Falls back to the launcher icon when the bookmark icon cannot be loaded
                loadIconBitmap(
                    context,
                    startData.iconURL!!,
                    { bitmap ->
                        shortcutIcon = Icon.createWithBitmap(bitmap)
                        addPinnedShortcut(context, startData, shortcutIcon, shortcutIntent, shortcutManager)
                    },
                    { addPinnedShortcut(context, startData, shortcutIcon, shortcutIntent, shortcutManager) }
                )
                // Logged as soon as the icon load starts, before either callback has pinned
                // anything.
                EventLogger.logEvent("add_short_cup_bookmark")
            }
        } else {
            // Below API 26 the shortcut opens SplashActivity as a launcher entry, so the bookmark
            // URL does not travel with it.
            val shortcutIntent = Intent(context, SplashActivity::class.java)
            shortcutIntent.action = Intent.ACTION_MAIN
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            loadIconBitmap(
                context, startData.iconURL!!,
                { bitmap ->
                    val legacyShortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                        .setShortLabel(shortcutShortLabel)
                        .setIcon(IconCompat.createWithBitmap(bitmap))
                        .setIntent(shortcutIntent)
                        .build()
                    ShortcutManagerCompat.requestPinShortcut(context, legacyShortcut, null)
                },
                {
                    val legacyShortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                        .setShortLabel(shortcutShortLabel)
                        .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                        .setIntent(shortcutIntent)
                        .build()
                    ShortcutManagerCompat.requestPinShortcut(context, legacyShortcut, null)
                }
            )
        }
    }

    /**
     * Builds the platform ShortcutInfo under the same id as addShortcut and asks the launcher to
     * pin it; the PendingIntent wraps createShortcutResultIntent, so the launcher broadcasts that
     * intent back once the pin is accepted. startName must be non-null. The toast appears right
     * after the request on every API level, before the user has answered the launcher's pin
     * dialog.
     */
    fun addPinnedShortcut(
        context: Context,
        startData: StartData,
        shortcutIcon: Icon,
        shortcutIntent: Intent,
        shortcutManager: ShortcutManager
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutId: String = startData.id.toString()
            val pinShortcutInfo = ShortcutInfo.Builder(context, shortcutId)
                .setIcon(shortcutIcon)
                .setLongLabel(startData.startName!!)
                .setIntent(shortcutIntent)
                .setShortLabel(startData.startName!!)
                .build()
            shortcutManager.requestPinShortcut(
                pinShortcutInfo,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    shortcutManager.createShortcutResultIntent(pinShortcutInfo),
                    PendingIntent.FLAG_IMMUTABLE,
                ).intentSender,
            )

        }
        val message = context.getString(R.string.necessary_pms_h_granted)
        showToastMessage(message, 1)
    }

    /**
     * Tries the per-app notification settings screen, passing the package through both the
     * platform extras and the app_package and app_uid extras. If starting it throws, it falls back
     * to the app details page. Both paths use request code 10044, so onActivityResult receives
     * that code either way.
     */
    fun openNotificationSettings(activity: Activity) {
        try {
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    activity.packageName
                )
                putExtra(
                    "android.provider.extra.CHANNEL_ID",
                    activity.applicationInfo.uid
                )
                putExtra("app_package", activity.packageName)
                putExtra("app_uid", activity.applicationInfo.uid)
            }
            activity.startActivityForResult(intent, 10044)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = Uri.fromParts("package", activity.packageName, null)
            }
            // This second start is not inside a try, so a failure here reaches the caller.
            activity.startActivityForResult(intent, 10044)
        }
    }

    fun showFileRenameDialog(
        path: String,
        saveUri: Uri,
        activity: Activity,
        listener: (String) -> Unit
    ) {
        var filePath = path
        // Example: for /sdcard/Download/a.mp4 the dialog shows a.mp4, and entering b.mp4 hands
        // /sdcard/Download/b.mp4 to listener.
        var fileName = filePath.substringAfterLast('/')
        // The file is renamed in its directory; the callback gets the full new path. For a bare
        // name with no '/', the parent is null and the result is just newName.
        RenameDialog(activity, fileName, { newName: String ->
            filePath = File(File(filePath).parent, newName).path
            File(path).renameTo(File(filePath))
            listener(filePath)
        }).show()
    }

    fun getClipboardText(context: Context): CharSequence? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Reads only the first clip item. The result is null when the service, the clip or the
        // item's text is missing, for example for a clip that holds only a URI.
        return clipboard?.primaryClip?.getItemAt(0)?.text
    }

    /**
     * Checks run in order and the first match wins: apk, archive, audio, video, document, then the
     * generic icon. Matching is on the path suffix and ignores case, so /x/Movie.MKV gets the
     * video icon and backup.tar.gz gets the archive icon through .gz.
     */
    fun getFileIconRes(filePath: String): Int {
        return when {
            filePath.endsWith(".apk", ignoreCase = true) -> {
                R.mipmap.ic_image_apk
            }
            isArchiveFile(filePath) -> {
                R.mipmap.icon_zips
            }
            isAudioFile(filePath) -> {
                R.mipmap.icon_music
            }
            isVideoFile(filePath) -> {
                R.mipmap.icon_video
            }
            isDocumentFile(filePath) -> {
                R.mipmap.icon_docs
            }
            else -> {
                R.mipmap.icon_file_all
            }
        }
    }

    /**
     * Each extension includes its dot, so a name such as clipmp4 does not match.
     */
    private fun isVideoFile(filePath: String): Boolean {
        val videoExtensions = listOf(
            ".mp4", ".avi", ".mov", ".wmv", ".flv", ".mkv",
            ".webm", ".m4v", ".3gp", ".mpeg", ".mpg", ".rmvb", ".ts", ".vob"
        )
        return videoExtensions.any { filePath.endsWith(it, ignoreCase = true) }
    }

    fun isDocumentFile(filePath: String): Boolean {
        val documentExtensions = listOf(
            ".txt", ".pdf", ".doc", ".docx", ".xls", ".xlsx",
            ".ppt", ".pptx", ".odt", ".ods", ".odp"
        )
        return documentExtensions.any { filePath.endsWith(it, ignoreCase = true) }
    }

    fun isArchiveFile(filePath: String): Boolean {
        val archiveExtensions = listOf(".zip", ".rar", ".tar", ".7z", ".gz")
        return archiveExtensions.any { filePath.endsWith(it, ignoreCase = true) }
    }

    fun isAudioFile(filePath: String): Boolean {
        val audioExtensions = listOf(".mp3", ".wav", ".aac", ".flac", ".ogg", ".m4a", ".wma")
        return audioExtensions.any { filePath.endsWith(it, ignoreCase = true) }
    }

    /**
     * Returns a 32-character lowercase hex MD5 over sampled bytes, so two files with the same size
     * and the same sampled regions get the same value even if they differ elsewhere. A null path
     * gives null; any exception, such as a missing or unreadable file, is printed and gives an
     * empty string.
     */
    fun computeFileHash(filePath: String?): String? {
        if (filePath == null) return null
        val file = File(filePath)
        try {
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            // The size goes in first as decimal text, so a 10000-byte file feeds the five
            // characters 10000.
            digest.update(file.length().toString().toByteArray(Charsets.UTF_8))
            // Hashes the file size plus 3 KB each from the start, the middle and the end
            FileInputStream(file).use { fis ->
                var bytesRead: Int
                val chunkSize = 3 * buffer.size
                // A read can return fewer than 1024 bytes, and only bytesRead bytes are hashed. At
                // end of file -1 skips the update, so short files simply contribute fewer bytes.
                for (i in 0..2) {
                    bytesRead = fis.read(buffer)
                    if (bytesRead == -1) {
                        continue
                    }
                    digest.update(buffer, 0, bytesRead)
                }
                // Centers the 3072-byte window: a 10000-byte file starts at 5000 - 1536 = 3464.
                // Under 3072 bytes the offset is negative and clamps to 0, so the start is hashed
                // a second time.
                val middleOffset = file.length() / 2 - chunkSize / 2
                fis.channel.position(if (middleOffset >= 0) middleOffset else 0)
                for (i in 0..2) {
                    bytesRead = fis.read(buffer)
                    if (bytesRead == -1) {
                        continue
                    }
                    digest.update(buffer, 0, bytesRead)
                }
                // A 10000-byte file's last window starts at 6928. Below 9216 bytes the three
                // regions overlap, and overlapping bytes are hashed once for each region that
                // covers them.
                val endOffset = file.length() - chunkSize
                fis.channel.position(if (endOffset >= 0) endOffset else 0)
                for (i in 0..2) {
                    bytesRead = fis.read(buffer)
                    if (bytesRead == -1) {
                        continue
                    }
                    digest.update(buffer, 0, bytesRead)
                }
            }
            val hashBytes = digest.digest()
            // Formatter adds 256 to a negative Byte for %x, so every byte gives exactly two
            // digits.
            return hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Applies the browser's WebView settings: JavaScript and script-opened windows, DOM storage, a
     * wide viewport that starts zoomed out, pinch zoom without on-screen buttons, file access and
     * UTF-8 as the default text encoding.
     */
    fun configureWebView(webView: WebView) {
        // This flag is static, so it affects every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        val settings: WebSettings = webView.getSettings()
        settings.javaScriptEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.cacheMode = 1
        settings.allowFileAccess = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        // Insecure scripts and frames are blocked on secure pages; passive content may still load.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.cacheMode = 1
    }

    /**
     * Reads AppEF.appContext, which must be set before this runs. A null PowerManager also gives
     * false.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager =
            AppEF.appContext.getSystemService(Context.POWER_SERVICE) as PowerManager?

        // 对于 Android 版本 6.0 (API 级别 23) 及以上
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager?.isIgnoringBatteryOptimizations(AppEF.appContext.packageName)
                ?: false
        } else {
            // 对于 6.0 以下的版本，默认返回 false
            false
        }
    }

    /**
     * Loads iconURL through Glide as a Bitmap and passes it to listener, or calls onFailure if the
     * load fails. A CustomTarget built with no size requests the image at its original size.
     * Glide.with(context) binds the request to that context's lifecycle; if the request is cleared
     * before it finishes, only onLoadCleared runs, which does nothing, so neither callback fires
     * and no shortcut is pinned.
     */
    fun loadIconBitmap(
        context: Context, iconURL: String, listener: (Bitmap) -> Unit,
        onFailure: () -> Unit
    ) {
        Glide.with(context).asBitmap().load(iconURL).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onFailure()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // The bitmap is handed off in onResourceReady; nothing is held here
            }
        })

    }

    /**
     * Opens a file in another app through a content URI from this app's FileProvider, with the
     * MIME type looked up by extension.
     */
    fun openFile(context: Context, filePath: String) {
        // The key is the text after the last dot with its case kept, so report.PDF gives PDF. With
        // no dot the whole path is the key, and /a/dir.v2/readme gives v2/readme.
        val fileExtension = filePath.substringAfterLast('.', filePath)
        val mimeType = MimeTypes.mimeTypes[fileExtension]

        val intent = Intent(Intent.ACTION_VIEW)

        // getUriForFile throws IllegalArgumentException for files outside the provider's
        // configured paths. Such files are reported to the user and not opened.
        val fileUri: Uri? = try {
            val file = File(filePath)
            // The authority must match a FileProvider declared for this package name.
            FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider",
                file
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            showToastMessage(context.getString(R.string.no_found_to_open_the_file), 1)
            return
        }
        intent.setDataAndType(fileUri, mimeType)
        // The grants let the chosen app open the content URI, which it could not use otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The chooser is shown every time, even when the user has set a default app for this type.
        val chooser = Intent.createChooser(intent, "Open with...")
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            val message = context.getString(R.string.no_found_to_open_the_file)
            showToastMessage(message, 1)
            Log.e("YourLogTag", "No application found to open the document", e)
        }
    }

    @JvmStatic
    fun requestIgnoreBatteryOptimization(
        context: Context, requestDirect: Boolean
    ) {
        // requestDirect goes straight to the app details page. Otherwise the system
        // ignore-battery-optimization request is tried first, and the details page is the fallback
        // when starting it throws.
        if (requestDirect) {
            val intent: Intent
            // 使用 ACTION_APPLICATION_DETAILS_SETTINGS 打开设置
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + context.packageName)
            // NEW_TASK allows starting from a context that is not an Activity; together with
            // CLEAR_TASK, any task already holding that screen is cleared first.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else
            try {
                val intent: Intent
                intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()

                val intent: Intent
                // 使用 ACTION_APPLICATION_DETAILS_SETTINGS 打开设置
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The fallback start is not guarded, so its exception reaches the caller.
                context.startActivity(intent)
            }
    }

    /**
     * On API 33 and up it acts only while POST_NOTIFICATIONS is denied. When a rationale is due, a
     * tips dialog leads to the system request; otherwise allowPrompt chooses between asking
     * directly and a dialog that opens notification settings. Below 33 it checks whether
     * notifications are enabled and shows the settings dialog if they are not. cancelListen is
     * passed only to the dialogs, through showDelayed.
     */
    fun requestNotificationPermission(
        activity: Activity,
        allowPrompt: Boolean,
        cancelListen: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The rationale flag is false both before the first request and after the user has
                // asked not to be asked again, so allowPrompt is how the caller tells those two
                // cases apart.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    TipsDialog(
                        activity,
                        {
                            // Request code 10044 comes back in the activity's
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                10044
                            )
                        }
                    ).apply {
                        showMessage(
                            activity.getString(R.string.txtt_grant_title),
                            activity.getString(R.string.notify_pms_tips),
                            activity.getString(R.string.t_grant)
                        )
                        showDelayed({ cancelListen() })
                        show()
                    }
                } else {
                    if (allowPrompt) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            10044
                        )
                    } else {
                        // With prompting not allowed, the user is sent to the settings screen
                        // instead of the system request.
                        TipsDialog(
                            activity,
                            { openNotificationSettings(activity) }
                        ).apply {
                            showMessage(
                                activity.getString(R.string.txtt_grant_title),
                                activity.getString(R.string.notify_pms_tips),
                                activity.getString(R.string.t_grant)
                            )
                            showDelayed({ cancelListen() })
                            show()
                        }
                    }
                }
            }
        } else {
            val notificationManagerCompat = NotificationManagerCompat.from(activity)
            val notificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
            if (!notificationsEnabled) {
                TipsDialog(
                    activity,
                    { openNotificationSettings(activity) }
                ).apply {
                    showMessage(
                        activity.getString(R.string.txtt_grant_title),
                        activity.getString(R.string.notify_pms_tips),
                        activity.getString(R.string.t_grant)
                    )
                    showDelayed({ cancelListen() })
                    show()
                }
            }
        }
    }

    /**
     * Maps a menu code to its screen: 2 a loading dialog followed by the search interstitial, 3
     * battery, 11 MgCheckFileActivity, 12 and 14 startMediaActivity with different labels, 13 the
     * file browser, 15 CPU, 16 RAM. Any other code does nothing. The checks are separate ifs, but
     * each value matches at most one.
     */
    fun routerPage(type: Int, context: Context) {
        if (type == 2) {
            // The dialog sits in a Ref.ObjectRef because showSearchAd takes the holder and reads
            // its element later, when the ad callback runs.
            val dialog = Ref.ObjectRef<Dialog?>()
            dialog.element =
                LottieDialog(context, "search.json", {})
            // context must be an Activity, or the cast throws. The delayed ad call below is posted
            // even when the dialog is not shown; showSearchAd checks the activity again before
            // dismissing.
            if (!(context as Activity).isFinishing && !context.isDestroyed) {
                val dlg = dialog.element
                dlg?.show()
            }
            // Waits 2000 ms on the main thread before showing the interstitial, and the posted
            // lambda keeps context referenced until it runs.
            Handler(Looper.getMainLooper())
                .postDelayed(
                    { showSearchAd(context, dialog) },
                    2000L
                )
        }

        if (type == 3) {
            context.startActivity(Intent(context, BatteryActivity::class.java))
        }

        if (type == 11) {
            val calculating_the_md5_value_of_the_file = Intent(context, MgCheckFileActivity::class.java)
            context.startActivity(calculating_the_md5_value_of_the_file)
        }
        if (type == 12) {
            startMediaActivity(context, "Duplicate file")
        }
        if (type == 13) {
            startToFileBrowserActivity(context)
        }
        if (type == 14) {
            startMediaActivity(context, "Large file")
        }
        if (type == 15) {
            val cpu = Intent(context, CpuDetailActivity::class.java)
            context.startActivity(cpu)
        }
        if (type == 16) {
            val ram = Intent(context, RamActivity::class.java)
            context.startActivity(ram)
        }

    }


}
