/*
 * Shared do-nothing callback for slots that need a () -> Unit.
 */
package com.cyladex.quickdlbrowser.page

val NOOP: () -> Unit = {}
