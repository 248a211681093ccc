/*
 * Hosts a three-page horizontal pager (home, file info, phone CPU/RAM) above a banner and a bottom
 * bar that scrolls the pager when tapped. On create it reads a notification direction extra,
 * passes it to AppUtilsQB.routerPage, and for direction 1 scrolls to page 1 through the
 * HomeViewModel stored during composition. A rate dialog and, after 500 ms on API 23+, a
 * battery-optimization prompt share the ratePromptShown flag, so once either has been started this
 * instance never starts the battery prompt. onActivityResult turns text returned for request 10001
 * into a direct URL or a search URL and opens QuickBrowserActivity.
 */
package com.cyladex.quickdlbrowser

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import com.cyladex.quickdlbrowser.baseact.BaseStatusActivity
import com.cyladex.quickdlbrowser.browser.QuickBrowserActivity
import com.cyladex.quickdlbrowser.model.HomeViewModel
import com.cyladex.quickdlbrowser.myads.BannerViewGroupAnimation
import com.cyladex.quickdlbrowser.navigation.RouterHost
import com.cyladex.quickdlbrowser.phoneinfo.MyPhoneComposeCpuRam
import com.cyladex.quickdlbrowser.ui.DialogRate
import com.cyladex.quickdlbrowser.ui.QuickBrowserBottomBar
import com.cyladex.quickdlbrowser.utils.AppUtilsQB
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.ui.dialog.Engine
import app.AppContextHolder
import app.PageChangeLogger
import app.dialog.BatteryDialog
import app.dialog.EngineHolder
import analytics.EventLogger
import app.routes.RouteScreen
import app.util.UrlValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseStatusActivity() {
    companion object {
        // ====================== defs ======================================
        val defaultIconSize = Size(50f, 50f)
    }

    @Composable
    override fun InitBody() {
        // Runs on every composition of InitBody, outside any effect, before the column is laid
        // out.
        HomeComposables.checkOneDayAsDefBrowserOrSetQiuckIcon()

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val totalPages = 3
            // The count is fixed at 3 and must match the page branches 0 to 2 below; any other
            // index renders nothing.
            val pagerState = rememberPagerState(pageCount = { totalPages })

            val homeViewModel: HomeViewModel = viewModel()
            // Kept on the activity so the delayed coroutine in onCreate can reach the pager state;
            // it stays null until the first composition.
            this@MainActivity.homeViewModel = homeViewModel
            homeViewModel.pagerState = pagerState
            val scope = rememberCoroutineScope()

            // Keyed on pagerState, so the collector restarts only if the state object changes;
            // snapshotFlow emits each new current page.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.currentPage }
                    .collect(PageChangeLogger.INSTANCE)
            }

            // The weight lets the pager fill whatever height the banner and bottom bar leave over.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                pageSize = PageSize.Fill
            ) { page ->
                when (page) {
                    0 -> MainContent()
                    1 -> FileInfoCps()
                    2 -> MyPhoneCompose()
                    else -> {}
                }
            }
            BannerADItem()
            // The callback launches in the composition scope because animateScrollToPage suspends.
            QuickBrowserBottomBar(pagerState.currentPage) { page ->
                scope.launch {
                    pagerState.animateScrollToPage(page)
                }

            }
        }
    }

    @Composable
    private fun MainContent() {
        HomeComposables.homeCompose()
    }

    @Composable
    private fun FileInfoCps() {
        // The start route and the only registered destination are the same FILE_INFO route.
        RouterHost(RouteScreen.FILE_INFO.route) {
            composable(RouteScreen.FILE_INFO.route) { FileInfoScreen() }
        }
    }

    @Composable
    private fun MyPhoneCompose() {
        MyPhoneComposeCpuRam()
    }

    // ============================ vars ================================

    var bannerAd: BannerViewGroupAnimation? = null
    var ratePromptShown: Boolean = false
    /**
     * Assigned during composition, so it is null in onCreate until content has composed.
     */
    var homeViewModel: HomeViewModel? = null


    // ============================ code ================================

    @Composable
    fun BannerADItem() {
        // bannerAd is a plain field, not Compose state; onCreate sets it before setContent, so it
        // is non-null at first composition. The factory runs once, and update logs on each
        // recomposition.
        if (bannerAd != null) {
            AndroidView(
                factory = { bannerAd!! },
                modifier = Modifier.fillMaxWidth().wrapContentSize(),
                update = {
                    Log.d("Page change","update")
                }
            )
        }
    }

    // ====================== battery fixer ======================================
    fun requestBatteryExemption() {
        // Skips when this instance has already started the rate dialog or a battery prompt.
        if (ratePromptShown) return
        val pm =
            AppContextHolder.getAppContext()
                .getSystemService(POWER_SERVICE) as PowerManager?
        val ignoringBatteryOptimizations =
            (pm != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && pm.isIgnoringBatteryOptimizations(AppContextHolder.getAppContext().packageName))
        // On API levels below 23 the flag stays false and the remaining checks still run.
        if (ignoringBatteryOptimizations) return

        val updateTime: Long =
            with(DataCacheUtils){ readLongData(batteryUpdateTimeKey, 0) }
        // The difference is in milliseconds, so this is 43.2 seconds; with the default stored time
        // of 0 the time check passes at once.
        val minusTime = 43200L
        // Counts 0 through 4 still qualify, and nothing is shown while loading.
        if ((DataCacheUtils.readIntData(0, DataCacheUtils.batteryShowCountKey) < 5) && System.currentTimeMillis() - updateTime >= minusTime && !isLoading) {
            val invokeBack: () -> Unit = {}
            ratePromptShown = true
            // The flag is set before posting, so a second call arriving before the post runs
            // returns early.
            Handler(Looper.getMainLooper()).post { showBatteryExemptionDialog(invokeBack) }
        }
    }

    /**
     * Battery-optimization prompt; finish runs when it is dismissed. Each show is counted for the
     * five-times limit above.
     */
    private fun showBatteryExemptionDialog(finish: () -> Unit) {
        // The dialog is built even while the activity is finishing, but it is only shown and
        // counted otherwise.
        val batteryDialog = BatteryDialog(this)
        if (!isFinishing && !isDestroyed) {
            batteryDialog.show()
            EventLogger.logEvent("battery_on_show")
            // Read-increment-write on the stored count: a count of 4 becomes 5, after which the
            // check in requestBatteryExemption fails.
            DataCacheUtils.putData(DataCacheUtils.readIntData(0, DataCacheUtils.batteryShowCountKey) + 1, DataCacheUtils.batteryShowCountKey)
        }
        batteryDialog.setOnDismissListener { finish.invoke() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10001 with RESULT_OK and non-null data is handled; anything else falls
        // through silently.
        if(requestCode == 10001
            && resultCode == RESULT_OK
            && data != null){
            if (!data.getStringExtra("KEY_URL").isNullOrEmpty()) {
                val input = data.getStringExtra("KEY_URL")?.trim()
                val domainRegex = Regex("^(?=.{3,255})([a-zA-Z0-9][-a-zA-Z0-9]{0,62})(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+\$")
                val fullInput =  if (input != null && domainRegex.matches(input.trim())) "https://$input"
                else input

                // Text that validates as a URL opens directly; anything else becomes a query for
                // the selected engine.
                if (fullInput?.let { UrlValidator.validAsUrl(it) } == true) {
                    val i = Intent(this, QuickBrowserActivity::class.java)
                    i.action = Intent.ACTION_VIEW
                    i.data = Uri.parse(fullInput)
                    startActivity(i)
                } else{
                    // Any engine other than these three falls back to the Google query form; Yahoo
                    // uses the p parameter instead of q.
                    val searchUrl = when (EngineHolder.currentEngine) {
                        Engine.GOOGLE -> "https://www.google.com/search?q=" + Uri.encode(fullInput)
                        Engine.BING   -> "https://www.bing.com/search?q="   + Uri.encode(fullInput)
                        Engine.YAHOO  -> "https://search.yahoo.com/search?p="+ Uri.encode(fullInput)
                        else           -> "https://www.google.com/search?q=" + Uri.encode(fullInput)
                    }

                    val i = Intent(this, QuickBrowserActivity::class.java)
                    i.action = Intent.ACTION_VIEW
                    i.data = Uri.parse(searchUrl)
                    startActivity(i)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the intent carries no direction extra.
        var direction:Int = getIntent().getIntExtra("KEY_DIRECTION_FOR_NOTIFY", 0)
        AppUtilsQB.routerPage(direction, this)
        if(direction == 1) {
            showLoadingAnim()
            // The coroutine waits 200 ms before scrolling on the main thread; if homeViewModel or
            // its pagerState is still null then, the safe calls skip the scroll.
            GlobalScope.launch {
                delay(200)
                withContext(Dispatchers.Main){
                    homeViewModel?.pagerState?.scrollToPage(1)
                }
            }
        }
        // Created before setContent so BannerADItem finds it on first composition.
        bannerAd = BannerViewGroupAnimation(this)

        setContent {
            if (!ratePromptShown) {
                if(DataCacheUtils.shouldShowRateDialog(true)) {
                    // Setting the flag here also blocks the delayed battery prompt for this
                    // instance.
                    ratePromptShown = true
                    // rememberSaveable keeps 1 (visible) or 0 (closed) across configuration
                    // changes; both buttons record the show time and close it.
                    var showRateState by rememberSaveable { mutableStateOf(1) }
                    if (showRateState == 1) {
                        DialogRate(
                            onConfirmation = {
                                showRateState = 0
                                DataCacheUtils.saveLastRateShowTime()
                            },
                            onDismissRequest = {
                                DataCacheUtils.saveLastRateShowTime()
                                showRateState = 0
                            }
                        )
                    }
                }
            }
            initViewStatus()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Delayed 500 ms after creation on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({ requestBatteryExemption() }, 500)
        }
    }

    override fun onNewIntent(mIntent: Intent) {
        super.onNewIntent(mIntent)
        // Reads the extra from the new intent; unlike onCreate, direction 1 here shows the loading
        // animation but schedules no scroll to page 1.
        val direction: Int = mIntent.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", 0)
        if(direction == 1) {
            showLoadingAnim()
        }
        AppUtilsQB.routerPage(direction, this)
    }
}
