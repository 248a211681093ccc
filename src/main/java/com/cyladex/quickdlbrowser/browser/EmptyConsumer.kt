package com.cyladex.quickdlbrowser.browser

import callback.CallbackEvent

/**
 * A no-op handler for callers that require a CallbackEvent consumer but ignore the event.
 */
internal object EmptyConsumer : (CallbackEvent) -> Unit {
    override fun invoke(it: CallbackEvent) {}
}
