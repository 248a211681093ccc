/*
 * A private function object that forwards each invocation to the cancelListen callback it was
 * built with.
 */
package com.cyladex.quickdlbrowser.service

private class RequestNotificationPermissionDialog4(private val cancelListen: () -> Unit) : () -> Unit {
    override fun invoke() {
        cancelListen()
    }
}
