package callback

import kotlin.jvm.internal.Ref

/** Reports whether a post succeeded: sets [success] and hands the outcome to [onResult]. */
class BooleanCallback(private val onResult: (Boolean) -> Unit, private val success: Ref.BooleanRef) : FailureCallback {
    override fun onSuccess(body: String) {
        success.element = true
        onResult(true)
    }

    override fun onFailure(msg: String) {
        success.element = false
        onResult(false)
    }
}
