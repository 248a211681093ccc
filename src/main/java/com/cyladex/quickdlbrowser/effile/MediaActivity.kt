/*
 * Hosts the media management screen for the media type passed in the MEDIA_TYPEKEY extra, and logs
 * that type when the screen is created. Composition creates a HomeViewModel, passes it to
 * MediaMgScreen and stores it, so back handling can read its select mode. Back presses are handled
 * in order: finish while loading, leave select mode, show an interstitial when the stack holds two
 * activities, and otherwise finish.
 */
package com.cyladex.quickdlbrowser.effile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.baseact.BaseStatusYellowActivity
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import com.cyladex.quickdlbrowser.page.MediaMgScreen
import stack.ActivityStackManager
import analytics.EventLogger

class MediaActivity : BaseStatusYellowActivity() {
    @Composable
    override fun composeContent() {
        val typeString = intent.getStringExtra("MEDIA_TYPEKEY") ?: ""

        // This must be assigned before onBackPressed gets past the loading check, because the
        // lateinit field is read there.
        mActivityViewMode = viewModel<HomeViewModel>()

        MediaMgScreen(typeString, onCloseClick = {
            onBackPressed()
        })
    }

    lateinit var mActivityViewMode: HomeViewModel
    override fun onBackPressed() {
        if (isLoading) {
            finish()
            return
        }

        // In select mode, a back press only leaves that mode and keeps the screen open.
        if (mActivityViewMode.isSelectMode.value) {
            mActivityViewMode.isSelectMode.value = false
            return
        }
        // Going back to the home screen: show an interstitial first
        if (ActivityStackManager.getInstance().activityStack.size == 2) {
            // Any exception from logging or showing the ad still ends in finish, so back never
            // leaves the screen stuck.
            try {
                EventLogger.logEvent("EVT_BACK_HOME")
                InterstitialAdManager.getInstance().show(
                    this@MediaActivity, 4000L, "backhome"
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

        setContent {
            initViewStatus()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showLoadingAnim(this)
    }

    override fun onStart() {
        super.onStart()
    }
}
