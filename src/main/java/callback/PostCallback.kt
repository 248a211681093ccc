package callback

import android.util.Log

/** Fire-and-forget post of a page/log event ([kind] tells which); the outcome is only logged. */
class PostCallback(private val kind: Int) : FailureCallback {
    override fun onResponse(body: String) {
        Log.d("okhttp", "post $kind ok")
    }

    override fun onFailure(msg: String) {
        Log.d("okhttp", "post $kind failed: $msg")
    }
}
