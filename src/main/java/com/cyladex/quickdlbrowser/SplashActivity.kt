/*
 * Runs the launch screen: when the FIRST_START flag is false it shows an agree button with a
 * privacy checkbox. Once the flag is true it animates a progress bar for splashDelayMillis and
 * then opens MainActivity, unless an app-open or interstitial ad is still showing. onCreate reads
 * the notification extras, sets the delay and may clear leftover fullscreen ads before showing an
 * app-open or interstitial ad; each ad path ends in launchMainAndFinish. That method and onResume
 * share pendingLaunch and isResumed, so a launch requested off-screen runs on the next resume. An
 * INIT_SUCC event from EventBus reaches the same launch 1.5 seconds later.
 */
package com.cyladex.quickdlbrowser

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat

import analytics.Analytics
import com.cyladex.quickdlbrowser.baseact.BaseSplashActivity
import com.cyladex.quickdlbrowser.bean.MessageM
import com.cyladex.quickdlbrowser.databinding.ActivitySplashsBinding
import com.cyladex.quickdlbrowser.myads.AppOpenAdManager
import ads.OnShowCompleteListener
import com.cyladex.quickdlbrowser.myads.InterstitialAdManager
import revenue.RevenueHandler
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.cyladex.quickdlbrowser.service.StatusNotifier
import com.cyladex.quickdlbrowser.ui.PrivacyPolicyCheckbox
import com.cyladex.quickdlbrowser.ui.progressBarStart
import com.applovin.adview.AppLovinFullscreenActivity
import app.config.ConfigRepository
import logging.DebugLog
import app.DefaultValues
import stack.ActivityStackManager
import storage.CloseableExtensions
import tasks.ActionTask
import utils.ToastUtils

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sg.bigo.ads.ad.splash.AdSplashActivity

import java.util.Locale

class SplashActivity : BaseSplashActivity() {

    private lateinit var viewBinding: ActivitySplashsBinding
    /**
     * Read from the KEY_DIRECTION_FOR_NOTIFY extra, with 0 when it is absent; positive values are
     * forwarded to MainActivity and used as the id of the notification to cancel, and -100 makes
     * launchMainAndFinish finish without starting MainActivity.
     */
    private var notifyDirection = 0
    private var isResumed = false
    /**
     * Read from KEY_OUT_NOTIFY_IN; together with a positive notifyDirection, the values 1, 2 and 3
     * select the notification branches in onCreate.
     */
    private var outNotifyIn: Int = 0
    /**
     * Set when launchMainAndFinish runs while this activity is alive but not resumed; onResume
     * retries the launch while it is true.
     */
    private var pendingLaunch = false
    /**
     * Keeps the notification click events and the cancel in onResume to one run per instance,
     * since onResume can fire many times.
     */
    private var notifyClickLogged = false

    //是否点击同意隐私协议了
    var hasAgreed = false

    //出现观望页面的时间，在没有广告显示时，延时跳转main
    private var splashDelayMillis: Long = 8000L

    @Composable
    override fun content() {
        this.splashContent()
    }

    /**
     * Two states keyed on the FIRST_START flag: when false, the agree button and checkbox show;
     * pressing the button with the box ticked sets the state true, which recomposes into the
     * progress branch and starts its LaunchedEffect.
     */
    @Composable
    fun splashContent() {
        //进度条进度值
        val brushProgress = remember { mutableStateOf(0F) }
        val context = LocalContext.current
        //判定是否第一次启动
        val isFirstStart = remember {
            // Read once and kept across recompositions; after that, the button changes this state
            // directly rather than the cache being read again.
            mutableStateOf(DataCacheUtils.readBooleanData("FIRST_START", false))
        }

        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .padding(10.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                //屏幕高度
                val screenHeight = LocalConfiguration.current.screenHeightDp
                //屏幕宽度
                val screenWidth = LocalConfiguration.current.screenWidthDp
                //logo区域的高度
                val col1Height= screenWidth / 3
                //是否同意协议
                val checked = remember { mutableStateOf(true) }
                //logo宽高比
                val logoRatio = screenWidth.dp / screenHeight.dp
                // The logo box and the lower column each take weight 1f, so they split the height
                // left after the 100dp spacer; the logo is a third of the screen width, e.g. 120dp
                // on a 360dp-wide screen.
                Box(modifier = Modifier.weight(1f)){
                    Image(painter = painterResource(id = R.mipmap.splash_logo), contentDescription = "start_logo",
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .size(col1Height.dp)
                            .aspectRatio(logoRatio)
                            .padding(top = 100.dp))
                }
                Spacer(modifier = Modifier.height(100.dp))
                Column(modifier = Modifier
                    .weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    if(isFirstStart.value){
                        val col2Height = screenHeight / 4
                        Spacer(modifier = Modifier.height(100.dp))
                        progressBarStart(progress = brushProgress.value)
                        Spacer(modifier = Modifier.height(col2Height.dp))
                        // Keyed on Unit, so the countdown starts once when this branch enters
                        // composition and is cancelled if it leaves.
                        LaunchedEffect(Unit) {
                            val duration = splashDelayMillis
                            val startTime = System.currentTimeMillis()
                            // Each step is one percent of the duration: with 8000 ms a step is 80
                            // ms, so 4000 ms elapsed gives 4000 / 80 = 50; the 1000 ms
                            // notification path gives 10 ms steps, and coerceIn caps the value at
                            // 100.
                            val update = duration / 100
                            val stopAt = startTime + duration
                            while (System.currentTimeMillis() < stopAt){
                                val process = ((System.currentTimeMillis() - startTime) / update).coerceIn(0, 100)
                                brushProgress.value = process.toFloat()
                                //更新
                                delay(update)
                                DebugLog.info("Progress===", brushProgress.value.toString())
                            }
                            //完成
                            brushProgress.value = 100F
                            // Navigation happens here only while neither ad manager reports an ad
                            // on screen; the ad paths set their own callbacks that call
                            // launchMainAndFinish.
                            if(AppOpenAdManager.getInstance().isShowingAd.not() && InterstitialAdManager.getInstance().isShowing.not() ) {
                                DebugLog.log("startMainActivity--11")
                                launchMainAndFinish(this@SplashActivity)
                            }
                        }
                    } else {
                        Box(modifier = Modifier.weight(1f)) {
                            Column(modifier = Modifier
                                .align(Alignment.Center), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                                Spacer(modifier = Modifier.height(10.dp))
                                val gradient = Brush.verticalGradient(
                                    colors = listOf(Color(0XFFFFA050), Color(0XFFF68621)),
                                )
                                Button(
                                    onClick = {
                                        if (checked.value) {
                                            // FIRST_START makes later launches go straight to the
                                            // progress bar, and HAS_AGREE_SHEME is the flag that
                                            // onCreate and onMessageEvent check before showing an
                                            // app-open ad or launching.
                                            Analytics.logEvent("START_AGREE_SCHEME_CLICK")
                                            DataCacheUtils.saveData(true, "FIRST_START")
                                            DataCacheUtils.saveData(true, "HAS_AGREE_SHEME")
                                            val config = DataCacheUtils.readStringData("KEY_MY_CONFIG_ALL_DATA", "")
                                            // A non-empty cached config string leads only to the
                                            // AppLovin init; an empty one calls
                                            // ConfigRepository.onSetup instead.
                                            if(config.isNotEmpty()){
                                                AppEF.getAppContext().initAppLovin()
                                            } else {
                                                ConfigRepository.onSetup()
                                            }
                                            hasAgreed = true
                                            // Setting the state recomposes into the progress
                                            // branch, which starts the countdown to MainActivity.
                                            isFirstStart.value = true
                                        } else {
                                            Toast.makeText(context, context.getText(R.string.not_agree_privacy_policy), Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }, modifier = Modifier
                                        .size(186.dp, 51.dp)
                                        .background(gradient, shape = RoundedCornerShape(16.dp)), colors = ButtonDefaults.buttonColors(Color.Transparent)) {
                                    SplashStartLabel()
                                }
                                // The checkbox writes into checked, which starts ticked, so the
                                // button goes ahead unless the user unticks it.
                                PrivacyPolicyCheckbox(isAgree = checked)

                                Spacer(modifier = Modifier.height(28.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Once past the guard the splash always finishes, even when notifyDirection is -100 and
     * MainActivity is not started; the direction is passed on under the same extra key it arrived
     * with.
     */
    private fun launchMainAndFinish(context: SplashActivity) {
        // The isResumed here is this class's flag, set in onResume and cleared in onPause, so a
        // call made while the splash is paused or not yet resumed is deferred to onResume.
        if(context.isFinishing || context.isDestroyed || !context.isResumed){
            // A finishing or destroyed activity will not resume, so pendingLaunch is left false
            // there and the launch is dropped rather than deferred.
            pendingLaunch = !context.isFinishing && !context.isDestroyed
            return
        }
        // Cleared before navigating so a later onResume does not start MainActivity a second time.
        pendingLaunch = false
        if(notifyDirection != -100) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("KEY_DIRECTION_FOR_NOTIFY", notifyDirection)
            context.startActivity(intent)
        }
        context.finish()
    }

    /**
     * Used by the outNotifyIn 3 path: it clears any interstitial marked as showing, closes
     * AppLovin and Bigo fullscreen activities on the stack, then shows an interstitial with 9000L
     * and the tag splash_inter, whose callback goes on to MainActivity.
     */
    fun showInterstitialAd() {
        splashDelayMillis = 8000L
        //融合colse--start
        val interstitialAdManager = InterstitialAdManager.getInstance()
        if(interstitialAdManager.isShowing){
            // Resetting isShowing also matters to splashContent, whose countdown only navigates
            // while isShowing is false.
            interstitialAdManager.loadCallback = null
            interstitialAdManager.isShowing = false
            InterstitialAdManager.interstitialAd?.destroy()
            InterstitialAdManager.interstitialAd = null
        }
        //融合colse--end
        //关闭mox全屏广告
        ActivityStackManager.getInstance().finishActivity(AppLovinFullscreenActivity::class.java)
        ActivityStackManager.getInstance().finishActivity(AdSplashActivity::class.java)

        InterstitialAdManager.getInstance().show(this, 9000L, "splash_inter") {
            // Nothing is launched once the activity is finishing, for example after another path
            // has already called launchMainAndFinish.
            if(isFinishing){
                return@show Unit
            } else {
                DebugLog.log("startMainActivity--22")
                launchMainAndFinish(this@SplashActivity)
                if(!pendingLaunch) finish()
            }
        }
    }

    /**
     * The completion listener is set before any branch runs: when ads are disabled it is called at
     * once, and the other branches leave calling it to the manager.
     */
    fun showAppOpenAd() {
        val appOpenAdManager = AppOpenAdManager.getInstance()
        appOpenAdManager.mContext = this
        appOpenAdManager.onShowComplete = OnShowCompleteListener { launchMainAndFinish(this) }
        //不显示广告时直接回调
        if (ConfigRepository.isAdEnabled().not()) {
            appOpenAdManager.onShowComplete?.onComplete()
        } else {
            if (appOpenAdManager.isShowingAd) {
                //关闭mox全屏广告
                ActivityStackManager.getInstance().finishActivity(AppLovinFullscreenActivity::class.java)
                ActivityStackManager.getInstance().finishActivity(AdSplashActivity::class.java)
                appOpenAdManager.appOpenAd?.destroy()
                appOpenAdManager.appOpenAd = null
            }
            //事件通知
            Analytics.logEvent("OPEN_AD_SHOW")
            // With no ad ready, loading starts and the manager's timeoutRunnable is posted on its
            // handler after loadOverTime.
            if (!appOpenAdManager.isAdAvailable) {
                DebugLog.info("LOG_TAG_MG", "The app open ad is not ready yet.")
                DebugLog.debug("LOG_TAG_MG", "isAdAvailable=======${appOpenAdManager.isAdAvailable}")
                appOpenAdManager.loadAd(this)
                DebugLog.debug("tagopen", "isInitMXSDk call return")
                //加载超时处理
                appOpenAdManager.handler.postDelayed(appOpenAdManager.timeoutRunnable, appOpenAdManager.loadOverTime)
            } else {
                // With a cached ad, the revenue and show listeners are attached to the manager
                // before showAd, which runs only while the ad is ready and this activity is
                // neither finishing nor destroyed.
                appOpenAdManager.appOpenAd?.setRevenueListener(RevenueHandler(appOpenAdManager, 5))
                appOpenAdManager.appOpenAd?.setListener(appOpenAdManager)
                if(appOpenAdManager.appOpenAd?.isReady == true && !this.isFinishing && !this.isDestroyed) {
                    appOpenAdManager.appOpenAd?.showAd()
                }
            }
        }
    }

    /**
     * The intent extras are read before the branches below because splashDelayMillis and the
     * choice of ad depend on them; the EventBus register here pairs with unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        notifyDirection = intent.getIntExtra("KEY_DIRECTION_FOR_NOTIFY", 0)
        outNotifyIn = intent.getIntExtra("KEY_OUT_NOTIFY_IN", 0)
        // 0 is the default when the extra is missing, so only a launch without a notification
        // direction logs the icon click.
        if(notifyDirection == 0){
            Analytics.logEvent("SPLASH_ICON_CLICK")
        }
        //设置这个区域满屏并且透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        DebugLog.log("Locale==${Locale.getDefault().toLanguageTag()}")
        //xml------设置内容视图
        viewBinding = ActivitySplashsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        //xml----设置compose状态栏透明
        WindowCompat.setDecorFitsSystemWindows(window, false)
        //xml---加载内容
        viewBinding.composeView.setContent {
            InitViewStatus(isDarkFont = false,
                stateBarColor = Color.Transparent,
                navigationBarColor = Color.Transparent,
                isFitSys = false
            )
        }
        //初始化读取配置
        val initJob = {
            try {
                // A failed config load is caught so the splash keeps running; with logging on, the
                // message is shown as a long toast through a main-looper handler.
                AppEF.getAppContext().loadConfig()
            } catch (e:Exception){
                val errorMsg = e.message.toString()
                if(DefaultValues.isOpenLog){
                    ToastUtils.toast?.cancel()
                    ToastUtils.showToast(errorMsg, Toast.LENGTH_LONG, Handler(Looper.getMainLooper()))
                }
                e.printStackTrace()
            }
        }
        //xml--进度条加载
        viewBinding.circleRingProgressStorage.setProgress(CloseableExtensions.getStorageInfo().third.toInt())
        // the drawn ring is the status-bar notification's storage bitmap
        viewBinding.circleRingProgressStorage.post(ActionTask(9, viewBinding.circleRingProgressStorage, { StatusNotifier.showStatusNotification(this) }))
        //延时开启配置处理数据
        viewBinding.circleRingProgressStorage.postDelayed({
            // Posted 100 ms later through the view's queue, so config loading runs on the main
            // thread after onCreate has returned.
            initJob.invoke()
        }, 100)
        //优先处理通知数据显示
        if(notifyDirection > 0 && outNotifyIn==1){
            // Path 1 cuts the countdown to 1000 ms and clears every showing ad, so the progress
            // loop can open MainActivity soon after the notification tap.
            splashDelayMillis = 1000L
            //在启动通知点击处理情况
            InterstitialAdManager.getInstance().loadCallback = null
            val appOpenAdManager = AppOpenAdManager.getInstance()
            if (appOpenAdManager.isShowingAd) {
                // Clearing isShowingAd lets the progress loop navigate; otherwise the check
                // before launchMainAndFinish would keep waiting on an ad that no longer exists.
                appOpenAdManager.isShowingAd = false
                appOpenAdManager.appOpenAd?.destroy()
                appOpenAdManager.appOpenAd = null
            }
            //融合colse--start
            val interstitialAdManager = InterstitialAdManager.getInstance()
            if (interstitialAdManager.isShowing) {
                interstitialAdManager.loadCallback = null
                interstitialAdManager.isShowing = false
                InterstitialAdManager.interstitialAd?.destroy()
                InterstitialAdManager.interstitialAd = null
            }
            //融合colse--end
            //关闭mox全屏广告
            ActivityStackManager.getInstance().finishActivity(AppLovinFullscreenActivity::class.java)
            ActivityStackManager.getInstance().finishActivity(AdSplashActivity::class.java)
        } else if (notifyDirection > 0 && outNotifyIn==2){
            // Path 2 keeps the 8000 ms countdown and replaces any showing app-open ad with a new
            // showAppOpenAd attempt, but only once the agreement flag is stored.
            splashDelayMillis = 8000L
            //通知打开开屏效果
            val appOpenAdManager = AppOpenAdManager.getInstance()
            if (appOpenAdManager.isShowingAd) {
                appOpenAdManager.isShowingAd = false
                appOpenAdManager.appOpenAd?.destroy()
                appOpenAdManager.appOpenAd = null
            }
            //关闭mox全屏广告
            ActivityStackManager.getInstance().finishActivity(AppLovinFullscreenActivity::class.java)
            ActivityStackManager.getInstance().finishActivity(AdSplashActivity::class.java)
            //已同意协议时显示开屏广告
            if(DataCacheUtils.readBooleanData("HAS_AGREE_SHEME", false)) {
                showAppOpenAd()
            }
        } else if (notifyDirection > 0 && outNotifyIn==3){
            //通知插页广告显示出现
            showInterstitialAd()
        } else {
            //状态处理
            if(DataCacheUtils.readBooleanData("HAS_AGREE_SHEME", false)){
                // Before agreement no ad is shown here, and the screen waits on the agree button.
                showAppOpenAd()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onCreate, so the event bus drops its reference to this activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread; a null message or any msg other than INIT_SUCC is ignored. After
     * agreement it schedules launchMainAndFinish 1500 ms later, and that method's checks decide
     * whether it runs then, on the next resume, or not at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageM?) {
        when(message?.msg){
            "INIT_SUCC" -> {
               if(DataCacheUtils.readBooleanData("HAS_AGREE_SHEME", false)) {
                   Handler(Looper.getMainLooper()).postDelayed({ launchMainAndFinish(this) }, 1500L)
               }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes launches requested while paused wait in pendingLaunch.
        isResumed = false
    }

    override fun onResume() {
        // Set before the pendingLaunch retry at the end of this method, so the retry passes the
        // isResumed check.
        isResumed = true
        super.onResume()
        // Only the first resume of a notification launch logs the click events and cancels the
        // notification whose id equals notifyDirection.
        if(notifyDirection > 0 && !notifyClickLogged) {
            notifyClickLogged = true
            Analytics.logEvent("send_notify_txt_click")
            if(notifyDirection>=0){
                Analytics.logEvent("noty_c_${notifyDirection.toString().replace(" ", "_")}")
            }
            val notifyNum = notifyDirection
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notifyNum)
        }
        if(pendingLaunch) launchMainAndFinish(this)
    }

    /**
     * Left empty, so Back does nothing on this screen and it is left only through
     * launchMainAndFinish.
     */
    override fun onBackPressed() {
    }
}
