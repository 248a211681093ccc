/*
 * Click callback that passes each call straight on to the captured cancelInvoke.
 */
package com.cyladex.quickdlbrowser.ui

class CheckOneDayCancelLambda2(private val cancelInvoke: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        cancelInvoke()
    }
}
