/*
 * Hosts Compose screens: it colors the status and navigation bars, lays content out in a
 * full-screen column, and runs a loading animation followed by an interstitial. initViewStatus
 * applies the bar colors and then renders composeContent. showLoadingAnim sets isLoading, shows
 * the dialog and posts showAd on the main-thread handler two seconds later. The ad's callback
 * dismisses the dialog, calls onLoadingHidden and clears isLoading.
 */
package com.cyladex.quickdlbrowser.baseact

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowCompat
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.service.StatusNotifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ads.InterstitialHolder
import app.dialog.LottieDialog

abstract class BaseStatusYellowActivity : ComponentActivity() {

    /**
     * Main-looper handler that carries the delayed showAd post; onDestroy clears it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Replaced on each showLoadingAnim call; showAd dismisses it only while it is showing.
     */
    var loadingDialog: LottieDialog? = null

    /**
     * True from showLoadingAnim until the interstitial callback in showAd runs.
     */
    var isLoading = false

    /** Back finishes at once, without the back-home interstitial. */
    var isDirectFinish = false

    // Subclasses override one of these three names; each hands on to the next.
    @Composable
    open fun composeContent() = initBody()

    @Composable
    open fun initBody() = InitBody()

    @Composable
    open fun InitBody() {
    }

    /**
     * Called from showAd's callback after the dismissal and before isLoading is reset.
     */
    open fun onLoadingHidden() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Composable
    fun initViewStatus(
        modifier: Modifier = Modifier,
        isFitSys: Boolean = false,
        stateBarColor: Color = colorResource(id = R.color.color_yellow),
        navigationBarColor: Color = colorResource(R.color.all_main_bg),
        isDarkFont: Boolean = true
    ) {
        modifier.then(Modifier.background(colorResource(id = R.color.all_main_bg)))

        // With isFitSys false, content draws behind the system bars, so the column adds status bar
        // padding itself; navigation bar padding is added in both cases.
        WindowCompat.setDecorFitsSystemWindows(window, isFitSys)

        MaterialTheme {
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after every successful composition, so the bar colors follow any
            // change to these parameters.
            SideEffect {
                systemUiController.setStatusBarColor(color = stateBarColor, darkIcons = isDarkFont)
                systemUiController.setNavigationBarColor(
                    color = navigationBarColor,
                    darkIcons = isDarkFont
                )
            }

            Column(
                modifier = modifier
                    .fillMaxSize()
                    .let { if (!isFitSys) it.statusBarsPadding() else it }
                    .navigationBarsPadding()
                    .background(colorResource(id = R.color.all_main_bg)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                composeContent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusNotifier.requestNotificationPermission(this)
    }

    override fun onDestroy() {
        // Drops the pending showAd post so it does not run after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun showLoadingAnim(activity: BaseStatusYellowActivity) {
        activity.isLoading = true
        activity.loadingDialog = LottieDialog(activity, "search.json") { }
        // The dialog is shown only for a live activity, but the ad is scheduled either way.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.loadingDialog?.show()
        }

        // Example: a call at time t shows the dialog at once and the interstitial at t+2000 ms,
        // unless onDestroy runs first.
        activity.handler.postDelayed(Runnable {
            showAd(activity)
        }, 2000)
    }

    // Also run by app/tasks/DispatchRunnable (case 11).
    companion object {
        fun showAd(activity: BaseStatusYellowActivity) {
            // The dialog is dismissed only for a live activity, but onLoadingHidden and the
            // isLoading reset run in either case.
            InterstitialHolder.getInterstitial().show(activity, "") {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.loadingDialog?.takeIf { it.isShowing }?.dismiss()
                }
                activity.onLoadingHidden()
                activity.isLoading = false
            }
        }
    }
}
