/*
 * Hosts the file check screen for the media type from the MEDIA_TYPEKEY extra, and shows a rating
 * dialog once the loading animation is hidden. The loading animation starts in onCreate before
 * content is set. The onLoadingHidden callback then sets dialogVisible, which recomposition reads.
 * Back presses finish while loading, show an interstitial when two activities are stacked, and
 * otherwise finish.
 */
package com.cyladex.quickdlbrowser.effile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.page.MgFileCheckScreen
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import stack.ActivityStackManager
import analytics.EventLogger

class MgCheckFileActivity : BaseStatusYellowActivity() {

    /**
     * This is Compose state, so setting it from onLoadingHidden triggers a recomposition that
     * calls showRateDialog.
     */
    val dialogVisible = mutableStateOf(false)

    override fun onLoadingHidden() {
        dialogVisible.value = true
    }

    @Composable
    override fun composeContent() {
        val typeString = intent.getStringExtra("MEDIA_TYPEKEY")
        MgFileCheckScreen(typeString ?: "")

        if (dialogVisible.value) {
            showRateDialog()
        }
    }

    override fun onBackPressed() {
        if (isLoading) {
            finish()
            return
        }
        // Going back to the home screen: show an interstitial first
        if (ActivityStackManager.getInstance().activityStack.size == 2) {
            // Any exception from logging or showing the ad still ends in finish.
            try {
                EventLogger.logEvent("EVT_BACK_HOME")
                InterstitialAdManager.getInstance().show(
                    this@MgCheckFileActivity, 4000L, "backhome"
                ) {
                    finish()
                }
            } catch (e: Exception) {
                finish()
            }

        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typeString = intent.getStringExtra("MEDIA_TYPEKEY")
        EventLogger.logEvent("func_" + (typeString ?: ""))

        showLoadingAnim(this)
        setContent {
            initViewStatus()
        }
    }
}
