/*
 * Base activity that shows a Lottie loading dialog followed by an interstitial ad, and lays out
 * subclass Compose content edge to edge under coloured system bars. It asks for notification
 * permission in onCreate. showLoadingAnim sets isLoading, shows the dialog and posts
 * showSearchFile to a main-looper handler. The ad's completion callback then closes the dialog and
 * clears isLoading. onDestroy drops pending posts and closes the dialog. On the Compose side,
 * initViewStatus forwards to InitViewStatus, which wraps the abstract InitBody that subclasses
 * must supply.
 */
package com.cyladex.quickdlbrowser.baseact

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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

abstract class BaseStatusActivity  : ComponentActivity(){
    /**
     * Holds only the most recent dialog; each showLoadingAnim call replaces it, and it is
     * dismissed only when currently showing.
     */
    private var loadingDialog: LottieDialog?=null
    /**
     * True from the start of showLoadingAnim until the interstitial's completion callback runs, so
     * callers can read it to tell whether a load-and-ad cycle is still in progress.
     */
    var isLoading: Boolean = false
    /**
     * Bound to the main looper so the delayed step runs on the UI thread, where the dialog and ad
     * must be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusNotifier.requestNotificationPermission(this)
    }

    override fun onDestroy() {
        // Clears every pending delayed showSearchFile, so the ad step cannot fire against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        super.onDestroy()
    }

    /**
     * With the defaults, the dialog plays the given animation at once and the ad step is posted
     * 2000 ms later; the passed empty lambda is handed to LottieDialog as-is.
     */
    fun showLoadingAnim(fileJsonName:String="search.json",timeShowLoading:Long=2000L) {
        isLoading = true
        loadingDialog= LottieDialog(this,fileJsonName) {
        }
        if (!isFinishing && !isDestroyed) { // If the activity is still alive
            loadingDialog?.show()

        }
        // After the delay, show the interstitial and close the loading dialog once it is done
        handler.postDelayed({ showSearchFile() }, timeShowLoading)
    }

    /** The delayed step of showLoadingAnim: the interstitial, then the loading dialog closes. */
    private fun showSearchFile() {
        // The completion lambda runs after the ad, possibly much later, so it re-checks that the
        // activity is alive and the dialog still showing before dismissing.
        InterstitialHolder.getInterstitial().show(this, "searchfile"){
            if (!isFinishing && !isDestroyed && loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
            isLoading = false;
        }
    }

    /** Same loading animation; [seconds] before the ad. */
    fun showLoadingAnim(activity: Activity, fileJsonName: String, seconds: Int) = showLoadingAnim(fileJsonName, seconds * 1000L)

    /** Status/navigation bars in [statusBarColor]/[navigationBarColor] (both [color] by default). */
    @Composable
    fun initViewStatus(
        color: Color = colorResource(R.color.all_main_bg),
        statusBarColor: Color = color,
        navigationBarColor: Color = color,
    ) = InitViewStatus(stateBarColor = statusBarColor, navigationBarColor = navigationBarColor)


    @Composable
    fun InitViewStatus(
        modifier: Modifier = Modifier,
        isFitSys: Boolean = false,
        stateBarColor: Color = colorResource(R.color.all_main_bg),
        navigationBarColor: Color = colorResource(R.color.all_main_bg),
        isDarkFont: Boolean = true,
        isHideBar: Boolean = false,
        scrollable: Boolean = false,
    ) {

        modifier.background(colorResource(R.color.all_main_bg))
        // With isFitSys false the window draws behind the system bars; the status and navigation
        // bar padding on the Column below keeps content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, isFitSys)
        MaterialTheme {
            val systemUiController = rememberSystemUiController()
            // SideEffect reapplies both bar colours and the icon tint after every successful
            // recomposition, keeping them in step with the current arguments.
            SideEffect {
                systemUiController.setStatusBarColor(
                    stateBarColor,
                    isDarkFont
                )
                systemUiController.setNavigationBarColor(
                    navigationBarColor,
                    isDarkFont
                )
            }
            // Fills the screen, and adds a vertical scroll only when scrollable is true; otherwise
            // the modifier chain is left unchanged.
            Column (
                modifier = modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .let { if (scrollable) it.verticalScroll(rememberScrollState()) else it }
                    .background(colorResource(R.color.all_main_bg)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

            ) {
                InitBody()
            }
        }
    }
    @Composable
    abstract fun InitBody()

    /**
     * Exposes the private delayed step so outside code can trigger the ad and dialog close
     * directly for a given activity.
     */
    companion object {
        /** Run by app/tasks/DispatchRunnable (case 10). */
        fun showSearchFile(activity: BaseStatusActivity) = activity.showSearchFile()
    }


    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {

        super.onBackPressed()
    }
}
