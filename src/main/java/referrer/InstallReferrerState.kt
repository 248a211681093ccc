package referrer

import com.android.installreferrer.api.InstallReferrerClient

/** The install-referrer connection started once per process by utils/LifecycleHelper. */
object InstallReferrerState {
    var started = false
    var client: InstallReferrerClient? = null
}
