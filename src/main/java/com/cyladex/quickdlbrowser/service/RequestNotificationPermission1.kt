/*
 * A no-op callback: a private singleton function object whose invoke does nothing.
 */
package com.cyladex.quickdlbrowser.service

private object RequestNotificationPermission1 : () -> Unit {
    override fun invoke() {
    }
}
