package listeners

import android.content.Context
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.cyladex.quickdlbrowser.AppEF

/** Receives the AppLovin init result: keeps the SDK and marks it ready for the ad managers. */
class MaxInitListener(private val context: Context, private val kind: Int) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        AppEF.appLovinSdk = AppLovinSdk.getInstance(context)
        AppEF.sdkReady = true
    }
}
