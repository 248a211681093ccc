/*
 * FrameLayout that shows a looping Lottie animation sized for a 320:50 banner and, once attached,
 * loads a MAX adaptive banner through loadAd. When the context is a LifecycleOwner, the view
 * observes its lifecycle. Resume and pause start or stop auto-refresh only after the listener
 * callback has set loaded. Destroy and detach stop refresh, destroy the banner and clear adView.
 * Attachment posts loadAd to the main looper, and the non-null adView guard keeps it to one banner
 * per view at a time.
 */
package com.cyladex.quickdlbrowser.myads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.ConfigRepository
import com.airbnb.lottie.LottieAnimationView
import com.cyladex.quickdlbrowser.AppEF
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.someutils.DataCacheUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import ads.BannerAdListener
import java.util.concurrent.TimeUnit
import logging.DebugLog
import analytics.EventLogger

/**
 *
 *  init ad and show a view for parent
 * */
class BannerViewGroupAnimation : FrameLayout, DefaultLifecycleObserver {

    private var loadingAnimation: LottieAnimationView? = null
    /**
     * Null until loadAd creates the banner, and null again after destroy, which lets a later
     * loadAd build a new one.
     */
    var adView: MaxAdView? = null

    /**
     * Set only by the BannerAdListener callback in loadAd. It gates auto-refresh changes in
     * onResume and onPause.
     */
    var loaded = false

    override fun onResume(owner: LifecycleOwner) {
        DebugLog.d("LogEFB", "banner onResume callback  ${owner.lifecycle}")
        adView?.let {
            if (loaded) {
                it.startAutoRefresh()
                DebugLog.d("LogEFB", "onResume:startAutoRefresh adView== $adView")
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        DebugLog.d("LogEFB", "banner onPause")
        adView?.let {
            if (loaded) {
                it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                it.stopAutoRefresh()
                DebugLog.d("LogEFB", "onPause:stopAutoRefresh adView== $adView")
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        DebugLog.d("LogEFB", "banner onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        DebugLog.d("LogEFB", "banner onStop")
    }

    override fun onCreate(owner: LifecycleOwner) {
        DebugLog.d("LogEFB", "banner onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DebugLog.d("LogEFB", "banner onDestroy")
        // Destroy the adView on activity destroy
        adView?.let {
            it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            it.stopAutoRefresh()
            val f = it.destroy()
            DebugLog.d("destroy", "onDetachedFromWindow:adView?.destroy()== $f")
            // Clearing the field also makes onDetachedFromWindow skip a second destroy.
            adView = null
        }
    }

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        (context as? androidx.lifecycle.LifecycleOwner)?.run {
            // This registers the observer at construction. The same observer added again in
            // onAttachedToWindow is ignored by LifecycleRegistry.
            lifecycle.addObserver(this@BannerViewGroupAnimation)
        }

        this.setBackgroundColor(Color.parseColor("#dddddd"))
        loadingAnimation = LottieAnimationView(context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.apply {
            // banner_small 320:50
            width = resources.displayMetrics.widthPixels
            // The height follows the 320:50 ratio plus 10 px. For example, a width of 1080 px
            // gives 1080 / 6.4 = 168.75, truncated to 168, so the height is 178 px.
            height = (width / 6.4f).toInt() + 10
            gravity = Gravity.START or Gravity.BOTTOM
        }
        loadingAnimation?.layoutParams = layoutParams
        loadingAnimation?.loop(true)
        loadingAnimation?.playAnimation()
        addView(loadingAnimation)
    }

    override fun destroyDrawingCache() {
        super.destroyDrawingCache()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnimation?.cancelAnimation()
        loadingAnimation?.clearAnimation()
        // Destroy the adView once the view is detached
        adView?.let {
            it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            it.stopAutoRefresh()
            it.destroy()
            adView = null
        }
        (context as? androidx.lifecycle.LifecycleOwner)?.run {
            // Removed on detach, so a later re-attach registers it again in onAttachedToWindow.
            lifecycle.removeObserver(this@BannerViewGroupAnimation)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? androidx.lifecycle.LifecycleOwner)?.run {
            lifecycle.addObserver(this@BannerViewGroupAnimation)
        }
        // Posted so loading runs after the current attach pass. The isAttachedToWindow check skips
        // the load if the view was detached before the post ran.
        Handler(Looper.getMainLooper()).post {
            if (isAttachedToWindow) {
                loadAd(this)
            }
        }
    }

    companion object {

        /**
         * Returns early unless the context is an Activity, the animation exists, no banner exists
         * yet and the ban switch equals 1.
         */
        fun loadAd(adBannerSmallVar: BannerViewGroupAnimation) {
            val activityContext = adBannerSmallVar.context
            if (activityContext !is Activity) {
                return
            }
            val anim = adBannerSmallVar.loadingAnimation

            if (anim == null) return
            if (adBannerSmallVar.adView != null) return
            if (ConfigRepository.getAdConfig().ban.switch != 1) return

            EventLogger.logEvent("BAN_REQ_LOAD_CALL")
            val bannerConfig = ConfigRepository.getAdConfig().ban
            // The configured id is used only when more than 7 days have passed since install and
            // the id is non-empty. For example, three days after install this gives the literal id
            // string. Any exception also falls back to that string.
            val betabanUnitId = try {
                val diff = System.currentTimeMillis() - DataCacheUtils.getAppInstallTime()
                if (diff > TimeUnit.DAYS.toMillis(7) && bannerConfig.ads_id.isNotEmpty()) {
                    bannerConfig.ads_id
                } else {
                    "YOUR_BANNER_AD_UNIT_ID"
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
                "YOUR_BANNER_AD_UNIT_ID"
            }
            val adView = MaxAdView(betabanUnitId, activityContext)

            // Adaptive banner height, converted from dp to px
            val height = AppLovinSdkUtils.dpToPx(
                activityContext,
                MaxAdFormat.BANNER.getAdaptiveSize(activityContext).height
            )

            // Adaptive height in px plus 12 dp in px. For example, an adaptive height of 50 dp at
            // density 3 gives 150 + 36 = 186 px.
            val heightPx: Int = height + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, AppEF.appContext.resources.displayMetrics).toInt()

            adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)

            adView.setExtraParameter("adaptive_banner", "true")

            adView.setLocalExtraParameter("adaptive_banner_width", 400)

            adView.setBackgroundColor(activityContext.resources.getColor(R.color.c_grey))
            // The banner starts hidden. The listener receives this view, the animation and the
            // banner.
            adView.visibility = View.GONE

            adView.setRevenueListener {  }

            adView.setListener(BannerAdListener(adBannerSmallVar, anim, adView) {
                // This callback is the only place that enables the resume and pause auto-refresh
                // handling.
                adBannerSmallVar.loaded = true
            })

            anim.setAnimation("banner_small.json")
            anim.setIgnoreDisabledSystemAnimations(true)
            anim.loop(true)
            anim.playAnimation()
            // The switch is checked again. The banner loads only if AppEF.appLovinSdk is non-null,
            // but BAN_REQ_LOAD is logged either way.
            if (ConfigRepository.getAdConfig().ban.switch == 1) {
                if (AppEF.appLovinSdk != null) {
                    adView.loadAd()
                }
                EventLogger.logEvent("BAN_REQ_LOAD")
            }
            // Stored even when loadAd was not called, so later calls return at the adView guard.
            adBannerSmallVar.adView = adView
        }
    }
}
