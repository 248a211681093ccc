package channels

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import platform.compat.NotificationChannelUtils

/**
 * The app's notification channels (API 26+): the status-bar channel "STATUS_NOTIFY" and the
 * download channel "QuickDL Browser Notification" in group "down". Built on NotificationChannelUtils.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {
    const val STATUS_CHANNEL_ID = "STATUS_NOTIFY"
    const val DOWNLOAD_CHANNEL_ID = "QuickDL Browser Notification"
    const val DOWNLOAD_GROUP_ID = "down"

    @JvmStatic
    fun createStatusChannel(): NotificationChannel =
        NotificationChannel(STATUS_CHANNEL_ID, STATUS_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun buildChannel(): NotificationChannel = NotificationChannelUtils.createChannel(DOWNLOAD_CHANNEL_ID, DOWNLOAD_CHANNEL_ID)

    @JvmStatic
    fun buildChannelGroup(): NotificationChannelGroup = NotificationChannelUtils.createChannelGroup(DOWNLOAD_GROUP_ID, "Download")

    /** Quiet channel: the notifications are updated often and must not ring or show a badge. */
    @JvmStatic
    fun configureChannel(channel: NotificationChannel) {
        NotificationChannelUtils.clearSound(channel)
        NotificationChannelUtils.disableBadge(channel)
    }

    @JvmStatic
    fun setChannelVibration(channel: NotificationChannel) = channel.enableVibration(false)

    @JvmStatic
    fun setChannelSound(channel: NotificationChannel) = NotificationChannelUtils.clearSound(channel)

    @JvmStatic
    fun setChannelDescription(channel: NotificationChannel) {
        channel.description = "Downloading"
    }

    /** Puts the download channel in its group (created before the channel). */
    @JvmStatic
    fun applyChannelDefaults(channel: NotificationChannel) {
        channel.group = DOWNLOAD_GROUP_ID
    }
}
