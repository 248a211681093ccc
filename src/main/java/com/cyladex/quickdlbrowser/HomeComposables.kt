package com.cyladex.quickdlbrowser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.getContext
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.appLaunchCountKey
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.coldStartTimesKey
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.putData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.readIntData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.readLongData
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils.startAppTimeKey
import debuglog.log
import java.util.Calendar
import kotlinx.coroutines.delay

/**
 * After a one-second delay, checks whether the application is set as the default browser
 * and posts which bottom sheet should be shown to the view model's event.
 */
internal suspend fun checkDefBrowserAfterDelay(mContext: Context, mViewModel: HomeViewModel) {
    delay(1000L)
    // A prompt already shown on MainActivity takes priority; no sheet is posted on top of it.
    if (mContext is MainActivity
        && mContext.ratePromptShown
    ) {
        return
    }
    // Any http URL works here; it only asks which activity handles web links by default.
    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
    val resolveInfo = getContext().packageManager.resolveActivity(
        webIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )
    // Null when nothing resolves; hasDefBrowser is then false. If no default is chosen, the system
    // chooser may resolve instead, which also counts as not default.
    val packageName = resolveInfo?.activityInfo?.packageName
    log("TAGEF", "packageName===$packageName")
    val hasDefBrowser = packageName == getContext().packageName
    val coldStartTimes: Int =
        readIntData(defaultValue = 0, key = coldStartTimesKey)
    // Nothing is posted before the second cold start, whatever the browser state.
    if (coldStartTimes < 2) {
        return
    }
    val sheetOpenEvent = mViewModel.mutableEvents
    // Branches are checked in order, so being the default browser wins over a new day.
    when {
        // Already set as default browser
        hasDefBrowser -> {
            // Check shortcut
            if (!HomeViewModel.hasPinnedShortcut()) {
                // Default browser without a pinned shortcut posts 2 only on a new day; otherwise
                // nothing is posted.
                if (HomeViewModel.isNewDay()) {
                    sheetOpenEvent.postValue(2)
                }
            } else {
                sheetOpenEvent.postValue(0)
            }
        }
        // Is a new day
        HomeViewModel.isNewDay() -> {
            sheetOpenEvent.postValue(1)
        }
        // Other cases
        else -> {
            // Post 2 on the first launch of a new day or when the stored launch count is 1
            if (!HomeViewModel.hasPinnedShortcut()) {
                // Read before the reset below, so a new day still sees the stored count.
                val appLaunchCount: Int =
                    readIntData(defaultValue = 0, key = appLaunchCountKey)
                val startAppTimestamp: Long = readLongData(
                    key = startAppTimeKey,
                    defaultValue = 0
                )
                val nowTime = System.currentTimeMillis()
                val startCalendar = Calendar.getInstance()
                // With no stored timestamp this is epoch 0, a 1970 date, so isSameDay is false and
                // the first pass resets and posts 2.
                startCalendar.timeInMillis = startAppTimestamp
                val nowCalendar = Calendar.getInstance()
                nowCalendar.timeInMillis = nowTime
                val isSameDay = startCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                        && startCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)
                if (!isSameDay) {
                    // New day: reset the launch count and the start timestamp
                    putData(key = appLaunchCountKey, value = 0)
                    putData(key = startAppTimeKey, value = nowTime)
                }
                // Example: stored count 1 on the same day posts 2, and so does a new day; count 0
                // or 3 on the same day falls through to 0.
                val showDialog = appLaunchCount == 1 || !isSameDay
                if (showDialog) {
                    sheetOpenEvent.postValue(2)
                    return
                }
            }
            // Reached when a shortcut is pinned or when neither condition above holds.
            sheetOpenEvent.postValue(0)
        }

    }


}
