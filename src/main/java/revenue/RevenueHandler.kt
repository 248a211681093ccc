package revenue

import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.cyladex.quickdlbrowser.myads.AppOpenAdManager
import runtime.RuntimeUtils

/** Revenue of the app-open ad: reported like the interstitial's (ads/RevenueListener). */
class RevenueHandler(private val manager: AppOpenAdManager, private val kind: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        RuntimeUtils.logAdRevenue(ad, manager.getMContext(), Bundle())
    }
}
