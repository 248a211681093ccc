/*
 * Both callbacks only write to logcat under the tag "referrer". Neither one retries or reads the
 * referrer.
 */
package listeners

import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/** Result of the install-referrer connection that utils/LifecycleHelper starts; only logged. */
class ReferrerStateListener : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Logs true only for the OK response code; every other code logs false.
        Log.d("referrer", "setup finished: ${responseCode == InstallReferrerClient.InstallReferrerResponse.OK}")
    }

    override fun onInstallReferrerServiceDisconnected() {
        Log.d("referrer", "service disconnected")
    }
}
