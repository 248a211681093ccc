package listeners

import android.app.Activity
import android.os.Bundle
import ads.NativeAdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import runtime.RuntimeUtils

/** Revenue of a native ad (ads/NativeAdManager): reported like the full-screen ads'. */
class AdRevenueCallbacks(private val kind: Int, private val manager: NativeAdManager, private val activity: Activity) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        RuntimeUtils.logAdRevenue(ad, activity, Bundle())
    }
}
