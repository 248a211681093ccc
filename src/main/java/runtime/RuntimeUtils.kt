/*
 * Static helpers for Java callers. Three pass straight to Kotlin's Intrinsics null and lateinit
 * checks, which throw. logAdRevenue sends a Firebase ad_impression event built from a MaxAd.
 */
package runtime

import android.content.Context
import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.google.firebase.analytics.FirebaseAnalytics

object RuntimeUtils {
    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) = kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun throwUninitializedProperty(name: String) = kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name)

    /** Reports a paid ad impression to Firebase Analytics, with the caller's type/placement. */
    @JvmStatic
    fun logAdRevenue(ad: MaxAd, context: Context, params: Bundle) {
        // Copies the caller's bundle, so its extras go along while the caller's own Bundle stays
        // unchanged.
        val bundle = Bundle(params)
        // The keys put here overwrite any keys with the same name that the caller passed.
        bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin")
        bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, ad.networkName)
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, ad.format.label)
        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, ad.adUnitId)
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, ad.revenue)
        // Currency is always sent as USD, whatever the ad network reports.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle)
    }
}
