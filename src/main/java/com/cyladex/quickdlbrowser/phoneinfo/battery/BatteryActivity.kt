/*
 * Shows the battery screen. onCreate sets the status and navigation bar colours through
 * initViewStatus inside setContent. The InitBody override draws a loading animation, a title bar
 * and BatteryContentLayout. Both the title bar's left action and system back end in onBackPressed,
 * which may show an interstitial before finishing.
 */
package com.cyladex.quickdlbrowser.phoneinfo.battery

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import ads.InterstitialHolder
import com.cyladex.quickdlbrowser.ui.TitlesCommon
import stack.ActivityStackManager
import analytics.EventLogger

class BatteryActivity : BaseStatusActivity() {
    val assetLoadState = -1

    @Composable
    override fun InitBody() {
        // assetLoadState is fixed at -1, so this branch runs on every composition and requests the
        // battery.json animation.
        if (assetLoadState < 0) {
            showLoadingAnim("battery.json")
        }
        val activity = LocalContext.current as BatteryActivity
        TitlesCommon(
            title = stringResource(R.string.battery),
            bgColor = R.color.all_main_bg,
            isRight = false,
            invokeRight = {},
            invokeLeft = {
                onBackPressed()
            }
        )
        BatteryContentLayout()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            initViewStatus(
                statusBarColor = Color(0xFFEDF0F7),
                navigationBarColor = Color(0xFFEDF0F7)
            )
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // While loading, back finishes at once, with no event and no ad.
        if (isLoading) {
            finish()
            return
        }
        val backStackEntryCount =
            ActivityStackManager.getInstance().activityStack.size

        // Only a stack size of exactly 2 logs the back-home event and shows an interstitial. With
        // 1, 3 or more activities the screen just finishes.
        if (backStackEntryCount == 2) {
            try {
                EventLogger.logEvent("EVT_BACK_HOME")

                InterstitialHolder.getInterstitial().show(
                    this,
                    4 * 1000L,
                    "backhome"
                ) { finish() }
            } catch (e: Exception) {
                // If logging or showing the ad throws, finish still runs, so back closes the
                // screen.
                finish()
            }
        } else {
            finish()
        }

    }
}
