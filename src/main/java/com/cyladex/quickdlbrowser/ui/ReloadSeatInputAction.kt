/*
 * Wraps a reload lambda as a Function0 object and forwards each call to it unchanged.
 */
package com.cyladex.quickdlbrowser.ui

class ReloadSeatInputAction constructor(private val reloadInvoke: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        reloadInvoke()
    }
}
